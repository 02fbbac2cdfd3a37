/*
 * Caches News items in SharedPreferences as a set of Gson JSON strings and tracks whether each was
 * shown. get reads and decodes on the io scheduler, sorts newest first and delivers on the main
 * thread. put chains onto get and merges through putSync, which writes with a blocking commit.
 * markAsShowed overwrites the stored set with the items it is given.
 */
package ua.jalnedex.telvazo.util

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale
import ua.sylevio.datamodule.model.News

class NewsUtils(context: Context) {
    companion object {
        const val KEY = "news_key"
    }

    private val sharedPreferences =
            context.getSharedPreferences("news_", Context.MODE_PRIVATE)
    private val gson = Gson()

    fun put(list: List<News>): Single<List<News>> {
        return get().map {
            putSync(list, it)
        }
    }

    @VisibleForTesting
    fun putSync(newList: List<News>, existList: List<News>): List<News> {
        // Stored items that equal no incoming item are dropped.
        val toRemove = existList - newList
        val list: List<News> = (newList - existList)
                .map { news ->
                    val existedNews = toRemove.find { news.date == it.date }
                    news.isShowed = existedNews?.isShowed ?: false
                    news
                }
        val mutableSet = existList.toMutableSet()
        mutableSet.removeAll(toRemove)
        mutableSet.addAll(list)
        val json = mutableSet.map {
            gson.toJson(it)
        }
        sharedPreferences.edit().putStringSet(KEY, json.toSet()).commit()
        // Only items absent from the stored set are returned to the caller.
        return newList - existList
    }

    fun get(): Single<List<News>> {
        val format = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ENGLISH)
        return Single.fromCallable {
            sharedPreferences.getStringSet(KEY, emptySet())
        }
                .subscribeOn(Schedulers.io())
                .map {
                    it.map {
                        gson.fromJson(it, News::class.java)
                    }.sortedByDescending {
                        // Each date has to match dd.MM.yyyy HH:mm, or the parse throws and the
                        // Single errors.
                        format.parse(it.date).time
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun isHasNotShowed(list: List<News>): Boolean {
        return list.any { !it.isShowed }
    }

    fun isHasNotShowed(): Single<Boolean> {
        return get().map {
            isHasNotShowed(it)
        }
    }

    fun markAsShowed(news: List<News>): Single<Boolean> {
        // The whole key is replaced, so stored items that are not passed here are removed, and the
        // passed objects have their flag set in place.
        return Single.fromCallable {
            val showed = news.map {
                it.isShowed = true
                it
            }
            val json = showed.map {
                gson.toJson(it)
            }
            return@fromCallable sharedPreferences.edit()
                    .putStringSet(KEY, json.toSet())
                    .commit()
        }
    }
}

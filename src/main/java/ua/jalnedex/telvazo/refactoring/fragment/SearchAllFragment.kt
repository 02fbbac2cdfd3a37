/*
 * Searches the road-rules data in both the RU and UA databases for the typed keyword and shows
 * hits grouped by section in an expandable list. Each text change is debounced and first clears
 * the list. Text longer than three characters is then searched in each language's Realm across
 * four sections, counting literal matches per entry. Both languages' results are merged per
 * section, sorted by url and shown through a new adapter on the main thread. Tapping a child whose
 * language differs from the current one offers to switch language and restart the app with a
 * bundle holding the url and search word, the same keys onViewCreated reads from the fragment
 * arguments.
 */
package ua.jalnedex.telvazo.refactoring.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ExpandableListView

import androidx.fragment.app.Fragment

import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import ua.jalnedex.telvazo.BaseActivity
import ua.jalnedex.telvazo.R
import ua.jalnedex.telvazo.refactoring.SearchItem
import ua.jalnedex.telvazo.refactoring.adapter.SearchExpandableAdapter
import ua.jalnedex.telvazo.refactoring.utils.Consts
import ua.jalnedex.telvazo.refactoring.utils.Utils
import ua.sylevio.datamodule.PddApplication
import ua.sylevio.datamodule.Preferences
import ua.sylevio.datamodule.database.DatabaseHelper
import ua.sylevio.datamodule.fragment.BaseFragment
import ua.sylevio.datamodule.model.mark.MarkCategory
import ua.sylevio.datamodule.model.mark.MarksItem
import ua.sylevio.datamodule.model.pdd.PddCategory
import ua.sylevio.datamodule.model.pdd.PddItem
import ua.sylevio.datamodule.model.penalty.PenaltyItem
import ua.sylevio.datamodule.model.znaki.ZnakiCategory
import ua.sylevio.datamodule.model.znaki.ZnakiItem

class SearchAllFragment : BaseFragment(), ExpandableListView.OnChildClickListener {

    private val TAG = SearchAllFragment::class.java.simpleName

    /**
     * Assigned only when a search result is delivered, so until the first completed search a child
     * click does nothing.
     */
    private var adapter: SearchExpandableAdapter? = null

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle): Fragment {
            val fragment = SearchAllFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Clearing here removes every menu item, including ones added by the activity, while this
        // screen is shown.
        menu.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    /**
     * Compares the item's language, as a string, with the stored preference. Returns true in every
     * case, so the list treats the click as handled even when the adapter is null.
     */
    override fun onChildClick(parent: ExpandableListView?, v: View?, groupPosition: Int, childPosition: Int, id: Long): Boolean {
        adapter?.getChildItem(groupPosition, childPosition)?.let { item ->
            if (item.language.toString() != Preferences.getLanguage()) {
                // Result belongs to the other language: switch language and restart with the search restored
                (activity as BaseActivity?)?.getThemedAlertDialog()?.setMessage(R.string.search_result_ru)?.setPositiveButton(R.string.yes) { _, _ ->
                    Preferences.setLanguage(if (item.language == Preferences.Language.RU) Preferences.Language.RU else Preferences.Language.UA)
                    // Bundle keys match those read from the arguments in onViewCreated, so the
                    // search text and target survive the restart.
                    PddApplication.getInstance().restart(Bundle().apply {
                        putString("extra_search_url", item.url)
                        // Runs when the dialog button is pressed, so it reads the field's text at
                        // that moment.
                        putString("extra_search_word", requireView().findViewById<EditText>(R.id.searchEt).text.toString())
                    })
                }?.setNegativeButton(R.string.cancel, null)?.show()
            } else {
                Utils.startRedirectActivity(activity, item.url, requireView().findViewById<EditText>(R.id.searchEt).text.toString())
            }
        }
        return true
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ExpandableListView>(R.id.searchList).run {
            setOnChildClickListener(this@SearchAllFragment)
            // Tapping a list row only hides the soft keyboard; opening a result goes through
            // onChildClick.
            onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>, v: View?, position: Int, id: Long) {
                    val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(parent.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }

        // The subscribeOn nearest the source decides where subscription happens, so RxTextView is
        // subscribed on the main thread. Only changes that stay unchanged for 300 ms pass on.
        RxTextView.textChanges(requireView().findViewById<EditText>(R.id.searchEt))
                .map { it.toString() }
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Runs on the main thread for every debounced change, including short text, so
                    // text of three characters or fewer leaves the list empty. This does not reset
                    // the adapter field.
                    requireView().findViewById<ExpandableListView>(R.id.searchList).setAdapter(SearchExpandableAdapter.newInstance(getActivity(), HashMap()))
                }.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .filter { it.length > 3 }
                .map {
                    // Runs on an io thread after the length filter: "road" (4 characters) is
                    // searched, "car" (3) is not. Each call opens and closes its own Realm.
                    val ruResult = searchRequest(it, Preferences.Language.RU)
                    val uaResult = searchRequest(it, Preferences.Language.UA)
                    // Merge both languages per section, sorted by link
                    val result = mutableMapOf<String, MutableList<SearchItem>>()
                    // Only ruResult keys are walked. Both maps get the same four keys from
                    // getString, so every section is covered. mutableMapOf keeps insertion order:
                    // rules, signs, markings, law. Example: 2 RU rule hits plus 1 UA hit give one
                    // section of 3 items sorted by url. A section empty in both languages is
                    // dropped.
                    ruResult.forEach {
                        val itemsList = mutableListOf<SearchItem>().apply { addAll(it.value) }
                        uaResult[it.key]?.let { itemsList.addAll(it) }
                        if (itemsList.isNotEmpty()) {
                            itemsList.sortBy { it.url }
                            result.put(it.key, itemsList)
                        }
                    }
                    result.toMap()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { Log.d("SearchAllFragment", "textChanges error", it) }
                .subscribe({
                    // Each result replaces the list's adapter. An error instead shows its message
                    // in a dialog and ends the stream, so later typing starts no new search.
                    adapter = SearchExpandableAdapter.newInstance(getActivity(), it)
                    requireView().findViewById<ExpandableListView>(R.id.searchList).setAdapter(adapter)
                }, {
                    (getActivity() as BaseActivity?)?.getThemedAlertDialog()?.setMessage(it.message)?.show()
                }).let { disposable.add(it) }

        // setText fires textChanges, so the restored word is searched again. A url in the
        // arguments opens that result at once.
        with(arguments) {
            if (this != null) {
                val word = getString("extra_search_word")
                requireView().findViewById<EditText>(R.id.searchEt).setText(word)
                getString("extra_search_url")?.let { url ->
                    Utils.startRedirectActivity(activity, url, word)
                }
            }
        }
    }

    /**
     * The Realm is chosen by lang.toString(). The LinkedHashMap keeps the section order. Every
     * section list is built from field values by map before the Realm is closed.
     */
    private fun searchRequest(keyword: String, lang: Preferences.Language): Map<String, List<SearchItem>> {
        val realm = DatabaseHelper(lang.toString(), null).getRealm()

        val result = LinkedHashMap<String, List<SearchItem>>()
        result.put(getString(R.string.pdd_main), searchPdd(keyword, realm, lang))
        result.put(getString(R.string.znaki_main), searchZnaki(keyword, realm, lang))
        result.put(getString(R.string.razmetka_main), searchMarks(keyword, realm, lang))
        result.put(getString(R.string.zakon_main), searchZakon(keyword, realm, lang))

        realm.close()
        return result
    }

    private fun searchZakon(keyword: String, realm: Realm, lang: Preferences.Language): List<SearchItem> {
        // Realm's contains without a case argument is case-sensitive. The count uses
        // Pattern.LITERAL, so regex symbols in the keyword match as plain text, and find counts
        // non-overlapping hits: "aa" in "aaaa" gives 2.
        return realm.where(PenaltyItem::class.java).contains("description", keyword)
                .findAll()
                .map {
                    var count = 0
                    val matcher = Pattern.compile(keyword, Pattern.LITERAL).matcher(it.description)
                    while (matcher.find()) {
                        count++
                    }
                    SearchItem(count, it.article, Utils.getRedirectUrl(Consts.LinkType.PENALTY, it.id, null, null), lang)
                }
    }

    private fun searchMarks(keyword: String, realm: Realm, lang: Preferences.Language): List<SearchItem> {
        // Hits are grouped by categoryId, giving one result per category whose count is the sum of
        // matches across its items' text.
        return realm.where(MarksItem::class.java).contains("description", keyword)
                .findAll()
                .groupBy {
                    it.categoryId
                }.map {
                    val category = realm.where(MarkCategory::class.java).equalTo("id", it.key).findFirst()
                    val count = it.value.sumBy {
                        var matches = 0
                        val matcher = Pattern.compile(keyword, Pattern.LITERAL).matcher(it.text)
                        while (matcher.find()) {
                            matches++
                        }
                        matches
                    }
                    SearchItem(count, category!!.name, Utils.getRedirectUrl(Consts.LinkType.RAZMETKA, category.number.toLong(), null, null), lang)
                }
    }

    private fun searchZnaki(keyword: String, realm: Realm, lang: Preferences.Language): List<SearchItem> {
        // Works like searchMarks, but on sign items and categories.
        return realm.where(ZnakiItem::class.java).contains("description", keyword)
                .findAll()
                .groupBy {
                    it.categoryId
                }.map {
                    val category = realm.where(ZnakiCategory::class.java).equalTo("id", it.key).findFirst()
                    val count = it.value.sumBy {
                        var matches = 0
                        val matcher = Pattern.compile(keyword, Pattern.LITERAL).matcher(it.text)
                        while (matcher.find()) {
                            matches++
                        }
                        matches
                    }
                    SearchItem(count, category!!.name, Utils.getRedirectUrl(Consts.LinkType.ZNAKI, category.number!!.toLong(), null, null), lang)
                }
    }

    /**
     * Rule items are grouped by their pdd value and matched to a category by number. Groups with
     * no such category give null and are removed by filterNotNull.
     */
    private fun searchPdd(keyword: String, realm: Realm, lang: Preferences.Language): List<SearchItem> {
        return realm.where(PddItem::class.java).contains("text", keyword)
                .findAll()
                .groupBy {
                    it.pdd
                }.map {
                    realm.where(PddCategory::class.java).equalTo("number", it.key).findFirst()?.let { category ->
                        SearchItem(it.value.sumBy {
                            var matches = 0
                            val matcher = Pattern.compile(keyword, Pattern.LITERAL).matcher(it.text)
                            while (matcher.find()) {
                                matches++
                            }
                            matches
                        }, category.title, Utils.getRedirectUrl(Consts.LinkType.PDD, category.number.toLong(), null, null), lang)
                    }
                }.filterNotNull()
    }

    /**
     * This screen reports no history url.
     */
    override fun getHistoryUrl(): String? {
        return null
    }
}

/*
 * Binds a fixed list of news items to rows that show a title, a date and a text body in a WebView.
 * Rows are reused when the list supplies a convertView, and every field is rewritten on each bind.
 */
package ua.jalnedex.telvazo.refactoring.fragment

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.BaseAdapter
import android.widget.TextView
import ua.jalnedex.telvazo.R
import ua.jalnedex.telvazo.refactoring.utils.Utils
import ua.sylevio.datamodule.model.News

class NewsAdapter(
    private val news: List<News>,
    val activity: Activity) : BaseAdapter() {
    override fun getItem(position: Int): Any {
        return news[position]
    }

    override fun getItemId(position: Int): Long {
        // The id comes from the date's hash, so two items with equal dates get equal ids.
        return news[position].date!!.hashCode().toLong()
    }

    override fun getCount(): Int {
        return news.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView

        // A row is inflated only when there is none to reuse.
        if (convertView == null) {
            convertView = activity.layoutInflater.inflate(R.layout.adapter_news, parent, false)
        }

        val newsItem = news[position]

        (convertView!!.findViewById(R.id.title) as TextView).text = newsItem.name
        (convertView.findViewById(R.id.date) as TextView).text = newsItem.date
        // The body is reloaded on every bind, so a reused row never keeps the previous item's
        // text.
        Utils.setWebViewWithUrlHandling(convertView.findViewById(R.id.webView) as WebView?, newsItem.text)

        return convertView
    }
}

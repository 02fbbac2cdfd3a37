/*
 * Shows a list of insurance entries that is loaded in the background and can be narrowed by
 * keyword. On view creation, a file chosen by the current language is parsed off the main thread.
 * The result arrives on the main thread and becomes an InsuranceInfoAdapter. Each row's text body
 * can be expanded and collapsed. filter() passes a keyword to that adapter's Filter, which keeps
 * the full list and publishes a reduced copy. The last published keyword is then highlighted
 * inside any body that is expanded later.
 */
package ua.jalnedex.telvazo.refactoring.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.LinkedList
import java.util.concurrent.Callable
import ua.jalnedex.telvazo.BaseActivity
import ua.jalnedex.telvazo.R
import ua.jalnedex.telvazo.refactoring.utils.Utils
import ua.jalnedex.telvazo.tests.activity.TicketActivity
import ua.jalnedex.telvazo.util.Insurance
import ua.jalnedex.telvazo.util.InsuranceParser
import ua.sylevio.datamodule.Preferences

class InsuranceInfoFragment : SearchableFragment() {
    /**
     * Applies the keyword to whatever adapter the list currently holds. Before the background load
     * has set one, the call does nothing. A null keyword is treated as empty, which restores the
     * full list.
     */
    override fun filter(keyword: String?) {
        (requireView().findViewById(R.id.listView) as ListView).adapter?.let {
            (it as Filterable).filter?.filter(keyword?: "");
        }
    }

    override fun getHistoryUrl(): String? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so the framework calls onCreateOptionsMenu and onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.apply {
            // Clearing first drops items already in the menu, so only the freshly inflated set
            // remains.
            clear()

            inflater.inflate(R.menu.search_test_menu, this)

            // Only the search action is hidden; the rest of the inflated menu stays visible.
            findItem(R.id.action_search)?.apply {
                isVisible = false
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Opens the insurance test screen; any other item falls through to the default handling.
        if (item.itemId == R.id.action_tests) {
            startActivity(TicketActivity.getInsuranceTicketIntent(activity as Context, 1001))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_base_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireView().findViewById(R.id.listView) as ListView).setBackgroundColor(Color.parseColor("#" + if ( (Preferences.getTheme() == Preferences.Theme.LIGHT)) "e1e1e1" else {"262626"}));

        // Parsing reads a file, so it runs on the io scheduler and delivers to the main thread
        // before touching the list view. The subscription goes into the inherited disposable
        // container.
        disposable.add(Single.fromCallable(object : Callable<List<Insurance>> {
            @Throws(IOException::class)
            override fun call(): List<Insurance> {
                // The file name is built from the current language, so each language reads its own
                // file named ins_ followed by the language and .txt.
                return InsuranceParser(activity as Context)
                    .parse("ins_" + Preferences.getLanguage() + ".txt")
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<List<Insurance>> {
                // On success a new adapter over the full parsed list replaces what was shown, with
                // an empty keyword.
                @Throws(Exception::class)
                override fun accept(insurances: List<Insurance>) {
                    (requireView().findViewById(R.id.listView) as ListView).adapter = InsuranceInfoAdapter(activity!!.layoutInflater, insurances)
                }
            }, object : Consumer<Throwable> {
                // Any failure, including an IOException from parsing, is shown as a themed alert
                // carrying the exception message.
                @Throws(Exception::class)
                override fun accept(throwable: Throwable) {
                    (activity as BaseActivity).themedAlertDialog.setMessage(throwable.message).show()
                }
            }))
    }

    /**
     * list always holds the full data, while filterItems is what the view currently shows.
     * Filtering swaps filterItems and never changes list.
     */
    class InsuranceInfoAdapter(val inflater: LayoutInflater, val list: List<Insurance>) : BaseAdapter(), Filterable {
        private var filterItems: List<Insurance> = list
        /**
         * Read when a row is expanded, not when it is built, so a row opened after a new search
         * highlights the newer keyword.
         */
        private var searchKeyword: String = ""

        @SuppressLint("ViewHolder", "SetTextI18n")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // A new row is inflated on every call and convertView is ignored, so each row starts
            // collapsed with fresh listeners.
            val v = inflater.inflate(R.layout.adapter_insurance_info, parent, false)
            val holder = Holder(
                v.findViewById(R.id.title),
                v.findViewById(R.id.webView),
                v.findViewById(R.id.number),
                v.findViewById<FrameLayout>(R.id.container)
            )
            v.tag = holder

            val item = filterItems[position]
            // The number gets a trailing dot, so number 7 reads "7.".
            holder.number.text = "${item.number}."
            holder.title.text = item.title

            // Rows start collapsed; the body is loaded into the WebView each time the row is
            // expanded.
            holder.text.visibility = View.GONE
            holder.container.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (holder.text.visibility == View.VISIBLE) {
                        holder.text.visibility = View.GONE
                    } else {
                        Utils.setWebViewWithUrlHandling(holder.text, item.text)
                        if (searchKeyword.isNotEmpty()) {
                            // Highlights the matches of the last published keyword within the
                            // loaded text.
                            holder.text.findAllAsync(searchKeyword)
                        }
                        holder.text.visibility = View.VISIBLE
                    }
                }
            })

            return v
        }

        override fun getItem(position: Int): Any {
            return filterItems[position]
        }

        override fun getCount(): Int {
            return filterItems.size
        }

        /**
         * Each call builds a new filter; the state it changes lives in the adapter.
         */
        override fun getFilter(): Filter {
            return InsuranceFilter()
        }

        /**
         * Ids are positions in the filtered list, so they change whenever the filter changes.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        inner class InsuranceFilter : Filter() {
            /**
             * Always starts from list, so each search covers the full data. For example, keyword
             * "Fire" keeps every item whose text contains "fire" in any case, while an empty
             * keyword returns list unchanged.
             */
            override fun performFiltering(constraint: CharSequence): FilterResults {
                // The cast relies on the constraint being a String, as filter() in the fragment
                // passes.
                val keyword = constraint as String

                val results = FilterResults()

                if (constraint.isNotEmpty()) {
                    val filteredList = LinkedList<Insurance>()
                    for (item in list) {
                        if (item.text!!.toLowerCase().contains(keyword.toLowerCase())) {
                            filteredList.add(item)
                        }
                    }
                    results.values = filteredList
                    results.count = filteredList.size
                } else {
                    results.values = list
                    results.count = list.size
                }

                return results
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                val keyword = constraint as String
                // The list is refreshed whenever the keyword changes
                if (keyword != searchKeyword) {
                    filterItems = results.values as List<Insurance>
                    notifyDataSetChanged()
                }
                // Stored even when unchanged, so rows expanded later highlight this keyword.
                searchKeyword = keyword
            }

        }

        /**
         * Views of one row, stored as the row's tag.
         */
        data class Holder(
            val title: TextView,
            val text: WebView,
            val number: TextView,
            val container: View
        )
    }
}

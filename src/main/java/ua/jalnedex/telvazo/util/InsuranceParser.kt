/*
 * Builds a list of Insurance entries from an XML asset by walking every element in document order.
 * Each div opens an entry, and the ul, ol and p elements after it add to that entry's text until
 * the next div.
 */
package ua.jalnedex.telvazo.util

import android.content.Context
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.parser.Parser

class InsuranceParser(val context: Context) {
    fun parse(fileName: String): List<Insurance> {
        val document = Jsoup.parse(context.assets.open(fileName), "UTF-8", "", Parser.xmlParser())
        return parse(document)
    }

    fun parse(document: Document): List<Insurance> {
        val insurance = mutableListOf<Insurance>()
        val select = document.select("*")

        var question = Insurance("", "", 0)

        select.forEach {
            if (it.tagName() == "div") {
                insurance.add(question)
                // The div's inner HTML becomes the title; numbering comes from the list size after
                // the previous add, so the first div gets 1.
                question = Insurance(it.html(), "", insurance.size)
            } else if (it.tagName() == "ul"||it.tagName()=="ol") {
                question = question.copy(text = question.text + it.outerHtml())
            } else if (it.tagName() == "p") {
                // The element walk also visits a p inside an already appended list, so its HTML is
                // skipped when the text already contains it.
                if(!question.text.contains(it.outerHtml())) {
                    question = question.copy(text = question.text + it.outerHtml())
                }
            }
        }
        insurance.add(question)

        // Drops the placeholder that gathered anything before the first div.
        insurance.removeAt(0)
        return insurance
    }
}

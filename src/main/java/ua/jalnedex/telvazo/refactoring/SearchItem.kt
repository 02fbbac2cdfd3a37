/*
 * Immutable record pairing a title and URL with a count and a language.
 */
package ua.jalnedex.telvazo.refactoring

import ua.sylevio.datamodule.Preferences

data class SearchItem(
        val foundRepeats: Int,
        val title: String,
        val url: String,
        val language: Preferences.Language)

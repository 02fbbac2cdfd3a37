/*
 * Holds one parsed entry: a title, accumulated HTML text and its sequence number.
 */
package ua.jalnedex.telvazo.util

data class Insurance(val title: String, val text: String, val number: Int)

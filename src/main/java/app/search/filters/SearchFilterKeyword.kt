/*
 * Pairs a keyword's text with its selection flag; equality compares both fields.
 */
package app.search.filters

data class SearchFilterKeyword(val keyword: String, val isSelected: Boolean)

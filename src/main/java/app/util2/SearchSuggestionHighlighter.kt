/*
 * Bolds the part of a search suggestion that matches the query, either as an Android Spanned for
 * views or as a Compose AnnotatedString. Both methods locate the match with
 * WordPrefixSearch.indexOfWordPrefix and add bold only when that index is non-negative.
 */
package app.util2

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import app.search6.WordPrefixSearch

object SearchSuggestionHighlighter {

    fun highlightSuggestion(query: String, suggestion: String, emphasizeChars: Boolean): Spanned {
        // Bolding needs emphasizeChars and a query strictly shorter than the suggestion. For
        // example, query "chi" in "chicken" with a start of 0 bolds indexes 0 until 3; an equal or
        // longer query returns plain text.
        return if (emphasizeChars && query.length < suggestion.length) {
            val start = with(WordPrefixSearch) { suggestion.indexOfWordPrefix(query) }
            val spannableString = SpannableStringBuilder(suggestion).apply {
                if (start >= 0) {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        start + query.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            }
            spannableString
        } else {
            SpannedString.valueOf(suggestion)
        }
    }

    fun buildHighlightedText(
        searchQuery: String,
        highlightKeyword: String
    ): AnnotatedString {
        // Roles are reversed here: highlightKeyword is searched for inside searchQuery, and bold
        // is applied only when the keyword is no longer than the query.
        val start = with(WordPrefixSearch) { searchQuery.indexOfWordPrefix(highlightKeyword) }
        return buildAnnotatedString {
            append(searchQuery)
            if (highlightKeyword.length <= searchQuery.length && start >= 0) {
                addStyle(
                    style = SpanStyle(fontWeight = FontWeight.Bold),
                    start = start,
                    end = start + highlightKeyword.length
                )
            }
        }
    }
}

/*
 * Carries the selected keywords from the history fragment back to the filters fragment through the
 * Fragment Result API. Both sides must use the same request key and the same bundle key, and the
 * list travels wrapped in SearchFilterKeywordsBundle.
 */
package search.filters

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.torvera.android.search.filterhistory.SearchFilterHistoryFragment
import com.torvera.android.search.filters.SearchFiltersFragment

fun SearchFiltersFragment.setKeywordsResultListener(result: (List<String>) -> Unit) {
    setFragmentResultListener("Request.Search.Filters.Keywords") { requestKey, bundle ->
        onKeywordsResult(result, requestKey, bundle)
    }
}

private fun onKeywordsResult(result: (List<String>) -> Unit, requestKey: String, bundle: Bundle) {
    val selectedKeywords = bundle.getParcelable<SearchFilterKeywordsBundle>("Arguments.Search.Filters.Keywords")
    // If the bundle lacks the parcelable, the function returns before invoking result. The
    // callback therefore only ever receives a delivered list, which may be empty.
    result(selectedKeywords?.keywords ?: return)
}

fun SearchFilterHistoryFragment.sendKeywords(selectedKeywords: List<String>) {
    setFragmentResult(
        "Request.Search.Filters.Keywords",
        bundleOf("Arguments.Search.Filters.Keywords" to SearchFilterKeywordsBundle(selectedKeywords))
    )
}

package searchsuggestions

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.search.SearchQueryParams

/** Safe Args of the cookbook's recipe search (the cookbook_search_graph's start): the query to start from, the cookbook and how it was reached. */
data class SearchSuggestionsArgs(val params: SearchQueryParams?) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("params", params) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchSuggestionsArgs {
            bundle.classLoader = SearchSuggestionsArgs::class.java.classLoader
            return SearchSuggestionsArgs(bundle.get("params") as SearchQueryParams?)
        }
    }
}

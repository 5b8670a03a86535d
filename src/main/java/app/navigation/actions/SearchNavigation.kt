/*
 * Builds navigation directions for three search screens. Each factory call wraps a
 * SearchQueryParams in a private data class, along with a popularity flag for recipe details. The
 * class's actionId names the target, and its arguments getter packs the values into a Bundle.
 * Callers see only the NavDirections interface.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.torvera.android.entity.search.SearchQueryParams
import java.io.Serializable

class SearchNavigation {
    /**
     * The factory calls only store their arguments. No Bundle is built until arguments is read on
     * the returned object.
     */
    companion object Factory {
        fun searchRecipeResults(
            queryParams: SearchQueryParams
        ): NavDirections = ActionSearchRecipeResultsFragment(
            queryParams
        )

        fun searchSuggestions(
            queryParams: SearchQueryParams
        ): NavDirections = ActionSearchSuggestionsFragment(
            queryParams
        )

        fun yourSearchedRecipeDetails(
            queryParams: SearchQueryParams,
            isPopularitySearch: Boolean
        ): NavDirections = ActionYourSearchedRecipeDetailsFragment(
            queryParams,
            isPopularitySearch
        )
    }

    private data class ActionSearchRecipeResultsFragment(
        private val queryParams: SearchQueryParams
    ) : NavDirections {
        /**
         * The target id is fixed for the class, so every instance leads to the same destination
         * whatever its query holds.
         */
        override val actionId: Int = R.id.searchRecipeResultsFragment

        /**
         * The getter builds a new Bundle on each read. The type test runs against the
         * SearchQueryParams class, not the instance, so every call takes the same branch.
         * Parcelable is tested first, so a type that implements both is stored as Parcelable. If
         * neither matches, the exception is thrown when arguments is read, not when the object is
         * built.
         */
        override val arguments: Bundle get() = Bundle().apply {
            when {
                Parcelable::class.java.isAssignableFrom(SearchQueryParams::class.java) -> {
                    putParcelable("queryParams", queryParams as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(SearchQueryParams::class.java) -> {
                    putSerializable("queryParams", queryParams as Serializable)
                }
                else -> throw UnsupportedOperationException("${SearchQueryParams::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    private data class ActionSearchSuggestionsFragment(
        private val queryParams: SearchQueryParams
    ) : NavDirections {
        override val actionId: Int = R.id.searchSuggestionsFragment

        /**
         * Packs queryParams the same way as ActionSearchRecipeResultsFragment, under the same key.
         */
        override val arguments: Bundle get() = Bundle().apply {
            when {
                Parcelable::class.java.isAssignableFrom(SearchQueryParams::class.java) -> {
                    putParcelable("queryParams", queryParams as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(SearchQueryParams::class.java) -> {
                    putSerializable("queryParams", queryParams as Serializable)
                }
                else -> throw UnsupportedOperationException("${SearchQueryParams::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    /**
     * Data class equality covers both fields, so two directions with the same query but different
     * flags are not equal.
     */
    private data class ActionYourSearchedRecipeDetailsFragment(
        private val queryParams: SearchQueryParams,
        private val isPopularitySearch: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.yourSearchedRecipeDetailsFragment

        override val arguments: Bundle get() = Bundle().apply {
            when {
                Parcelable::class.java.isAssignableFrom(SearchQueryParams::class.java) -> {
                    putParcelable("queryParams", queryParams as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(SearchQueryParams::class.java) -> {
                    putSerializable("queryParams", queryParams as Serializable)
                }
                else -> throw UnsupportedOperationException("${SearchQueryParams::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            // The flag is added after queryParams under its own key, so the Bundle holds both
            // entries whichever branch stored the query.
            putBoolean("isPopularitySearch", isPopularitySearch)
        }
    }
}

package app.navigation.actions

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.RecipeLinkingType
import com.torvera.android.entity.premium.perks.RecipePaywallBundle
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.report.ReportContentType
import com.torvera.android.entity.search.feedback.SearchResultsMetadata
import com.torvera.android.entity.search.filters.SearchFilters
import java.io.Serializable
import java.util.Arrays

/**
 * Holds one private NavDirections type per destination. Each pairs a fixed destination id with a
 * Bundle of its arguments. Equality is by value, except for arrays, which are compared by
 * reference.
 */
class NavigationActions {
    private class ActionImageUrisAlt(
        private val imageUris: Array<Uri>
    ) : NavDirections {
        /**
         * The id is the same for every instance of this class, so equals and hashCode leave it
         * out.
         */
        override val actionId: Int = R.id.recipeImportFromImageConfirmation

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments, so changing a returned Bundle
                // never changes the action or later reads.
                val result = Bundle()
                result.putParcelableArray("imageUris", imageUris)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionImageUrisAlt) return false
            // Arrays are compared by reference, as in a generated data class
            if (imageUris != other.imageUris) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash is over array content while equals compares references. Equal actions
            // therefore always share a hash. Two actions holding different arrays with the same
            // URIs also share a hash but still compare unequal.
            return imageUris.contentHashCode()
        }

        override fun toString(): String {
            return "ActionRecipeImportFromImageConfirmationFragment(imageUris=${Arrays.toString(imageUris)})"
        }
    }

    private class ActionRecipeLinking(
        private val recipeLinkingType: RecipeLinkingType,
        private val requestCode: Int,
        private val itemSelectedId: LocalId?
    ) : NavDirections {
        override val actionId: Int = R.id.recipeLinkingHost

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("requestCode", this.requestCode)
                // Parcelable is tested before Serializable, so a type implementing both is written
                // with putParcelable. If LocalId is neither, itemSelectedId is left out of the
                // Bundle without any error. This differs from recipeLinkingType below, which
                // throws.
                if (Parcelable::class.java.isAssignableFrom(LocalId::class.java)) {
                    // A null id is still written, so the key is present with a null value rather
                    // than absent.
                    result.putParcelable("itemSelectedId", this.itemSelectedId as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LocalId::class.java)) {
                    result.putSerializable("itemSelectedId", this.itemSelectedId as Serializable?)
                }

                when {
                    Parcelable::class.java.isAssignableFrom(RecipeLinkingType::class.java) -> {
                        result.putParcelable("recipeLinkingType", this.recipeLinkingType as Parcelable)
                    }
                    // Every enum is Serializable, so an enum type lands in this branch. That is
                    // why the message accepts an Enum.
                    Serializable::class.java.isAssignableFrom(RecipeLinkingType::class.java) -> {
                        result.putSerializable("recipeLinkingType", this.recipeLinkingType as Serializable)
                    }
                    else -> {
                        // The checks depend only on the declared type, not on the value. So for a
                        // given type this either throws on every read of arguments or never does.
                        throw UnsupportedOperationException(RecipeLinkingType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }

                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionRecipeLinking) return false
            if (recipeLinkingType != other.recipeLinkingType) return false
            if (requestCode != other.requestCode) return false
            if (itemSelectedId != other.itemSelectedId) return false

            return true
        }

        override fun hashCode(): Int {
            // Fields are folded in declaration order as 31 * previous + next. For example, a type
            // hash of 1, requestCode 2 and a null itemSelectedId give 31 * (31 * 1 + 2) + 0 =
            // 1023.
            var result = recipeLinkingType.hashCode()
            // Int arithmetic wraps silently on overflow, which keeps every result a valid hash.
            result = 31 * result + requestCode
            result = 31 * result + (itemSelectedId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionRecipeLinkingHostFragment(recipeLinkingType=$recipeLinkingType, requestCode=$requestCode, itemSelectedId=$itemSelectedId)"
        }
    }

    private class ActionLinks(
        private val links: Array<String>,
        private val position: Int,
        private val recipe: Recipe?,
        private val isLinkable: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.talviLia

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The array is stored as given. Neither an empty array nor a position outside its
                // bounds is rejected here.
                result.putStringArray("links", this.links)
                result.putInt("position", this.position)
                // recipe is optional, so when Recipe is neither Parcelable nor Serializable it is
                // skipped silently rather than thrown on. A null recipe is written as a null value
                // under its key.
                if (Parcelable::class.java.isAssignableFrom(Recipe::class.java)) {
                    result.putParcelable("recipe", this.recipe as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Recipe::class.java)) {
                    result.putSerializable("recipe", this.recipe as Serializable?)
                }
                result.putBoolean("isLinkable", this.isLinkable)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionLinks) return false
            // Arrays are compared by reference, as in a generated data class
            if (links != other.links) return false
            if (position != other.position) return false
            if (recipe != other.recipe) return false
            if (isLinkable != other.isLinkable) return false

            return true
        }

        override fun hashCode(): Int {
            // This is the same split as the image action. The hash follows the content of links
            // while equals follows the array reference.
            var result = links.contentHashCode()
            result = 31 * result + position
            result = 31 * result + (recipe?.hashCode() ?: 0)
            // Boolean hashes are 1231 for true and 1237 for false, so isLinkable always changes
            // the result.
            result = 31 * result + isLinkable.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionTalviLiaFragment(links=${Arrays.toString(links)}, position=$position, recipe=$recipe, isLinkable=$isLinkable)"
        }
    }

    private class ActionRecipePaywall(
        private val bundle: RecipePaywallBundle
    ) : NavDirections {
        override val actionId: Int = R.id.recipePaywall

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The payload is non-null and required, so an unsupported type throws here instead
                // of being dropped as the optional arguments are.
                when {
                    Parcelable::class.java.isAssignableFrom(RecipePaywallBundle::class.java) -> {
                        result.putParcelable("bundle", this.bundle as Parcelable)
                    }
                    Serializable::class.java.isAssignableFrom(RecipePaywallBundle::class.java) -> {
                        result.putSerializable("bundle", this.bundle as Serializable)
                    }
                    else -> {
                        throw UnsupportedOperationException(RecipePaywallBundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }

                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionRecipePaywall) return false
            if (bundle != other.bundle) return false

            return true
        }

        override fun hashCode(): Int {
            return bundle.hashCode()
        }

        override fun toString(): String {
            return "ActionRecipePaywallFragment(bundle=$bundle)"
        }
    }

    private class ActionRecipe(
        private val recipe: Recipe
    ) : NavDirections {
        override val actionId: Int = R.id.recipePublished

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                when {
                    // Recipe is tested the same way as in the links action, but because this
                    // argument is required the else branch throws instead of skipping.
                    Parcelable::class.java.isAssignableFrom(Recipe::class.java) -> {
                        result.putParcelable("recipe", this.recipe as Parcelable)
                    }
                    Serializable::class.java.isAssignableFrom(Recipe::class.java) -> {
                        result.putSerializable("recipe", this.recipe as Serializable)
                    }
                    else -> {
                        throw UnsupportedOperationException(Recipe::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }

                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionRecipe) return false
            if (recipe != other.recipe) return false

            return true
        }

        override fun hashCode(): Int {
            return recipe.hashCode()
        }

        override fun toString(): String {
            return "ActionRecipePublished(recipe=$recipe)"
        }
    }

    private class ActionRecipeViewBundle(
        private val recipeViewBundle: RecipeViewBundle
    ) : NavDirections {
        override val actionId: Int = R.id.recipeView

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                when {
                    Parcelable::class.java.isAssignableFrom(RecipeViewBundle::class.java) -> {
                        result.putParcelable("recipeViewBundle", this.recipeViewBundle as Parcelable)
                    }
                    Serializable::class.java.isAssignableFrom(RecipeViewBundle::class.java) -> {
                        result.putSerializable("recipeViewBundle", this.recipeViewBundle as Serializable)
                    }
                    else -> {
                        throw UnsupportedOperationException(RecipeViewBundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }

                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionRecipeViewBundle) return false
            if (recipeViewBundle != other.recipeViewBundle) return false

            return true
        }

        override fun hashCode(): Int {
            return recipeViewBundle.hashCode()
        }

        override fun toString(): String {
            return "ActionRecipeViewFragment(recipeViewBundle=$recipeViewBundle)"
        }
    }

    private class ActionProvider(
        private val initialProviderId: Int,
        private val initialRegionCode: String,
        private val metadata: String?,
        private val deepLinkRedirect: String?
    ) : NavDirections {
        override val actionId: Int = R.id.regionSelection

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("initialProviderId", this.initialProviderId)
                result.putString("initialRegionCode", this.initialRegionCode)
                // Null metadata and deepLinkRedirect are stored as null strings under their keys,
                // not omitted. Readers can see the keys either way.
                result.putString("metadata", this.metadata)
                result.putString("deepLinkRedirect", this.deepLinkRedirect)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionProvider) return false
            if (initialProviderId != other.initialProviderId) return false
            if (initialRegionCode != other.initialRegionCode) return false
            if (metadata != other.metadata) return false
            if (deepLinkRedirect != other.deepLinkRedirect) return false

            return true
        }

        override fun hashCode(): Int {
            // The provider id seeds the hash directly. For example, id 5 with a region hash of 7
            // and both optional strings null gives 31 * (31 * (31 * 5 + 7) + 0) + 0 = 155682.
            var result = initialProviderId
            result = 31 * result + initialRegionCode.hashCode()
            result = 31 * result + (metadata?.hashCode() ?: 0)
            result = 31 * result + (deepLinkRedirect?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionRegionSelectionFragment(initialProviderId=$initialProviderId, initialRegionCode=$initialRegionCode, metadata=$metadata, deepLinkRedirect=$deepLinkRedirect)"
        }
    }

    private class ActionReportContent(
        private val reportContentType: ReportContentType,
        private val contentId: String,
        private val loggingContext: LoggingContext?
    ) : NavDirections {
        override val actionId: Int = R.id.reportContent

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // contentId is written first, but Bundle is keyed, so the order of the puts has no
                // effect on what is read back.
                result.putString("contentId", this.contentId)
                when {
                    Parcelable::class.java.isAssignableFrom(ReportContentType::class.java) -> {
                        result.putParcelable("reportContentType", this.reportContentType as Parcelable)
                    }
                    Serializable::class.java.isAssignableFrom(ReportContentType::class.java) -> {
                        result.putSerializable("reportContentType", this.reportContentType as Serializable)
                    }
                    else -> {
                        throw UnsupportedOperationException(ReportContentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }

                // loggingContext is optional and follows the silent-skip rule. If LoggingContext
                // is neither Parcelable nor Serializable, nothing is written and no error is
                // raised.
                if (Parcelable::class.java.isAssignableFrom(LoggingContext::class.java)) {
                    result.putParcelable("loggingContext", this.loggingContext as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LoggingContext::class.java)) {
                    result.putSerializable("loggingContext", this.loggingContext as Serializable?)
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionReportContent) return false
            if (reportContentType != other.reportContentType) return false
            if (contentId != other.contentId) return false
            if (loggingContext != other.loggingContext) return false

            return true
        }

        override fun hashCode(): Int {
            var result = reportContentType.hashCode()
            result = 31 * result + contentId.hashCode()
            result = 31 * result + (loggingContext?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionReportContentDialog(reportContentType=$reportContentType, contentId=$contentId, loggingContext=$loggingContext)"
        }
    }

    private class ActionSearchResults(
        private val searchResultsMetadata: SearchResultsMetadata
    ) : NavDirections {
        override val actionId: Int = R.id.searchFeedback

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                when {
                    Parcelable::class.java.isAssignableFrom(SearchResultsMetadata::class.java) -> {
                        result.putParcelable("searchResultsMetadata", this.searchResultsMetadata as Parcelable)
                    }
                    Serializable::class.java.isAssignableFrom(SearchResultsMetadata::class.java) -> {
                        result.putSerializable("searchResultsMetadata", this.searchResultsMetadata as Serializable)
                    }
                    else -> {
                        throw UnsupportedOperationException(SearchResultsMetadata::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }

                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionSearchResults) return false
            if (searchResultsMetadata != other.searchResultsMetadata) return false

            return true
        }

        override fun hashCode(): Int {
            return searchResultsMetadata.hashCode()
        }

        override fun toString(): String {
            return "ActionSearchFeedbackFragment(searchResultsMetadata=$searchResultsMetadata)"
        }
    }

    private class ActionSearchFilters(
        private val query: String,
        private val searchFilters: SearchFilters,
        private val totalRecipesCount: Int
    ) : NavDirections {
        override val actionId: Int = R.id.searchFilters

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // An empty query is stored as is. Nothing here requires the string to have
                // content.
                result.putString("query", this.query)
                when {
                    Parcelable::class.java.isAssignableFrom(SearchFilters::class.java) -> {
                        result.putParcelable("searchFilters", this.searchFilters as Parcelable)
                    }
                    Serializable::class.java.isAssignableFrom(SearchFilters::class.java) -> {
                        result.putSerializable("searchFilters", this.searchFilters as Serializable)
                    }
                    else -> {
                        throw UnsupportedOperationException(SearchFilters::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }

                // The count is passed through unchecked, so zero or negative values reach the
                // destination unchanged.
                result.putInt("totalRecipesCount", this.totalRecipesCount)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionSearchFilters) return false
            if (query != other.query) return false
            if (searchFilters != other.searchFilters) return false
            if (totalRecipesCount != other.totalRecipesCount) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash starts from query and folds in searchFilters and then the count. Reordering
            // these lines changes hash values, but not equality.
            var result = query.hashCode()
            result = 31 * result + searchFilters.hashCode()
            result = 31 * result + totalRecipesCount
            return result
        }

        override fun toString(): String {
            return "ActionSearchFiltersFragment(query=$query, searchFilters=$searchFilters, totalRecipesCount=$totalRecipesCount)"
        }
    }
}

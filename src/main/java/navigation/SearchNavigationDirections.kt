/*
 * Builds the directions for two search actions, each carrying one SearchQueryParams to its
 * destination. Callers get them only through the companion's factories, which return the private
 * data classes as plain NavDirections. A navigation controller then reads actionId and arguments.
 * Because both classes are data classes, two directions with equal params compare equal.
 */
package navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.search.SearchQueryParams
import java.io.Serializable

public class SearchNavigationDirections private constructor() {
  /**
   * The Bundle is rebuilt on every read of arguments, so editing a returned Bundle does not change
   * later reads.
   */
  private data class ActionOpenSearchRecipes(
    public val queryParams: SearchQueryParams,
  ) : NavDirections {
    public override val actionId: Int = R.id.openSearchRecipes

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The Parcelable test runs first, so a params type that implements both interfaces is
        // stored with putParcelable; the choice depends only on the class, never on the value.
        if (Parcelable::class.java.isAssignableFrom(SearchQueryParams::class.java)) {
          result.putParcelable("queryParams", this.queryParams as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchQueryParams::class.java)) {
          result.putSerializable("queryParams", this.queryParams as Serializable)
        } else {
          // Thrown only when arguments is read, not when the factory creates the directions.
          throw UnsupportedOperationException(SearchQueryParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionToSearchResults(
    public val queryParams: SearchQueryParams,
  ) : NavDirections {
    public override val actionId: Int = R.id.toSearchResults

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SearchQueryParams::class.java)) {
          result.putParcelable("queryParams", this.queryParams as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchQueryParams::class.java)) {
          result.putSerializable("queryParams", this.queryParams as Serializable)
        } else {
          throw UnsupportedOperationException(SearchQueryParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Both constructors are private, so these factories are the only way to get the directions.
   */
  public companion object {
    public fun openSearchRecipes(queryParams: SearchQueryParams): NavDirections =
        ActionOpenSearchRecipes(queryParams)
    public fun toSearchResults(queryParams: SearchQueryParams): NavDirections =
        ActionToSearchResults(queryParams)
  }
}

/*
 * Collects the search home screen's navigation actions: four that carry no arguments and five that
 * carry one value each. Each argument-carrying action is a private data class, exposed only as
 * NavDirections through a companion factory. Its arguments getter builds a fresh Bundle on every
 * read and picks putParcelable or putSerializable from the value's declared type.
 */
package directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.inappbrowser.InAppBrowserBundle
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.search.SearchQueryParams
import java.io.Serializable

public class SearchHomeFragmentDirections private constructor() {
  private data class ActionInAppBrowserAction(
    public val inAppBrowserBundle: InAppBrowserBundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.inAppBrowserAction

    /**
     * The getter runs on every read, so each read returns a new Bundle, and changes to one
     * returned Bundle never reach a later one.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // If InAppBrowserBundle implements neither interface, reading the arguments throws
        // UnsupportedOperationException. An enum type always passes the Serializable check, since
        // every Java enum implements Serializable.
        if (Parcelable::class.java.isAssignableFrom(InAppBrowserBundle::class.java)) {
          result.putParcelable("inAppBrowserBundle", this.inAppBrowserBundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InAppBrowserBundle::class.java)) {
          result.putSerializable("inAppBrowserBundle", this.inAppBrowserBundle as Serializable)
        } else {
          throw UnsupportedOperationException(InAppBrowserBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * This is the only action here whose argument may be null.
   */
  private data class ActionToLogin(
    public val loggingContext: LoggingContext?,
  ) : NavDirections {
    public override val actionId: Int = R.id.toLogin

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(LoggingContext::class.java)) {
          // The cast to Parcelable? lets a null loggingContext through, so the Bundle gets a null
          // entry instead of the cast throwing.
          result.putParcelable("loggingContext", this.loggingContext as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LoggingContext::class.java)) {
          result.putSerializable("loggingContext", this.loggingContext as Serializable?)
        } else {
          throw UnsupportedOperationException(LoggingContext::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * toNewSearch and toSearchQueryParams both carry a SearchQueryParams under the key queryParams.
   * They differ only in the action id, so the navigation graph decides where each one leads.
   */
  private data class ActionToNewSearch(
    public val queryParams: SearchQueryParams,
  ) : NavDirections {
    public override val actionId: Int = R.id.toNewSearch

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

  private data class ActionToRecipeViewBundle(
    public val recipeViewBundle: RecipeViewBundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.toRecipeViewBundle

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RecipeViewBundle::class.java)) {
          result.putParcelable("recipeViewBundle", this.recipeViewBundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecipeViewBundle::class.java)) {
          result.putSerializable("recipeViewBundle", this.recipeViewBundle as Serializable)
        } else {
          throw UnsupportedOperationException(RecipeViewBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The generated equals and hashCode cover only queryParams. Because equals also checks the
   * class, this action and ActionToNewSearch never compare equal, even with the same parameters.
   */
  private data class ActionToSearchQueryParams(
    public val queryParams: SearchQueryParams,
  ) : NavDirections {
    public override val actionId: Int = R.id.toSearchQueryParams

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
   * The argument-free actions return ActionOnlyNavDirections, which pairs the action id with an
   * empty Bundle.
   */
  public companion object {
    public fun defaultAction(): NavDirections = ActionOnlyNavDirections(R.id.defaultAction)
    public fun inAppBrowserAction(inAppBrowserBundle: InAppBrowserBundle): NavDirections =
        ActionInAppBrowserAction(inAppBrowserBundle)
    public fun toLogin(loggingContext: LoggingContext?): NavDirections =
        ActionToLogin(loggingContext)
    public fun toNewSearch(queryParams: SearchQueryParams): NavDirections =
        ActionToNewSearch(queryParams)
    public fun toPremiumSearch(): NavDirections = ActionOnlyNavDirections(R.id.toPremiumSearch)
    public fun toRecipeViewBundle(recipeViewBundle: RecipeViewBundle): NavDirections =
        ActionToRecipeViewBundle(recipeViewBundle)
    public fun toSearchFilter(): NavDirections = ActionOnlyNavDirections(R.id.toSearchFilter)
    public fun toSearchQueryParams(queryParams: SearchQueryParams): NavDirections =
        ActionToSearchQueryParams(queryParams)
    public fun toSearchSettings(): NavDirections = ActionOnlyNavDirections(R.id.toSearchSettings)
  }
}

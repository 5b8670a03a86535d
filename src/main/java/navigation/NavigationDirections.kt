/*
 * Builds the navigation requests the app hands to the AndroidX Navigation component: each public
 * factory in the companion object returns a NavDirections that pairs an action id from R.id with a
 * Bundle of arguments. Actions with no arguments use ActionOnlyNavDirections. The rest use a
 * private data class whose arguments getter writes each constructor value under a fixed string
 * key. Values of model types go in as Parcelable or Serializable, chosen by which interface the
 * declared class implements. The receiving screen must read the same keys and types these getters
 * write.
 */
package navigation

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.RecipeHubAllCommentsInitialData
import com.torvera.android.entity.ShareSNSType
import com.torvera.android.entity.Via
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.lorvibex.Lorvibex
import com.torvera.android.entity.premium.PaywallContent
import com.torvera.android.entity.premium.SubscriptionSource
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.report.ReportContentType
import com.torvera.android.entity.userprofile.UserProfileBundle
import com.torvera.mobile.kmp.type.FindMethod
import java.io.Serializable

/**
 * The private constructor allows no instances, so callers reach the directions only through the
 * companion factories, and the concrete classes stay private behind the NavDirections return type.
 */
public class NavigationDirections private constructor() {
  /**
   * Carries one Int for the action whose id is R.id.actionDestination; as a data class, two
   * instances with the same target are equal.
   */
  private data class ActionDestination(
    public val target: Int,
  ) : NavDirections {
    /**
     * Set once per instance at construction, so every instance of this class reports the same
     * action id.
     */
    public override val actionId: Int = R.id.actionDestination

    /**
     * The getter has no backing field, so each read builds and fills a new Bundle, and changes
     * made to a returned Bundle do not carry over to the next read.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key string is the contract with the destination; renaming it here without renaming
        // it where the argument is read would leave the destination without this value.
        result.putInt("target", this.target)
        return result
      }
  }

  /**
   * Writes two keys. For example, actionDestinationWithArgs(5, "x") yields a Bundle with "id" = 5
   * and "argument" = "x" under R.id.actionDestinationWithArgs.
   */
  private data class ActionDestinationWithArgs(
    public val id: Int,
    public val argument: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionDestinationWithArgs

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("id", this.id)
        result.putString("argument", this.argument)
        return result
      }
  }

  /**
   * Passes one EditRecipeBundle under the key "bundle" for R.id.actionGlobalCreateRecipe.
   */
  private data class ActionGlobalCreateRecipe(
    public val bundle: EditRecipeBundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalCreateRecipe

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The test runs on the declared class EditRecipeBundle, not on the runtime object, so the
        // same branch is taken on every call; Parcelable is checked first and wins if a type
        // implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(EditRecipeBundle::class.java)) {
          result.putParcelable("bundle", this.bundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EditRecipeBundle::class.java)) {
          // Enum classes implement Serializable, so an enum type lands in this branch, which is
          // why the error text below also allows an Enum.
          result.putSerializable("bundle", this.bundle as Serializable)
        } else {
          // If the type implements neither interface, building the NavDirections still succeeds,
          // and the exception is thrown only when arguments is read.
          throw UnsupportedOperationException(EditRecipeBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Holds the image Uris for R.id.actionGlobalCreateRecipeFromImage; because the field is an
   * array, the data class equals compares it by reference, so two instances with equal but
   * separate arrays are not equal.
   */
  private data class ActionGlobalCreateRecipeFromImage(
    public val imageUris: Array<Uri>,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalCreateRecipeFromImage

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Uri is Parcelable, so the whole array is stored as one Parcelable array under
        // "imageUris"; an empty array is stored as it is.
        result.putParcelableArray("imageUris", this.imageUris)
        return result
      }
  }

  /**
   * Same argument shape as ActionRecipeView, ActionToRecipeView and ActionRecipeViewFragment, all
   * under "recipeViewBundle", but bound to R.id.actionGlobalRecipeView, so the choice of factory
   * decides which action the navigator follows.
   */
  private data class ActionGlobalRecipeView(
    public val recipeViewBundle: RecipeViewBundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalRecipeView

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
   * Sends a plain string id plus a Via value for R.id.actionGlobalTarget.
   */
  private data class ActionGlobalTarget(
    public val targetId: String,
    public val via: Via,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalTarget

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Strings go in with putString and need no interface check, so only the Via value below
        // can make this getter throw.
        result.putString("targetId", this.targetId)
        // Via goes through the same Parcelable-then-Serializable choice, keyed "via".
        if (Parcelable::class.java.isAssignableFrom(Via::class.java)) {
          result.putParcelable("via", this.via as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Via::class.java)) {
          result.putSerializable("via", this.via as Serializable)
        } else {
          throw UnsupportedOperationException(Via::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries one string under "argument" for R.id.actionNestedGraph; it is the same key
   * ActionDestinationWithArgs uses, but on a different action.
   */
  private data class ActionNestedGraph(
    public val argument: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionNestedGraph

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("argument", this.argument)
        return result
      }
  }

  /**
   * Bound to R.id.actionRecipeView; the Bundle it builds has the same key and type as the other
   * RecipeViewBundle directions.
   */
  private data class ActionRecipeView(
    public val recipeViewBundle: RecipeViewBundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionRecipeView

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
   * Puts the search text under "query" for R.id.actionSearchResults; an empty string is passed
   * through unchanged.
   */
  private data class ActionSearchResults(
    public val query: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionSearchResults

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("query", this.query)
        return result
      }
  }

  /**
   * Wraps one RecipeHubAllCommentsInitialData under "initialData" for R.id.actionToComments.
   */
  private data class ActionToComments(
    public val initialData: RecipeHubAllCommentsInitialData,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToComments

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // This check and the one below pick how initialData is stored; only one of putParcelable
        // or putSerializable runs per call.
        if (Parcelable::class.java.isAssignableFrom(RecipeHubAllCommentsInitialData::class.java)) {
          result.putParcelable("initialData", this.initialData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecipeHubAllCommentsInitialData::class.java)) {
          result.putSerializable("initialData", this.initialData as Serializable)
        } else {
          throw UnsupportedOperationException(RecipeHubAllCommentsInitialData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The logging context is nullable here, unlike in ActionToShare.
   */
  private data class ActionToConversationList(
    public val loggingContext: LoggingContext?,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToConversationList

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(LoggingContext::class.java)) {
          // The cast is to a nullable type, so a null loggingContext passes without an exception
          // and "loggingContext" is written with a null value; the destination must accept a
          // missing context.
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
   * Pairs a string id with the FindMethod from com.torvera.android.entity for
   * R.id.actionToGiftCollection.
   */
  private data class ActionToGiftCollection(
    public val id: String,
    public val findMethod: com.torvera.android.entity.FindMethod,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToGiftCollection

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("id", this.id)
        // The fully qualified name is needed because the simple name FindMethod in this file
        // refers to the imported com.torvera.mobile.kmp.type.FindMethod, a different type.
        if (Parcelable::class.java.isAssignableFrom(com.torvera.android.entity.FindMethod::class.java)) {
          result.putParcelable("findMethod", this.findMethod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(com.torvera.android.entity.FindMethod::class.java)) {
          result.putSerializable("findMethod", this.findMethod as Serializable)
        } else {
          throw UnsupportedOperationException(com.torvera.android.entity.FindMethod::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Holds MediaAttachment values for R.id.actionToMediaViewer; as with the Uri array, data class
   * equality on this field is by array reference.
   */
  private data class ActionToMediaViewer(
    public val mediaAttachments: Array<MediaAttachment>,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToMediaViewer

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // putParcelableArray takes the array directly, so MediaAttachment has to be Parcelable for
        // this line to compile; no runtime check is made here.
        result.putParcelableArray("mediaAttachments", this.mediaAttachments)
        return result
      }
  }

  /**
   * Carries five values for R.id.actionToPaywall; two are written under keys that differ from
   * their property names, so the paywall screen must read those keys and not the property names.
   */
  private data class ActionToPaywall(
    public val findMethod: com.torvera.android.entity.FindMethod,
    public val via: Via,
    public val cta: String,
    public val paywallContent: PaywallContent,
    public val subscriptionSource: SubscriptionSource,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToPaywall

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Arguments are written in constructor order, and each model value runs its own interface
        // check, so the first type that implements neither interface stops the getter with an
        // exception before any later key is written.
        if (Parcelable::class.java.isAssignableFrom(com.torvera.android.entity.FindMethod::class.java)) {
          result.putParcelable("findMethod", this.findMethod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(com.torvera.android.entity.FindMethod::class.java)) {
          result.putSerializable("findMethod", this.findMethod as Serializable)
        } else {
          throw UnsupportedOperationException(com.torvera.android.entity.FindMethod::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Via::class.java)) {
          result.putParcelable("via", this.via as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Via::class.java)) {
          result.putSerializable("via", this.via as Serializable)
        } else {
          throw UnsupportedOperationException(Via::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The cta text is stored under "query", not "cta"; for example, actionToPaywall(m, v,
        // "Start", c, s) puts "Start" at "query".
        result.putString("query", this.cta)
        if (Parcelable::class.java.isAssignableFrom(PaywallContent::class.java)) {
          // paywallContent is stored under "content", not "paywallContent".
          result.putParcelable("content", this.paywallContent as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaywallContent::class.java)) {
          result.putSerializable("content", this.paywallContent as Serializable)
        } else {
          throw UnsupportedOperationException(PaywallContent::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The last value, subscriptionSource, keeps its own name as the key.
        if (Parcelable::class.java.isAssignableFrom(SubscriptionSource::class.java)) {
          result.putParcelable("subscriptionSource", this.subscriptionSource as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SubscriptionSource::class.java)) {
          result.putSerializable("subscriptionSource", this.subscriptionSource as Serializable)
        } else {
          throw UnsupportedOperationException(SubscriptionSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Bound to R.id.actionToRecipeView, with the same "recipeViewBundle" argument as the other
   * recipe-view directions.
   */
  private data class ActionToRecipeView(
    public val recipeViewBundle: RecipeViewBundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToRecipeView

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
   * Sends which kind of content is reported and its id for R.id.actionToReport.
   */
  private data class ActionToReport(
    public val reportContentType: ReportContentType,
    public val contentId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToReport

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ReportContentType::class.java)) {
          result.putParcelable("reportContentType", this.reportContentType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReportContentType::class.java)) {
          result.putSerializable("reportContentType", this.reportContentType as Serializable)
        } else {
          throw UnsupportedOperationException(ReportContentType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // contentId is written after the type check, so it is present only if reportContentType
        // could be stored.
        result.putString("contentId", this.contentId)
        return result
      }
  }

  /**
   * Both values are non-null here, so the casts below never meet a null.
   */
  private data class ActionToShare(
    public val shareSNSType: ShareSNSType,
    public val loggingContext: LoggingContext,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToShare

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ShareSNSType::class.java)) {
          result.putParcelable("shareSNSType", this.shareSNSType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShareSNSType::class.java)) {
          result.putSerializable("shareSNSType", this.shareSNSType as Serializable)
        } else {
          throw UnsupportedOperationException(ShareSNSType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Uses the same LoggingContext key as the nullable variants, so one destination can read
        // "loggingContext" no matter which direction sent it.
        if (Parcelable::class.java.isAssignableFrom(LoggingContext::class.java)) {
          result.putParcelable("loggingContext", this.loggingContext as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoggingContext::class.java)) {
          result.putSerializable("loggingContext", this.loggingContext as Serializable)
        } else {
          throw UnsupportedOperationException(LoggingContext::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Passes a UserId and a comingFrom string for R.id.actionToUserProfile; ActionUserProfile and
   * ActionUserProfileFragment take other argument sets.
   */
  private data class ActionToUserProfile(
    public val userId: UserId,
    public val comingFrom: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToUserProfile

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putParcelable("userId", this.userId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putSerializable("userId", this.userId as Serializable)
        } else {
          throw UnsupportedOperationException(UserId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // comingFrom is written as a plain string after the userId, under its own name.
        result.putString("comingFrom", this.comingFrom)
        return result
      }
  }

  /**
   * Wraps one UserProfileBundle under "bundle", the same key ActionGlobalCreateRecipe uses for its
   * EditRecipeBundle, on a different action.
   */
  private data class ActionUserProfile(
    public val bundle: UserProfileBundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionUserProfile

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UserProfileBundle::class.java)) {
          result.putParcelable("bundle", this.bundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserProfileBundle::class.java)) {
          result.putSerializable("bundle", this.bundle as Serializable)
        } else {
          throw UnsupportedOperationException(UserProfileBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries a Lorvibex, a Boolean and an optional LoggingContext; the class name differs from its
   * action id, R.id.openLorvibex.
   */
  private data class ActionOpenLorvibex(
    public val lorvibex: Lorvibex,
    public val isFollowingSuggest: Boolean,
    public val loggingContext: LoggingContext?,
  ) : NavDirections {
    /**
     * The id comes from R.id.openLorvibex, not an id with an action prefix, and navigate resolves
     * it like any other id.
     */
    public override val actionId: Int = R.id.openLorvibex

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Lorvibex::class.java)) {
          result.putParcelable("lorvibex", this.lorvibex as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Lorvibex::class.java)) {
          result.putSerializable("lorvibex", this.lorvibex as Serializable)
        } else {
          throw UnsupportedOperationException(Lorvibex::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A primitive Boolean needs no interface check and is always written, with false as well
        // as true.
        result.putBoolean("isFollowingSuggest", this.isFollowingSuggest)
        if (Parcelable::class.java.isAssignableFrom(LoggingContext::class.java)) {
          // As in ActionToConversationList, a null loggingContext still writes the key with a null
          // value.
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
   * Bound to R.id.recipeViewFragment and carries the same "recipeViewBundle" argument as the other
   * recipe-view directions.
   */
  private data class ActionRecipeViewFragment(
    public val recipeViewBundle: RecipeViewBundle,
  ) : NavDirections {
    /**
     * The id is taken from R.id.recipeViewFragment, so navigating with this object uses that id
     * where the others use an action id.
     */
    public override val actionId: Int = R.id.recipeViewFragment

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
   * Takes a UserId and an optional LoggingContext for R.id.userProfileFragment, with no comingFrom
   * value, unlike ActionToUserProfile.
   */
  private data class ActionUserProfileFragment(
    public val userId: UserId,
    public val loggingContext: LoggingContext?,
  ) : NavDirections {
    /**
     * The id is taken from R.id.userProfileFragment.
     */
    public override val actionId: Int = R.id.userProfileFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putParcelable("userId", this.userId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putSerializable("userId", this.userId as Serializable)
        } else {
          throw UnsupportedOperationException(UserId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(LoggingContext::class.java)) {
          // userId is stored first, so an unsupported UserId type throws before the nullable
          // loggingContext is written.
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
   * Each factory only constructs its direction object; no Bundle is built until the navigator
   * reads arguments, and no factory checks its inputs.
   */
  public companion object {
    /**
     * ActionOnlyNavDirections carries just the action id with an empty argument Bundle, used for
     * every action in this object that needs no arguments.
     */
    public fun actionDefaultDestination(): NavDirections = ActionOnlyNavDirections(R.id.actionDefaultDestination)
    public fun actionDestination(target: Int): NavDirections =
        ActionDestination(target)
    public fun actionDestinationWithArgs(id: Int, argument: String): NavDirections =
        ActionDestinationWithArgs(id, argument)
    public fun actionGlobalCreateRecipe(bundle: EditRecipeBundle): NavDirections =
        ActionGlobalCreateRecipe(bundle)
    /**
     * The array reference is kept as passed; the Parcelable array is written only when arguments
     * is read.
     */
    public fun actionGlobalCreateRecipeFromImage(imageUris: Array<Uri>): NavDirections =
        ActionGlobalCreateRecipeFromImage(imageUris)
    public fun actionGlobalCreateRecipeFromText(): NavDirections = ActionOnlyNavDirections(R.id.actionGlobalCreateRecipeFromText)
    public fun actionGlobalCreateRecipeFromUrl(): NavDirections = ActionOnlyNavDirections(R.id.actionGlobalCreateRecipeFromUrl)
    public fun actionGlobalCreateWithAi(): NavDirections = ActionOnlyNavDirections(R.id.actionGlobalCreateWithAi)
    public fun actionGlobalRecipeView(recipeViewBundle: RecipeViewBundle): NavDirections =
        ActionGlobalRecipeView(recipeViewBundle)
    public fun actionGlobalTarget(targetId: String, via: Via): NavDirections =
        ActionGlobalTarget(targetId, via)
    public fun actionNestedGraph(argument: String): NavDirections =
        ActionNestedGraph(argument)
    public fun actionRecipeView(recipeViewBundle: RecipeViewBundle): NavDirections =
        ActionRecipeView(recipeViewBundle)
    public fun actionSearch(): NavDirections = ActionOnlyNavDirections(R.id.actionSearch)
    public fun actionSearchResults(query: String): NavDirections =
        ActionSearchResults(query)
    public fun actionToComments(initialData: RecipeHubAllCommentsInitialData): NavDirections =
        ActionToComments(initialData)
    /**
     * Accepts null, which the direction stores as a null value under "loggingContext".
     */
    public fun actionToConversationList(loggingContext: LoggingContext?): NavDirections =
        ActionToConversationList(loggingContext)
    public fun actionToGiftCollection(id: String, findMethod: com.torvera.android.entity.FindMethod): NavDirections =
        ActionToGiftCollection(id, findMethod)
    public fun actionToHome(): NavDirections = ActionOnlyNavDirections(R.id.actionToHome)
    public fun actionToMediaViewer(mediaAttachments: Array<MediaAttachment>): NavDirections =
        ActionToMediaViewer(mediaAttachments)
    /**
     * Parameter names match the data class, not the Bundle keys; see ActionToPaywall for the
     * "query" and "content" keys.
     */
    public fun actionToPaywall(findMethod: com.torvera.android.entity.FindMethod, via: Via, cta: String, paywallContent: PaywallContent, subscriptionSource: SubscriptionSource): NavDirections =
        ActionToPaywall(findMethod, via, cta, paywallContent, subscriptionSource)
    public fun actionToRecipeView(recipeViewBundle: RecipeViewBundle): NavDirections =
        ActionToRecipeView(recipeViewBundle)
    public fun actionToReport(reportContentType: ReportContentType, contentId: String): NavDirections =
        ActionToReport(reportContentType, contentId)
    public fun actionToShare(shareSNSType: ShareSNSType, loggingContext: LoggingContext): NavDirections =
        ActionToShare(shareSNSType, loggingContext)
    public fun actionToUserProfile(userId: UserId, comingFrom: String): NavDirections =
        ActionToUserProfile(userId, comingFrom)
    public fun actionTorveraIdIntroContinue(): NavDirections = ActionOnlyNavDirections(R.id.actionTorveraIdIntroContinue)
    public fun actionUserProfile(bundle: UserProfileBundle): NavDirections =
        ActionUserProfile(bundle)
    /**
     * Named without the action prefix, matching the R.id.openLorvibex id its direction uses.
     */
    public fun openLorvibex(lorvibex: Lorvibex, isFollowingSuggest: Boolean, loggingContext: LoggingContext?): NavDirections =
        ActionOpenLorvibex(lorvibex, isFollowingSuggest, loggingContext)
    public fun recipeViewFragment(recipeViewBundle: RecipeViewBundle): NavDirections =
        ActionRecipeViewFragment(recipeViewBundle)
    /**
     * loggingContext may be null; userId may not, and an unsupported UserId type makes the
     * arguments getter throw.
     */
    public fun userProfileFragment(userId: UserId, loggingContext: LoggingContext?): NavDirections =
        ActionUserProfileFragment(userId, loggingContext)
  }
}

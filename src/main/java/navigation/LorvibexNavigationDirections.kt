/*
 * Builds the NavDirections for the main graph's actions, with one companion factory per action.
 * Actions without arguments return ActionOnlyNavDirections. Each other action has a private data
 * class that keeps its typed arguments and, on every read of arguments, copies them into a new
 * Bundle under fixed string keys. Strings, booleans and ints use the plain put methods. Every
 * other type is checked at run time for Parcelable and then Serializable, and is stored with the
 * matching put method or rejected with UnsupportedOperationException. A NavController given one of
 * these objects uses its actionId to pick the action and its arguments as the destination's
 * arguments.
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
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.ShareSNSType
import com.torvera.android.entity.UnblockDialogSource
import com.torvera.android.entity.User
import com.torvera.android.entity.UserCommentsInitialData
import com.torvera.android.entity.Via
import com.torvera.android.entity.cookbooks.CookbookDetailBundle
import com.torvera.android.entity.cookpadid.TorveraIdChangeContext
import com.torvera.android.entity.home.NavigationItem
import com.torvera.android.entity.ids.ChallengeId
import com.torvera.android.entity.ids.CookbookId
import com.torvera.android.entity.ids.CookingTipId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.insights.AchievementInsightRef
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.midenor.CookingTip
import com.torvera.android.entity.premium.PaywallContent
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.trendingcontent.TrendingContentDestination
import com.torvera.mobile.kmp.type.FindMethod
import java.io.Serializable

public class LorvibexNavigationDirections private constructor() {
  /**
   * Directions for the after-login action. Its only argument is the optional source string, which
   * is handed to putString as it is, so a null source still goes into the call under the key
   * source.
   */
  private data class ActionAfterLogin(
    public val source: String?,
  ) : NavDirections {
    /**
     * Like every actionId here, this is a constant resource id shared by all instances. navigate
     * looks it up among the current destination's actions and the graph's global actions, so the
     * id has to be defined there for the call to find it.
     */
    public override val actionId: Int = R.id.actionAfterLogin

    /**
     * A getter rather than a stored value: each read builds a fresh Bundle from the fields, so a
     * caller that adds keys to the returned Bundle changes neither this object nor the next read.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("source", this.source)
        return result
      }
  }

  /**
   * Directions for a challenge recipe, carrying the recipe owner's UserId, the ChallengeId and the
   * challenge name. The two ids go through the run-time type check and are written first. The name
   * is a plain string written last, so a failing id check throws before the name is touched.
   */
  private data class ActionGlobalChallengeRecipe(
    public val recipeOwnerId: UserId,
    public val challengeId: ChallengeId,
    public val challengeName: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalChallengeRecipe

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check tests the class UserId, not the value, so every call takes the same branch. A
        // class that implements both interfaces is stored with putParcelable because Parcelable is
        // tested first. Any enum class reaches the Serializable branch, since java.lang.Enum
        // implements Serializable. The cast in the chosen branch cannot fail for a non-null value,
        // because the check has just shown that the class implements that interface.
        if (Parcelable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putParcelable("recipeOwnerId", this.recipeOwnerId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserId::class.java)) {
          result.putSerializable("recipeOwnerId", this.recipeOwnerId as Serializable)
        } else {
          // Reached only when UserId implements neither interface. The throw then happens on every
          // read of arguments, so the id is never silently left out of the Bundle.
          throw UnsupportedOperationException(UserId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // ChallengeId gets its own check after the UserId check, and the two types may take
        // different branches, so one Bundle can hold both a parcelable value and a serializable
        // one.
        if (Parcelable::class.java.isAssignableFrom(ChallengeId::class.java)) {
          result.putParcelable("challengeId", this.challengeId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChallengeId::class.java)) {
          result.putSerializable("challengeId", this.challengeId as Serializable)
        } else {
          throw UnsupportedOperationException(ChallengeId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("challengeName", this.challengeName)
        return result
      }
  }

  /**
   * Directions for the media viewer, with the attachments, a start position and an editor flag.
   * Because attachments is an array, the generated equals and hashCode of this data class compare
   * it by reference, so two directions built from different arrays holding the same items are not
   * equal.
   */
  private data class ActionGlobalMediaViewer(
    public val attachments: Array<MediaAttachment>,
    public val startPosition: Int,
    public val isEditor: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalMediaViewer

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The array goes straight to putParcelableArray with no run-time type check, which
        // compiles only because MediaAttachment is itself a Parcelable type. The start position is
        // written as given and is not compared with the array's size, so three attachments with a
        // start position of 5 reach the viewer unchanged.
        result.putParcelableArray("attachments", this.attachments)
        result.putInt("startPosition", this.startPosition)
        result.putBoolean("isEditor", this.isEditor)
        return result
      }
  }

  /**
   * Directions for the new-recipe action. Its one argument is written with putBoolean under
   * isNewRecipe, so false is stored as a value rather than left out.
   */
  private data class ActionGlobalNewRecipe(
    public val isNewRecipe: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalNewRecipe

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isNewRecipe", this.isNewRecipe)
        return result
      }
  }

  /**
   * Directions into the recipe edit graph. Here the recipe id is a plain String rather than a
   * RecipeId. The full Recipe is optional and defaults to null, so a caller that has only the id
   * can leave it out, while detectConflict and findMethod are always required.
   */
  private data class ActionGlobalRecipeEditGraph(
    public val recipeId: String,
    public val recipe: Recipe? = null,
    public val detectConflict: Boolean,
    public val findMethod: FindMethod,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalRecipeEditGraph

    /**
     * Writes recipeId, recipe, detectConflict and findMethod in constructor order. Only recipe may
     * be null.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("recipeId", this.recipeId)
        if (Parcelable::class.java.isAssignableFrom(Recipe::class.java)) {
          // The nullable cast lets a null recipe reach putParcelable, where a non-null cast would
          // throw on null. The class check still runs when no recipe is given, so Recipe must
          // implement Parcelable or Serializable even for calls that pass only the id.
          result.putParcelable("recipe", this.recipe as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Recipe::class.java)) {
          result.putSerializable("recipe", this.recipe as Serializable?)
        } else {
          throw UnsupportedOperationException(Recipe::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key order inside the Bundle does not matter to readers, but the order of the checks
        // decides which type's failure is thrown first.
        result.putBoolean("detectConflict", this.detectConflict)
        // This is the FindMethod imported from the shared type package, not the entity FindMethod
        // that the paywall action names in full. The two are different types and cannot stand in
        // for each other.
        if (Parcelable::class.java.isAssignableFrom(FindMethod::class.java)) {
          result.putParcelable("findMethod", this.findMethod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FindMethod::class.java)) {
          result.putSerializable("findMethod", this.findMethod as Serializable)
        } else {
          throw UnsupportedOperationException(FindMethod::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Directions for the global recipe view. The openRecipe, recipeView, toRecipe and toRecipeView
   * actions write the same RecipeViewBundle under the same key and differ only in action id, while
   * viewRecipe stores that type under viewBundle.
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
   * Directions for the global share action, with a share type and a logging context. toShare
   * builds a Bundle with the same two keys and types under a different action id.
   */
  private data class ActionGlobalShare(
    public val shareSNSType: ShareSNSType,
    public val loggingContext: LoggingContext,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalShare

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
        // The checks run in order, so if ShareSNSType fails its check, the exception is thrown
        // before the logging context is examined and no partial Bundle is returned.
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
   * Directions to a cooking tip's detail, carrying the tip id under tipId and the imported
   * FindMethod under findMethod. Both are required and both pass through the type check.
   */
  private data class ActionGlobalTipsDetailFragment(
    public val tipId: CookingTipId,
    public val findMethod: FindMethod,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalTipsDetailFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CookingTipId::class.java)) {
          result.putParcelable("tipId", this.tipId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CookingTipId::class.java)) {
          result.putSerializable("tipId", this.tipId as Serializable)
        } else {
          throw UnsupportedOperationException(CookingTipId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(FindMethod::class.java)) {
          result.putParcelable("findMethod", this.findMethod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FindMethod::class.java)) {
          result.putSerializable("findMethod", this.findMethod as Serializable)
        } else {
          throw UnsupportedOperationException(FindMethod::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Directions to a user profile by UserId. toUserProfile writes the same type under the same
   * userId key with another action id. actionUserProfile carries a full User instead, and
   * GlobalDirections.userProfile carries a UserProfileBundle.
   */
  private data class ActionGlobalUserProfile(
    public val userId: UserId,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalUserProfile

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
        return result
      }
  }

  /**
   * Directions for the referral action. destination is a plain Int written with putInt, so
   * whatever number the caller passes, including 0 or a negative value, is stored with no lookup
   * or check.
   */
  private data class ActionReferralDestination(
    public val destination: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionReferralDestination

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("destination", this.destination)
        return result
      }
  }

  /**
   * Directions home with a chosen tab. The NavigationItem is stored under the key tab, whereas
   * navigateToFeed, navigateToItem, navigateToTab, toInspirationFeed and toNavigationItem all
   * store the same type under navigationItem.
   */
  private data class ActionToHome(
    public val tab: NavigationItem,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToHome

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Whether the tab goes in as Parcelable or Serializable is decided by the NavigationItem
        // class alone, so every NavigationItem action in this class makes the same choice.
        if (Parcelable::class.java.isAssignableFrom(NavigationItem::class.java)) {
          result.putParcelable("tab", this.tab as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NavigationItem::class.java)) {
          result.putSerializable("tab", this.tab as Serializable)
        } else {
          throw UnsupportedOperationException(NavigationItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Directions to login with an optional redirect URL, written with putString as passed. The URL
   * is not parsed or validated here.
   */
  private data class ActionToLogin(
    public val redirectUrl: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToLogin

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("redirectUrl", this.redirectUrl)
        return result
      }
  }

  /**
   * Directions to the paywall, with a find method, a Via, the cta string and the paywall content.
   * Its findMethod has the entity FindMethod type named in full, not the FindMethod imported at
   * the top, so the compiler rejects a value of the imported type here.
   */
  private data class ActionToPaywall(
    public val findMethod: com.torvera.android.entity.FindMethod,
    public val via: Via,
    public val cta: String,
    public val paywallContent: PaywallContent,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToPaywall

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // This check tests the entity FindMethod class, so the branch taken for the imported
        // FindMethod elsewhere says nothing about this one.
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
        // Two keys differ from the property names: cta is written under query and paywallContent
        // under content. The destination sees only these keys, so renaming either property leaves
        // the Bundle unchanged, while changing a key string changes what the destination receives.
        result.putString("query", this.cta)
        if (Parcelable::class.java.isAssignableFrom(PaywallContent::class.java)) {
          result.putParcelable("content", this.paywallContent as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaywallContent::class.java)) {
          result.putSerializable("content", this.paywallContent as Serializable)
        } else {
          throw UnsupportedOperationException(PaywallContent::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Directions to the id change flow, with a change context and an optional redirect URL.
   * actionTorveraIdChange writes the same torveraIdChangeContext key but no redirectUrl key, under
   * its own action id.
   */
  private data class ActionToTorveraIdChange(
    public val torveraIdChangeContext: TorveraIdChangeContext,
    public val redirectUrl: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToTorveraIdChange

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(TorveraIdChangeContext::class.java)) {
          result.putParcelable("torveraIdChangeContext", this.torveraIdChangeContext as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TorveraIdChangeContext::class.java)) {
          result.putSerializable("torveraIdChangeContext", this.torveraIdChangeContext as Serializable)
        } else {
          throw UnsupportedOperationException(TorveraIdChangeContext::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("redirectUrl", this.redirectUrl)
        return result
      }
  }

  /**
   * Context-only form: the Bundle holds a single entry, so a reader looking for redirectUrl finds
   * no such key from this action.
   */
  private data class ActionTorveraIdChange(
    public val torveraIdChangeContext: TorveraIdChangeContext,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionTorveraIdChange

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(TorveraIdChangeContext::class.java)) {
          result.putParcelable("torveraIdChangeContext", this.torveraIdChangeContext as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TorveraIdChangeContext::class.java)) {
          result.putSerializable("torveraIdChangeContext", this.torveraIdChangeContext as Serializable)
        } else {
          throw UnsupportedOperationException(TorveraIdChangeContext::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Directions to a profile from a full User object plus a boolean flag. The User must pass the
   * Parcelable-or-Serializable check, so the whole object, not just an id, goes into the Bundle.
   */
  private data class ActionUserProfile(
    public val user: User,
    public val isTheUserBeingFollowedFromMeItems: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionUserProfile

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(User::class.java)) {
          result.putParcelable("user", this.user as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(User::class.java)) {
          result.putSerializable("user", this.user as Serializable)
        } else {
          throw UnsupportedOperationException(User::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The flag is written with putBoolean, so false is stored as a value instead of being
        // absent.
        result.putBoolean("isTheUserBeingFollowedFromMeItems", this.isTheUserBeingFollowedFromMeItems)
        return result
      }
  }

  /**
   * Directions to a cookbook's recipes. The CookbookId is nullable and goes through the nullable
   * casts, so a null id passes the class check and reaches the put call as null.
   */
  private data class ActionCookbookRecipes(
    public val cookbook: CookbookId?,
  ) : NavDirections {
    public override val actionId: Int = R.id.cookbookRecipes

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CookbookId::class.java)) {
          result.putParcelable("cookbook", this.cookbook as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CookbookId::class.java)) {
          result.putSerializable("cookbook", this.cookbook as Serializable?)
        } else {
          throw UnsupportedOperationException(CookbookId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Directions to create a cookbook. The only argument is the Via value, stored under via after
   * the type check.
   */
  private data class ActionCreateCookbook(
    public val via: Via,
  ) : NavDirections {
    public override val actionId: Int = R.id.createCookbook

    public override val arguments: Bundle
      get() {
        val result = Bundle()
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
   * Directions for the create-details step, keyed by a required CookbookId under the short key id
   * rather than cookbookId.
   */
  private data class ActionCreateDetails(
    public val id: CookbookId,
  ) : NavDirections {
    public override val actionId: Int = R.id.createDetails

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CookbookId::class.java)) {
          result.putParcelable("id", this.id as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CookbookId::class.java)) {
          result.putSerializable("id", this.id as Serializable)
        } else {
          throw UnsupportedOperationException(CookbookId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Directions to create a recipe. The imported FindMethod is its only argument.
   */
  private data class ActionCreateRecipe(
    public val findMethod: FindMethod,
  ) : NavDirections {
    public override val actionId: Int = R.id.createRecipe

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FindMethod::class.java)) {
          result.putParcelable("findMethod", this.findMethod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FindMethod::class.java)) {
          result.putSerializable("findMethod", this.findMethod as Serializable)
        } else {
          throw UnsupportedOperationException(FindMethod::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Directions to edit a recipe by a typed RecipeId. actionGlobalRecipeEditGraph takes the id as a
   * String instead, so the two actions put different value types under the same recipeId key.
   */
  private data class ActionEditRecipe(
    public val recipeId: RecipeId,
  ) : NavDirections {
    public override val actionId: Int = R.id.editRecipe

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RecipeId::class.java)) {
          result.putParcelable("recipeId", this.recipeId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecipeId::class.java)) {
          result.putSerializable("recipeId", this.recipeId as Serializable)
        } else {
          throw UnsupportedOperationException(RecipeId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Directions for the error dialog, with a required message string. showError writes the same
   * message key under a different action id.
   */
  private data class ActionErrorDialog(
    public val message: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.errorDialog

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("message", this.message)
        return result
      }
  }

  /**
   * Directions to a feed, with its navigation item, a deep-link flag and an optional cooking tip,
   * written in that order. A failing NavigationItem check therefore throws before the flag or the
   * tip is stored.
   */
  private data class ActionNavigateToFeed(
    public val navigationItem: NavigationItem,
    public val isFromDeepLink: Boolean,
    public val cookingTip: CookingTip?,
  ) : NavDirections {
    public override val actionId: Int = R.id.navigateToFeed

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(NavigationItem::class.java)) {
          result.putParcelable("navigationItem", this.navigationItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NavigationItem::class.java)) {
          result.putSerializable("navigationItem", this.navigationItem as Serializable)
        } else {
          throw UnsupportedOperationException(NavigationItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isFromDeepLink", this.isFromDeepLink)
        if (Parcelable::class.java.isAssignableFrom(CookingTip::class.java)) {
          // The tip is nullable, hence the nullable casts. For a null tip, the class check on
          // CookingTip still runs, and the null value is handed to the chosen put method.
          result.putParcelable("cookingTip", this.cookingTip as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CookingTip::class.java)) {
          result.putSerializable("cookingTip", this.cookingTip as Serializable?)
        } else {
          throw UnsupportedOperationException(CookingTip::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Directions carrying one NavigationItem under navigationItem. navigateToTab and
   * toNavigationItem build the same single-key Bundle, so only the action id tells these three
   * apart.
   */
  private data class ActionNavigateToItem(
    public val navigationItem: NavigationItem,
  ) : NavDirections {
    public override val actionId: Int = R.id.navigateToItem

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(NavigationItem::class.java)) {
          result.putParcelable("navigationItem", this.navigationItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NavigationItem::class.java)) {
          result.putSerializable("navigationItem", this.navigationItem as Serializable)
        } else {
          throw UnsupportedOperationException(NavigationItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same Bundle shape as navigateToItem; only the action id differs.
   */
  private data class ActionNavigateToTab(
    public val navigationItem: NavigationItem,
  ) : NavDirections {
    public override val actionId: Int = R.id.navigateToTab

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(NavigationItem::class.java)) {
          result.putParcelable("navigationItem", this.navigationItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NavigationItem::class.java)) {
          result.putSerializable("navigationItem", this.navigationItem as Serializable)
        } else {
          throw UnsupportedOperationException(NavigationItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Directions to a cookbook's detail, with the CookbookDetailBundle under bundle.
   * toCookbookDetail writes the same key and type under its own action id.
   */
  private data class ActionOpenCookbookDetail(
    public val bundle: CookbookDetailBundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.openCookbookDetail

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CookbookDetailBundle::class.java)) {
          result.putParcelable("bundle", this.bundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CookbookDetailBundle::class.java)) {
          result.putSerializable("bundle", this.bundle as Serializable)
        } else {
          throw UnsupportedOperationException(CookbookDetailBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Directions that open a recipe from a whole RecipeViewBundle, unlike openRecipePage, which is
   * given a RecipeId and a find method.
   */
  private data class ActionOpenRecipe(
    public val recipeViewBundle: RecipeViewBundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.openRecipe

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
   * Directions to a recipe page from a typed id and the imported FindMethod. The id is checked and
   * written first, so a failure on it throws before the find method is examined.
   */
  private data class ActionOpenRecipePage(
    public val recipeId: RecipeId,
    public val findMethod: FindMethod,
  ) : NavDirections {
    public override val actionId: Int = R.id.openRecipePage

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RecipeId::class.java)) {
          result.putParcelable("recipeId", this.recipeId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecipeId::class.java)) {
          result.putSerializable("recipeId", this.recipeId as Serializable)
        } else {
          throw UnsupportedOperationException(RecipeId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(FindMethod::class.java)) {
          result.putParcelable("findMethod", this.findMethod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FindMethod::class.java)) {
          result.putSerializable("findMethod", this.findMethod as Serializable)
        } else {
          throw UnsupportedOperationException(FindMethod::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Directions that open search with a plain query string. openSearchRecipesByQuery writes the
   * same query key with another action id. Neither one trims or checks the string, so an empty
   * query is stored as it is.
   */
  private data class ActionOpenSearchQuery(
    public val query: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.openSearchQuery

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("query", this.query)
        return result
      }
  }

  private data class ActionOpenSearchRecipesByQuery(
    public val query: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.openSearchRecipesByQuery

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("query", this.query)
        return result
      }
  }

  /**
   * Another RecipeViewBundle action, with the same key as actionGlobalRecipeView, under the
   * recipeView action id.
   */
  private data class ActionRecipeView(
    public val recipeViewBundle: RecipeViewBundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.recipeView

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
   * Directions to search results, with the whole SearchQueryParams object stored under
   * queryParams, so the parameters travel as one value rather than as separate keys.
   */
  private data class ActionSearchResults(
    public val queryParams: SearchQueryParams,
  ) : NavDirections {
    public override val actionId: Int = R.id.searchResults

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
   * Share type only: unlike actionGlobalShare and toShare, no loggingContext key is written.
   */
  private data class ActionShareSns(
    public val shareSNSType: ShareSNSType,
  ) : NavDirections {
    public override val actionId: Int = R.id.shareSns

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
        return result
      }
  }

  /**
   * Same message argument as errorDialog, under the showError action id.
   */
  private data class ActionShowError(
    public val message: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.showError

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("message", this.message)
        return result
      }
  }

  /**
   * Directions carrying an AlmeRexBundle under almeRexBundle, after the usual run-time type check.
   */
  private data class ActionToAlmeRex(
    public val almeRexBundle: AlmeRexBundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.toAlmeRex

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AlmeRexBundle::class.java)) {
          result.putParcelable("almeRexBundle", this.almeRexBundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AlmeRexBundle::class.java)) {
          result.putSerializable("almeRexBundle", this.almeRexBundle as Serializable)
        } else {
          throw UnsupportedOperationException(AlmeRexBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Directions to a cookbook by a required CookbookId under cookbookId. Unlike in cookbookRecipes,
   * this id is non-null and uses the non-null casts.
   */
  private data class ActionToCookbook(
    public val cookbookId: CookbookId,
  ) : NavDirections {
    public override val actionId: Int = R.id.toCookbook

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CookbookId::class.java)) {
          result.putParcelable("cookbookId", this.cookbookId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CookbookId::class.java)) {
          result.putSerializable("cookbookId", this.cookbookId as Serializable)
        } else {
          throw UnsupportedOperationException(CookbookId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same argument as openCookbookDetail, under the toCookbookDetail action id.
   * CookbookRoutes.detail builds its directions through this class.
   */
  private data class ActionToCookbookDetail(
    public val bundle: CookbookDetailBundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.toCookbookDetail

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CookbookDetailBundle::class.java)) {
          result.putParcelable("bundle", this.bundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CookbookDetailBundle::class.java)) {
          result.putSerializable("bundle", this.bundle as Serializable)
        } else {
          throw UnsupportedOperationException(CookbookDetailBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Directions to the create page, with four arguments. via, findMethod and cookbookId are
   * required, and recipeId may be null. Each goes through its own type check in that order, so the
   * first type that implements neither interface stops the Bundle with an exception, and no later
   * key is written.
   */
  private data class ActionToCreatePage(
    public val via: Via,
    public val findMethod: FindMethod,
    public val cookbookId: CookbookId,
    public val recipeId: RecipeId?,
  ) : NavDirections {
    public override val actionId: Int = R.id.toCreatePage

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Via::class.java)) {
          result.putParcelable("via", this.via as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Via::class.java)) {
          result.putSerializable("via", this.via as Serializable)
        } else {
          throw UnsupportedOperationException(Via::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(FindMethod::class.java)) {
          result.putParcelable("findMethod", this.findMethod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FindMethod::class.java)) {
          result.putSerializable("findMethod", this.findMethod as Serializable)
        } else {
          throw UnsupportedOperationException(FindMethod::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // cookbookId has a non-null parameter type, which keeps Kotlin callers from passing null,
        // and its non-null cast would throw if a null ever reached it.
        if (Parcelable::class.java.isAssignableFrom(CookbookId::class.java)) {
          result.putParcelable("cookbookId", this.cookbookId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CookbookId::class.java)) {
          result.putSerializable("cookbookId", this.cookbookId as Serializable)
        } else {
          throw UnsupportedOperationException(CookbookId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(RecipeId::class.java)) {
          // For a null recipeId the nullable cast passes, so, for example, toCreatePage(via, m,
          // id, null) still runs all four put calls, the last one with null.
          result.putParcelable("recipeId", this.recipeId as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RecipeId::class.java)) {
          result.putSerializable("recipeId", this.recipeId as Serializable?)
        } else {
          throw UnsupportedOperationException(RecipeId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Directions to find, with only the imported FindMethod, stored under findMethod.
   */
  private data class ActionToFind(
    public val findMethod: FindMethod,
  ) : NavDirections {
    public override val actionId: Int = R.id.toFind

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FindMethod::class.java)) {
          result.putParcelable("findMethod", this.findMethod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FindMethod::class.java)) {
          result.putSerializable("findMethod", this.findMethod as Serializable)
        } else {
          throw UnsupportedOperationException(FindMethod::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Directions to insights, with an AchievementInsightRef stored under ref.
   */
  private data class ActionToInsights(
    public val ref: AchievementInsightRef,
  ) : NavDirections {
    public override val actionId: Int = R.id.toInsights

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AchievementInsightRef::class.java)) {
          result.putParcelable("ref", this.ref as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AchievementInsightRef::class.java)) {
          result.putSerializable("ref", this.ref as Serializable)
        } else {
          throw UnsupportedOperationException(AchievementInsightRef::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Another single-NavigationItem action, stored under navigationItem like navigateToItem.
   */
  private data class ActionToInspirationFeed(
    public val navigationItem: NavigationItem,
  ) : NavDirections {
    public override val actionId: Int = R.id.toInspirationFeed

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(NavigationItem::class.java)) {
          result.putParcelable("navigationItem", this.navigationItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NavigationItem::class.java)) {
          result.putSerializable("navigationItem", this.navigationItem as Serializable)
        } else {
          throw UnsupportedOperationException(NavigationItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Directions to a link, with a required url and an optional title, both written with putString.
   * toWebPage carries the same pair but names the first key webUrl.
   */
  private data class ActionToLink(
    public val url: String,
    public val title: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.toLink

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("title", this.title)
        return result
      }
  }

  private data class ActionToLorvibex(
    public val uri: Uri,
  ) : NavDirections {
    public override val actionId: Int = R.id.toLorvibex

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // android.net.Uri implements Parcelable, so the first branch is always taken here and the
        // URI is stored with putParcelable; the other two branches cannot be reached for this
        // type.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putParcelable("uri", this.uri as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putSerializable("uri", this.uri as Serializable)
        } else {
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same one-key Bundle as navigateToItem and navigateToTab, under the toNavigationItem action id.
   */
  private data class ActionToNavigationItem(
    public val navigationItem: NavigationItem,
  ) : NavDirections {
    public override val actionId: Int = R.id.toNavigationItem

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(NavigationItem::class.java)) {
          result.putParcelable("navigationItem", this.navigationItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NavigationItem::class.java)) {
          result.putSerializable("navigationItem", this.navigationItem as Serializable)
        } else {
          throw UnsupportedOperationException(NavigationItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * First form of toRecipe, writing a RecipeViewBundle under recipeViewBundle.
   */
  private data class ActionToRecipe(
    public val recipeViewBundle: RecipeViewBundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.toRecipe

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
   * Second form of toRecipe. It uses the same toRecipe action id as the class above but writes
   * recipeId and fromDeepLink instead of recipeViewBundle, so the keys that arrive with that
   * action depend on which toRecipe overload built the directions.
   */
  private data class ActionToRecipeRecipeIdFromDeepLink(
    public val recipeId: RecipeId,
    public val fromDeepLink: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.toRecipe

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RecipeId::class.java)) {
          result.putParcelable("recipeId", this.recipeId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecipeId::class.java)) {
          result.putSerializable("recipeId", this.recipeId as Serializable)
        } else {
          throw UnsupportedOperationException(RecipeId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // fromDeepLink is always written next to the id, true or false.
        result.putBoolean("fromDeepLink", this.fromDeepLink)
        return result
      }
  }

  /**
   * Another RecipeViewBundle action with the shared recipeViewBundle key, under the toRecipeView
   * action id.
   */
  private data class ActionToRecipeView(
    public val recipeViewBundle: RecipeViewBundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.toRecipeView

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
   * Same two keys and types as actionGlobalShare, sent under the toShare action id.
   */
  private data class ActionToShare(
    public val shareSNSType: ShareSNSType,
    public val loggingContext: LoggingContext,
  ) : NavDirections {
    public override val actionId: Int = R.id.toShare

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
   * Directions to trending content, with a required destination and an optional source and via.
   * This destination is a TrendingContentDestination object, whereas actionReferralDestination
   * stores an Int under the same destination key.
   */
  private data class ActionToTrendingContent(
    public val destination: TrendingContentDestination,
    public val source: String?,
    public val via: Via?,
  ) : NavDirections {
    public override val actionId: Int = R.id.toTrendingContent

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(TrendingContentDestination::class.java)) {
          result.putParcelable("destination", this.destination as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrendingContentDestination::class.java)) {
          result.putSerializable("destination", this.destination as Serializable)
        } else {
          throw UnsupportedOperationException(TrendingContentDestination::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // source is written with putString as given, so a null source goes into the call just like
        // a present one.
        result.putString("source", this.source)
        if (Parcelable::class.java.isAssignableFrom(Via::class.java)) {
          // via is nullable, hence the nullable casts. A null via still needs the Via class to
          // pass the check before null is stored.
          result.putParcelable("via", this.via as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Via::class.java)) {
          result.putSerializable("via", this.via as Serializable?)
        } else {
          throw UnsupportedOperationException(Via::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Directions to a user's comments, with the whole UserCommentsInitialData object under
   * initialData.
   */
  private data class ActionToUserComments(
    public val initialData: UserCommentsInitialData,
  ) : NavDirections {
    public override val actionId: Int = R.id.toUserComments

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UserCommentsInitialData::class.java)) {
          result.putParcelable("initialData", this.initialData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserCommentsInitialData::class.java)) {
          result.putSerializable("initialData", this.initialData as Serializable)
        } else {
          throw UnsupportedOperationException(UserCommentsInitialData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same UserId under the same userId key as actionGlobalUserProfile, under the toUserProfile
   * action id.
   */
  private data class ActionToUserProfile(
    public val userId: UserId,
  ) : NavDirections {
    public override val actionId: Int = R.id.toUserProfile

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
        return result
      }
  }

  /**
   * Directions carrying only a Via value, under via.
   */
  private data class ActionToVia(
    public val via: Via,
  ) : NavDirections {
    public override val actionId: Int = R.id.toVia

    public override val arguments: Bundle
      get() {
        val result = Bundle()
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
   * Same url-and-title pair as toLink, but the url key is webUrl; title may be null.
   */
  private data class ActionToWebPage(
    public val webUrl: String,
    public val title: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.toWebPage

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("webUrl", this.webUrl)
        result.putString("title", this.title)
        return result
      }
  }

  /**
   * Directions for the unblock dialog, with the full User and an UnblockDialogSource. Both must
   * pass their type checks before the Bundle is returned.
   */
  private data class ActionUnblockDialog(
    public val user: User,
    public val source: UnblockDialogSource,
  ) : NavDirections {
    public override val actionId: Int = R.id.unblockDialog

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(User::class.java)) {
          result.putParcelable("user", this.user as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(User::class.java)) {
          result.putSerializable("user", this.user as Serializable)
        } else {
          throw UnsupportedOperationException(User::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(UnblockDialogSource::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UnblockDialogSource::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        } else {
          throw UnsupportedOperationException(UnblockDialogSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Stores its RecipeViewBundle under viewBundle, following the parameter name, rather than under
   * the recipeViewBundle key that the other recipe view actions use.
   */
  private data class ActionViewRecipe(
    public val viewBundle: RecipeViewBundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.viewRecipe

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(RecipeViewBundle::class.java)) {
          result.putParcelable("viewBundle", this.viewBundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecipeViewBundle::class.java)) {
          result.putSerializable("viewBundle", this.viewBundle as Serializable)
        } else {
          throw UnsupportedOperationException(RecipeViewBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The companion is the only way to build these directions, since the outer constructor and every
   * data class are private. Each factory returns only the NavDirections interface, so callers can
   * read actionId and arguments but not the typed fields. Factories do no checks of their own:
   * they store their parameters unchanged, and the type checks run only later, when arguments is
   * read, so a bad type shows up at that point rather than here.
   */
  public companion object {
    public fun actionAfterLogin(source: String?): NavDirections =
        ActionAfterLogin(source)
    public fun actionGlobalChallengeRecipe(recipeOwnerId: UserId, challengeId: ChallengeId, challengeName: String): NavDirections =
        ActionGlobalChallengeRecipe(recipeOwnerId, challengeId, challengeName)
    /**
     * No-argument actions like this one return ActionOnlyNavDirections, which carries the action
     * id and no arguments.
     */
    public fun actionGlobalHome(): NavDirections = ActionOnlyNavDirections(R.id.actionGlobalHome)
    /**
     * The array is kept by reference, so changing its items after this call changes what a later
     * read of arguments puts into the Bundle.
     */
    public fun actionGlobalMediaViewer(attachments: Array<MediaAttachment>, startPosition: Int, isEditor: Boolean): NavDirections =
        ActionGlobalMediaViewer(attachments, startPosition, isEditor)
    public fun actionGlobalNewRecipe(isNewRecipe: Boolean): NavDirections =
        ActionGlobalNewRecipe(isNewRecipe)
    public fun actionGlobalPremiumPage(): NavDirections = ActionOnlyNavDirections(R.id.actionGlobalPremiumPage)
    /**
     * recipe has a default but comes before required parameters, so a call that omits it must name
     * the rest. For example, actionGlobalRecipeEditGraph("r1", detectConflict = true, findMethod =
     * m) builds directions with recipe set to null.
     */
    public fun actionGlobalRecipeEditGraph(recipeId: String, recipe: Recipe? = null, detectConflict: Boolean, findMethod: FindMethod): NavDirections =
        ActionGlobalRecipeEditGraph(recipeId, recipe, detectConflict, findMethod)
    public fun actionGlobalRecipeView(recipeViewBundle: RecipeViewBundle): NavDirections =
        ActionGlobalRecipeView(recipeViewBundle)
    public fun actionGlobalShare(shareSNSType: ShareSNSType, loggingContext: LoggingContext): NavDirections =
        ActionGlobalShare(shareSNSType, loggingContext)
    public fun actionGlobalTipsDetailFragment(tipId: CookingTipId, findMethod: FindMethod): NavDirections =
        ActionGlobalTipsDetailFragment(tipId, findMethod)
    public fun actionGlobalUserProfile(userId: UserId): NavDirections =
        ActionGlobalUserProfile(userId)
    /**
     * actionLicenses and toLicenses are separate argument-free actions, each with its own id.
     */
    public fun actionLicenses(): NavDirections = ActionOnlyNavDirections(R.id.actionLicenses)
    public fun actionReferralDestination(destination: Int): NavDirections =
        ActionReferralDestination(destination)
    /**
     * Unlike the argument-free home, toHome and actionGlobalHome, this factory selects a tab,
     * stored under the key tab.
     */
    public fun actionToHome(tab: NavigationItem): NavDirections =
        ActionToHome(tab)
    public fun actionToLogin(redirectUrl: String?): NavDirections =
        ActionToLogin(redirectUrl)
    public fun actionToPaywall(findMethod: com.torvera.android.entity.FindMethod, via: Via, cta: String, paywallContent: PaywallContent): NavDirections =
        ActionToPaywall(findMethod, via, cta, paywallContent)
    public fun actionToTorveraIdChange(torveraIdChangeContext: TorveraIdChangeContext, redirectUrl: String?): NavDirections =
        ActionToTorveraIdChange(torveraIdChangeContext, redirectUrl)
    public fun actionTorveraIdChange(torveraIdChangeContext: TorveraIdChangeContext): NavDirections =
        ActionTorveraIdChange(torveraIdChangeContext)
    public fun actionUserProfile(user: User, isTheUserBeingFollowedFromMeItems: Boolean): NavDirections =
        ActionUserProfile(user, isTheUserBeingFollowedFromMeItems)
    public fun cookbookRecipes(cookbook: CookbookId?): NavDirections =
        ActionCookbookRecipes(cookbook)
    public fun createCookbook(via: Via): NavDirections =
        ActionCreateCookbook(via)
    public fun createDetails(id: CookbookId): NavDirections =
        ActionCreateDetails(id)
    public fun createRecipe(findMethod: FindMethod): NavDirections =
        ActionCreateRecipe(findMethod)
    public fun createTip(): NavDirections = ActionOnlyNavDirections(R.id.createTip)
    public fun editRecipe(recipeId: RecipeId): NavDirections =
        ActionEditRecipe(recipeId)
    public fun errorDialog(message: String): NavDirections =
        ActionErrorDialog(message)
    public fun home(): NavDirections = ActionOnlyNavDirections(R.id.home)
    public fun navigateToFeed(navigationItem: NavigationItem, isFromDeepLink: Boolean, cookingTip: CookingTip?): NavDirections =
        ActionNavigateToFeed(navigationItem, isFromDeepLink, cookingTip)
    public fun navigateToItem(navigationItem: NavigationItem): NavDirections =
        ActionNavigateToItem(navigationItem)
    public fun navigateToTab(navigationItem: NavigationItem): NavDirections =
        ActionNavigateToTab(navigationItem)
    public fun openCookbookDetail(bundle: CookbookDetailBundle): NavDirections =
        ActionOpenCookbookDetail(bundle)
    public fun openRecipe(recipeViewBundle: RecipeViewBundle): NavDirections =
        ActionOpenRecipe(recipeViewBundle)
    public fun openRecipePage(recipeId: RecipeId, findMethod: FindMethod): NavDirections =
        ActionOpenRecipePage(recipeId, findMethod)
    public fun openSearchQuery(query: String): NavDirections =
        ActionOpenSearchQuery(query)
    public fun openSearchRecipesByQuery(query: String): NavDirections =
        ActionOpenSearchRecipesByQuery(query)
    public fun recipeView(recipeViewBundle: RecipeViewBundle): NavDirections =
        ActionRecipeView(recipeViewBundle)
    public fun searchResults(queryParams: SearchQueryParams): NavDirections =
        ActionSearchResults(queryParams)
    public fun shareSns(shareSNSType: ShareSNSType): NavDirections =
        ActionShareSns(shareSNSType)
    public fun showError(message: String): NavDirections =
        ActionShowError(message)
    public fun toAccount(): NavDirections = ActionOnlyNavDirections(R.id.toAccount)
    public fun toAlmeRex(almeRexBundle: AlmeRexBundle): NavDirections =
        ActionToAlmeRex(almeRexBundle)
    public fun toCookbook(cookbookId: CookbookId): NavDirections =
        ActionToCookbook(cookbookId)
    public fun toCookbookDetail(bundle: CookbookDetailBundle): NavDirections =
        ActionToCookbookDetail(bundle)
    public fun toCreatePage(via: Via, findMethod: FindMethod, cookbookId: CookbookId, recipeId: RecipeId?): NavDirections =
        ActionToCreatePage(via, findMethod, cookbookId, recipeId)
    public fun toFind(findMethod: FindMethod): NavDirections =
        ActionToFind(findMethod)
    public fun toHome(): NavDirections = ActionOnlyNavDirections(R.id.toHome)
    public fun toInsights(ref: AchievementInsightRef): NavDirections =
        ActionToInsights(ref)
    public fun toInspirationFeed(navigationItem: NavigationItem): NavDirections =
        ActionToInspirationFeed(navigationItem)
    public fun toLicenses(): NavDirections = ActionOnlyNavDirections(R.id.toLicenses)
    public fun toLink(url: String, title: String?): NavDirections =
        ActionToLink(url, title)
    public fun toLorvibex(uri: Uri): NavDirections =
        ActionToLorvibex(uri)
    public fun toNavigationItem(navigationItem: NavigationItem): NavDirections =
        ActionToNavigationItem(navigationItem)
    public fun toNotifications(): NavDirections = ActionOnlyNavDirections(R.id.toNotifications)
    /**
     * toPremium and actionGlobalPremiumPage are likewise separate argument-free actions.
     */
    public fun toPremium(): NavDirections = ActionOnlyNavDirections(R.id.toPremium)
    public fun toRecipe(recipeViewBundle: RecipeViewBundle): NavDirections =
        ActionToRecipe(recipeViewBundle)
    /**
     * Overload of toRecipe. The compiler picks it from the argument types, a RecipeId with a
     * Boolean here and a RecipeViewBundle in the form above, and both forms share one action id.
     */
    public fun toRecipe(recipeId: RecipeId, fromDeepLink: Boolean): NavDirections =
        ActionToRecipeRecipeIdFromDeepLink(recipeId, fromDeepLink)
    public fun toRecipeView(recipeViewBundle: RecipeViewBundle): NavDirections =
        ActionToRecipeView(recipeViewBundle)
    public fun toSearch(): NavDirections = ActionOnlyNavDirections(R.id.toSearch)
    public fun toShare(shareSNSType: ShareSNSType, loggingContext: LoggingContext): NavDirections =
        ActionToShare(shareSNSType, loggingContext)
    public fun toTrendingContent(destination: TrendingContentDestination, source: String?, via: Via?): NavDirections =
        ActionToTrendingContent(destination, source, via)
    public fun toUserComments(initialData: UserCommentsInitialData): NavDirections =
        ActionToUserComments(initialData)
    public fun toUserProfile(userId: UserId): NavDirections =
        ActionToUserProfile(userId)
    public fun toVia(via: Via): NavDirections =
        ActionToVia(via)
    public fun toWebPage(webUrl: String, title: String?): NavDirections =
        ActionToWebPage(webUrl, title)
    public fun unblockDialog(user: User, source: UnblockDialogSource): NavDirections =
        ActionUnblockDialog(user, source)
    public fun viewRecipe(viewBundle: RecipeViewBundle): NavDirections =
        ActionViewRecipe(viewBundle)
  }
}

/*
 * Builds the NavDirections that callers hand to a NavController. Each companion factory wraps its
 * parameters in a private data class. That class's actionId names the navigation action, and its
 * arguments getter packs the parameters into a fresh Bundle under fixed keys. An object goes in as
 * Parcelable when its class implements that, else as Serializable, else the getter throws.
 * Strings, booleans and nullable values go in as they are. The key strings must match the argument
 * names the destinations declare, and callers only ever see the NavDirections interface, never the
 * concrete classes.
 */
package navdirections

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.Via
import com.torvera.android.entity.cookpadid.TorveraIdChangeContext
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.premium.PremiumOfferBundle
import com.torvera.android.entity.premium.SubscriptionSource
import com.torvera.android.entity.premium.perks.ClaimedPerk
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.mobile.kmp.type.FindMethod
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point; the outer class
 * itself is never instantiated.
 */
public class CooksnapNavigationDirections private constructor() {
  /**
   * As a data class, two instances built from equal bundles are equal and hash alike.
   */
  private data class ActionGlobalRecipeView(
    public val recipeViewBundle: RecipeViewBundle,
  ) : NavDirections {
    /**
     * Fixed per class. NavController looks this id up as an action of the current graph and throws
     * if no such action is found.
     */
    public override val actionId: Int = R.id.actionGlobalRecipeView

    /**
     * This is a getter, not a stored value: every read builds a new Bundle from the fields, so a
     * Bundle one caller changes is not seen by the next read.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the declared class, so the same branch is taken every time. The
        // Serializable and throwing branches matter only if RecipeViewBundle implements neither
        // interface.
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
   * Carries eight values under eight keys. Its three object types go through the
   * Parcelable/Serializable check in turn, and the first one that passes neither aborts the whole
   * Bundle with UnsupportedOperationException.
   */
  private data class ActionGlobalSubscription(
    public val screenMethod: FindMethod,
    public val via: Via,
    public val cta: String,
    public val plan: String?,
    public val source: SubscriptionSource,
    public val premiumTrialId: String?,
    public val communicationChannel: String?,
    public val isFromDeeplink: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalSubscription

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FindMethod::class.java)) {
          result.putParcelable("screenMethod", this.screenMethod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FindMethod::class.java)) {
          result.putSerializable("screenMethod", this.screenMethod as Serializable)
        } else {
          throw UnsupportedOperationException(FindMethod::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The checks run in the order the keys are written, so a failure on screenMethod stops
        // before via or anything later is put.
        if (Parcelable::class.java.isAssignableFrom(Via::class.java)) {
          result.putParcelable("via", this.via as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Via::class.java)) {
          result.putSerializable("via", this.via as Serializable)
        } else {
          throw UnsupportedOperationException(Via::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("cta", this.cta)
        // putString accepts null, so a null plan is stored as a present key holding null rather
        // than being left out.
        result.putString("plan", this.plan)
        if (Parcelable::class.java.isAssignableFrom(SubscriptionSource::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SubscriptionSource::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        } else {
          throw UnsupportedOperationException(SubscriptionSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // premiumTrialId and communicationChannel follow the same rule as plan: a null value still
        // goes in under its key.
        result.putString("premiumTrialId", this.premiumTrialId)
        result.putString("communicationChannel", this.communicationChannel)
        result.putBoolean("isFromDeeplink", this.isFromDeeplink)
        return result
      }
  }

  /**
   * Worked case: actionHome(true) gives actionId R.id.actionHome and a Bundle holding only
   * fromOnboarding = true.
   */
  private data class ActionHome(
    public val fromOnboarding: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionHome

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("fromOnboarding", this.fromOnboarding)
        return result
      }
  }

  private data class ActionNextStep(
    public val isComingFromSetup: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionNextStep

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isComingFromSetup", this.isComingFromSetup)
        return result
      }
  }

  private data class ActionToLink(
    public val link: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToLink

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("link", this.link)
        return result
      }
  }

  /**
   * lorvibexId is non-null here, so unlike ActionToLorvibexWithImage the cast uses the
   * non-nullable type.
   */
  private data class ActionToLorvibex(
    public val lorvibexId: LorvibexId,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToLorvibex

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(LorvibexId::class.java)) {
          result.putParcelable("lorvibexId", this.lorvibexId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LorvibexId::class.java)) {
          result.putSerializable("lorvibexId", this.lorvibexId as Serializable)
        } else {
          throw UnsupportedOperationException(LorvibexId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same key and packing as ActionGlobalRecipeView, but under R.id.actionToRecipeView, so the two
   * reach the recipe view through different actions of the graph.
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
   * Worked case: actionToTag("soup", null) yields a Bundle with keyword = "soup" and a referer key
   * that is present but null.
   */
  private data class ActionToTag(
    public val keyword: String,
    public val referer: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToTag

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("keyword", this.keyword)
        result.putString("referer", this.referer)
        return result
      }
  }

  private data class ActionToUser(
    public val userId: UserId,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToUser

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
   * Three classes write a UserId under the same key "userId". They differ in actionId and in the
   * extra key: a comingFrom string here, a fromTorveraIdIntro boolean in ActionUserProfile, and
   * none in ActionToUser.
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
        result.putString("comingFrom", this.comingFrom)
        return result
      }
  }

  /**
   * The change context is packed by the same class check as the other objects, under
   * "torveraIdChangeContext".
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

  private data class ActionUserProfile(
    public val userId: UserId,
    public val fromTorveraIdIntro: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionUserProfile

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
        result.putBoolean("fromTorveraIdIntro", this.fromTorveraIdIntro)
        return result
      }
  }

  /**
   * Its actionId is R.id.claimedPerk, matching the factory name rather than an action-prefixed id.
   * Both findMethod and perk must pass the type check, or the getter throws before it returns.
   */
  private data class ActionClaimedPerk(
    public val findMethod: FindMethod,
    public val perk: ClaimedPerk,
  ) : NavDirections {
    public override val actionId: Int = R.id.claimedPerk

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
        if (Parcelable::class.java.isAssignableFrom(ClaimedPerk::class.java)) {
          result.putParcelable("perk", this.perk as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ClaimedPerk::class.java)) {
          result.putSerializable("perk", this.perk as Serializable)
        } else {
          throw UnsupportedOperationException(ClaimedPerk::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The single string goes in as given under "text"; being non-null, it is never stored as null.
   */
  private data class ActionNavigateWithText(
    public val text: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.navigateWithText

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("text", this.text)
        return result
      }
  }

  /**
   * The argument key is the literal "bundle", named after the property; the offer object is packed
   * like any other object argument.
   */
  private data class ActionPremiumOffer(
    public val bundle: PremiumOfferBundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.premiumOffer

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PremiumOfferBundle::class.java)) {
          result.putParcelable("bundle", this.bundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PremiumOfferBundle::class.java)) {
          result.putSerializable("bundle", this.bundle as Serializable)
        } else {
          throw UnsupportedOperationException(PremiumOfferBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionToEditProfile(
    public val fromTorveraIdChange: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.toEditProfile

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("fromTorveraIdChange", this.fromTorveraIdChange)
        return result
      }
  }

  /**
   * The only class that mixes a required object with a nullable one.
   */
  private data class ActionToLorvibexWithImage(
    public val imageUri: Uri,
    public val lorvibexId: LorvibexId?,
  ) : NavDirections {
    public override val actionId: Int = R.id.toLorvibexWithImage

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // android.net.Uri implements Parcelable, so imageUri always takes the first branch.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putParcelable("imageUri", this.imageUri as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putSerializable("imageUri", this.imageUri as Serializable)
        } else {
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(LorvibexId::class.java)) {
          // The cast to Parcelable? lets a null lorvibexId through, so the key is written holding
          // null instead of the cast throwing.
          result.putParcelable("lorvibexId", this.lorvibexId as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LorvibexId::class.java)) {
          result.putSerializable("lorvibexId", this.lorvibexId as Serializable?)
        } else {
          throw UnsupportedOperationException(LorvibexId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Each factory returns the NavDirections interface, which keeps the private classes hidden.
   * Parameters pass to the constructor in the same order they are declared.
   */
  public companion object {
    public fun actionGlobalRecipeView(recipeViewBundle: RecipeViewBundle): NavDirections =
        ActionGlobalRecipeView(recipeViewBundle)
    /**
     * Parameters pass straight through. The Bundle is only built when arguments is read, so a
     * failed type check surfaces when navigating, not here.
     */
    public fun actionGlobalSubscription(screenMethod: FindMethod, via: Via, cta: String, plan: String?, source: SubscriptionSource, premiumTrialId: String?, communicationChannel: String?, isFromDeeplink: Boolean): NavDirections =
        ActionGlobalSubscription(screenMethod, via, cta, plan, source, premiumTrialId, communicationChannel, isFromDeeplink)
    public fun actionHome(fromOnboarding: Boolean): NavDirections =
        ActionHome(fromOnboarding)
    public fun actionNextStep(isComingFromSetup: Boolean): NavDirections =
        ActionNextStep(isComingFromSetup)
    public fun actionToLink(link: String): NavDirections =
        ActionToLink(link)
    public fun actionToLorvibex(lorvibexId: LorvibexId): NavDirections =
        ActionToLorvibex(lorvibexId)
    public fun actionToRecipeView(recipeViewBundle: RecipeViewBundle): NavDirections =
        ActionToRecipeView(recipeViewBundle)
    public fun actionToTag(keyword: String, referer: String?): NavDirections =
        ActionToTag(keyword, referer)
    public fun actionToUser(userId: UserId): NavDirections =
        ActionToUser(userId)
    public fun actionToUserProfile(userId: UserId, comingFrom: String): NavDirections =
        ActionToUserProfile(userId, comingFrom)
    public fun actionTorveraIdChange(torveraIdChangeContext: TorveraIdChangeContext): NavDirections =
        ActionTorveraIdChange(torveraIdChangeContext)
    public fun actionUserProfile(userId: UserId, fromTorveraIdIntro: Boolean): NavDirections =
        ActionUserProfile(userId, fromTorveraIdIntro)
    public fun claimedPerk(findMethod: FindMethod, perk: ClaimedPerk): NavDirections =
        ActionClaimedPerk(findMethod, perk)
    public fun navigateWithText(text: String): NavDirections =
        ActionNavigateWithText(text)
    public fun premiumOffer(bundle: PremiumOfferBundle): NavDirections =
        ActionPremiumOffer(bundle)
    public fun toEditProfile(fromTorveraIdChange: Boolean): NavDirections =
        ActionToEditProfile(fromTorveraIdChange)
    /**
     * There are no arguments to carry, so the library's ActionOnlyNavDirections is used; its
     * arguments is an empty Bundle.
     */
    public fun toHelp(): NavDirections = ActionOnlyNavDirections(R.id.toHelp)
    public fun toLorvibexWithImage(imageUri: Uri, lorvibexId: LorvibexId?): NavDirections =
        ActionToLorvibexWithImage(imageUri, lorvibexId)
    /**
     * Like toHelp, this carries only the action id R.id.toRecipeSearch with an empty Bundle.
     */
    public fun toRecipeSearch(): NavDirections = ActionOnlyNavDirections(R.id.toRecipeSearch)
  }
}

/*
 * Builds navigation requests for a set of actions: each companion function wraps its arguments in
 * a private data class that implements NavDirections, pairing a fixed action id with a Bundle
 * assembled on demand. Callers only get the NavDirections interface back, so the concrete classes
 * and their argument keys stay behind the factories. A new Bundle is built on every read of
 * arguments. For object arguments, the choice between putParcelable and putSerializable comes from
 * a check on the declared class rather than the instance. A type that is neither makes that read
 * throw, while the factory call still succeeds.
 */
package navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.entity.report.ReportContentType
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import java.io.Serializable

public class MainNavDirections private constructor() {
  /**
   * Because imageUrls is an array, the data class equals and hashCode compare it by reference, so
   * two instances built from equal but separate arrays are not equal.
   */
  private data class ActionToImageViewer(
    public val imageUrls: Array<String>,
    public val position: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToImageViewer

    /**
     * No backing field: each read runs this getter and returns a fresh Bundle, so edits to a
     * returned Bundle never reach this object or later reads. With imageUrls of three strings and
     * position 1, the result holds the key imageUrls with those three strings and the key position
     * with 1.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putStringArray("imageUrls", this.imageUrls)
        // position is copied as given; nothing here ties it to the size of imageUrls, so 5 with
        // three URLs is written unchanged.
        result.putInt("position", this.position)
        return result
      }
  }

  private data class ActionToMediaViewer(
    public val mediaAttachments: Array<MediaAttachment>,
    public val position: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToMediaViewer

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The MediaAttachment array goes straight into putParcelableArray, which type-checks only
        // because MediaAttachment is a Parcelable subtype; no per-element conversion takes place.
        result.putParcelableArray("mediaAttachments", this.mediaAttachments)
        result.putInt("position", this.position)
        return result
      }
  }

  private data class ActionToObvoZo(
    public val bundle: ObvoZoBundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToObvoZo

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The test looks at ObvoZoBundle::class, not at this.bundle, so every read takes the same
        // branch. Parcelable is tried first, so a type implementing both is parceled, and an enum
        // falls to the Serializable branch because Java enums are Serializable.
        if (Parcelable::class.java.isAssignableFrom(ObvoZoBundle::class.java)) {
          result.putParcelable("bundle", this.bundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ObvoZoBundle::class.java)) {
          result.putSerializable("bundle", this.bundle as Serializable)
        } else {
          // Raised from the getter, not from actionToObvoZo, so an unsupported type only shows up
          // when something reads arguments.
          throw UnsupportedOperationException(ObvoZoBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionToRecipe(
    public val recipeId: RecipeId,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToRecipe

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

  private data class ActionToRecipeEditor(
    public val bundle: EditRecipeBundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToRecipeEditor

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(EditRecipeBundle::class.java)) {
          result.putParcelable("bundle", this.bundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EditRecipeBundle::class.java)) {
          result.putSerializable("bundle", this.bundle as Serializable)
        } else {
          throw UnsupportedOperationException(EditRecipeBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionToReport(
    public val reportContentType: ReportContentType,
    public val recipeId: RecipeId,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToReport

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The two checks run in order, reportContentType first; if that one throws, recipeId is
        // never examined and no partly filled Bundle is returned.
        if (Parcelable::class.java.isAssignableFrom(ReportContentType::class.java)) {
          result.putParcelable("reportContentType", this.reportContentType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReportContentType::class.java)) {
          result.putSerializable("reportContentType", this.reportContentType as Serializable)
        } else {
          throw UnsupportedOperationException(ReportContentType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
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

  private data class ActionToUserProfile(
    public val bundle: UserProfileComposeBundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToUserProfile

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(UserProfileComposeBundle::class.java)) {
          result.putParcelable("bundle", this.bundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserProfileComposeBundle::class.java)) {
          result.putSerializable("bundle", this.bundle as Serializable)
        } else {
          throw UnsupportedOperationException(UserProfileComposeBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * ActionOnlyNavDirections holds only the action id and no arguments, so this action needs no
     * private class.
     */
    public fun actionToHallOfFame(): NavDirections = ActionOnlyNavDirections(R.id.actionToHallOfFame)
    /**
     * Each factory forwards its parameters unchanged into one private class with no validation or
     * copying; the array is held by reference, so its contents at the moment arguments is read are
     * what get written.
     */
    public fun actionToImageViewer(imageUrls: Array<String>, position: Int): NavDirections =
        ActionToImageViewer(imageUrls, position)
    public fun actionToMediaViewer(mediaAttachments: Array<MediaAttachment>, position: Int): NavDirections =
        ActionToMediaViewer(mediaAttachments, position)
    public fun actionToObvoZo(bundle: ObvoZoBundle): NavDirections =
        ActionToObvoZo(bundle)
    public fun actionToRecipe(recipeId: RecipeId): NavDirections =
        ActionToRecipe(recipeId)
    public fun actionToRecipeEditor(bundle: EditRecipeBundle): NavDirections =
        ActionToRecipeEditor(bundle)
    public fun actionToReport(reportContentType: ReportContentType, recipeId: RecipeId): NavDirections =
        ActionToReport(reportContentType, recipeId)
    public fun actionToUserProfile(bundle: UserProfileComposeBundle): NavDirections =
        ActionToUserProfile(bundle)
  }
}

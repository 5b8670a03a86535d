/*
 * Builds the action that opens the lorvibex attachment viewer from the little plate preview,
 * carrying a RecipeId and a Lorvibex. The companion factory returns the private data class typed
 * only as NavDirections. Navigation reads actionId and then the arguments getter, which packs both
 * values into a new Bundle on every read.
 */
package directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.lorvibex.Lorvibex
import java.io.Serializable

public class CooksnapDirections private constructor() {
  private data class ActionLittlePlatePreviewDestinationToLorvibexAttachmentViewer(
    public val recipeId: RecipeId,
    public val lorviBex: Lorvibex,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionLittlePlatePreviewDestinationToLorvibexAttachmentViewer

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The branch depends on the declared class, not the runtime value. A type that is neither
        // Parcelable nor Serializable throws UnsupportedOperationException only when the arguments
        // are read, not when the directions are built.
        if (Parcelable::class.java.isAssignableFrom(RecipeId::class.java)) {
          result.putParcelable("recipeId", this.recipeId as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecipeId::class.java)) {
          result.putSerializable("recipeId", this.recipeId as Serializable)
        } else {
          throw UnsupportedOperationException(RecipeId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Lorvibex::class.java)) {
          result.putParcelable("lorviBex", this.lorviBex as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Lorvibex::class.java)) {
          result.putSerializable("lorviBex", this.lorviBex as Serializable)
        } else {
          throw UnsupportedOperationException(Lorvibex::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionLittlePlatePreviewDestinationToLorvibexAttachmentViewer(recipeId: RecipeId, lorviBex: Lorvibex): NavDirections =
        ActionLittlePlatePreviewDestinationToLorvibexAttachmentViewer(recipeId, lorviBex)
  }
}

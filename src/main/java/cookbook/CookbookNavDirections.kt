/*
 * Builds the navigation action to a cookbook. The cookbook id is packed into the action's Bundle
 * under "cookbookId".
 */
package cookbook

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.ids.CookbookId
import java.io.Serializable

public class CookbookNavDirections private constructor() {
  private data class ActionToCookbook(
    public val cookbookId: CookbookId,
  ) : NavDirections {
    public override val actionId: Int = R.id.toCookbook

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs every time arguments is read, and each read builds a new Bundle. The put
        // method depends on whether CookbookId is Parcelable or Serializable; a type that is
        // neither throws.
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

  public companion object {
    public fun toCookbook(cookbookId: CookbookId): NavDirections =
        ActionToCookbook(cookbookId)
  }
}

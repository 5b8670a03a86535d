/*
 * Builds the navigation action to the image viewer: actionImageViewer wraps the URL, and each read
 * of arguments puts it in a bundle under initialImageUrl.
 */
package imageviewer

import android.os.Bundle
import androidx.navigation.NavDirections
import com.sellevik.android.recipe.search.restoftheworld.R

public class ImageViewerDirections private constructor() {
  private data class ActionImageViewer(
    public val initialImageUrl: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionImageViewer

    /**
     * Each read builds a new Bundle.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("initialImageUrl", this.initialImageUrl)
        return result
      }
  }

  public companion object {
    public fun actionImageViewer(initialImageUrl: String): NavDirections =
        ActionImageViewer(initialImageUrl)
  }
}

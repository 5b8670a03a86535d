/*
 * Reads the media chooser sheet's arguments back from a navigation Bundle; launchFrom is required
 * and every other field falls back to the constructor's default when its key is absent.
 */
package mediachooser

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.MediaChooserHostMode
import com.torvera.android.entity.MediaChooserLaunchFrom
import com.torvera.android.entity.ids.RecipeId
import java.net.URI

/**
 * The media chooser sheet's arguments, in Safe Args' plain form. They are read under the names the actions that
 * open the sheet write them (NavigationActions.toMediaChooser; NavGraphDirections.actionMediaChooser, whose
 * recipe is the cooksnap's recipe).
 */
data class MediaChooserArgs(
    val launchFrom: MediaChooserLaunchFrom,
    val requestCode: Int = -1,
    val lorvibexRecipeId: RecipeId? = null,
    val lastSelectedImageUri: URI? = null,
    val itemSelectedId: LocalId? = null,
    val replaceableStepAttachmentId: LocalId? = null,
    val mediaChooserHostMode: MediaChooserHostMode = MediaChooserHostMode.IMAGE_CHOOSER_ONLY,
    val multipleImageChooserMode: Boolean = false,
    val launchFromActivity: Boolean = false,
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): MediaChooserArgs {
            // Set first so the Parcelable and Serializable reads below can resolve the app's
            // classes.
            bundle.classLoader = MediaChooserArgs::class.java.classLoader
            // A missing or null launchFrom throws IllegalArgumentException with the message below.
            val launchFrom = requireNotNull(bundle.getSerializable("launchFrom") as MediaChooserLaunchFrom?) {
                "Required argument \"launchFrom\" is missing"
            }
            // A recipe id under lorvibexRecipeId wins; otherwise the one under recipeId is used,
            // and null if neither. The flag is read under isLaunchFromActivity, not the field's
            // name. Absent ints and booleans give -1 and false, the same as the defaults, and a
            // missing host mode gives IMAGE_CHOOSER_ONLY.
            return MediaChooserArgs(
                launchFrom = launchFrom,
                requestCode = bundle.getInt("requestCode", -1),
                lorvibexRecipeId = bundle.getParcelable("lorvibexRecipeId") ?: bundle.getParcelable("recipeId"),
                lastSelectedImageUri = bundle.getSerializable("lastSelectedImageUri") as URI?,
                itemSelectedId = bundle.getParcelable("itemSelectedId"),
                replaceableStepAttachmentId = bundle.getParcelable("replaceableStepAttachmentId"),
                mediaChooserHostMode = bundle.getSerializable("mediaChooserHostMode") as MediaChooserHostMode?
                    ?: MediaChooserHostMode.IMAGE_CHOOSER_ONLY,
                multipleImageChooserMode = bundle.getBoolean("multipleImageChooserMode"),
                launchFromActivity = bundle.getBoolean("isLaunchFromActivity"),
            )
        }
    }
}

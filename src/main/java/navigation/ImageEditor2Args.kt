/*
 * Rebuilds the editor's arguments from a Bundle. fromBundle first points the Bundle's class loader
 * at this class's loader, so that parcelable values such as the author's UserId can be unpacked,
 * and then reads the four values.
 */
package navigation

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.ids.UserId

/**
 * Navigation arguments of the older square-crop editor (the home graph's imageEditorFragment), under the names that
 * NavigationActions.toSelectedImage writes them.
 */
data class ImageEditor2Args(
    val imageUri: Uri,
    val requestCode: Int,
    val recipeAuthorUserId: UserId?,
    val isFromNavigation: Boolean,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImageEditor2Args {
            bundle.classLoader = ImageEditor2Args::class.java.classLoader
            // Only the image URI is required: a missing or null one throws
            // IllegalArgumentException. A missing requestCode becomes -1, a missing
            // isLaunchFromActivity becomes false, and a missing recipeAuthor leaves the author id
            // null.
            val imageUri = bundle.getParcelable<Uri>("selectedImageUri")
                ?: throw IllegalArgumentException("Required argument \"selectedImageUri\" is missing or null")
            return ImageEditor2Args(
                imageUri,
                bundle.getInt("requestCode", -1),
                bundle.getParcelable("recipeAuthor"),
                bundle.getBoolean("isLaunchFromActivity"),
            )
        }
    }
}

package imagechooser

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.Image

/** Safe Args of the image chooser destination: whether the caller already shows an image, and that image. */
data class ImageChooserArgs(val hasImage: Boolean, val image: Image?) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putBoolean("hasImage", hasImage)
        putParcelable("image", image)
    }
}

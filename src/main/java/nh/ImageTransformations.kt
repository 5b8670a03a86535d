package nh

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation

/** Glide transformations a picture is loaded with: [none] leaves it as it is. */
object ImageTransformations {
    val none: List<Transformation<Bitmap>> = emptyList()
}

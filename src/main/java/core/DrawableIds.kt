package core

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The drawables the multi-image preview's header shows (media/preview/components).
 */
object DrawableIds {
    // the header's edit button, which opens the crop
    val toolIcon: Int = R.drawable.image_crop
    // the crop controller's other tool (media/preview/components/CropControllerLambdas)
    val altToolIcon: Int = R.drawable.image_crop_alt
}

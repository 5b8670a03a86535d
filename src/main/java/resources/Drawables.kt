package resources

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The drawables the recipe editor's image sheet names through this holder.
 */
object Drawables {
    val editImage: Int = R.drawable.ic_edit_24
    val addImage: Int = R.drawable.ic_camera_24
    val decrease: Int = R.drawable.ic_minus_24
    val increase: Int = R.drawable.ic_plus_24
    val icMore: Int = R.drawable.ic_more_vertical_24
    val search: Int = R.drawable.ic_search
    // the tip preview sheet's back button
    val navigationIcon: Int = R.drawable.ic_back_24
    // the ask-to-join confirm sheet's avatar
    val thumbnailPlaceholder: Int = R.drawable.img_user_placeholder
}

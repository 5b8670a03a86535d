/*
 * A string resource id for the count of remaining follow-up images.
 */
package res

import com.sellevik.android.recipe.search.restoftheworld.R

object StringIds {
    @JvmField val follow_up_remaining_images_count: Int = R.string.follow_up_remaining_images_count
}

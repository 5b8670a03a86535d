package res

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The integer resources the screens name through this holder; each part adds the ones its files use.
 */
object Integers {
    // the profile stats
    val max_count_value: Int = R.integer.max_count_value
    val maxVideoDuration: Int = R.integer.max_video_duration
}

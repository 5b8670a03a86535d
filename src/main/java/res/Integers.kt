package res

import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The integer resources the screens name through this holder; each part adds the ones its files use.
 */
object Integers {
    val maxVideoDuration: Int = R.integer.max_video_duration
}

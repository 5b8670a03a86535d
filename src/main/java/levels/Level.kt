package levels

import androidx.annotation.DrawableRes
import com.sellevik.android.recipe.search.restoftheworld.R

/** The achievement levels a cook reaches by the views of his recipes over all time, each with its badge. */
enum class Level(@DrawableRes val iconResId: Int, val minViews: Int) {
    ONE(R.drawable.achievement_level_one, 0),
    TWO(R.drawable.achievement_level_two, 100),
    THREE(R.drawable.achievement_level_three, 1000);

    companion object {
        /** The highest level whose views [views] reach. */
        fun of(views: Int): Level = entries.last { views >= it.minViews }
    }
}

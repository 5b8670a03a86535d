package designsystem

import com.sellevik.android.recipe.search.restoftheworld.R

/** The design system's drawables that the screens name through this holder. */
object Drawables {
    val backArrow: Int = R.drawable.ic_back
}

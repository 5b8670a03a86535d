package res

import com.sellevik.android.recipe.search.restoftheworld.R

/** The attributes of ChipCarouselView (the chips' style, spacing and icon). */
object ChipCarouselStyleable {
    val ChipCarousel: IntArray = R.styleable.ChipCarousel
    val ChipCarousel_chipStyle: Int = R.styleable.ChipCarousel_chipStyle
    val ChipCarousel_chipSpacing: Int = R.styleable.ChipCarousel_chipSpacing
    val ChipCarousel_chipIcon: Int = R.styleable.ChipCarousel_chipIcon
}

/** The chips' style when the carousel names none. */
object ChipStyles {
    val defaultChip: Int = R.style.Widget_MaterialComponents_Chip_Choice
}

package app.mise.compose

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The theme's component sizes (AppTheme2.dimensions): the small recipe card's width and corners. */
@Immutable
class MiseDimensions(
    val recipeCardSmallWidth: Dp = 140.dp,
    val cardCornerRadius: Dp = 8.dp,
)

internal val miseDimensions = MiseDimensions()

/*
 * Extensions that set all four spacing sides on a style builder and return it for further
 * chaining.
 */
package app.ui.snackbar

import dimens.SpacingDimens
import style.ViewStyle

/**
 * Uses one shared value for both horizontal sides and another for both vertical sides.
 */
fun ViewStyle.Builder.applyCompactSpacing(): ViewStyle.Builder {
    return this.startSpacing(SpacingDimens.compactHorizontal).endSpacing(SpacingDimens.compactHorizontal).topSpacing(SpacingDimens.compactVertical).bottomSpacing(SpacingDimens.compactVertical)
}

fun ViewStyle.Builder.applyDefaultSpacing(): ViewStyle.Builder {
    return this.startSpacing(SpacingDimens.defaultStart).endSpacing(SpacingDimens.defaultEnd).topSpacing(SpacingDimens.defaultTop).bottomSpacing(SpacingDimens.defaultBottom)
}

/*
 * Lays out a vertical stack of a top slot, an optional centred text block and a bottom slot, and
 * drops text lines until the text fits the space left over. The measure policy first measures top
 * and bottom at their natural heights. It then tries line counts from maxLines down to 1 with a
 * standalone Paragraph to find the largest count that fits between them. It composes the real Text
 * with that count and gives the bottom slot exactly the height that is still unused. Because
 * bottom is composed twice under separate slot ids, its content must tolerate being composed more
 * than once per pass.
 */
package app.ui.recipe

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection

@Composable
fun ColumnWithOptionalCenterText(
    top: @Composable ColumnScope.() -> Unit,
    centerAnnotatedString: AnnotatedString,
    maxLines: Int,
    overflow: TextOverflow,
    textStyle: TextStyle,
    centerColor: Color,
    padding: PaddingValues,
    modifier: Modifier = Modifier,
    bottom: @Composable ColumnScope.() -> Unit,
) {
    val density = LocalDensity.current
    val fontFamilyResolver = LocalFontFamilyResolver.current

    // Vertical padding converted from dp to pixels, so that it can be compared with measured
    // heights; for example, 16dp top plus 16dp bottom at density 2 gives 64px.
    val spacingPxHeight = padding.calculateTopPadding().value * density.density +
        padding.calculateBottomPadding().value * density.density

    // The lambda is kept across recompositions and rebuilt only when one of these inputs changes,
    // so layout always uses the current text, style and slots.
    val measurePolicy: SubcomposeMeasureScope.(Constraints) -> MeasureResult = remember(
        top,
        bottom,
        spacingPxHeight,
        centerAnnotatedString,
        padding,
        density,
        maxLines,
        textStyle,
        centerColor,
        fontFamilyResolver,
        overflow
    ) {
        { constraints ->
            // Measure 'top' composable to find its height (h1)
            val topPlaceables =
                subcompose(ColumnPosition.Top) { Column { top() } }.firstOrNull()
                    ?.measure(
                        constraints.copy(
                            minHeight = 0
                        )
                    )

            // A top slot that emits nothing counts as 0px tall.
            val h1 = topPlaceables?.height ?: 0

            // Measure 'bottom' with unbounded height to find its natural height (h3)
            val unmeasuredBottomPlaceables =
                subcompose(ColumnPosition.InitialBottom) { Column { bottom() } }
                    .firstOrNull()

            // The bottom slot is measured here only to learn its natural height. A measurable may
            // be measured once per pass, so the slot is composed again under another id for its
            // final size.
            val initialMeasuredBottomPlaceables = unmeasuredBottomPlaceables?.measure(
                constraints.copy(
                    minHeight = 0,
                    maxHeight = Constraints.Infinity
                )
            )

            val h3 = initialMeasuredBottomPlaceables?.height ?: 0

            // Space left for the text after top and bottom take their natural heights, never
            // negative.
            val remainingConstraintsHeight = (constraints.maxHeight - h1 - h3).coerceAtLeast(0)

            // Decide how many lines to show for 'centerAnnotatedString'
            var finalCenterLines = 0
            var finalCenterTextHeight: Float = 0f

            // A blank string, or room no taller than the padding alone, leaves finalCenterLines at
            // 0, so no centre text is composed.
            if (remainingConstraintsHeight > spacingPxHeight && !centerAnnotatedString.isBlank()) {
                // Width available to the text once the horizontal padding is taken off
                val textConstraints = Constraints(
                    maxWidth = constraints.maxWidth - (
                        padding.calculateLeftPadding(LayoutDirection.Ltr).value * density.density +
                            padding.calculateRightPadding(LayoutDirection.Ltr).value * density.density
                        ).toInt().coerceAtLeast(0)
                )
                // The largest count that fits wins. With 500px left, 64px of padding and 160px per
                // line, 3 lines (480+64) fails and 2 lines (320+64=384) is chosen. If even 1 line
                // fails, the text is dropped.
                for (lines in maxLines downTo 1) {
                    val paragraph = Paragraph(
                        text = centerAnnotatedString.text,
                        style = textStyle.copy(color = centerColor),
                        spanStyles = centerAnnotatedString.spanStyles,
                        constraints = textConstraints,
                        density = density,
                        fontFamilyResolver = fontFamilyResolver,
                        maxLines = lines,
                        ellipsis = overflow == TextOverflow.Ellipsis
                    )
                    val centerTextHeight = paragraph.height

                    if ((centerTextHeight + spacingPxHeight) <= remainingConstraintsHeight) {
                        finalCenterLines = lines
                        finalCenterTextHeight = centerTextHeight
                        break
                    }
                }
            }

            // The maxHeight cap is the height that the Paragraph measured plus padding, which
            // keeps the Text within the space it was judged to fit.
            val centerPlaceables: Placeable? = if (finalCenterLines > 0) {
                subcompose(ColumnPosition.Center) {
                    Text(
                        text = centerAnnotatedString,
                        modifier = Modifier
                            .padding(padding)
                            .fillMaxWidth(),
                        color = centerColor,
                        overflow = overflow,
                        maxLines = finalCenterLines,
                        style = textStyle
                    )
                }.first().measure(
                    constraints.copy(
                        minHeight = 0,
                        maxHeight = (finalCenterTextHeight + spacingPxHeight).toInt(),
                    )
                )
            } else {
                null
            }

            val h2 = centerPlaceables?.height ?: 0

            // Bottom takes everything not used by top and centre, so it can be taller than h3. In
            // the example above, 1000 - 200 - 384 leaves 416px against a natural 300px.
            val remainingHeight = (constraints.maxHeight - h1 - h2).coerceAtLeast(0)

            val bottomMeasurables =
                subcompose(ColumnPosition.Bottom) { Column { bottom() } }.firstOrNull()

            val bottomPlaceables = bottomMeasurables?.measure(
                constraints.copy(
                    minHeight = remainingHeight,
                    maxHeight = remainingHeight
                )
            )

            // The layout always reports the full incoming maximum size and stacks the three parts
            // with no gaps.
            layout(constraints.maxWidth, constraints.maxHeight) {
                topPlaceables?.placeRelative(0, 0)
                centerPlaceables?.placeRelative(0, h1)
                bottomPlaceables?.placeRelative(0, h1 + h2)
            }
        }
    }

    SubcomposeLayout(
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}

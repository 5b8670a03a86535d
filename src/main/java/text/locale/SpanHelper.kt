/*
 * Attaches placeholder spans to a Spannable from annotated placeholder ranges. For each range,
 * applyPlaceholders calls applyPlaceholder, which first clears existing PlaceholderSpans in that
 * range and then sets a SpanPlaceholder. The two private mappers encode the width and height units
 * and the vertical alignment as small integer indices for that span.
 */
package text.locale

import android.text.Spannable
import annotated.AnnotatedString
import annotated.PlaceholderInfo
import annotated.PlaceholderVerticalAlign
import placeholder.PlaceholderSpan
import span.SpanPlaceholder
import unit.Density
import unit.TextUnitType
import unit.TextUnitUtils

/**
 * Maps the unit type packed in the Long to an index: sp gives 0, em gives 1, and any other type
 * gives 2.
 */
private fun spanUnitToIndex(spanUnit: Long): Int {
    return when {
        TextUnitType.areEqual(TextUnitUtils.getType(spanUnit), TextUnitType.sp()) -> 0
        TextUnitType.areEqual(TextUnitUtils.getType(spanUnit), TextUnitType.em()) -> 1
        else -> 2
    }
}

/**
 * The seven supported alignments map to 0 through 6 in the order listed; any other value throws
 * IllegalStateException.
 */
private fun verticalAlignToIndex(spanVerticalAlign: Int): Int {
    return when {
        PlaceholderVerticalAlign.areEqual(spanVerticalAlign, PlaceholderVerticalAlign.aboveBaseline()) -> 0
        PlaceholderVerticalAlign.areEqual(spanVerticalAlign, PlaceholderVerticalAlign.top()) -> 1
        PlaceholderVerticalAlign.areEqual(spanVerticalAlign, PlaceholderVerticalAlign.bottom()) -> 2
        PlaceholderVerticalAlign.areEqual(spanVerticalAlign, PlaceholderVerticalAlign.center()) -> 3

        PlaceholderVerticalAlign.areEqual(spanVerticalAlign, PlaceholderVerticalAlign.textTop()) -> 4
        PlaceholderVerticalAlign.areEqual(spanVerticalAlign, PlaceholderVerticalAlign.textBottom()) -> 5
        PlaceholderVerticalAlign.areEqual(spanVerticalAlign, PlaceholderVerticalAlign.textCenter()) -> 6

        else -> throw IllegalStateException("Invalid PlaceholderVerticalAlign")
    }
}

fun applyPlaceholders(
    spannable: Spannable,
    placeholders: List<AnnotatedString.Range<PlaceholderInfo>>,
    density: Density
) {
    for (index in placeholders.indices) {
        val range = placeholders[index]
        applyPlaceholder(
            spannable, range.item(), range.start(), range.end(), density
        )
    }
}

private fun applyPlaceholder(
    spannable: Spannable,
    placeholder: PlaceholderInfo,
    start: Int,
    end: Int,
    density: Density,
) {
    // getSpans returns spans that overlap start..end, so earlier placeholder spans over this text
    // are removed before the new one is set.
    spannable.getSpans(start, end, PlaceholderSpan::class.java).forEach {
        spannable.removeSpan(it)
    }

    SpannableUtils.setSpan(
        spannable,
        span = SpanPlaceholder(
            widthValue = TextUnitUtils.getValue(placeholder.width()),
            widthUnitIndex = spanUnitToIndex(placeholder.width()),
            heightValue = TextUnitUtils.getValue(placeholder.height()),
            heightUnitIndex = spanUnitToIndex(placeholder.height()),
            density = density,
            verticalAlignIndex = verticalAlignToIndex(placeholder.verticalAlign())
        ),
        start,
        end
    )
}

/*
 * Fills a CursorAnchorInfo for an input method from the text layout of a field.
 * buildCursorAnchorInfo resets the reused builder and sets the transform matrix and selection
 * range. It then adds only the parts the caller asks for: the insertion marker, composing text
 * with per-character boxes, editor bounds on API 33 and up, and visible line bounds on API 34 and
 * up. The marker and character boxes are tested against innerTextFieldBounds to choose visible and
 * invisible flags, and the paragraph direction at each offset sets the RTL flag.
 */
package ui.text.cursor

import android.graphics.Matrix
import android.os.Build
import android.view.inputmethod.CursorAnchorInfo
import geometry.FloatRect
import style.ResolvedTextDirection
import text.TextLayoutResult
import text.TextRange

object CursorAnchorBuilder {

    /**
     * Adds the position and bounds of the characters from [start] (inclusive) to [end] (exclusive)
     * to this [CursorAnchorInfo.Builder].
     */
    private fun addCharacterBounds(
        builder: CursorAnchorInfo.Builder,
        start: Int,
        end: Int,
        textLayoutResult: TextLayoutResult,
        innerTextFieldBounds: FloatRect
    ): CursorAnchorInfo.Builder {
        // The array holds four floats per character (left, top, right, bottom), filled from index
        // 0. For example, start 2 and end 5 give 12 floats, with character 3 at indices 4 to 7.
        val characterBounds = FloatArray((end - start) * 4)
        textLayoutResult.multiParagraph.fillBoundingBoxes(
            TextRange(start, end), characterBounds, 0
        )
        var i = start
        while (i < end) {
            val quadIndex = (i - start) * 4
            val rect = FloatRect(
                left = characterBounds[quadIndex],
                top = characterBounds[quadIndex + 1],
                right = characterBounds[quadIndex + 2],
                bottom = characterBounds[quadIndex + 3],
            )
            var flags = 0
            // Counts as visible when either corner of the box lies inside the field.
            if (innerTextFieldBounds.isWithin(rect.left, rect.top) || innerTextFieldBounds.isWithin(rect.right, rect.bottom)) {
                flags = flags or CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION
            }
            // This flag is set when either corner is outside, so a box that straddles the field
            // edge carries both flags.
            if (!innerTextFieldBounds.isWithin(rect.left, rect.top) || !innerTextFieldBounds.isWithin(rect.right, rect.bottom)) {
                flags = flags or CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
            }
            if (textLayoutResult.getParagraphDirection(i) == ResolvedTextDirection.Rtl) {
                flags = flags or CursorAnchorInfo.FLAG_IS_RTL
            }
            builder.addCharacterBounds(
                i,
                rect.left,
                rect.top,
                rect.right,
                rect.bottom,
                flags
            )
            i++
        }
        return builder
    }

    /**
     * Adds the position and bounds of the insertion marker at the [selectionStart] offset
     * to this [CursorAnchorInfo.Builder].
     */
    private fun addInsertionMarker(
        builder: CursorAnchorInfo.Builder,
        selectionStart: Int,
        textLayoutResult: TextLayoutResult,
        innerTextFieldBounds: FloatRect
    ): CursorAnchorInfo.Builder {
        // A negative selection start adds no marker, but the selection range already set on the
        // builder stays.
        if (selectionStart < 0) {
            return builder
        }

        val cursorRect = textLayoutResult.getBoundingBox(selectionStart)
        // The x position is clamped to the layout width, so a cursor past either edge is reported
        // at 0 or at the width.
        val horizontal = cursorRect.left.coerceIn(
            0f, textLayoutResult.size.width.toFloat()
        )

        val topInBounds = innerTextFieldBounds.isWithin(horizontal, cursorRect.top)
        val bottomInBounds = innerTextFieldBounds.isWithin(horizontal, cursorRect.bottom)
        val isTopOrBottomVisible = topInBounds || bottomInBounds
        // The marker is visible if its top or bottom point lies inside the field, and is also
        // marked invisible unless both do.
        val isTopAndBottomVisible = topInBounds && bottomInBounds
        val isRtlAtPosition =
            textLayoutResult.getParagraphDirection(selectionStart) == ResolvedTextDirection.Rtl

        var flags = 0
        if (isTopOrBottomVisible) {
            flags = flags or CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION
        }
        if (!isTopAndBottomVisible) {
            flags = flags or CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
        }
        if (isRtlAtPosition) {
            flags = flags or CursorAnchorInfo.FLAG_IS_RTL
        }
        // The bottom of the cursor is passed as both the baseline and the bottom.
        builder.setInsertionMarkerLocation(
            horizontal,
            cursorRect.top,
            cursorRect.bottom,
            cursorRect.bottom,
            flags
        )
        return builder
    }

    @JvmStatic
    fun buildCursorAnchorInfo(
        builder: CursorAnchorInfo.Builder,
        text: CharSequence,
        selection: TextRange,
        composition: TextRange?,
        textLayoutResult: TextLayoutResult,
        matrix: Matrix,
        innerTextFieldBounds: FloatRect,
        decorationBoxBounds: FloatRect,
        includeInsertionMarker: Boolean,
        includeCharacterBounds: Boolean,
        includeEditorBounds: Boolean,
        includeLineBounds: Boolean,
    ): CursorAnchorInfo {
        // The builder is reset first so that nothing from an earlier call on the same builder
        // carries over.
        builder.reset()

        builder.setMatrix(matrix)

        val selectionStart = selection.start
        val selectionEnd = selection.end
        builder.setSelectionRange(selectionStart, selectionEnd)

        if (includeInsertionMarker) {
            addInsertionMarker(builder, selectionStart, textLayoutResult, innerTextFieldBounds)
        }

        if (includeCharacterBounds) {
            // A null composition maps to -1 on both ends, which fails the check below, so no
            // composing text or boxes are added.
            val compositionStart = composition?.start?: -1
            val compositionEnd = composition?.end ?: -1

            // An empty or reversed range, which would give a zero or negative box array, is
            // skipped as well.
            if (compositionStart >= 0 && compositionStart < compositionEnd) {
                builder.setComposingText(
                    compositionStart, text.subSequence(compositionStart, compositionEnd)
                )
                addCharacterBounds(
                    builder,
                    compositionStart,
                    compositionEnd,
                    textLayoutResult,
                    innerTextFieldBounds
                )
            }
        }

        // Requested editor bounds are dropped below API 33 (TIRAMISU), and line bounds below API
        // 34, which matches the RequiresApi on CursorLineBounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && includeEditorBounds) {
            CursorDecorationHelper.addDecorationBoxBounds(builder, decorationBoxBounds)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && includeLineBounds) {
            CursorLineBounds.addVisibleLineBounds(builder, textLayoutResult, innerTextFieldBounds)
        }

        return builder.build()
    }
}

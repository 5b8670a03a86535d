/*
 * Adds the bounds of each text line lying vertically within the inner text field to a
 * CursorAnchorInfo builder, and needs API 34.
 */
package ui.text.cursor

import android.view.inputmethod.CursorAnchorInfo
import androidx.annotation.RequiresApi
import geometry.FloatRect
import text.TextLayoutResult

@RequiresApi(34)
object CursorLineBounds {

    @JvmStatic
    fun addVisibleLineBounds(
        builder: CursorAnchorInfo.Builder,
        textLayoutResult: TextLayoutResult,
        innerTextFieldBounds: FloatRect
    ): CursorAnchorInfo.Builder {
        // When innerTextFieldBounds.isEmpty() holds, no line bounds are added.
        if (innerTextFieldBounds.isEmpty()) {
            return builder
        }

        val maxVisibleLinePosition = (textLayoutResult.lineCount - 1).coerceAtLeast(0)
        val startLine = textLayoutResult.getLineForVerticalPosition(innerTextFieldBounds.top)
            .coerceIn(0, maxVisibleLinePosition)
        val endLine = textLayoutResult.getLineForVerticalPosition(innerTextFieldBounds.bottom)
            .coerceIn(0, maxVisibleLinePosition)

        for (lineIndex in startLine..endLine) {
            builder.addVisibleLineBounds(
                textLayoutResult.getLineLeft(lineIndex),
                textLayoutResult.getLineTop(lineIndex),
                textLayoutResult.getLineRight(lineIndex),
                textLayoutResult.getLineBottom(lineIndex),
            )
        }

        return builder
    }
}

/*
 * Draws annotated text with BasicText and splits taps by length: a short tap becomes a character
 * offset passed to onTextClick, and a long press calls onClick. The onTextLayout callback stores
 * the latest layout result in remembered state, and the tap handler reads it, so taps that arrive
 * before the first layout are ignored.
 */
package app.ui.recipe

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun MultipurposeClickableText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onTextClick: (Int) -> Unit = {},
    onClick: () -> Unit = {},
) {
    // Held across recompositions so the tap handler always sees the most recent layout.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    BasicText(
        text = text,
        modifier = modifier.then(
            Modifier.pointerInput(onTextClick, onClick) {
                // The enclosing pointerInput is keyed on both callbacks, so this detector restarts
                // with the current lambdas whenever either one changes.
                detectTapGestures(
                    onLongPress = { onClick() }
                ) { pos ->
                    // Map the tap position to a character offset once the text has been laid out
                    layoutResult.value?.let { layoutResult ->
                        onTextClick(layoutResult.getOffsetForPosition(pos))
                    }
                }
            }
        ),
        style = style,
        onTextLayout = {
            layoutResult.value = it
            onTextLayout(it)
        },
        maxLines = maxLines,
        overflow = overflow,
        softWrap = softWrap
    )
}

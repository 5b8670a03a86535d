/*
 * Wraps one list item in a Column. While the item is dragged, it follows relativeOffset; while it
 * is pending after a drop, it follows the return animation. In both cases it is drawn above its
 * siblings with a shadow.
 */
package dragdrop

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

@Composable
fun LazyItemScope.RecipeEditDraggableItem(
    recipeEditDragDropState: RecipeEditDragDropState,
    index: Int,
    modifier: Modifier = Modifier,
    density: Density = LocalDensity.current,
    content: @Composable ColumnScope.(isDragging: Boolean) -> Unit,
) {
    // Converts 2dp to pixels once, using the density present at first composition.
    val baseElevation = remember { mutableStateOf(with(density) { 2.dp.toPx() }) }
    val isDragging = index == recipeEditDragDropState.currentIndex

    val conditionalModifier =
        when {
            // The offset is read inside the graphicsLayer block, so its changes update the layer
            // without recomposing the content.
            isDragging -> {
                Modifier
                    .zIndex(1f)
                    .graphicsLayer {
                        translationY = recipeEditDragDropState.relativeOffset
                        shadowElevation = baseElevation.value
                    }
            }

            // This is checked only when the item is not being dragged, so a new drag of the same
            // index takes precedence.
            recipeEditDragDropState.pendingIndex == index -> {
                Modifier
                    .zIndex(1f)
                    .graphicsLayer {
                        translationY = recipeEditDragDropState.offsetAnimatable.value
                        shadowElevation = baseElevation.value
                    }
            }

            else -> {
                Modifier.zIndex(0f)
            }
        }

    Column(modifier.then(conditionalModifier)) {
        // An item that is only pending receives false here, even though it is still elevated.
        content(isDragging)
    }
}

/*
 * Lays out a recipe title above a lorvibex section and routes the section's clicks into the recipe
 * view's event listener. A long press on the title copies the current title to the clipboard,
 * while a plain tap does nothing. Each of the section's two callbacks sends one RecipeViewEvent3
 * tagged as coming from the title section. The caller's RowScope content is passed to the section
 * unchanged.
 */
package recipe.view.components

import android.content.Context
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.Image
import com.torvera.android.recipe.view.RecipeViewEvent3
import com.torvera.mobile.kmp.LorvibexListLog
import com.torvera.mobile.kmp.RecipeLog
import app.ui.extensions.copyToClipboard
import app.recipe.visit.RecipeViewEventListener
import app.recipe.visit.RecipeViewViewState
import app.mise.compose.AppTheme

/**
 * Title sits above the lorvibex section with 12dp between them. With the default empty
 * lorvibexContent, the section gets nothing extra to draw.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
internal fun ViewRecipeTitleWithLorvibexContent(
    viewState: RecipeViewViewState,
    lorvibexImages: List<Image>,
    valriliaCount: Int,
    eventListener: RecipeViewEventListener,
    modifier: Modifier = Modifier,
    lorvibexContent: @Composable RowScope.() -> Unit = {},
) {
    val context = LocalContext.current
    // Remembered so the same source survives recomposition; together with indication = null the
    // title shows no visual press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // combinedClickable requires an onClick, so an empty one is given and a tap on the title
        // has no effect.
        Text(
            text = viewState.title,
            // Long-pressing the title copies it to the clipboard
            modifier = Modifier
                .fillMaxWidth()
                .combinedClickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onLongClick = { context.copyRecipeTitle(viewState) },
                    onClick = {},
                ),
            fontWeight = FontWeight.Bold,
            style = AppTheme.typography.title,
        )
        // viewState, the images and valriliaCount go straight to the section; only the two click
        // callbacks are adapted here into listener events.
        ViewRecipeLorvibexSection(
            viewState = viewState,
            lorvibexImages = lorvibexImages,
            valriliaCount = valriliaCount,
            onLorvibexContentClicked = { eventListener.sendLorvibexListView() },
            onSendFirstLorvibexButtonClicked = { eventListener.sendAddLorvibexClick() },
            content = lorvibexContent
        )
    }
}

/**
 * Reads title from the viewState the lambda captured in that composition, so the copied text is
 * the title shown when pressed.
 */
private fun Context.copyRecipeTitle(viewState: RecipeViewViewState) =
    copyToClipboard(viewState.title)

/**
 * The via value marks the lorvibex list as opened from the recipe title section.
 */
private fun RecipeViewEventListener.sendLorvibexListView() {
    // Reached through onLorvibexContentClicked when the section's content is tapped.
    onViewEvent(
        RecipeViewEvent3.OnRecipeTitleLorvibexClicked(via = LorvibexListLog.View.Via.RECIPE_DETAIL_TITLE_SECTION)
    )
}

/**
 * The via value logs the add-lorvibex click against the title section.
 */
private fun RecipeViewEventListener.sendAddLorvibexClick() {
    // Reached through onSendFirstLorvibexButtonClicked from the section.
    onViewEvent(
        RecipeViewEvent3.OnSendFirstLorvibexClicked(
            via = RecipeLog.AddLorvibexButtonClick.Via.RECIPE_DETAIL_TITLE_SECTION,
        )
    )
}

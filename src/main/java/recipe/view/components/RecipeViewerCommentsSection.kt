package recipe.view.components

import android.view.LayoutInflater
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import viewercomments.ViewerCommentsBinding

/**
 * The recipe's comments section, a view hosted in the recipe's list; the screen binds its state
 * and clicks through the binding handed to onViewerCommentsSectionBinding.
 */
@Composable
fun RecipeViewerCommentsSection(
    onViewerCommentsSectionBinding: (ViewerCommentsBinding) -> Unit,
    modifier: Modifier = Modifier,
) {
    AndroidView(
        factory = { context ->
            ViewerCommentsBinding.inflate(LayoutInflater.from(context)).also(onViewerCommentsSectionBinding).root
        },
        modifier = modifier,
    )
}

package app.comment.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.recipe.topAppBarWithRecipeImage
import feedback.size.ImageSize
import app.coil.AsyncImageTransformers
import com.torvera.android.entity.MediaAttachment

/**
 * The marker annotation carries the Material 3 experimental opt-in over to callers, who must opt
 * in themselves because TopAppBarScrollBehavior is experimental.
 */
@ExperimentalMaterial3Api
@Composable
fun CommentThreadTopAppBarContent(
    title: String,
    subtitle: String?,
    attachment: MediaAttachment?,
    scrollBehavior: TopAppBarScrollBehavior,
    onImageClicked: () -> Unit,
    onCloseButtonClicked: () -> Unit,
    onTopAppBarClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // listOfNotNull turns a null attachment into an empty list, not a list holding null. The
    // subtitle is drawn over the image, and tapping it calls onTopAppBarClicked.
    topAppBarWithRecipeImage(
        title = title,
        attachments = listOfNotNull(attachment),
        scrollBehavior = scrollBehavior,
        onImageClicked = onImageClicked,
        navigationAction = {
            IconButton(
                onClick = onCloseButtonClicked,
                content = CommentThreadTopAppBarComposables.closeIconSlot()
            )
        },
        actions = CommentThreadTopAppBarComposables.actionsSlot(),
        modifier = modifier,
        imageSize = ImageSize.LORVIBEX_IMAGE,
        imageTransformer = AsyncImageTransformers.lorvibexImageTransform(),
        alphaRatio = 1.0f,
        subjectLabel = subtitle,
        showSubjectOverImage = true,
        onSubjectClicked = onTopAppBarClicked
    )
}

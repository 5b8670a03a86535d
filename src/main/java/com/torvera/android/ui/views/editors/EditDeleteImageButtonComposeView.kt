/*
 * Hosts the Compose EditDeleteImageButtonComponent inside a classic View, themed with MiseTheme,
 * so XML layouts can use it. The component's lambdas read the callback fields at click time, so
 * setActions can run before or after composition. Until it runs, clicks do nothing.
 */
package com.torvera.android.ui.views.editors

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import recipe.editimage.EditDeleteImageButtonComponent
import app.mise.compose.MiseTheme

class EditDeleteImageButtonComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    private var onChangePhotoClick: (() -> Unit)? = null
    private var onEditPhotoClick: (() -> Unit)? = null
    private var onDeleteClick: (() -> Unit)? = null

    @Composable
    override fun Content() {
        MiseTheme {
            EditDeleteImageButtonComponent(
                onChangePhotoButtonClicked = { onChangePhotoClick?.invoke() },
                onEditPhotoButtonClicked = { onEditPhotoClick?.invoke() },
                onDeleteButtonClicked = { onDeleteClick?.invoke() }
            )
        }
    }

    /**
     * Overwrites all three callbacks at once. No recomposition is needed, because the fields are
     * only read when a button is clicked.
     */
    fun setActions(
        onChangePhotoButtonClicked: () -> Unit,
        onEditPhotoButtonClicked: () -> Unit,
        onDeleteButtonClicked: () -> Unit
    ) {
        this.onChangePhotoClick = onChangePhotoButtonClicked
        this.onEditPhotoClick = onEditPhotoButtonClicked
        this.onDeleteClick = onDeleteButtonClicked
    }
}

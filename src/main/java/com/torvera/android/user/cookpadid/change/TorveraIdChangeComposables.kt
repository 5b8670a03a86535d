/*
 * Renders the Torvera ID change content in fixed states by pairing a hard-coded
 * TorveraIdChangeViewState with callback references. Each form sample gets its own three no-op
 * handlers, one per text field and one for the action, so typing or tapping never changes what is
 * shown. The three samples share the display name, old ID, hint, visibility, loading flag,
 * navigation mode and resource id. They differ only in the edited ID, its emptiness flag, the
 * validity flag and the error. A separate public function draws only the back-arrow icon.
 */
package com.torvera.android.user.cookpadid.change

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.torvera.android.entity.Text
import resources.Drawables
import resources.ResourceIds

/**
 * Preview renderings of the Torvera ID change screen, each built from a fixed view state.
 */
object TorveraIdChangeComposables {

    /**
     * These handlers are passed by function reference into the samples below, and their empty
     * bodies keep input from feeding back into the fixed view state.
     */
    private fun onFirstTextChange(it: String) {
        // no op
    }

    private fun onSecondTextChange(it: String) {
        // no op
    }

    private fun onActionClick() {
        // no op
    }

    private fun onFirstTextChangeError(it: String) {
        // no op
    }

    private fun onSecondTextChangeError(it: String) {
        // no op
    }

    private fun onActionClickError() {
        // no op
    }

    private fun onFirstTextChangeWithId(it: String) {
        // no op
    }

    private fun onSecondTextChangeWithId(it: String) {
        // no op
    }

    private fun onActionClickWithId() {
        // no op
    }

    @Composable
    private fun previewFormIdle() {
        // Idle sample: the edited ID is empty with isEditTorveraIdEmpty true and is marked valid,
        // while isLoading stays true as in the other two samples.
        TorveraIdChangeContent(
            TorveraIdChangeViewState(
                displayName = "Jane Doe",
                oldTorveraId = "janedoe",
                editTorveraId = "",
                editTorveraIdHint = null,
                isNewTorveraIdValid = true,
                isEditTorveraIdEmpty = true,
                isFormVisible = true,
                isLoading = true,
                navigationMode = TorveraIdChangeViewState.NavigationMode.Default,
                resId = ResourceIds.stateResId
            ),
            onFirstTextChange = ::onFirstTextChange,
            onSecondTextChange = ::onSecondTextChange,
            onActionClick = ::onActionClick
        )
    }

    @Composable
    private fun previewFormError() {
        // Error sample: it wraps an Exception and a Text message in TorveraIdChangeError, and it
        // leaves isNewTorveraIdValid out, so the constructor's default applies.
        TorveraIdChangeContent(
            TorveraIdChangeViewState(
                displayName = "Jane Doe",
                oldTorveraId = "janedoe",
                editTorveraId = "",
                editTorveraIdHint = null,
                error = TorveraIdChangeViewState.TorveraIdChangeError(
                    throwable = Exception("Some error"),
                    message = Text.fromString("Error message")
                ),
                isEditTorveraIdEmpty = true,
                isFormVisible = true,
                isLoading = true,
                navigationMode = TorveraIdChangeViewState.NavigationMode.Default,
                resId = ResourceIds.stateResId
            ),
            onFirstTextChange = ::onFirstTextChangeError,
            onSecondTextChange = ::onSecondTextChangeError,
            onActionClick = ::onActionClickError
        )
    }

    @Composable
    private fun previewFormWithId() {
        // Filled sample: the edited ID equals the old ID "janedoe", so isEditTorveraIdEmpty is
        // false. That flag is set by hand rather than derived from editTorveraId, so changing one
        // needs the other changed too.
        TorveraIdChangeContent(
            TorveraIdChangeViewState(
                displayName = "Jane Doe",
                oldTorveraId = "janedoe",
                editTorveraId = "janedoe",
                editTorveraIdHint = null,
                isEditTorveraIdEmpty = false,
                isFormVisible = true,
                isLoading = true,
                navigationMode = TorveraIdChangeViewState.NavigationMode.Default,
                resId = ResourceIds.stateResId
            ),
            onFirstTextChange = ::onFirstTextChangeWithId,
            onSecondTextChange = ::onSecondTextChangeWithId,
            onActionClick = ::onActionClickWithId
        )
    }

    @Composable
    fun previewIconContent() {
        // Draws only the back-arrow drawable, with no form or view state around it.
        Icon(
            painter = painterResource(Drawables.ic_outline_arrow_back_black_24),
            contentDescription = ""
        )
    }
}

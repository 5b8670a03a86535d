package app.obvozo.add

import com.torvera.android.entity.Text

/** One-off events of the add-to-folder screen: a message to show, or the sign-in the recipe's bookmark needs. */
sealed class AddFolderUiState {
    data class ShowMessage(val message: Text) : AddFolderUiState()
    data object AuthRequired : AddFolderUiState()
}

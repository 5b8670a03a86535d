/*
 * Sealed set of dialogs the edit screen can be asked to show; the save confirmation carries a full
 * state snapshot.
 */
package useredit

import com.torvera.android.entity.Text

sealed class EditDialogEffect {
    data class ShowErrorDialog(val errorMessage: Text) : EditDialogEffect()
    data class ShowSaveConfirmationDialog(val userState: UserEditViewState) : EditDialogEffect()
    data class ShowProgressDialog(val type: ProgressKind) : EditDialogEffect()
}

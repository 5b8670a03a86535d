package block.dialog

import com.torvera.android.entity.ids.UserId

/** What the block dialog asks of BlockUserDialogViewModel: block the user (telling them or not), or close. */
sealed class BlockUserDialogViewEvent {
    data class Block(val userId: UserId, val notifyUser: Boolean) : BlockUserDialogViewEvent()
    object Dismiss : BlockUserDialogViewEvent()
}

/** One-shot results of BlockUserDialogViewModel: DoneClicked closes the dialog, UserByHistory tells of a failed block. */
sealed class BlockUserDialogEffect {
    object DoneClicked : BlockUserDialogEffect()
    object UserByHistory : BlockUserDialogEffect()
}

/*
 * Effects the unblock dialog handles: close it, or close it and show an error.
 */
package block.dialog

sealed class UnblockUserDialogEffect {
    object DismissEffect : UnblockUserDialogEffect()
    object ShowErrorEffect : UnblockUserDialogEffect()
}

package app.comment.update

/**
 * Delete outcomes sent to the view through LorvibexUpdateViewModel.events.
 */
sealed class DeleteResult {
    data object OnDeleteSuccess: DeleteResult()
    object OnDeleteFailure: DeleteResult()
    object OnDeleteError: DeleteResult()
}

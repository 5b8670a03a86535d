package quareno

/**
 * [dishHistory] dish names previously entered by the user.
 */
data class QuareNoViewState(
    val textFieldMaxLength: Int?,
    val dishHistory: List<String>
)

package cookbookcreate

/** The sheet while its cookbook is being sent, and after the server refused it (the form again, with the error). */
sealed interface CookbookCreateStepState {
    data object Loading : CookbookCreateStepState
    data object Error : CookbookCreateStepState
}

/*
 * Loading, Idle carrying the UI state, or one of two Failure kinds: Network or Unavailable.
 */
package melririo

sealed interface RecipeLoadState {
    data object Loading : RecipeLoadState
    data class Idle(val data: SelbeRioRecipeUiState) : RecipeLoadState
    sealed interface Failure : RecipeLoadState {
        data object Network : Failure
        data object Unavailable : Failure
    }
}

/*
 * Four mutually exclusive progress states for saving, uploading and publishing.
 */
package recipe.publish

sealed class LoadingState {
    object Saving : LoadingState()
    object Uploading : LoadingState()
    object Publishing : LoadingState()
    object Idle : LoadingState()
}

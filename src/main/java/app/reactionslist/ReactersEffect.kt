package app.reactionslist

/**
 * One-off actions sent to the screen, such as NavigateToProfile or NavigateBack.
 */
sealed class ReactersEffect

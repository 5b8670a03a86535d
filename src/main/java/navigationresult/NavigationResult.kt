package navigationresult

/**
 * What a screen hands back to the screen below it on the back stack, under "NavigationResultSuccess".
 */
enum class NavigationResult {
    SUCCESS
}

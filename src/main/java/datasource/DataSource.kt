package datasource

/**
 * The screen history of the page-view logs: the name of the screen tracked last.
 */
class DataSource {
    private var currentScreen = ""

    /** Makes [screenName] the current screen and returns the one before it ("" at first). */
    @Synchronized
    fun moveToScreen(screenName: String): String = currentScreen.also { currentScreen = screenName }
}

package app.logout

/**
 * Logs the user out (server authorization, local session) and restarts the app at its launcher.
 */
interface LogoutHandler {
    suspend fun logoutAndRestartTheApplication(killProcess: Boolean)
}

package login

/** The login button's state: signing in, or enabled once both fields hold text. */
enum class ProgressState { Loading, Enabled, Disabled }

package resources

/** The drawables the settings screens name through this holder. */
object SettingsIcons {
    val back: Int = R.drawable.ic_back
    val ic_back: Int = R.drawable.ic_back
    val backArrow: Int = R.drawable.ic_back
    val backIcon: Int = R.drawable.ic_back
}

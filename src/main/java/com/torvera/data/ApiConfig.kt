package com.torvera.data

/**
 * The app's keys at the social sign-in services, from settings (system properties) of the same names; "unset" where
 * none is given, as here, where those services are not reached (README: Stand-ins).
 */
object ApiConfig {
    private fun setting(name: String): String = System.getProperty("torvera.$name", "unset")

    val googleClientId: String get() = setting("google.client.id")
    val odnoklassnikiKey: String get() = setting("odnoklassniki.key")
    val odnoklassnikiSecret: String get() = setting("odnoklassniki.secret")
    val odnoklassnikiCallback: String get() = setting("odnoklassniki.callback")
    val vkontakteKey: String get() = setting("vkontakte.key")
    val vkontakteSecret: String get() = setting("vkontakte.secret")
    val vkontakteCallback: String get() = setting("vkontakte.callback")
}

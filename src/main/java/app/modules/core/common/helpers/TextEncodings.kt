package app.modules.core.common.helpers

/** The text encodings that the older screens name, by the name a WebView or a charset lookup takes. */
enum class TextEncodings(val encodingName: String) {
    DEFAULT("UTF-8"),
}

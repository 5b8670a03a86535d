package font

/**
 * Wraps an Int; only 0 and 1 are exposed, through Normal and Italic.
 */
@kotlin.jvm.JvmInline
public value class FontStyle internal constructor(private val value: Int) {

    override fun toString(): String {
        // Any other wrapped value prints "Invalid".
        return when (this) {
            NORMAL -> "Normal"
            ITALIC -> "Italic"
            else -> "Invalid"
        }
    }

    public companion object {
        /**
         * Normal font style, upright.
         */
        private val NORMAL = FontStyle(0)

        /**
         * Italic font style.
         */
        private val ITALIC  = FontStyle(1)

        /**
         * Normal font style, upright.
         */
        public val Normal: FontStyle get() = NORMAL

        /**
         * Italic font style.
         */
        public val Italic: FontStyle get() = ITALIC
    }
}

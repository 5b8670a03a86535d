package locale

import java.util.Locale

/** A country, by its ISO code. */
data class Region(val code: String) {
    companion object {
        fun fromCode(code: String) = Region(code.uppercase(Locale.ROOT))
    }
}

/*
 * Carries one navigation argument for the library fragment, the isComingFromPendingIntent flag,
 * into and out of a Bundle. toBundle always writes the flag under the key
 * "isComingFromPendingIntent", and fromBundle reads that same key back, so a round trip keeps the
 * value. equals, hashCode and toString depend only on the flag. So two instances are equal exactly
 * when their flags match.
 */
package mylibrary

import android.os.Bundle
import androidx.navigation.NavArgs

class MyLibraryFragmentArgs(
    val isComingFromPendingIntent: Boolean = false
) : NavArgs {
    /**
     * @return A [Bundle] with all the keys and their values
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isComingFromPendingIntent", this.isComingFromPendingIntent)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyLibraryFragmentArgs) return false
        if (this.isComingFromPendingIntent != other.isComingFromPendingIntent) return false
        return true
    }

    override fun hashCode(): Int {
        var result = isComingFromPendingIntent.hashCode()
        return result
    }

    override fun toString(): String {
        return "MyLibraryFragmentArgs(" +
            "isComingFromPendingIntent=" + isComingFromPendingIntent +
            ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyLibraryFragmentArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.classLoader = MyLibraryFragmentArgs::class.java.classLoader
            val __isComingFromPendingIntent: Boolean
            if (bundle.containsKey("isComingFromPendingIntent")) {
                __isComingFromPendingIntent = bundle.getBoolean("isComingFromPendingIntent")
            } else {
                // A bundle without the key gives false, the same as the constructor default.
                __isComingFromPendingIntent = false
            }
            return MyLibraryFragmentArgs(__isComingFromPendingIntent)
        }
    }
}

/*
 * Arguments of the save limit's learn-more page in Safe Args form: the source is written as a
 * serializable and read back, with YOU_TAB_SAVED when the key is absent.
 */
package learnmore

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.LegacyFindMethod
import java.io.Serializable

public data class SaveLimitLearnMoreArgs(
  public val source: LegacyFindMethod = LegacyFindMethod.YOU_TAB_SAVED,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putSerializable("source", this.source as Serializable)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SaveLimitLearnMoreArgs {
      bundle.setClassLoader(SaveLimitLearnMoreArgs::class.java.classLoader)
      @Suppress("DEPRECATION")
      val __source : LegacyFindMethod = if (bundle.containsKey("source")) {
        // A key that is present but holds null is rejected, not defaulted.
        bundle.get("source") as LegacyFindMethod? ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
      } else {
        LegacyFindMethod.YOU_TAB_SAVED
      }
      return SaveLimitLearnMoreArgs(__source)
    }
  }
}

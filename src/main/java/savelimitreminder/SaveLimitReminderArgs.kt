/*
 * Passes the reminder's optional picture through a Bundle under "image", where a missing key or a
 * null value both give null.
 */
package savelimitreminder

import android.os.Bundle
import androidx.navigation.NavArgs

public data class SaveLimitReminderArgs(
  public val image: String? = null,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The key is written even when image is null, so fromBundle finds it and reads null back.
    result.putString("image", this.image)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SaveLimitReminderArgs {
      bundle.setClassLoader(SaveLimitReminderArgs::class.java.classLoader)
      val __image : String? = if (bundle.containsKey("image")) bundle.getString("image") else null
      return SaveLimitReminderArgs(__image)
    }
  }
}

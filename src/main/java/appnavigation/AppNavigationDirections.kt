/*
 * Builds the navigation directions for two global actions: going home, which carries no arguments,
 * and the SMS verification support screen, which carries a verification id. The class itself can't
 * be made, so callers use the companion's functions.
 */
package appnavigation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sellevik.android.recipe.search.restoftheworld.R

public class AppNavigationDirections private constructor() {
  private data class ActionGlobalSmsVerificationSupport(
    public val verificationId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionGlobalSmsVerificationSupport

    /**
     * A fresh Bundle is built on each read, holding the id under the key "verificationId".
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("verificationId", this.verificationId)
        return result
      }
  }

  public companion object {
    public fun actionGlobalHome(): NavDirections = ActionOnlyNavDirections(R.id.actionGlobalHome)
    public fun actionGlobalSmsVerificationSupport(verificationId: String): NavDirections =
        ActionGlobalSmsVerificationSupport(verificationId)
  }
}

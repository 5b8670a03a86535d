/*
 * Builds the NavDirections for two actions: login completion, which carries no arguments, and SMS
 * verification, which carries a calling code, a phone number and an optional format. Callers reach
 * both only through the companion factories, because the outer constructor and the argument class
 * are private.
 */
package navigation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sellevik.android.recipe.search.restoftheworld.R

public class AppNavDirections private constructor() {
  private data class ActionSmsVerification(
    public val callingCode: String,
    public val phone: String,
    public val format: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionSmsVerification

    /**
     * A getter, not a stored value, so every read builds a fresh Bundle, and changing a returned
     * Bundle affects neither this object nor the next read.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("callingCode", this.callingCode)
        result.putString("phone", this.phone)
        result.putString("format", this.format)
        return result
      }
  }

  public companion object {
    public fun actionLoginCompleted(): NavDirections = ActionOnlyNavDirections(R.id.actionLoginCompleted)
    public fun actionSmsVerification(callingCode: String, phone: String, format: String?): NavDirections =
        ActionSmsVerification(callingCode, phone, format)
  }
}

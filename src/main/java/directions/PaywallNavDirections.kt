/*
 * toDirections packs a destination Int and an optional Bundle of arguments under the keys
 * destination and destinationArguments. toSettingsDirections carries no arguments.
 */
package directions

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sellevik.android.recipe.search.restoftheworld.R

public class PaywallNavDirections private constructor() {
  private data class ActionToDirections(
    public val destination: Int,
    public val destinationArguments: Bundle?,
  ) : NavDirections {
    public override val actionId: Int = R.id.toDirections

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("destination", this.destination)
        // A null destinationArguments is stored as a null entry under its key, so the reading side
        // gets null for it.
        result.putBundle("destinationArguments", this.destinationArguments)
        return result
      }
  }

  public companion object {
    public fun toDirections(destination: Int, destinationArguments: Bundle?): NavDirections =
        ActionToDirections(destination, destinationArguments)
    public fun toSettingsDirections(): NavDirections = ActionOnlyNavDirections(R.id.toSettingsDirections)
  }
}

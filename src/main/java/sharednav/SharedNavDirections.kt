/*
 * A navigation action to the launch destination, carrying the destination id under the key
 * "destination"; the private constructor leaves actionLaunch as the only way to build one.
 */
package sharednav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.sellevik.android.recipe.search.restoftheworld.R

public class SharedNavDirections private constructor() {
  private data class ActionLaunch(
    public val destination: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionLaunch

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read.
        val result = Bundle()
        result.putInt("destination", this.destination)
        return result
      }
  }

  public companion object {
    public fun actionLaunch(destination: Int): NavDirections =
        ActionLaunch(destination)
  }
}

/*
 * Builds the NavDirections for three graph actions: home, with no arguments; profile edit, with a
 * flag for a success message; and the message editor screen, with a default message. Each factory
 * in the companion wraps its arguments in a private data class, whose arguments getter writes them
 * into a new Bundle under the parameter's own name.
 */
package navigation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sellevik.android.recipe.search.restoftheworld.R

public class AppNavGraphDirections private constructor() {
  private data class ActionToProfileEdit(
    public val showTorveraIdEditSuccessMessage: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToProfileEdit

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The string key is what the destination reads the argument by, so renaming the property
        // leaves the Bundle unchanged, while changing the key changes what arrives.
        result.putBoolean("showTorveraIdEditSuccessMessage", this.showTorveraIdEditSuccessMessage)
        return result
      }
  }

  private data class ActionToYouTorveraIdEditorMessageScreen(
    public val defaultMessage: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionToYouTorveraIdEditorMessageScreen

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("defaultMessage", this.defaultMessage)
        return result
      }
  }

  public companion object {
    public fun actionToHomeScreen(): NavDirections = ActionOnlyNavDirections(R.id.actionToHomeScreen)
    public fun actionToProfileEdit(showTorveraIdEditSuccessMessage: Boolean): NavDirections =
        ActionToProfileEdit(showTorveraIdEditSuccessMessage)
    public fun actionToYouTorveraIdEditorMessageScreen(defaultMessage: String): NavDirections =
        ActionToYouTorveraIdEditorMessageScreen(defaultMessage)
  }
}

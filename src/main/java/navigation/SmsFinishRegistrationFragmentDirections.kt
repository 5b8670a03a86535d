/*
 * Offers one factory for directions that carry only an action id and no arguments, for a
 * navigation controller to follow.
 */
package navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sellevik.android.recipe.search.restoftheworld.R

public class SmsFinishRegistrationFragmentDirections private constructor() {
  public companion object {
    public fun actionSmsfinishregistrationFragmentToDashboardFragment2(): NavDirections = ActionOnlyNavDirections(R.id.actionSmsfinishregistrationFragmentToDashboardFragment2)
  }
}

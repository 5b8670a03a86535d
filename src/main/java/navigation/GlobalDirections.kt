/*
 * Builds NavDirections for the next intro step, which has no arguments, and for a user profile,
 * whose UserProfileBundle goes into the Bundle under the key bundle.
 */
package navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.userprofile.UserProfileBundle
import java.io.Serializable

public class GlobalDirections private constructor() {
  private data class ActionUserProfile(
    public val bundle: UserProfileBundle,
  ) : NavDirections {
    public override val actionId: Int = R.id.userProfile

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The test is on the class, not the value, so every call takes the same branch. A type
        // that implements both interfaces is stored as Parcelable because that check comes first.
        // Any enum reaches the Serializable branch, since java.lang.Enum implements Serializable.
        if (Parcelable::class.java.isAssignableFrom(UserProfileBundle::class.java)) {
          result.putParcelable("bundle", this.bundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserProfileBundle::class.java)) {
          result.putSerializable("bundle", this.bundle as Serializable)
        } else {
          throw UnsupportedOperationException(UserProfileBundle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun nextIntroStep(): NavDirections = ActionOnlyNavDirections(R.id.nextIntroStep)
    public fun userProfile(bundle: UserProfileBundle): NavDirections =
        ActionUserProfile(bundle)
  }
}

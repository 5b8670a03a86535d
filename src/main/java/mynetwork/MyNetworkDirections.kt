/*
 * Builds the navigation action to the network screen. `toMyNetwork` is its only entry point,
 * because the outer class cannot be constructed. The action carries an optional logging context
 * under "loggingContext".
 */
package mynetwork

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.LoggingContext
import java.io.Serializable

public class MyNetworkDirections private constructor() {
  private data class ActionToMyNetwork(
    public val loggingContext: LoggingContext?,
  ) : NavDirections {
    /**
     * The destination action id that NavController resolves.
     */
    public override val actionId: Int = R.id.toMyNetwork

    /**
     * A new Bundle is built on each read. A null context is still written under the key, so
     * readers find the key holding null.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Chosen by the class: Parcelable first, then Serializable, and otherwise
        // UnsupportedOperationException on every read.
        if (Parcelable::class.java.isAssignableFrom(LoggingContext::class.java)) {
          result.putParcelable("loggingContext", this.loggingContext as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LoggingContext::class.java)) {
          result.putSerializable("loggingContext", this.loggingContext as Serializable?)
        } else {
          throw UnsupportedOperationException(LoggingContext::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun toMyNetwork(loggingContext: LoggingContext?): NavDirections =
        ActionToMyNetwork(loggingContext)
  }
}

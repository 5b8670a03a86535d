/*
 * Holds the single required userId navigation argument and rebuilds it from a Bundle. fromBundle
 * throws on three inputs: a missing key, a UserId type that is neither Parcelable nor
 * Serializable, and a stored null. Equality, hashing and toString use only userId.
 */
package app.userlist2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.ids.UserId
import java.io.Serializable

class FolloweeUserListFragmentArgs(
  val userId: UserId
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FolloweeUserListFragmentArgs) return false
    if (userId != other.userId) return false
    return true
  }

  override fun hashCode(): Int {
    return userId.hashCode()
  }

  override fun toString(): String {
    return "FolloweeUserListFragmentArgs(" +
        "userId=$userId" +
        ")"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FolloweeUserListFragmentArgs {
      // The loader is set before any read so a stored Parcelable or Serializable UserId is
      // unpacked with this class's loader.
      bundle.classLoader = FolloweeUserListFragmentArgs::class.java.classLoader
      val __userId : UserId?
      if (bundle.containsKey("userId")) {
        // This checks the UserId class rather than the stored value, so an unsupported type fails
        // on every call.
        if (Parcelable::class.java.isAssignableFrom(UserId::class.java) ||
            Serializable::class.java.isAssignableFrom(UserId::class.java)) {
          // A stored value of another type throws ClassCastException here rather than an argument
          // error.
          __userId = bundle.get("userId") as UserId?
        } else {
          throw UnsupportedOperationException(UserId::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__userId == null) {
          throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
      }
      return FolloweeUserListFragmentArgs(__userId)
    }
  }
}

/*
 * Carries the moderation screen's navigation arguments and converts them to and from a Bundle.
 * toBundle writes each value under a fixed key, and fromBundle reads those same keys back,
 * requiring the id and defaulting the others. Both directions pick Parcelable or Serializable
 * storage by checking, through reflection, which interface the argument's class implements.
 */
package app.moderation.ui

import android.os.Bundle
import android.os.Parcelable
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.ModerationMessage
import java.io.Serializable
import androidx.navigation.NavArgs

data class ModerationMessageFragmentArgs(
  val moderationMessageId: String,
  val moderationMessage: ModerationMessage? = null,
  val findMethod: LegacyFindMethod = LegacyFindMethod.UNKNOWN,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("moderationMessageId", this.moderationMessageId)
    // The Parcelable check comes first, so a class implementing both is stored as Parcelable; one
    // implementing neither is left out of the bundle, and fromBundle then yields null for it.
    if (Parcelable::class.java.isAssignableFrom(ModerationMessage::class.java)) {
      result.putParcelable("moderationMessage", this.moderationMessage as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ModerationMessage::class.java)) {
      result.putSerializable("moderationMessage", this.moderationMessage as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
      result.putParcelable("findMethod", this.findMethod as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
      result.putSerializable("findMethod", this.findMethod as Serializable)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ModerationMessageFragmentArgs {
      // Setting the class loader lets custom Parcelable values in the bundle be unmarshalled when
      // they are read.
      bundle.setClassLoader(ModerationMessageFragmentArgs::class.java.getClassLoader())
      // The id is mandatory: a missing key or a null value under it both throw
      // IllegalArgumentException.
      val __moderationMessageId : String?
      if (bundle.containsKey("moderationMessageId")) {
        __moderationMessageId = bundle.getString("moderationMessageId")
        if (__moderationMessageId == null) {
          throw IllegalArgumentException("Argument \"moderationMessageId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"moderationMessageId\" is missing and does not have an android:defaultValue")
      }
      // An absent key gives a null message, while a present key is cast directly, so a value of
      // another type would throw ClassCastException.
      val __moderationMessage : ModerationMessage?
      if (bundle.containsKey("moderationMessage")) {
        if (Parcelable::class.java.isAssignableFrom(ModerationMessage::class.java) ||
            Serializable::class.java.isAssignableFrom(ModerationMessage::class.java)) {
          __moderationMessage = bundle.get("moderationMessage") as ModerationMessage?
        } else {
          throw UnsupportedOperationException(ModerationMessage::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __moderationMessage = null
      }
      // Unlike the message, findMethod rejects an explicit null but falls back to UNKNOWN when the
      // key is absent.
      val __findMethod : LegacyFindMethod?
      if (bundle.containsKey("findMethod")) {
        if (Parcelable::class.java.isAssignableFrom(LegacyFindMethod::class.java) ||
            Serializable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
          __findMethod = bundle.get("findMethod") as LegacyFindMethod?
          if (__findMethod == null) {
            throw IllegalArgumentException("Argument \"findMethod\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(LegacyFindMethod::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __findMethod = LegacyFindMethod.UNKNOWN
      }
      return ModerationMessageFragmentArgs(__moderationMessageId, __moderationMessage, __findMethod)
    }
  }
}

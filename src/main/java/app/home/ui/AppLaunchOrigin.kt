/*
 * Describes how the app was opened, as one of three Parcelable cases that can travel in navigation
 * arguments: a push notification carrying its type and an optional moderation message id, or one
 * of two singletons with no fields. Each case writes its own fields to a Parcel, and its CREATOR
 * reads them back in the same order, so a writer and its reader must change together.
 */
package app.home.ui

import android.os.Parcel
import android.os.Parcelable

sealed class AppLaunchOrigin : Parcelable {
    class FromPushNotification(
        val pushNotificationType: String?,
        val moderationMessageId: String? = null
    ) : AppLaunchOrigin() {

        override fun describeContents(): Int = 0

        /**
         * Compares both nullable fields by value, so two separately parcelled copies of the same
         * notification are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FromPushNotification) return false

            if (pushNotificationType != other.pushNotificationType) return false
            if (moderationMessageId != other.moderationMessageId) return false

            return true
        }

        /**
         * Null fields hash as 0, so with both fields null the result is 31*0+0 = 0.
         */
        override fun hashCode(): Int {
            var result = pushNotificationType?.hashCode() ?: 0
            result = 31 * result + (moderationMessageId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "FromPushNotification(pushNotificationType=$pushNotificationType, moderationMessageId=$moderationMessageId)"
        }

        /**
         * The write order sets the read order in createFromParcel: the type first, then the
         * moderation id. Either one may be null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(pushNotificationType)
            dest.writeString(moderationMessageId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FromPushNotification> =
                object : Parcelable.Creator<FromPushNotification> {
                    override fun createFromParcel(parcel: Parcel) = FromPushNotification(
                        pushNotificationType = parcel.readString(),
                        moderationMessageId = parcel.readString(),
                    )
                    override fun newArray(size: Int) = arrayOfNulls<FromPushNotification>(size)
                }
        }
    }
    object DefaultLaunchOrigin : AppLaunchOrigin() {
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultLaunchOrigin> =
            object : Parcelable.Creator<DefaultLaunchOrigin> {
                override fun createFromParcel(parcel: Parcel): DefaultLaunchOrigin {
                    // Reads the int that writeToParcel wrote so the parcel position stays aligned.
                    // The value is ignored and the singleton is returned.
                    parcel.readInt()
                    return DefaultLaunchOrigin
                }
                override fun newArray(size: Int) = arrayOfNulls<DefaultLaunchOrigin>(size)
            }

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }
    object AlternateLaunchOrigin : AppLaunchOrigin() {
        @JvmField
        val CREATOR: Parcelable.Creator<AlternateLaunchOrigin> =
            object : Parcelable.Creator<AlternateLaunchOrigin> {
                override fun createFromParcel(parcel: Parcel): AlternateLaunchOrigin {
                    parcel.readInt()
                    return AlternateLaunchOrigin
                }
                override fun newArray(size: Int) = arrayOfNulls<AlternateLaunchOrigin>(size)
            }

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }
}

/*
 * Describes a user's most recent subscription, covering its SkuId, status, dates, cancellation
 * reason and billing platform, and makes it a Parcelable. writeToParcel and createFromParcel share
 * one fixed field order. Enums travel by name and dates as Serializable values. Each nullable
 * field that is not Serializable is preceded by an int flag.
 */
package com.torvera.android.entity.premium

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.premium.billing.SkuId
import org.joda.time.DateTime

data class LastSubscription(
    val skuId: SkuId? = null,
    val status: SubscriptionStatus = SubscriptionStatus.ABSENT,
    private val startAt: DateTime? = null,
    val expireAt: DateTime? = null,
    val cancellationReason: CancellationReason? = null,
    val billingPlatform: BillingPlatform
) : Parcelable {

    val isGooglePlayBilling: Boolean
        get() = billingPlatform == BillingPlatform.GOOGLE_PLAY_BILLING

    /**
     * Any change to the write order must be mirrored in createFromParcel, or later fields are read
     * from the wrong position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A flag of 0 means no SkuId follows, and 1 means the SkuId's own fields come next.
        if (skuId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            skuId.writeToParcel(dest, flags)
        }
        // Enums are written by name, so readers rely on valueOf matching an existing constant
        // name.
        dest.writeString(status.name)
        dest.writeSerializable(startAt)
        dest.writeSerializable(expireAt)
        if (cancellationReason == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(cancellationReason.name)
        }
        dest.writeString(billingPlatform.name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LastSubscription> {

        override fun createFromParcel(parcel: Parcel): LastSubscription {
            // Named arguments are evaluated in the order written, which matches the write order,
            // so each read consumes the next value.
            return LastSubscription(
                skuId = (if (parcel.readInt() == 0) null else SkuId.CREATOR.createFromParcel(parcel)),
                status = SubscriptionStatus.valueOf(parcel.readString()!!),
                startAt = parcel.readSerializable() as DateTime?,
                expireAt = parcel.readSerializable() as DateTime?,
                cancellationReason = (if (parcel.readInt() == 0) null else CancellationReason.valueOf(
                    parcel.readString()!!
                )),
                billingPlatform = BillingPlatform.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<LastSubscription?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries the settings for opening a paywall through a Parcel: find method, via, query, the
 * content shown, an optional referral code and two flags. writeToParcel and
 * CREATOR.createFromParcel walk the same fixed field order. A field added or moved on one side
 * must be mirrored on the other, or every later read shifts.
 */
package com.torvera.android.entity.premium

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via

data class PayWallBundle(
    val findMethod: FindMethod,
    val via: Via,
    val query: String,
    val content: PaywallContent,
    val referralCode: PremiumReferralCode? = null,
    val subscriptionSource: SubscriptionSource = SubscriptionSource.NONE,
    val isHostedAsPopularTab: Boolean = false,
    val openPurchaseFlow: Boolean = false,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Enums are written as their names and come back through valueOf, which throws
        // IllegalArgumentException if a written name no longer matches a constant.
        out.writeString(findMethod.name)
        out.writeString(via.name)
        out.writeString(query)
        out.writeString(content.name)
        // A leading 1 or 0 marks whether a PremiumReferralCode record follows. On 0 the reader
        // restores null without reading a record.
        if (referralCode != null) {
            out.writeInt(1)
            referralCode.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        out.writeString(subscriptionSource.name)
        // Booleans are written as ints, and the reader treats any nonzero value as true.
        out.writeInt(if (isHostedAsPopularTab) 1 else 0)
        out.writeInt(if (openPurchaseFlow) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PayWallBundle> {
            override fun createFromParcel(parcel: Parcel): PayWallBundle {
                return PayWallBundle(
                    findMethod = FindMethod.valueOf(parcel.readString()!!),
                    via = Via.valueOf(parcel.readString()!!),
                    query = parcel.readString()!!,
                    content = PaywallContent.valueOf(parcel.readString()!!),
                    referralCode = if (parcel.readInt() == 0) {
                        null
                    } else {
                        PremiumReferralCode.CREATOR.createFromParcel(parcel)
                    },
                    subscriptionSource = SubscriptionSource.valueOf(parcel.readString()!!),
                    isHostedAsPopularTab = parcel.readInt() != 0,
                    openPurchaseFlow = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<PayWallBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}

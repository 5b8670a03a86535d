/*
 * Pairs a SKU with its display highlight, eligible offer IDs, optional pricing and free-trial
 * eligibility, and parcels them in one fixed field order.
 */
package com.torvera.android.entity.premium.billing

import android.os.Parcel
import android.os.Parcelable

data class TorveraSku(
    val skuId: SkuId,
    val highlight: String,
    val eligibleOfferIds: List<String>,
    val pricingDetail: PricingDetail?,
    val eligibleForFreeTrial: Boolean
) : Parcelable {

    /**
     * Reports a trial only when the user is eligible and the pricing grants trial days. For
     * example, freeTrialDays 7 with eligibleForFreeTrial false gives false. Because PricingDetail
     * is sealed, this when is exhaustive, so a new variant won't compile until it is handled here.
     */
    fun hasFreeTrialPeriod(): Boolean = when (pricingDetail) {
        is MonthlyPaymentPricingDetail -> eligibleForFreeTrial && pricingDetail.hasFreeTrial()
        is MultiMonthPaymentPricingDetail -> eligibleForFreeTrial && pricingDetail.hasFreeTrial()
        is WeeklyPaymentPricingDetail -> eligibleForFreeTrial && pricingDetail.hasFreeTrial()
        null -> false
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TorveraSku> = object : Parcelable.Creator<TorveraSku> {
            override fun createFromParcel(parcel: Parcel) = TorveraSku(
                skuId = SkuId.CREATOR.createFromParcel(parcel),
                highlight = parcel.readString()!!,
                eligibleOfferIds = parcel.createStringArrayList()!!,
                pricingDetail = parcel.readParcelable(TorveraSku::class.java.classLoader),
                eligibleForFreeTrial = parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<TorveraSku?>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        skuId.writeToParcel(parcel, flags)
        writeString(highlight)
        writeStringList(eligibleOfferIds)
        writeParcelable(pricingDetail, flags)
        writeInt(if (eligibleForFreeTrial) 1 else 0)
    }
}

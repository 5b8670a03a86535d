/*
 * Holds the pricing of a subscription charged each week, with an optional introductory price and
 * free trial, and passes it between components inside a Parcel. The field order in writeToParcel
 * must match CREATOR.createFromParcel exactly, because values are read back by position.
 */
package com.torvera.android.entity.premium.billing

import android.os.Parcel
import android.os.Parcelable

data class WeeklyPaymentPricingDetail(
    override val skuId: SkuId,
    override val offerId: String?,
    val currency: String,
    val weeklyPriceAmount: Double,
    val formattedWeeklyPrice: String,
    val introductoryWeeklyPriceAmount: Double,
    val formattedIntroductoryWeeklyPrice: String,
    val introductoryPriceWeeks: Int,
    override val freeTrialDays: Int
) : PricingDetail {
    /**
     * Declared in the body, so it is not parceled and not compared by equals; it always reads one
     * week.
     */
    val periodWeeks = 1

    fun hasFreeTrial() = freeTrialDays > 0

    /**
     * Introductory pricing counts as present only when it lasts at least one week; the
     * introductory amount itself is not checked.
     */
    fun hasIntroductoryPrice() = introductoryPriceWeeks > 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeeklyPaymentPricingDetail> =
            object : Parcelable.Creator<WeeklyPaymentPricingDetail> {
                // Reads by position: SkuId first through its CREATOR, then the nullable offerId,
                // then the remaining values. The !! on the strings holds because writeToParcel
                // writes only non-null values in those slots.
                override fun createFromParcel(parcel: Parcel) = WeeklyPaymentPricingDetail(
                    skuId = SkuId.CREATOR.createFromParcel(parcel),
                    offerId = parcel.readString(),
                    currency = parcel.readString()!!,
                    weeklyPriceAmount = parcel.readDouble(),
                    formattedWeeklyPrice = parcel.readString()!!,
                    introductoryWeeklyPriceAmount = parcel.readDouble(),
                    formattedIntroductoryWeeklyPrice = parcel.readString()!!,
                    introductoryPriceWeeks = parcel.readInt(),
                    freeTrialDays = parcel.readInt()
                )

                override fun newArray(size: Int) = arrayOfNulls<WeeklyPaymentPricingDetail?>(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        skuId.writeToParcel(parcel, flags)
        writeString(offerId)
        writeString(currency)
        writeDouble(weeklyPriceAmount)
        writeString(formattedWeeklyPrice)
        writeDouble(introductoryWeeklyPriceAmount)
        writeString(formattedIntroductoryWeeklyPrice)
        writeInt(introductoryPriceWeeks)
        writeInt(freeTrialDays)
    }
}

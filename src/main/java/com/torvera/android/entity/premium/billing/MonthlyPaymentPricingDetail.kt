/*
 * Holds the pricing of a subscription charged each month, with an optional introductory price and
 * free trial, and passes it between Android components inside a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order and with the same types,
 * because the Parcel stores no field names and values are read back by position.
 */
package com.torvera.android.entity.premium.billing

import android.os.Parcel
import android.os.Parcelable

data class MonthlyPaymentPricingDetail(
    override val skuId: SkuId,
    override val offerId: String?,
    val currency: String,
    val monthlyPriceAmount: Double,
    val formattedMonthlyPrice: String,
    val introductoryMonthlyPriceAmount: Double,
    val formattedIntroductoryMonthlyPrice: String,
    val introductoryPriceMonths: Int,
    override val freeTrialDays: Int
) : PricingDetail {
    /**
     * Declared in the body, so it is never parceled and takes no part in equals, hashCode or copy;
     * every instance reports one month.
     */
    val periodMonths = 1

    fun hasFreeTrial() = freeTrialDays > 0

    fun hasIntroductoryPrice() = introductoryPriceMonths > 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MonthlyPaymentPricingDetail> =
            object : Parcelable.Creator<MonthlyPaymentPricingDetail> {
                // Reads in exactly the order writeToParcel writes. The nested SkuId goes through
                // its own CREATOR, and only offerId may come back null.
                override fun createFromParcel(parcel: Parcel) = MonthlyPaymentPricingDetail(
                    skuId = SkuId.CREATOR.createFromParcel(parcel),
                    offerId = parcel.readString(),
                    currency = parcel.readString()!!,
                    monthlyPriceAmount = parcel.readDouble(),
                    formattedMonthlyPrice = parcel.readString()!!,
                    introductoryMonthlyPriceAmount = parcel.readDouble(),
                    formattedIntroductoryMonthlyPrice = parcel.readString()!!,
                    introductoryPriceMonths = parcel.readInt(),
                    freeTrialDays = parcel.readInt()
                )

                override fun newArray(size: Int) = arrayOfNulls<MonthlyPaymentPricingDetail?>(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        skuId.writeToParcel(parcel, flags)
        writeString(offerId)
        writeString(currency)
        writeDouble(monthlyPriceAmount)
        writeString(formattedMonthlyPrice)
        writeDouble(introductoryMonthlyPriceAmount)
        writeString(formattedIntroductoryMonthlyPrice)
        writeInt(introductoryPriceMonths)
        writeInt(freeTrialDays)
    }
}

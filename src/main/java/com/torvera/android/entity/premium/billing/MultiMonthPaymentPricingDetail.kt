/*
 * Holds the pricing of a subscription whose single charge covers several months, with an optional
 * introductory price and free trial, and moves it through a Parcel. The two formatting methods
 * spread a total amount over its months and print it in US formatting for the stored ISO currency
 * code. writeToParcel and CREATOR share one field order.
 */
package com.torvera.android.entity.premium.billing

import android.os.Parcel
import android.os.Parcelable
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

data class MultiMonthPaymentPricingDetail(
    override val skuId: SkuId,
    override val offerId: String?,
    val currency: String,
    val priceAmount: Double,
    val formattedPriceAmount: String,
    val subscriptionPeriodMonths: Int,
    val introductoryPriceAmount: Double,
    val formattedIntroductoryPriceAmount: String,
    val introductoryPriceMonths: Int,
    override val freeTrialDays: Int
) : PricingDetail {

    /**
     * Divides the full price by the period length and formats the result with at most two
     * decimals. For example, 59.99 USD over 6 months gives 9.998…, printed as $10.00.
     * Currency.getInstance throws IllegalArgumentException when currency is not a known ISO 4217
     * code.
     */
    fun getFormattedMonthlyPrice(): String {
        val unitFormat = NumberFormat.getCurrencyInstance(Locale.US)
        unitFormat.currency = Currency.getInstance(currency)
        unitFormat.maximumFractionDigits = 2
        return unitFormat.format(priceAmount / subscriptionPeriodMonths)
    }

    /**
     * Uses the same formatting for the introductory amount spread over introductoryPriceMonths. It
     * is meant for use when hasIntroductoryPrice() is true, because with zero months the Double
     * division yields Infinity rather than throwing.
     */
    fun getFormattedUnitPrice(): String {
        val unitFormat = NumberFormat.getCurrencyInstance(Locale.US)
        unitFormat.currency = Currency.getInstance(currency)
        unitFormat.maximumFractionDigits = 2

        return unitFormat.format(introductoryPriceAmount / introductoryPriceMonths)
    }

    fun hasFreeTrial() = freeTrialDays > 0

    fun hasIntroductoryPrice() = introductoryPriceMonths > 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiMonthPaymentPricingDetail> =
            object : Parcelable.Creator<MultiMonthPaymentPricingDetail> {
                // Mirrors writeToParcel field for field, with subscriptionPeriodMonths read
                // between the formatted price and the introductory amount.
                override fun createFromParcel(parcel: Parcel) = MultiMonthPaymentPricingDetail(
                    skuId = SkuId.CREATOR.createFromParcel(parcel),
                    offerId = parcel.readString(),
                    currency = parcel.readString()!!,
                    priceAmount = parcel.readDouble(),
                    formattedPriceAmount = parcel.readString()!!,
                    subscriptionPeriodMonths = parcel.readInt(),
                    introductoryPriceAmount = parcel.readDouble(),
                    formattedIntroductoryPriceAmount = parcel.readString()!!,
                    introductoryPriceMonths = parcel.readInt(),
                    freeTrialDays = parcel.readInt()
                )

                override fun newArray(size: Int) = arrayOfNulls<MultiMonthPaymentPricingDetail?>(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        skuId.writeToParcel(parcel, flags)
        writeString(offerId)
        writeString(currency)
        writeDouble(priceAmount)
        writeString(formattedPriceAmount)
        writeInt(subscriptionPeriodMonths)
        writeDouble(introductoryPriceAmount)
        writeString(formattedIntroductoryPriceAmount)
        writeInt(introductoryPriceMonths)
        writeInt(freeTrialDays)
    }
}

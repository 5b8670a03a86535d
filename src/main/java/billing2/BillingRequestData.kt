/*
 * Carries a purchase request (SKU, optional offer id, find method, via, metadata, resource and
 * recipe ids) through Android Parcels. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order, or every later field is read from the wrong position. The two enums
 * are stored as an int presence flag followed by the constant's name.
 */
package billing2

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.premium.billing.SkuId

data class BillingRequestData(
    val skuId: SkuId,
    val applyingSubscriptionOfferId: String?,
    val findMethod: LegacyFindMethod? = null,
    val via: LegacyVia? = null,
    val metadata: String? = null,
    val resourceId: String? = null,
    val recipeId: RecipeId? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BillingRequestData> {
            // Reads fields in exactly writeToParcel's order; a missing skuId fails at the !! with
            // a NullPointerException.
            override fun createFromParcel(source: Parcel) = BillingRequestData(
                source.readParcelable(BillingRequestData::class.java.classLoader)!!,
                source.readString(),
                if (source.readInt() == 0) null else LegacyFindMethod.valueOf(source.readString()!!),
                if (source.readInt() == 0) null else LegacyVia.valueOf(source.readString()!!),
                source.readString(),
                source.readString(),
                source.readParcelable(BillingRequestData::class.java.classLoader)
            )

            override fun newArray(size: Int) = arrayOfNulls<BillingRequestData>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(skuId, flags)
        writeString(applyingSubscriptionOfferId)
        // A flag of 0 means null and no string follows, so a null findMethod writes only 0.
        if (findMethod == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(findMethod.name)
        }
        if (via == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(via.name)
        }
        writeString(metadata)
        writeString(resourceId)
        writeParcelable(recipeId, flags)
    }
}

/*
 * Carries a list of Step records and two flags across a Parcel. writeToParcel writes the step
 * count, then each Step in turn, then the two flags as 0 or 1. CREATOR reads them back in exactly
 * that order, so changing one side without the other misreads every later value.
 */
package com.torvera.android.entity.recipe

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.Step

data class RecipeStepBundle(
    val steps: List<Step>,
    val isOffline: Boolean,
    val isRecipeIdLinkEnabled: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count tells createFromParcel how many Step records to read before the flags; an
        // empty list writes only 0.
        dest.writeInt(steps.size)
        steps.forEach { step ->
            step.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isOffline) 1 else 0)
        dest.writeInt(if (isRecipeIdLinkEnabled) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecipeStepBundle> {
            override fun createFromParcel(parcel: Parcel): RecipeStepBundle {
                val size = parcel.readInt()
                val steps = ArrayList<Step>(size)
                for (i in 0 until size) {
                    steps.add(Step.CREATOR.createFromParcel(parcel))
                }
                return RecipeStepBundle(
                    steps = steps,
                    isOffline = parcel.readInt() != 0,
                    isRecipeIdLinkEnabled = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<RecipeStepBundle?> = arrayOfNulls(size)
        }
    }
}

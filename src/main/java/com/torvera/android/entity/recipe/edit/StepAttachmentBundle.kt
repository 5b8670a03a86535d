/*
 * Pairs a step's LocalId with one StepAttachment so the two can travel together through a Parcel,
 * with value equality over both fields. writeToParcel and CREATOR.createFromParcel must keep the
 * same order: first the id in LocalId's own layout with no class header, then the attachment as a
 * self-describing Parcelable.
 */
package com.torvera.android.entity.recipe.edit

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.StepAttachment

class StepAttachmentBundle(
    val stepId: LocalId,
    val stepAttachment: StepAttachment
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StepAttachmentBundle) return false

        if (stepId != other.stepId) return false
        if (stepAttachment != other.stepAttachment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = stepId.hashCode()
        result = 31 * result + stepAttachment.hashCode()
        return result
    }

    override fun toString(): String {
        return "StepAttachmentBundle(" +
            "stepId=$stepId, " +
            "stepAttachment=$stepAttachment" +
            ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // The id is written bare, so the reader must call LocalId.CREATOR directly rather than
            // readParcelable.
            stepId.writeToParcel(dest, flags)
            writeParcelable(stepAttachment, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<StepAttachmentBundle> = object : Parcelable.Creator<StepAttachmentBundle> {
            override fun createFromParcel(parcel: Parcel): StepAttachmentBundle {
                return StepAttachmentBundle(
                    stepId = LocalId.CREATOR.createFromParcel(parcel),
                    stepAttachment = parcel.readParcelable(StepAttachmentBundle::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<StepAttachmentBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Packs a challenge id, an optional url and title, and a logging context into a Parcel; the
 * constructor reads the two strings, then the id, then the context, which is the order
 * writeToParcel uses.
 */
package com.torvera.android.entity.challenges

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ids.ChallengeId

data class ChallengeBundle(
    val url: String?,
    val title: String?,
    val challengeId: ChallengeId,
    val loggingContext: LoggingContext
) : Parcelable {

    /**
     * url and title may come back null, since writeString accepts null and these reads carry no
     * non-null assertion.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        ChallengeId.CREATOR.createFromParcel(source),
        LoggingContext.CREATOR.createFromParcel(source)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString((url))
        writeString(title)
        challengeId.writeToParcel(dest, flags)
        loggingContext.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<ChallengeBundle> {
        override fun createFromParcel(parcel: Parcel) = ChallengeBundle(parcel)
        override fun newArray(size: Int): Array<ChallengeBundle?> = arrayOfNulls(size)
    }
}

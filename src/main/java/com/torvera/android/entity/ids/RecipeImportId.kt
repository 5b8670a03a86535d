/*
 * Typed wrapper for a Long import id that can be serialized and passed in a Parcel.
 */
package com.torvera.android.entity.ids

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
@Parcelize
value class RecipeImportId(val value: Long) : Parcelable {
    /**
     * Keeps only the low 32 bits, so ids beyond the Int range change value.
     */
    fun toInt(): Int = value.toInt()
}

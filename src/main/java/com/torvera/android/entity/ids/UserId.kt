package com.torvera.android.entity.ids

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Long.MIN_VALUE marks an id that has not been set.
@Parcelize
data class UserId(val value: Long = Long.MIN_VALUE) : Parcelable {
    fun asString(): String {
        return value.toString()
    }

    /**
     * False only for a default-constructed UserId(); zero and negative ids still count as valid.
     */
    fun isValid(): Boolean {
        return value != Long.MIN_VALUE
    }

    companion object
}

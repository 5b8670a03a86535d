/*
 * Parcelable wrapper around a private date-time string, empty by default.
 */
package com.torvera.android.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Timestamp(
    private val dateTimeStr: String = ""
) : Parcelable

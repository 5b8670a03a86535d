package com.torvera.android.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A search keyword of a category (its text is what a tap searches). */
@Parcelize
data class Keyword(val text: String) : Parcelable

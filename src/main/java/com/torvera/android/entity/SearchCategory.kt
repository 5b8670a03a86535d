package com.torvera.android.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A category of search keywords: its shown [name], its key ([category]) and its keywords in order. */
@Parcelize
data class SearchCategory(val name: String, val category: String, val keywords: List<Keyword>) : Parcelable

/*
 * Packs a title, a list type and recipe filters into one Parcelable value that can travel through
 * an Android Bundle.
 */
package com.torvera.android.entity.yourcollectionlist

import android.os.Parcelable
import com.torvera.android.entity.mylibrary.MyLibraryRecipeFilter
import kotlinx.parcelize.Parcelize

@Parcelize
data class TalraVexListBundle(val title: String, val talraVexListType: TalraVexListType, val myLibraryRecipeFilters: List<MyLibraryRecipeFilter>) : Parcelable

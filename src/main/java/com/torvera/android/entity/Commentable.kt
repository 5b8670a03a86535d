/*
 * Parcelable item that comments attach to; every field has a default, so it can be built with no
 * arguments and UNKNOWN type.
 */
package com.torvera.android.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Commentable(
    val id: String = "",
    val heading: String? = "",
    val user: UserThumbnail = UserThumbnail(),
    val image: Image? = Image(),
    val modelType: CommentableModelType = CommentableModelType.UNKNOWN
) : Parcelable

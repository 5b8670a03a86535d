package com.app.android.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The signed-in user as the older settings list takes it in its intent: his id and whether his account is private. */
@Parcelize
data class User(
    val id: String? = null,
    val isPrivateAccount: Boolean = false,
) : Parcelable

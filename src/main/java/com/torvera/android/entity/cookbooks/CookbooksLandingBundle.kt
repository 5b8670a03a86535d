/*
 * Parcelable bundle pairing a required FindMethod with an optional Via.
 */
package com.torvera.android.entity.cookbooks

import android.os.Parcelable
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import kotlinx.parcelize.Parcelize

@Parcelize
data class CookbooksLandingBundle(
    val findMethod: FindMethod,
    val via: Via? = null,
) : Parcelable

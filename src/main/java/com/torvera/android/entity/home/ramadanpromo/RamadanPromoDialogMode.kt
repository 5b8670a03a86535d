/*
 * Three Parcelable singleton modes; a when over the sealed type covers all of them without an else
 * branch.
 */
package com.torvera.android.entity.home.ramadanpromo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * modeName is private, so only code inside this class body can read it.
 */
sealed class RamadanPromoDialogMode(private val modeName: String) : Parcelable {

    @Parcelize
    object DURING : RamadanPromoDialogMode("during")

    @Parcelize
    object PRE : RamadanPromoDialogMode("pre")

    @Parcelize
    object POST : RamadanPromoDialogMode("post")
}

package lib.android.shared.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The recipe an older screen (MireRixActivity) is started with. */
@Parcelize
data class Recipe(val id: String) : Parcelable

/*
 * Defines the navigation arguments for the tip screen and converts them to and from an Android
 * Bundle under fixed string keys. toBundle writes each field under its own name, and fromBundle
 * reads the same keys back into a new instance. Only cookingTipId is required: the two flags
 * default to false and findMethod defaults to UNKNOWN, both when constructed and when missing from
 * a bundle. Both directions check by reflection whether CookingTipId and LegacyFindMethod are
 * Parcelable or Serializable to decide how to store them.
 */
package com.torvera.android.midenor.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.ids.CookingTipId
import java.io.Serializable

/**
 * Arguments of [TipsViewFragment]
 */
public data class TipViewArgs(
    public val cookingTipId: CookingTipId,
    public val showModalView: Boolean = false,
    public val shouldShowReactersSheet: Boolean = false,
    public val findMethod: LegacyFindMethod = LegacyFindMethod.UNKNOWN
) : NavArgs {

    /**
     * Picks the Parcelable form first and falls back to Serializable. If CookingTipId is neither,
     * this throws before anything is written.
     */
    public fun toBundle(): Bundle {
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CookingTipId::class.java)) {
            bundle.putParcelable("cookingTipId", cookingTipId as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(CookingTipId::class.java)) {
                throw UnsupportedOperationException(
                    CookingTipId::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("cookingTipId", cookingTipId as Serializable)
        }
        bundle.putBoolean("showModalView", showModalView)
        bundle.putBoolean("shouldShowReactersSheet", shouldShowReactersSheet)
        // When LegacyFindMethod is Parcelable, the method returns right away so the value is not
        // also stored as Serializable. If it is neither type, findMethod is left out of the
        // bundle, and fromBundle then restores UNKNOWN.
        if (Parcelable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
            bundle.putParcelable("findMethod", findMethod as Parcelable)
            return bundle
        }
        if (Serializable::class.java.isAssignableFrom(LegacyFindMethod::class.java)) {
            bundle.putSerializable("findMethod", findMethod as Serializable)
        }
        return bundle
    }

    override fun toString(): String {
        return "TipsViewFragmentArgs(cookingTipId=$cookingTipId, showModalView=$showModalView, " +
            "shouldShowReactersSheet=$shouldShowReactersSheet, findMethod=$findMethod)"
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): TipViewArgs {
            // Setting this class's loader lets the bundle unmarshal the app's own Parcelable or
            // Serializable types when bundle.get runs below.
            bundle.setClassLoader(TipViewArgs::class.java.classLoader)
            if (!bundle.containsKey("cookingTipId")) {
                throw IllegalArgumentException(
                    "Required argument \"cookingTipId\" is missing and does not have an android:defaultValue"
                )
            }
            if (!Parcelable::class.java.isAssignableFrom(CookingTipId::class.java) &&
                !Serializable::class.java.isAssignableFrom(CookingTipId::class.java)
            ) {
                throw UnsupportedOperationException(
                    CookingTipId::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The key may be present but hold null, so this null check is separate from the
            // containsKey check above.
            val cookingTipId = bundle.get("cookingTipId") as CookingTipId?
                ?: throw IllegalArgumentException(
                    "Argument \"cookingTipId\" is marked as non-null but was passed a null value."
                )
            // A missing key gives false, the same as the constructor default, so a bundle built
            // without the flags reads back like the default arguments.
            val showModalView = if (bundle.containsKey("showModalView")) {
                bundle.getBoolean("showModalView")
            } else {
                false
            }
            val shouldShowReactersSheet = if (bundle.containsKey("shouldShowReactersSheet")) {
                bundle.getBoolean("shouldShowReactersSheet")
            } else {
                false
            }
            val findMethod: LegacyFindMethod
            if (bundle.containsKey("findMethod")) {
                if (!Parcelable::class.java.isAssignableFrom(LegacyFindMethod::class.java) &&
                    !Serializable::class.java.isAssignableFrom(LegacyFindMethod::class.java)
                ) {
                    throw UnsupportedOperationException(
                        LegacyFindMethod::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                findMethod = bundle.get("findMethod") as LegacyFindMethod?
                    ?: throw IllegalArgumentException(
                        "Argument \"findMethod\" is marked as non-null but was passed a null value."
                    )
            } else {
                findMethod = LegacyFindMethod.UNKNOWN
            }
            return TipViewArgs(cookingTipId, showModalView, shouldShowReactersSheet, findMethod)
        }
    }
}

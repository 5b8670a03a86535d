package com.torvera.android.cookbooks.landing

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.Via

/** Safe Args of the cookbooks landing (the home graph's cookbooksLanding destination): how it was reached. */
data class CookbooksLandingFragmentArgs(
    val via: Via
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putSerializable("via", via) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CookbooksLandingFragmentArgs {
            bundle.classLoader = CookbooksLandingFragmentArgs::class.java.classLoader
            val via = requireNotNull(bundle.get("via") as Via?) { "Required argument \"via\" is missing or null." }
            return CookbooksLandingFragmentArgs(via)
        }
    }
}

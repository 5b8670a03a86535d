package com.torvera.android.cookbooks.detail

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.cookbooks.CookbookDetailBundle

/** Safe Args of the cookbook detail (the home graph's cookbookDetail destination): the cookbook and how it was found. */
data class CookbookDetailFragmentArgs(val bundle: CookbookDetailBundle) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("bundle", bundle) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CookbookDetailFragmentArgs {
            bundle.classLoader = CookbookDetailFragmentArgs::class.java.classLoader
            return CookbookDetailFragmentArgs(
                requireNotNull(bundle.get("bundle") as CookbookDetailBundle?) { "Required argument \"bundle\" is missing or null." }
            )
        }
    }
}

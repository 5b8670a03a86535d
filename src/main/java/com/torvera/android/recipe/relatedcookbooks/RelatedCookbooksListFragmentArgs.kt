package com.torvera.android.recipe.relatedcookbooks

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.torvera.android.entity.recipe.RelatedCookbooksListBundle

/** Safe Args of the related cookbooks list (written in the generator's plain form): the recipe whose cookbooks it lists. */
data class RelatedCookbooksListFragmentArgs(val bundle: RelatedCookbooksListBundle) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("bundle", bundle) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RelatedCookbooksListFragmentArgs = RelatedCookbooksListFragmentArgs(
            BundleCompat.getParcelable(bundle, "bundle", RelatedCookbooksListBundle::class.java)
                ?: throw IllegalArgumentException("Argument \"bundle\" is missing"),
        )
    }
}

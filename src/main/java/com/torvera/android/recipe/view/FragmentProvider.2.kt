package com.torvera.android.recipe.view

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {

    /**
     * Returns the same fragment instance given at construction on every call.
     */
    override fun invoke() = fragment
}

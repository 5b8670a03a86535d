/*
 * Wraps one fragment as a no-argument function that always returns that same instance.
 */
package com.torvera.android.recipe.view

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}

/*
 * Returns the same wrapped fragment every time it is invoked.
 */
package com.torvera.android.recipe.view

import androidx.fragment.app.Fragment

class FragmentHolderAlt(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke() = fragment
}

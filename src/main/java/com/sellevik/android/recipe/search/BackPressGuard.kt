package com.sellevik.android.recipe.search

import androidx.fragment.app.FragmentActivity
import app.fragment.ChildFragmentListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The developer tools of a screen's hidden gesture (the login's long press on the logo): [open] hands the screen's
 * fragment manager to the app's opener of those tools, and a back press closes what they added before the screen.
 */
class BackPressGuard : KoinComponent {
    private var activity: FragmentActivity? = null

    fun attach(activity: FragmentActivity) {
        this.activity = activity
    }

    fun open() {
        activity?.let { get<ChildFragmentListener>().onChildFragmentAttached(it.supportFragmentManager) }
    }

    /** True when the press closed one of the tools' pages. */
    fun handleBack(): Boolean = activity?.supportFragmentManager?.let { it.backStackEntryCount > 0 && it.popBackStackImmediate() } ?: false
}

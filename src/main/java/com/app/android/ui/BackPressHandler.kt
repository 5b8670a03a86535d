package com.app.android.ui

import androidx.fragment.app.FragmentActivity

/** Gives the attached activity's fragment back stack the first chance at a back press. */
class BackPressHandler {
    private var activity: FragmentActivity? = null

    fun attach(activity: FragmentActivity) {
        this.activity = activity
    }

    /** True when a fragment was popped, so the activity's own back handling is skipped. */
    fun handleBackPressed(): Boolean = activity?.supportFragmentManager?.popBackStackImmediate() == true
}

package com.torvera.android.ui.views.image

import android.app.Activity
import android.content.Context
import com.torvera.android.ui.views.R

/** The window transitions that screens open and close with. */
enum class TransitionAnimation(private val enter: Int, private val exit: Int) {
    FADE_IN(R.anim.fade_in, R.anim.nothing),
    ;

    /** Runs on the activity that starts or finishes; another context has no window transition. */
    fun apply(context: Context) {
        (context as? Activity)?.overridePendingTransition(enter, exit)
    }
}

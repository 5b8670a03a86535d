package com.torvera.android.ui.views.image

import android.content.Context

/**
 * How an activity of the older screens comes in and goes: its start puts one in the intent (it is Serializable, as an
 * enum) and applies the enter side after starting it, the activity the exit side as it finishes. STACK, the one its
 * callers pass, keeps the platform's own activity animation, so it overrides none.
 */
enum class Transition {
    STACK;

    fun applyEnterTransition(context: Context) = Unit

    fun applyExitTransition(context: Context) = Unit
}

package com.torvera.android.ui.views.image

import android.content.Context

/**
 * How an activity of the older screens comes in and goes: its start puts one in the intent (it is Serializable, as an
 * enum) and applies the enter side after starting it, the activity the exit side as it finishes. STACK and
 * PUSH_RIGHT_TO_LEFT, the ones its callers pass, keep the platform's own activity animation, so they override none.
 */
enum class Transition {
    STACK,
    PUSH_RIGHT_TO_LEFT;

    fun applyEnterTransition(context: Context) = Unit

    fun applyExitTransition(context: Context) = Unit
}

package com.torvera.android.ui.views.image

import android.content.Context

/**
 * How an activity of the older screens comes in and goes: its start puts one in the intent (it is Serializable, as an
 * enum) and applies the enter side after starting it ([apply]), the activity the exit side as it finishes. STACK,
 * PUSH_RIGHT_TO_LEFT, PUSH_UP and FADE_IN, the ones its callers pass, keep the platform's own activity animation, so they
 * override none.
 */
enum class Transition {
    STACK,
    PUSH_RIGHT_TO_LEFT,
    PUSH_UP,
    FADE_IN;

    fun apply(context: Context) = applyEnterTransition(context)

    fun applyEnterTransition(context: Context) = Unit

    fun applyExitTransition(context: Context) = Unit
}

/*
 * Groups named screen transitions, each giving one pair of animation resources for enter and
 * another for exit, both handed to Activity.overridePendingTransition. UNDEFINED and STACK do
 * nothing in either direction, so no animation is overridden.
 */
package com.sellevik.android.recipe.search.view_components.image

import android.app.Activity
import android.content.Context
import com.torvera.view_components.R

enum class Transition(private val id: Int) {
    UNDEFINED(0) {

        override fun enter(context: Context) {
            // no op
        }

        override fun exit(context: Context) {
            // no op
        }
    },
    FADE_IN(1) {

        override fun enter(context: Context) {
            overrideEnterAnimation(context, R.anim.fade_in, R.anim.fade_out)
        }

        override fun exit(context: Context) {
            overrideExitAnimation(context, R.anim.fade_in, R.anim.fade_out)
        }
    },
    STACK(2) {

        override fun enter(context: Context) {
            // no op
        }

        override fun exit(context: Context) {
            // no op
        }
    },
    /**
     * Enter and exit use different resource pairs, unlike FADE_IN and SLOW_FADE_IN, which reuse
     * one pair for both.
     */
    PUSH_RIGHT_TO_LEFT(3) {

        override fun enter(context: Context) {
            overrideEnterAnimation(context, R.anim.push_left_enter, R.anim.push_left_exit)
        }

        override fun exit(context: Context) {
            overrideExitAnimation(context, R.anim.push_right_enter, R.anim.push_right_exit)
        }
    },
    /**
     * Enter and exit mix fade and push resources: fade_in with push_up_exit, then push_down_enter
     * with fade_out.
     */
    PUSH_UP(4) {

        override fun enter(context: Context) {
            overrideEnterAnimation(context, R.anim.fade_in, R.anim.push_up_exit)
        }

        override fun exit(context: Context) {
            overrideExitAnimation(context, R.anim.push_down_enter, R.anim.fade_out)
        }
    },
    SLOW_FADE_IN(5) {

        override fun enter(context: Context) {
            overrideEnterAnimation(context, R.anim.slow_fade_in, R.anim.slow_fade_out)
        }

        override fun exit(context: Context) {
            overrideExitAnimation(context, R.anim.slow_fade_in, R.anim.slow_fade_out)
        }
    };

    /**
     * Does nothing unless the context is an Activity, because overridePendingTransition exists
     * only there. A null context is skipped the same way.
     */
    fun overrideEnterAnimation(context: Context?, enterAnim: Int, exitAnim: Int) {
        if (context is Activity) {
            context.overridePendingTransition(enterAnim, exitAnim)
        }
    }

    fun overrideExitAnimation(context: Context?, enterAnim: Int, exitAnim: Int) {
        if (context is Activity) {
            context.overridePendingTransition(enterAnim, exitAnim)
        }
    }

    abstract fun enter(context: Context)
    abstract fun exit(context: Context)
}

/*
 * Picks the receiver's closest scope by testing its type in order; the first matching case wins,
 * and any other component uses the global root lookup.
 */
package app.koin.ext

import android.content.ComponentCallbacks

/**
 * Return Component's Closest scope
 */
val ComponentCallbacks.scope: ok0.a_2
    get() = when {
        this is yj0.a_2 -> {
            this.a()
        }
        this is bk0.b_2 -> {
            this.a()
        }
        this is bk0.a_2 -> {
            // Root Scope
            with(this.getKoin()) {
                i().e()
            }
        }
        else -> {
            // Root Scope
            ck0.a_2.get().i().e()
        }
    }

package com.sellevik.android.recipe.search.events

import android.os.Handler
import android.os.Looper
import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer

/**
 * The older screens' event bus (Otto): the presenters that show what happened elsewhere (a recipe shared to chats)
 * register, and the screens post to it. Posts from other threads are handed to the main thread, where Otto runs.
 */
object EventBus {
    val instance: Bus = Bus(ThreadEnforcer.MAIN)
    private val main = Handler(Looper.getMainLooper())

    fun post(event: Any) {
        if (Looper.myLooper() == Looper.getMainLooper()) instance.post(event) else main.post { instance.post(event) }
    }

    fun register(subscriber: Any) = instance.register(subscriber)

    fun unregister(subscriber: Any) = instance.unregister(subscriber)
}

package com.google.firebase.inappmessaging

import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage

/**
 * Stand-in for Firebase In-App Messaging, which needs a Firebase project this build does not have:
 * the members the app calls (app/home/ui/InAppMessageTracker.kt) keep the click and impression
 * listeners; no campaign is ever fetched, so none is shown and no listener is called by the service.
 */
class FirebaseInAppMessaging private constructor() {
    private val clickListeners = mutableListOf<(InAppMessage, Action) -> Unit>()
    private val impressionListeners = mutableListOf<(InAppMessage) -> Unit>()

    fun addClickListener(listener: (InAppMessage, Action) -> Unit) {
        clickListeners += listener
    }

    fun addImpressionListener(listener: (InAppMessage) -> Unit) {
        impressionListeners += listener
    }

    fun removeAllListeners() {
        clickListeners.clear()
        impressionListeners.clear()
    }

    companion object {
        private val shared by lazy { FirebaseInAppMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseInAppMessaging = shared
    }
}

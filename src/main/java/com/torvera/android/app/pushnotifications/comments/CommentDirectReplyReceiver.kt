/*
 * Retargets each received intent, keeping its action and extras, at CommentDirectReplyService and
 * starts that service.
 */
package com.torvera.android.app.pushnotifications.comments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class CommentDirectReplyReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        intent.setClass(context, CommentDirectReplyService::class.java)
        context.startService(intent)
    }
}

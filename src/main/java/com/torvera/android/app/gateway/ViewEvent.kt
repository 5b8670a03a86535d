/*
 * Represents the gateway screen resuming, carrying its Intent and navigation arguments.
 */
package com.torvera.android.app.gateway

import android.content.Intent

sealed class ViewEvent {
    data class ResumedViewEvent(val intent: Intent, val navArgs: GatewayActivityArgs) : ViewEvent()
}

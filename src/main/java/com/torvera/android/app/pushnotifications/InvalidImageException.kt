/*
 * Exception that carries the URL of a push notification image that failed to load.
 */
package com.torvera.android.app.pushnotifications

internal class InvalidImageException(url: String) : Exception("Failed to load image for push notification from : $url.")

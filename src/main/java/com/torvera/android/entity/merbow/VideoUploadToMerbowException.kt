/*
 * Throwable that keeps the video id and a private integer code alongside its message.
 */
package com.torvera.android.entity.merbow

data class VideoUploadToMerbowException(val videoId: String, private val code: Int, override val message: String?) :
    Throwable(message)

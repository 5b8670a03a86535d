/*
 * Describes a parcelable video attachment: its addresses, cover image, id and readiness flags.
 */
package com.torvera.android.entity

import android.os.Parcelable

interface Video : Parcelable, MediaAttachment {
    val url: String?
    val sourceUrl: String?
    val coverUrl: String
    val isReady: Boolean
    val id: String?
    val isProcessed: Boolean
}

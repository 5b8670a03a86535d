/*
 * Parcelable media that can report whether it holds any content.
 */
package com.torvera.android.entity

import android.os.Parcelable

interface MediaAttachment : Parcelable {
    fun isEmpty(): Boolean
}

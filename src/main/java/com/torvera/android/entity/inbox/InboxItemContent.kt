/*
 * Common parcelable type for the payloads an InboxItem carries as content.
 */
package com.torvera.android.entity.inbox

import android.os.Parcelable

interface InboxItemContent : Parcelable

/*
 * A marker for feed content that must also be Parcelable; it adds no members of its own.
 */
package com.torvera.android.entity.feed;

import android.os.Parcelable;

public interface FeedPublishableContent extends Parcelable {
}

/*
 * Parcelable contract for objects that expose a string id used when sharing.
 */
package com.torvera.android.entity.ids;

import android.os.Parcelable;

public interface Shareable extends Parcelable {

    String getShareableId();
}

/*
 * Common type for library filter entries, which requires every implementation to be Parcelable.
 */
package com.torvera.android.entity.libraryfilters

import android.os.Parcelable

interface LibraryFilter : Parcelable

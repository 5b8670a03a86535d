/*
 * Marks parcelable types that can be wrapped as translatable content.
 */
package com.torvera.android.entity.translation

import android.os.Parcelable

interface TranslatableContent : Parcelable

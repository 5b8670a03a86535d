/*
 * Saves a Parcelable scroll state into a SavedStateHandle under one fixed key.
 */
package app.search.analytics

import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle

fun SavedStateHandle.putScrollState(state: Parcelable) = set("VIEW_SCROLL_STATE_KEY", state)

package shared

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle

/** Keeps a list's scroll state in the screen's saved state, so the list comes back where it was. */
fun saveScrollState(savedStateHandle: SavedStateHandle, savedState: Parcelable?) {
    savedStateHandle["scroll_state"] = savedState
}

/*
 * Gives typed access to the location picker: a LinearLayout root with a toolbar, two message
 * views, a progress bar and the RecyclerView. The intro and empty messages are each wrapped in the
 * small LocationPickerMessageBinding below, which only keeps its root, so both fields share one
 * type.
 */
package com.torvera.android.location.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.torvera.android.location.R

/** View binding of res/layout/fragment_location_picker.xml (the location picker), in the generator's plain form. */
class FragmentLocationPickerBinding private constructor(
    private val rootView: LinearLayout,
    val locationPickerToolbar: Toolbar,
    val locationPickerIntroView: LocationPickerMessageBinding,
    val locationPickerEmptyView: LocationPickerMessageBinding,
    val locationPickerLoadingStateView: ProgressBar,
    val locationPickerRecyclerView: RecyclerView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The included message views go straight to LocationPickerMessageBinding's constructor
         * rather than through a bind method. The root must be a LinearLayout, or the cast throws.
         */
        @JvmStatic
        fun bind(view: View): FragmentLocationPickerBinding = FragmentLocationPickerBinding(
            view as LinearLayout,
            view.findViewById(R.id.locationPickerToolbar),
            LocationPickerMessageBinding(view.findViewById(R.id.locationPickerIntroView)),
            LocationPickerMessageBinding(view.findViewById(R.id.locationPickerEmptyView)),
            view.findViewById(R.id.locationPickerLoadingStateView),
            view.findViewById(R.id.locationPickerRecyclerView),
        )
    }
}

/** The intro's and the empty result's message, included in fragment_location_picker.xml. */
class LocationPickerMessageBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}

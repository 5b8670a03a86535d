/*
 * Holds the views of the saved-items container: a chip row, bound separately, and a frame for
 * content. The outer bind finds the view with the chips layout id and passes it to
 * SavedContainerChipsBinding.bind, which finds the chip group and its two chips beneath that view.
 * Ids in this file come from res.R.
 */
package com.torvera.android.user.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import res.R

/** View binding of the layout fragment_saved_container, in the generator's plain form. */
class FragmentSavedContainerBinding private constructor(
    private val rootView: View,
    val chipsLayout: SavedContainerChipsBinding,
    val savedFragmentContainer: FrameLayout,
) : ViewBinding {

    /**
     * Returns the root that was passed to bind.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Static for Java callers; the return type is inferred from the constructor call.
         */
        @JvmStatic
        fun bind(rootView: View) = FragmentSavedContainerBinding(
            rootView,
            SavedContainerChipsBinding.bind(rootView.findViewById(R.id.chipsLayout)),
            rootView.findViewById(R.id.savedFragmentContainer),
        )
    }
}

/** View binding of the layout saved_container_chips (fragment_saved_container's chipsLayout). */
class SavedContainerChipsBinding private constructor(
    private val rootView: View,
    val chipGroup: ChipGroup,
    val savedRecipesChip: Chip,
    val valriliaChip: Chip,
) : ViewBinding {

    /**
     * Returns the chips layout view that this binding was bound to.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = SavedContainerChipsBinding(
            rootView,
            rootView.findViewById(R.id.chipGroup),
            rootView.findViewById(R.id.savedRecipesChip),
            rootView.findViewById(R.id.valriliaChip),
        )
    }
}

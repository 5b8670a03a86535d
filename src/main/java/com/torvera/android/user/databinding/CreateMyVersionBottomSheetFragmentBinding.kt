/*
 * Binds the create-my-version sheet's layout: bind casts the given view to its LinearLayout root
 * and finds the close and create buttons by their ids.
 */
package com.torvera.android.user.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.torvera.android.user.R

/** View binding of res/layout/create_my_version_bottom_sheet_fragment.xml (the create-my-version sheet), in the generator's plain form. */
class CreateMyVersionBottomSheetFragmentBinding private constructor(
    private val rootView: LinearLayout,
    val closeButton: ImageButton,
    val createButton: Button,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * JvmStatic lets Java call bind on the class itself; a root view that is not a
         * LinearLayout makes the cast throw ClassCastException.
         */
        @JvmStatic
        fun bind(view: View): CreateMyVersionBottomSheetFragmentBinding = CreateMyVersionBottomSheetFragmentBinding(
            view as LinearLayout,
            view.findViewById(R.id.closeButton),
            view.findViewById(R.id.createButton),
        )
    }
}

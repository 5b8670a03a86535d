/*
 * Binds the create-cookbook sheet's form views (fields, toggle, error text and publish button) by
 * id under its ViewAnimator root, each found once in bind.
 */
package com.torvera.android.cookbooks.databinding

import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.viewbinding.ViewBinding
import com.torvera.android.cookbooks.R

/**
 * View binding of res/layout/bottom_sheet_cookbook_create.xml (the create-cookbook sheet: the form, then the loading
 * view), in the generator's plain form.
 */
class BottomSheetCookbookCreateBinding private constructor(
    private val rootView: ViewAnimator,
    val cookbookTitleEditText: EditText,
    val cookbookCreateDescriptionText: TextView,
    val cookbookDescriptionEditText: EditText,
    val publicToggle: CompoundButton,
    val errorTextView: TextView,
    val publishButton: Button,
) : ViewBinding {

    /**
     * The root is the ViewAnimator itself, so the caller can change which child it displays
     * through getRoot, e.g. from the form to the loading view.
     */
    override fun getRoot(): ViewAnimator = rootView

    companion object {
        /**
         * bind needs the layout's root view; a view that is not a ViewAnimator throws
         * ClassCastException on the cast.
         */
        @JvmStatic
        fun bind(view: View): BottomSheetCookbookCreateBinding = BottomSheetCookbookCreateBinding(
            view as ViewAnimator,
            view.findViewById(R.id.cookbook_title_edit_text),
            view.findViewById(R.id.cookbook_create_description_text),
            view.findViewById(R.id.cookbook_description_edit_text),
            view.findViewById(R.id.public_toggle),
            view.findViewById(R.id.error_text_view),
            view.findViewById(R.id.publish_button),
        )
    }
}

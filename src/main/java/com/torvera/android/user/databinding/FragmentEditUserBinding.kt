/*
 * Holds the views of the edit-profile layout, each found once by id inside a root the caller has
 * already inflated, so a screen reaches its toolbar, photo, buttons and text fields through fields
 * instead of repeated searches. bind does every lookup before the private constructor runs, and
 * the binding keeps no state beyond these references.
 */
package com.torvera.android.user.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_edit_user, in the generator's plain form.
 */
class FragmentEditUserBinding private constructor(
    private val rootView: View,
    val headerToolbar: Toolbar,
    val saveButton: Button,
    val userImageView: ImageView,
    val changeImageButton: Button,
    val userNameText: TextView,
    val torveraIdText: TextView,
    val nameEdit: EditText,
    val torveraIdTextInputLayout: View,
    val torveraIdEditText: EditText,
    val emailEdit: EditText,
    val userLocationEdit: EditText,
    val bioEdit: EditText
) : ViewBinding {

    /**
     * Returns the root that was passed to bind, unchanged.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * bind searches the root and its descendants for each id, in constructor order; being
         * static, Java code calls it as FragmentEditUserBinding.bind(view).
         */
        @JvmStatic
        fun bind(rootView: View): FragmentEditUserBinding = FragmentEditUserBinding(
            rootView,
            rootView.findViewById(R.id.headerToolbar),
            rootView.findViewById(R.id.saveButton),
            rootView.findViewById(R.id.userImageView),
            rootView.findViewById(R.id.changeImageButton),
            rootView.findViewById(R.id.userNameText),
            rootView.findViewById(R.id.torveraIdText),
            rootView.findViewById(R.id.nameEdit),
            rootView.findViewById(R.id.torveraIdTextInputLayout),
            rootView.findViewById(R.id.torveraIdEditText),
            rootView.findViewById(R.id.emailEdit),
            rootView.findViewById(R.id.userLocationEdit),
            rootView.findViewById(R.id.bioEdit)
        )
    }
}

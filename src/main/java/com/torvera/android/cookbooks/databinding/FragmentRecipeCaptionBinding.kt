/*
 * Binds the recipe caption layout: a toolbar, the caption text field and the submit button, looked
 * up once by id from a LinearLayout root that bind casts to and getRoot returns.
 */
package com.torvera.android.cookbooks.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.torvera.android.cookbooks.R

/** View binding of res/layout/fragment_recipe_caption.xml (a cookbook entry's caption), in the generator's plain form. */
class FragmentRecipeCaptionBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: MaterialToolbar,
    val captionText: EditText,
    val submit: Button,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * A root that is not a LinearLayout makes the cast throw ClassCastException.
         */
        @JvmStatic
        fun bind(view: View): FragmentRecipeCaptionBinding = FragmentRecipeCaptionBinding(
            view as LinearLayout,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.captionText),
            view.findViewById(R.id.submit),
        )
    }
}

/*
 * Inflates or binds the moderation message screen's root LinearLayout and exposes its toolbar,
 * message list, reply field and send button.
 */
package com.torvera.android.moderationmessage.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout fragment_private_message (the moderation message screen), in the generator's plain form.
 */
class FragmentPrivateMessageBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: MaterialToolbar,
    val recyclerView: RecyclerView,
    val replyEditText: EditText,
    val sendButton: MaterialButton
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPrivateMessageBinding {
            // Inflated with the parent but not attached to it here, so the parent still supplies
            // layout params; attaching happens separately on the next line.
            val view = inflater.inflate(R.layout.fragment_private_message, parent, false)
            // With attachToParent true but no parent, the view stays detached.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Expects the root to be a LinearLayout, since the cast fails otherwise; the other views
         * are found by id under it.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentPrivateMessageBinding = FragmentPrivateMessageBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.toolbar),
            rootView.findViewById(R.id.recyclerView),
            rootView.findViewById(R.id.replyEditText),
            rootView.findViewById(R.id.sendButton)
        )
    }
}

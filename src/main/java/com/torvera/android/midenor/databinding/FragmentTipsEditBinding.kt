/*
 * Builds the tip editor's binding from an inflated root, which must be a LinearLayout. The
 * toolbar, publish button and sound toggle are found anywhere under that root. The section list is
 * searched only inside the edit group, and the title field only inside the title group within it.
 */
package com.torvera.android.midenor.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.torvera.android.midenor.R

/**
 * View binding of res/layout/fragment_tips_edit.xml (the tip editor), in the generator's plain form: the title field
 * and the section list are its included groups.
 */
class FragmentTipsEditBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: MaterialToolbar,
    val tipsPublishButton: Button,
    val soundToggle: ImageButton,
    val tipsEditLayout: TipsEditLayoutBinding,
) : ViewBinding {

    /**
     * The root is the inflated view itself, cast when bind runs.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentTipsEditBinding {
            // Scoping these lookups to the group keeps their ids from matching views elsewhere in
            // the layout.
            val editLayout = view.findViewById<LinearLayout>(R.id.tipsEditLayout)
            val titleLayout = editLayout.findViewById<LinearLayout>(R.id.tipsTitleLayout)
            // Arguments follow the constructor's order; the nested bindings are built inline,
            // innermost first.
            return FragmentTipsEditBinding(
                view as LinearLayout,
                view.findViewById(R.id.toolbar),
                view.findViewById(R.id.tipsPublishButton),
                view.findViewById(R.id.soundToggle),
                TipsEditLayoutBinding(
                    editLayout,
                    TipsTitleLayoutBinding(titleLayout, titleLayout.findViewById(R.id.tipsTitleEditText)),
                    editLayout.findViewById(R.id.tipsSectionList),
                ),
            )
        }
    }
}

/** The editor's title field and section list. */
class TipsEditLayoutBinding(
    private val rootView: LinearLayout,
    val tipsTitleLayout: TipsTitleLayoutBinding,
    val tipsSectionList: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}

/** The tip's title field. */
class TipsTitleLayoutBinding(private val rootView: LinearLayout, val tipsTitleEditText: EditText) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}

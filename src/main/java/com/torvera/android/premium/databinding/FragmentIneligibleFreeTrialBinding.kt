package com.torvera.android.premium.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/** View binding of the ineligible free trial's page (fragment_ineligible_free_trial), in the generator's plain form. */
class FragmentIneligibleFreeTrialBinding private constructor(
    private val rootView: View,
    val txtPrivacy: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentIneligibleFreeTrialBinding =
            FragmentIneligibleFreeTrialBinding(rootView, rootView.findViewById(R.id.txtPrivacy))
    }
}

/*
 * Holds the referral page's toolbar, HowItWorksView, referrals list, terms link, loading view and
 * ErrorStateViewWrapper. Each is found once by id under the root passed to bind, and its type
 * comes from the matching constructor parameter. loadingStateView is a plain View, so any view
 * class fits it.
 */
package com.torvera.android.premium.databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.torvera.android.premium.R
import com.torvera.android.premium.premiumreferral.HowItWorksView
import com.torvera.android.ui.views.errorstate.ErrorStateViewWrapper

/** View binding of the layout fragment_premium_referral (the referral page), in the generator's plain form. */
class FragmentPremiumReferralBinding private constructor(
    private val rootView: View,
    val premiumReferralToolbar: Toolbar,
    val howItWorksView: HowItWorksView,
    val referralsRecyclerView: RecyclerView,
    val termsLink: TextView,
    val loadingStateView: View,
    val errorStateView: ErrorStateViewWrapper
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentPremiumReferralBinding = FragmentPremiumReferralBinding(
            rootView,
            rootView.findViewById(R.id.premiumReferralToolbar),
            rootView.findViewById(R.id.howItWorksView),
            rootView.findViewById(R.id.referralsRecyclerView),
            rootView.findViewById(R.id.termsLink),
            rootView.findViewById(R.id.loadingStateView),
            rootView.findViewById(R.id.errorStateView)
        )
    }
}

/*
 * Holds the premium home's app bar, header image, user image view, landing page list, and loading
 * and error state views. Each is found once by id under the root passed to bind. Their types come
 * from the matching constructor parameters, which include the custom LoadingStateView,
 * ErrorStateViewWrapper and UserImageView.
 */
package com.torvera.android.premiumperks.databinding

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.torvera.android.mise.views.loadingstate.LoadingStateView
import com.torvera.android.premiumperks.R
import com.torvera.android.ui.views.errorstate.ErrorStateViewWrapper
import com.torvera.android.ui.views.user.UserImageView

/**
 * View binding of the premium home's layout (fragment_premium_landing), in the generator's plain form.
 */
class FragmentPremiumLandingBinding private constructor(
    private val rootView: View,
    val appBarLayout: AppBarLayout,
    val image: ImageView,
    val userImageView: UserImageView,
    val landingPageList: RecyclerView,
    val loadingView: LoadingStateView,
    val errorView: ErrorStateViewWrapper
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentPremiumLandingBinding = FragmentPremiumLandingBinding(
            rootView,
            rootView.findViewById(R.id.appBarLayout),
            rootView.findViewById(R.id.image),
            rootView.findViewById(R.id.userImageView),
            rootView.findViewById(R.id.landingPageList),
            rootView.findViewById(R.id.loadingView),
            rootView.findViewById(R.id.errorView)
        )
    }
}

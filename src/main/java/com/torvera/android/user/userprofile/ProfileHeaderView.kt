/*
 * Builds a user profile header inside a FrameLayout and fills it from a UserDetails. The caller
 * must call bind first: it inflates the intro layout into the stub and caches the stats view.
 * Later calls to the premium, loading and count setters update that same view tree. Clicks on
 * stats, edit and the premium badge are forwarded as UserProfileEvent values to the
 * UserProfileViewModel passed in.
 */
package com.torvera.android.user.userprofile

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

import com.torvera.android.entity.UserDetails
import com.torvera.android.ui.views.expandabletextview.ExpandableTextView
import com.torvera.android.ui.views.follow.MutualFollowingsView
import com.torvera.android.ui.views.user.ProfileStatsView

import profile.PremiumBadgeViewState
import profile.UserProfileEvent
import profile.UserProfileViewModel

import resources.Dimens
import resources.Drawables
import resources.Ids
import resources.Layouts
import resources.Strings

import links.LinkHandler
import links.linkify

import imageloader.ImageLoader

import imageloading.loadImage

import databinding.ProfileHeaderBinding

class ProfileHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until bind runs, so the count setters do nothing before then.
     */
    private var statsView: ProfileStatsView? = null

    private val binding = ProfileHeaderBinding.bind(inflate(context, Layouts.profileHeader, this))

    // The stub is inflated only once; later calls find it already detached from its parent.
    private fun inflateStub(isUserFromTorveraId: Boolean) {
        binding.profileHeaderStub.apply {
            if (parent != null) {
                // The layout follows the flag, which bind passes from user.isMyself; since the
                // stub inflates once, the first bind's choice stays for later binds.
                layoutResource = if (isUserFromTorveraId) {
                    Layouts.torveraIdIntro
                } else {
                    Layouts.defaultIntro
                }
                inflate()
            }
        }
    }

    fun bind(
        user: UserDetails,
        imageLoader: ImageLoader,
        linkHandler: LinkHandler,
        userProfileViewModel: UserProfileViewModel,
    ) {
        // The stub must be inflated before the findViewById calls below, so views from the intro
        // layout can be found.
        inflateStub(user.isMyself)
        statsView = findViewById(Ids.profileStats)
        findViewById<TextView>(Ids.nameText).text = user.name
        findViewById<TextView>(Ids.usernameText).text = context.getString(Strings.usernameHandler).format(user.username)
        findViewById<TextView>(Ids.locationText).apply {
            val country = user.location.orEmpty()
            isVisible = country.isNotBlank()
            text = country
        }
        findViewById<ExpandableTextView>(Ids.bioText).apply {
            // The text is set even when hidden, so a restricted user's bio stays out of sight
            // without being cleared.
            isVisible = !user.bio.isNullOrBlank() && !user.isRestricted
            text = user.bio
            linkify(linkHandler, this)
        }
        imageLoader.loadImage(
            context,
            user.image,
            Drawables.placeholderAvatar,
            roundedCornersRadius = Dimens.avatarCornerRadius
        ).G0(findViewById<ImageView>(Ids.avatarImage))
        // Safe calls let bind work with intro layouts that lack this view or the ones below.
        findViewById<MutualFollowingsView>(Ids.mutualFollowings)?.apply {
            val topFollower = user.mutualFollowings.firstOrNull()
            // Shown only when another unrestricted user has at least one mutual following; for
            // example, an empty list hides the view even if the count is above zero.
            if (user.isMyself || user.isRestricted || topFollower == null) {
                isVisible = false
            } else {
                setImageLoader(imageLoader)
                isVisible = true
                val mutualFollowingsCount =
                    user.mutualFollowingsCount
                bind(topFollower, mutualFollowingsCount)
            }
        }
        findViewById<TextView>(Ids.actionText)?.isVisible = !user.isMyself && !user.isRestricted
        statsView?.bind(
            user,
            { userProfileViewModel.onEvent(UserProfileEvent.StatsFollowersClick) },
            { userProfileViewModel.onEvent(UserProfileEvent.StatsFollowingClick) },
            { userProfileViewModel.onEvent(UserProfileEvent.StatsMutualClick) },
        )
        statsView?.isVisible = !user.isRestricted
        findViewById<View>(Ids.restrictedNotice)?.isVisible = user.isRestricted
        // For a restricted user the listener is cleared, but the button stays visible and its
        // clicks send no event.
        findViewById<Button>(Ids.editButton)?.apply {
            if (!user.isRestricted) {
                setOnClickListener { onEditClick(userProfileViewModel, it) }
            } else {
                setOnClickListener(null)
            }
        }
    }

    fun setPremiumBadgeState(
        premiumBadgeViewState: PremiumBadgeViewState,
        userProfileViewModel: UserProfileViewModel
    ) {
        // The badge text is set on every call, whatever the state.
        findViewById<TextView>(Ids.premiumBadgeText)?.let { programBrandingPremium ->
            programBrandingPremium.setText(Strings.premiumBadge)
            programBrandingPremium.isVisible = premiumBadgeViewState.isPremiumBadgeVisible
            // A listener is attached only when the badge is visible; a hidden badge keeps any
            // listener from an earlier call but cannot be clicked.
            if (premiumBadgeViewState.isPremiumBadgeVisible) {
                programBrandingPremium.setOnClickListener {
                    onPremiumBadgeClick(userProfileViewModel, it)
                }
            }
        }
        // The indicator and icon share one flag, so they always show or hide together.
        findViewById<View>(Ids.premiumIndicator)?.isVisible =
            premiumBadgeViewState.isPremiumIndicatorVisible
        findViewById<ImageView>(Ids.premiumIcon)?.isVisible =
            premiumBadgeViewState.isPremiumIndicatorVisible
    }

    fun setLoadingVisible(isVisible: Boolean) {
        binding.userProfileLoading.isVisible = isVisible
    }

    /**
     * The view argument is unused; only the EditClick event is sent.
     */
    private fun onEditClick(
        userProfileViewModel: UserProfileViewModel,
        view: View,
    ) {
        userProfileViewModel.onEvent(UserProfileEvent.EditClick)
    }

    private fun onPremiumBadgeClick(userProfileViewModel: UserProfileViewModel, view: View) {
        userProfileViewModel.onEvent(UserProfileEvent.PremiumBadgeClick)
    }

    /**
     * Updates the cached stats view in place without rebinding the whole header.
     */
    fun setFollowersCount(followersCount: Int) {
        statsView?.setFollowersCount(followersCount)
    }

    fun setFollowingCount(followingCount: Int) {
        statsView?.setFollowingCount(followingCount)
    }

}

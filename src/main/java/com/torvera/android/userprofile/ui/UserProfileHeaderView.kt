/*
 * Renders a user profile header from a nullable UserProfileViewState by setting text, visibility
 * and click listeners on an inflated binding. bind first fills the name, id and avatar, then
 * dispatches on the state type to one of three private binders or to hideAllDetails. Each of these
 * sets the visibility of all ten detail views, either directly or through setVisibleOrGone, so
 * none keeps a value from an earlier bind. Clicks become UserProfileEvent objects sent to the
 * injected ViewEventListener. setDependencies must run before the first bind, because every path
 * loads the avatar through imageLoader.
 */
package com.torvera.android.userprofile.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.torvera.android.entity.Image
import com.torvera.android.entity.ids.UserId
import com.torvera.android.userprofile.UserProfileEvent
import databinding.ViewUserProfileHeaderBinding
import follow.FollowState
import formatting.NumberFormatter
import imageloader.ImageLoader
import links.LinkHandler
import links.applyLinks
import uiextensions.layoutInflaterOf
import uiextensions.setFormattedText
import app.ui.extensions.setVisibleOrGone
import userprofile.R
import userprofile.ViewEventListener

class UserProfileHeaderView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Set only by setDependencies; reading any of these four fields before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var linkHandler: LinkHandler

    private lateinit var imageLoader: ImageLoader

    private lateinit var eventListener: ViewEventListener

    private lateinit var numberFormatter: NumberFormatter

    /**
     * The binding is inflated with this as parent during construction, so the children already
     * exist when init sets the orientation.
     */
    private val binding: ViewUserProfileHeaderBinding = ViewUserProfileHeaderBinding.inflate(layoutInflaterOf(this), this)

    /**
     * Read once from resources at construction. formatCount compares every count against it, and
     * any count above it shows overflowLabel instead of a number.
     */
    private val compactThreshold = context.resources.getInteger(R.integer.user_profile_compact_threshold)

    private val overflowLabel = context.getString(R.string.user_profile_overflow_label)

    init {
        orientation = VERTICAL
    }

    /**
     * Each call replaces all four collaborators. Listeners set earlier read eventListener when
     * they are clicked, so they also use the newest listener.
     */
    fun setDependencies(imageLoader: ImageLoader, linkHandler: LinkHandler, viewEventListener: ViewEventListener, numberFormatter: NumberFormatter) {
        this.imageLoader = imageLoader
        this.linkHandler = linkHandler
        this.eventListener = viewEventListener
        this.numberFormatter = numberFormatter
    }

    fun bind(viewState: UserProfileViewState?) {
        if (viewState == null) {
            // A null state still clears the name and id texts and requests a null image with the
            // placeholder drawable.
            bindHeader("", "", null)
        } else {
            bindHeader(viewState.name, viewState.torveraId, viewState.image)
        }
        when (viewState) {
            is UserProfileViewState.OtherUser -> {
                bindOtherUserState(viewState)
            }
            is UserProfileViewState.OwnProfile -> {
                bindOwnProfileState(viewState)
            }
            is UserProfileViewState.BlockedUser -> {
                // A blocked user keeps the name, id and avatar set above; only the detail views
                // change.
                bindBlockedUser(viewState.userId)
            }
            null -> {
                hideAllDetails()
            }
        }
    }

    private fun bindHeader(userName: String, torveraId: String, image: Image?) {
        binding.userNameTextView.text = userName
        binding.torveraIdTextView.text = torveraId
        imageLoader.load(image).placeholder(R.drawable.placeholder).into(binding.userImageView)
    }

    private fun bindOtherUserState(viewState: UserProfileViewState.OtherUser) {
        bindHeader(viewState.name, viewState.torveraId, viewState.image)
        binding.apply {
            // Both premium views follow isPremium: they are visible when it is true and gone when
            // it is false.
            orangeBorderView.visibility = if (viewState.isPremium) View.VISIBLE else View.GONE
            premiumIconImageView.visibility = if (viewState.isPremium.not()) View.GONE else View.VISIBLE
            userLocationTextView.setVisibleOrGone(viewState.location) {
                text = it
            }
            userProfileMessageTextView.setVisibleOrGone(viewState.profileMessage) { profileMessage ->
                text = profileMessage
                // Links are applied after the text is assigned, so they act on the message just
                // set.
                linkHandler.applyLinks(this)
            }
            badgeCardView.setVisibleOrGone(viewState.badgeText) {
                badgeTextView.text = it
            }
            bindCounts(
                userId = viewState.userId,
                followingCount = viewState.followingCount,
                followerCount = viewState.followerCount,
                mutualFollowings = viewState.mutualFollowings
            )
            followButton.setVisibleOrGone(viewState.followState) { state ->
                setFollowState(state)
                // isFollowing is captured at bind time, so a click reports the follow state from
                // the last bind until a new state is bound.
                val isFollowing = state == FollowState.FOLLOWING
                setOnClickListener {
                    eventListener.onEvent(UserProfileEvent.FollowClicked(viewState.userId, isFollowing))
                }
            }
            // These are hidden here because an earlier BlockedUser or OwnProfile bind may have
            // shown them.
            blockedUserView.visibility = View.GONE
            editProfileButton.visibility = View.GONE
        }
    }

    private fun bindBlockedUser(userId: UserId) {
        binding.apply {
            // The blocked view and its button are the only details left visible; every other
            // detail view, including the follow counts, is hidden.
            blockedUserView.visibility = View.VISIBLE
            blockedUserButton.setOnClickListener {
                eventListener.onEvent(UserProfileEvent.BlockedUserClicked(userId))
            }
            orangeBorderView.visibility = View.GONE
            badgeCardView.visibility = View.GONE
            premiumIconImageView.visibility = View.GONE
            userLocationTextView.visibility = View.GONE
            userProfileMessageTextView.visibility = View.GONE
            followView.visibility = View.GONE
            mutualFollowingsView.visibility = View.GONE
            followButton.visibility = View.GONE
            editProfileButton.visibility = View.GONE
        }
    }

    private fun bindOwnProfileState(viewState: UserProfileViewState.OwnProfile) {
        bindHeader(viewState.name, viewState.torveraId, viewState.image)
        binding.apply {
            orangeBorderView.visibility = if (viewState.isPremium) View.VISIBLE else View.GONE
            premiumIconImageView.visibility = if (viewState.isPremium) View.VISIBLE else View.GONE
            userLocationTextView.setVisibleOrGone(viewState.location) {
                text = it
            }
            userProfileMessageTextView.setVisibleOrGone(viewState.profileMessage) { profileMessage ->
                text = profileMessage
                linkHandler.applyLinks(this)
            }
            badgeCardView.setVisibleOrGone(viewState.badgeText) {
                badgeTextView.text = it
            }
            // For the own profile, mutualFollowings is always null, so the mutual-followings view
            // goes through setVisibleOrGone with no value.
            bindCounts(
                userId = viewState.userId,
                followingCount = viewState.followingCount,
                followerCount = viewState.followerCount,
                mutualFollowings = null
            )
            followButton.visibility = View.GONE
            blockedUserView.visibility = View.GONE
            // Edit is the only action shown on the own profile; the follow button and blocked view
            // are hidden.
            editProfileButton.visibility = View.VISIBLE
            editProfileButton.setOnClickListener {
                eventListener.onEvent(UserProfileEvent.EditProfileClicked(viewState.userId))
            }
        }
    }

    /**
     * Used only for a null state; it hides the same ten views that the state binders set.
     */
    private fun hideAllDetails() {
        binding.apply {
            orangeBorderView.visibility = View.GONE
            premiumIconImageView.visibility = View.GONE
            userLocationTextView.visibility = View.GONE
            userProfileMessageTextView.visibility = View.GONE
            followView.visibility = View.GONE
            mutualFollowingsView.visibility = View.GONE
            followButton.visibility = View.GONE
            editProfileButton.visibility = View.GONE
            blockedUserView.visibility = View.GONE
            badgeCardView.visibility = View.GONE
        }
    }

    private fun bindCounts(userId: UserId, followingCount: Int, followerCount: Int, mutualFollowings: UserProfileViewState.OtherUser.MutualFollowings?) {
        binding.apply {
            // followView is made visible here every time; only BlockedUser and the null state hide
            // it.
            followView.visibility = View.VISIBLE
            followingCountTextView.text = formatCount(followingCount)
            followerCountTextView.text = formatCount(followerCount)
            mutualFollowingsView.setVisibleOrGone(mutualFollowings) {
                imageLoader.load(it.image).placeholder(R.drawable.placeholder).into(mutualFollowingImageView)
                mutualFollowingsTextView.setFormattedText(it.text)
            }
            // Each count and its label send the same event, so tapping either the number or its
            // caption opens the same list.
            followingCountTextView.setOnClickListener {
                eventListener.onEvent(UserProfileEvent.FollowingClicked(userId))
            }
            followingLabelTextView.setOnClickListener {
                eventListener.onEvent(UserProfileEvent.FollowingClicked(userId))
            }
            followerCountTextView.setOnClickListener {
                eventListener.onEvent(UserProfileEvent.FollowersClicked(userId))
            }
            followerLabelTextView.setOnClickListener {
                eventListener.onEvent(UserProfileEvent.FollowersClicked(userId))
            }
        }
    }

    // Counts above the threshold show the overflow label, non-positive counts show 0
    private fun formatCount(count: Int): String =
        when {
            // The branches mix String and Int, so the when yields Any and toString turns the else
            // 0 into "0". With a threshold of 999, 1500 gives the overflow label, 42 gives
            // numberFormatter.format(42), and 0 or -3 give "0".
            count > compactThreshold -> overflowLabel
            // The downTo progression holds 1 through the threshold. If the threshold is below 1,
            // the progression is empty, so every count not above the threshold yields 0.
            count in compactThreshold downTo 1 -> numberFormatter.format(count)
            else -> 0
        }.toString()
}

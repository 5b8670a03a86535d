/*
 * Draws the signed-in user's profile header as one vertical stack: the avatar with an optional
 * premium ring and badge, the name, handle and location, then an optional affiliation label and
 * profile message, follow counts, edit and share buttons, and finally the onboarding area. It
 * keeps no state of its own except a remembered transition state for the completion card. Every
 * user action goes up through onViewEvent as a UserProfileEvent, and most of these events carry
 * viewState.userId. Onboarding appears only when showOnboarding is true: the checklist when
 * onboardingStates is present, otherwise a dismissible completion card unless
 * isOnboardingCompleted.
 */
package userprofile.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torvera.android.userprofile.R
import com.torvera.android.userprofile.UserProfileEvent
import app.linkify2.TextLinkHandler
import app.userprofile.onboarding.UserProfileHeaderOnboardingSection
import app.userprofile.onboarding.CompleteSection
import app.mise.compose.AppTheme2
import app.mise.compose.ButtonSecondary
import imageloader.RemoteImage
import placeholder.imagePlaceholder
import formatting.NumberFormatter

/**
 * showOnboarding gates the whole onboarding area, while isOnboardingCompleted is read only when
 * viewState.onboardingStates is null.
 */
@Composable
fun CurrentUserProfileHeaderContent(
    viewState: UserState.CurrentUser,
    linkHandler: TextLinkHandler,
    numberFormatter: NumberFormatter,
    showOnboarding: Boolean,
    isOnboardingCompleted: Boolean,
    onViewEvent: (UserProfileEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Sections are spaced 16dp apart; optional sections that emit nothing take no slot, so no
    // extra gap appears for them.
    Column(
        modifier = modifier
            .testTag(tag = "current_user_profile_header"),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Start padding is 8dp, but the avatar adds its own 6dp inset, so the visible circle
        // starts 14dp from the edge, close to the 16dp used by the sections below.
        Row(
            modifier = Modifier
                .padding(start = 8.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Profile Image
            Box {
                // Modifier order matters: the 84dp box is shrunk by 6dp padding to a 72dp circle
                // before clipping, and the premium border is drawn inside that clipped circle,
                // over the outer 2dp of the picture rather than around it.
                RemoteImage(
                    image = viewState.image,
                    contentDescription = "User Image",
                    modifier = Modifier
                        .size(84.dp)
                        .padding(6.dp)
                        .clip(CircleShape)
                        .then(
                            if (viewState.isPremium) {
                                Modifier.border(2.dp, AppTheme2.colors.premiumBorder, CircleShape)
                            } else {
                                // A bare Modifier leaves the chain unchanged for non-premium
                                // users.
                                Modifier
                            }
                        ),
                    placeholder = imagePlaceholder(),
                    contentScale = ContentScale.Crop
                )
                // Declared after the image, so the Box draws the badge on top, pinned 4dp inside
                // the bottom-end corner of the full 84dp box, partly over the 6dp padding ring.
                if (viewState.isPremium) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_premium_badge),
                        contentDescription = "Premium Badge",
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(end = 4.dp, bottom = 4.dp)
                    )
                }
            }

            // Name and handle
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    text = viewState.name,
                    style = AppTheme2.typography.title
                )
                // The handle is always shown and prefixed with "@", even if torveraId is empty.
                Text(
                    text = "@${viewState.torveraId}",
                    color = AppTheme2.colors.textSecondary,
                    style = AppTheme2.typography.body
                )
                // The location row appears only when currentLocation is non-null and contains a
                // non-whitespace character, so "  " hides it just like null.
                viewState.currentLocation?.let { location ->
                    if (location.isNotBlank()) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(id = AppTheme2.icons.pinSmall),
                                contentDescription = "Location",
                                tint = AppTheme2.colors.textSecondary
                            )
                            Text(
                                text = location,
                                color = AppTheme2.colors.textSecondary,
                                style = AppTheme2.typography.caption
                            )
                        }
                    }
                }
            }
        }

        // Label
        viewState.affiliationName?.takeIf { !it.isNullOrBlank() }?.let {
            // takeIf drops empty and whitespace-only names. The first padding is an outer 16dp
            // margin; clip and background then fill the chip, and the inner 8dp/3dp padding sits
            // inside the coloured area.
            Text(
                text = it,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(AppTheme2.colors.labelBackground)
                    .padding(horizontal = 8.dp, vertical = 3.dp),
                color = AppTheme2.colors.labelText,
                style = AppTheme2.typography.label
            )
        }

        // Profile message
        viewState.profileMessage?.takeIf { !it.isNullOrBlank() }?.let {
            // Shown only for a non-blank message; link taps are resolved through linkHandler and
            // any resulting events go through onViewEvent.
            UserProfileMessageContent(
                userProfileMessage = it,
                linkHandler = linkHandler,
                onViewEvent = onViewEvent,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }

        // Follow Metadata
        UserProfileFollowMetadataContent(
            userId = viewState.userId,
            followersCount = viewState.followerCount,
            followingCount = viewState.followingCount,
            numberFormatter = numberFormatter,
            onViewEvent = onViewEvent,
            modifier = Modifier.padding(horizontal = 12.dp)
        )

        // Buttons
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Both buttons use weight(1f), so they split the row width equally after the 16dp gap.
            ButtonSecondary(
                text = stringResource(id = R.string.edit_profile),
                icon = AppTheme2.icons.editRegular,
                onClick = {
                    onViewEvent(
                        UserProfileEvent.OnEditProfileClicked(
                            viewState.userId
                        )
                    )
                },
                modifier = Modifier.weight(1f)
            )
            ButtonSecondary(
                text = stringResource(id = R.string.share),
                icon = AppTheme2.icons.share,
                onClick = {
                    onViewEvent(
                        UserProfileEvent.OnShareClicked(
                            viewState.userId
                        )
                    )
                },
                modifier = Modifier.weight(1f)
            )
        }

        // When showOnboarding is false, neither the checklist nor the completion card is composed.
        if (showOnboarding) {
            // The section call returns Unit, which is non-null, so the run branch below runs only
            // when onboardingStates is null. The name, photo and bio callbacks pass userId, but
            // the follow callback sends an event without it.
            viewState.onboardingStates?.let { onboardingState ->
                UserProfileHeaderOnboardingSection(
                    modifier = Modifier.fillMaxWidth(),
                    onboardingState = onboardingState,
                    onEditNameClicked = {
                        onViewEvent(UserProfileEvent.OnOnboardingNameClicked(viewState.userId))
                    },
                    onEditPhotoClicked = {
                        onViewEvent(UserProfileEvent.OnOnboardingPhotoClicked(viewState.userId))
                    },
                    onEditBioClicked = {
                        onViewEvent(UserProfileEvent.OnOnboardingBioClicked(viewState.userId))
                    },
                    onFollowClicked = {
                        onViewEvent(UserProfileEvent.OnOnboardingFollowClicked)
                    }
                )
            } ?: run {
                // With onboarding already marked completed, nothing is shown here.
                if (!isOnboardingCompleted) {
                    // Starts visible and is not keyed, so dismissal progress survives
                    // recompositions for as long as this branch stays composed.
                    val state = remember { MutableTransitionState(true) }
                    // The completion section has been dismissed and fully hidden
                    if (!state.currentState && !state.targetState) {
                        // currentState is snapshot state, so the end of the exit animation
                        // triggers recomposition and leads here. The event is then sent directly
                        // from composition, and it is sent again on every later recomposition
                        // while both states stay false and isOnboardingCompleted is still false.
                        onViewEvent(UserProfileEvent.OnOnboardingCompleteClicked)
                    } else {
                        // visibleState drives the animation: setting targetState to false starts
                        // the exit, and the card stays composed until the exit finishes.
                        AnimatedVisibility(
                            visibleState = state,
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // The dismiss callback only flips targetState. currentState becomes
                            // false later, when the exit animation ends, and only then is the
                            // completion event sent.
                            CompleteSection(
                                4,
                                { state.targetState = false },
                                Modifier.fillMaxWidth()
                            )
                        }
                    }
                }
            }
        }
    }
}

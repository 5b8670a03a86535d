/*
 * Draws the header of another user's profile from a UserState.OtherUser: an avatar with an
 * optional premium ring and badge, the name, handle and location, then an affiliation chip, a
 * profile message, follower counts, mutual followings and the follow and share buttons. Optional
 * sections are emitted only when their value is present and non-blank. A skipped branch adds no
 * child, so the 16dp spacing of the outer column never leaves an empty gap. The follow and share
 * presses here are turned into UserProfileEvent values sent through onViewEvent, and onViewEvent
 * is also handed down to the message and follow-count components. Nothing is remembered here, so
 * the output depends only on the arguments.
 */
package userprofile.components

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torvera.android.userprofile.R
import com.torvera.android.userprofile.UserProfileEvent
import app.mise.compose.AppTheme2
import app.mise.compose.ButtonSecondary
import formatting.NumberFormatter
import coil3.compose.AsyncImage
import app.coil.userImageTransform
import app.linkify2.TextLinkHandler
import app.ui.extensions.resolveText

/**
 * The context defaults to the composition's LocalContext and is used only to resolve the
 * mutual-followings text. The modifier applies to the outer column alone.
 */
@Composable
internal fun PublicUserProfileHeaderContent(
    viewState: UserState.OtherUser,
    linkHandler: TextLinkHandler,
    numberFormatter: NumberFormatter,
    onViewEvent: (UserProfileEvent) -> Unit,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Top alignment keeps the avatar and the text column flush at their top edges when the
        // optional location line makes the text column taller than the avatar.
        Row(
            modifier = Modifier.padding(
                start = 8.dp,
                end = 16.dp,
            ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Box {
                // With size(84) followed by padding(6), the image is drawn in a 72dp square. The
                // clip comes before the border, so the premium ring traces that 72dp circle rather
                // than the full 84dp box.
                AsyncImage(
                    model = viewState.image?.url,
                    contentDescription = "User Image",
                    modifier = Modifier
                        .size(84.dp)
                        .padding(6.dp)
                        .clip(CircleShape)
                        .then(
                            if (viewState.isPremium) {
                                Modifier.border(
                                    width = 2.dp,
                                    color = AppTheme2.colors.primary,
                                    shape = CircleShape
                                )
                            } else {
                                // The empty Modifier adds nothing, so non-premium avatars get the
                                // clip but no ring.
                                Modifier
                            }
                        ),
                    transform = userImageTransform(),
                    contentScale = ContentScale.Crop,
                )
                // This is declared after the avatar, so the Box draws the badge on top of it. The
                // badge sits at the bottom-end corner of the 84dp box, inset 4dp, overlapping the
                // 6dp padding around the circle.
                if (viewState.isPremium) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_premium),
                        contentDescription = "Premium Badge",
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(end = 4.dp, bottom = 4.dp),
                    )
                }
            }
            // Weight 1f gives this column all the width left after the 84dp avatar and the 8dp
            // gap, so long names stay inside the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(
                    text = viewState.name,
                    style = AppTheme2.typography.title
                )
                Text(
                    text = "@" + viewState.torveraId,
                    color = AppTheme2.colors.placeHolder,
                    style = AppTheme2.typography.subtitle
                )
                // A null, empty or whitespace-only location hides the whole row, pin icon
                // included.
                if (viewState.currentLocation.isNullOrBlank().not()) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(id = AppTheme2.icons.pinSmall),
                            contentDescription = "Location",
                            tint = AppTheme2.colors.placeHolder
                        )

                        Text(
                            text = viewState.currentLocation,
                            color = AppTheme2.colors.placeHolder,
                            style = AppTheme2.typography.caption
                        )
                    }
                }
            }
        }

        // Modifier order matters here. The 16dp start padding comes before the clip and
        // background, so the fill stays out of the margin. The 8dp by 3dp padding comes after
        // them, so the fill surrounds the text.
        if (viewState.affiliationName.isNullOrBlank().not()) {
            Text(
                text = viewState.affiliationName,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(AppTheme2.colors.surfaceSecondary)
                    .padding(horizontal = 8.dp, vertical = 3.dp),
                color = AppTheme2.colors.onSurfaceSecondary,
                style = AppTheme2.typography.body,
            )
        }

        if (viewState.profileMessage.isNullOrBlank().not()) {
            // Shown only for a non-blank message. The linkHandler and onViewEvent are forwarded so
            // that links and other events inside the message reach the same callers.
            UserProfileMessageContent(
                viewState.profileMessage,
                linkHandler,
                onViewEvent,
                Modifier
                    .padding(horizontal = 16.dp),
            )
        }

        Column(
            modifier = Modifier.padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The raw counts and numberFormatter are passed through together; nothing is formatted
            // at this level.
            UserProfileFollowMetadataContent(
                viewState.userId,
                viewState.followerCount,
                viewState.followingCount,
                numberFormatter,
                onViewEvent
            )

            // The whole row is skipped when mutualFollowings is null. A null image url still lays
            // out the 16dp AsyncImage, with a null model.
            viewState.mutualFollowings?.let { mutualFollowings ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    AsyncImage(
                        model = mutualFollowings.image?.url,
                        contentDescription = "Mutual following",
                        modifier = Modifier
                            .size(16.dp)
                            .clip(CircleShape),
                        transform = userImageTransform(),
                    )
                    val text = context.resolveText(mutualFollowings.text)

                    Text(
                        text = text,
                        modifier = Modifier.weight(1f),
                        color = AppTheme2.colors.placeHolder,
                        style = AppTheme2.typography.subtitle,
                    )
                }
            }
        }

        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The first two callbacks both send OnFollowClicked(userId, false) and the third sends
            // true. UserProfileFollowButton decides which callback fires in which state, so
            // reordering them changes the event that is sent.
            UserProfileFollowButton(
                viewState.followButtonState,
                { onViewEvent(UserProfileEvent.OnFollowClicked(viewState.userId, false)) },
                { onViewEvent(UserProfileEvent.OnFollowClicked(viewState.userId, false)) },
                { onViewEvent(UserProfileEvent.OnFollowClicked(viewState.userId, true)) },
                Modifier.weight(1f),
            )
            // Both buttons take weight 1f, so they split the row equally after the 16dp gap. The
            // share press sends only the user id.
            ButtonSecondary(
                modifier = Modifier.weight(1f),
                text = stringResource(id = R.string.share),
                icon = AppTheme2.icons.share,
                onClick = {
                    onViewEvent(UserProfileEvent.OnShareClicked(viewState.userId))
                },
            )
        }
    }
}

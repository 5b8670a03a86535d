/*
 * Draws the profile header shown for a user the viewer has blocked, reading everything from a
 * `UserState.BlockedUser` and never changing it. The header is a vertical stack with 16dp gaps:
 * avatar with name and handle, an affiliation chip when there is one, a fixed blocked-user
 * message, and a single unblock button. Its only output is the `UserProfileEvent.OnUnblockClicked`
 * event, which carries the state's `userId`; the caller's `onViewEvent` decides what unblocking
 * does.
 */
package userprofile.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import app.coil.userImageTransform
import app.mise.compose.AppTheme2
import app.mise.compose.ButtonSecondary
import com.torvera.android.userprofile.R
import com.torvera.android.userprofile.UserProfileEvent

@Composable
fun BlockedUserProfileHeaderContent(
    viewState: UserState.BlockedUser,
    onViewEvent: (UserProfileEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.padding(start = 8.dp, end = 16.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Box {
                // Size is set before padding, so the slot is 84dp but the cropped circle is only
                // 72dp across (84 minus 6 on each side). A null `image` gives a null model.
                AsyncImage(
                    model = viewState.image?.url,
                    contentDescription = "User Image",
                    modifier = Modifier
                        .size(84.dp)
                        .padding(6.dp)
                        .clip(CircleShape),
                    transform = userImageTransform(),
                    contentScale = ContentScale.Crop,
                )
            }
            // `weight(1f)` gives the name column all the row width left beside the avatar, so long
            // names wrap rather than push the avatar out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(
                    text = viewState.name,
                    style = AppTheme2.typography.bodyLarge,
                )
                // The `@` prefix is added here, so `torveraId` is expected without it.
                Text(
                    text = "@${viewState.torveraId}",
                    color = AppTheme2.colors.textPrimary,
                    style = AppTheme2.typography.bodySmall,
                )
            }
        }
        // The chip is skipped for null, empty and whitespace-only names, so blank text never draws
        // an empty grey pill.
        if (!viewState.affiliationName.isNullOrBlank()) {
            // Modifier order makes the chip: the outer start padding sits outside the background,
            // then the clip rounds it, and the inner padding spaces the text inside the coloured
            // area.
            Text(
                text = viewState.affiliationName,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(AppTheme2.colors.backgroundSecondary)
                    .padding(horizontal = 8.dp, vertical = 3.dp),
                color = AppTheme2.colors.textSecondary,
                style = AppTheme2.typography.labelSmall,
            )
        }
        Text(
            text = stringResource(R.string.user_profile_blocked_user_message),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = AppTheme2.typography.bodyMedium,
        )
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // As the row's only child, the weighted button stretches across the full width inside
            // the 16dp side padding.
            ButtonSecondary(
                text = stringResource(id = R.string.user_profile_unblock),
                onClick = { onViewEvent(UserProfileEvent.OnUnblockClicked(viewState.userId)) },
                modifier = Modifier.weight(1f),
            )
        }
    }
}

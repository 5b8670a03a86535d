/*
 * Shows a user's follower and following totals side by side, each as a tappable text that sends a
 * `UserProfileEvent` tagged with `userId`. Both texts use the same rule, with the limit read from
 * an integer resource. A count in 1..limit goes through `numberFormatter`, a count above the limit
 * shows the shared fixed text, and anything else shows a literal 0. A space and the styled label
 * then follow the count.
 */
package userprofile.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import com.torvera.android.entity.ids.UserId
import com.torvera.android.userprofile.UserProfileEvent
import com.torvera.android.userprofile.R
import formatting.NumberFormatter
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource

@Composable
fun UserProfileFollowMetadataContent(
    userId: UserId,
    followersCount: Int,
    followingCount: Int,
    numberFormatter: NumberFormatter,
    onViewEvent: (UserProfileEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Counts above the limit are shown as a fixed text instead of the number
    val userProfileFollowCountLimit = integerResource(id = R.integer.user_profile_follow_count_limit)
    val userProfileFollowManyText = stringResource(id = R.string.user_profile_follow_count_many)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Example with a limit of 999: 1000 gives the fixed text, 42 gives the formatted 42, and 0
        // or -3 both show 0. The `when` branches mix String and Int, so `toString()` unifies them
        // before the space is added.
        val followersCountText = buildAnnotatedString {
            append(
                (
                        when {
                            followersCount > userProfileFollowCountLimit -> userProfileFollowManyText
                            followersCount in 1..userProfileFollowCountLimit -> numberFormatter.format(
                                followersCount
                            )

                            else -> 0
                        }.toString() + " ")
            )
            // Only the label gets `textPrimary`; the count keeps the `Text` style's own colour.
            withStyle(SpanStyle(color = AppTheme2.colors.textPrimary)) {
                append(stringResource(id = R.string.user_profile_followers))
            }
        }
        // `clip` comes before `clickable`, so the press ripple has rounded corners. `padding`
        // comes after it, so the 4dp margins are part of the tap area.
        Text(
            text = followersCountText,
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .clickable { onViewEvent(UserProfileEvent.OnFollowersClicked(userId = userId)) }
                .padding(horizontal = 4.dp),
            style = AppTheme2.typography.bodySmall,
        )
        // This follows the same limit and zero rules as the followers text, so a change to one
        // should be mirrored in the other.
        val followingCountText = buildAnnotatedString {
            append(
                (when {
                    (followingCount > userProfileFollowCountLimit) -> userProfileFollowManyText
                    followingCount in 1..userProfileFollowCountLimit -> numberFormatter.format(
                        followingCount
                    )

                    else -> 0
                }.toString() + " "))
            withStyle(SpanStyle(color = AppTheme2.colors.textPrimary)) {
                append(stringResource(id = R.string.user_profile_following))
            }
        }
        // Tapping this sends `OnFollowingClicked`; the followers text sends `OnFollowersClicked`.
        // Both carry the same `userId`.
        Text(
            text = followingCountText,
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .clickable { onViewEvent(UserProfileEvent.OnFollowingClicked(userId = userId)) }
                .padding(horizontal = 4.dp),
            style = AppTheme2.typography.bodySmall,
        )
    }
}

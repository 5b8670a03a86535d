/*
 * Draws a drawer header from a CurrentUser: a tappable block with avatar, name and handle, and
 * under it a row with follower and following counts. Each tappable area calls only its own
 * callback, and the function holds no state of its own, taking everything from its parameters.
 */
package home.drawer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.torvera.android.entity.CurrentUser
import app.mise.compose.MiseTheme
import androidx.compose.ui.res.painterResource
import com.sellevik.android.recipe.search.restoftheworld.R

@Composable
fun UserDrawerHeaderContent(
    user: CurrentUser,
    onProfileClick: () -> Unit,
    onFollowerClick: () -> Unit,
    onFollowingClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The count is emphasized, followed by its label
    val followerText = buildAnnotatedString {
        // The count is turned into text first so that its length can bound the bold span below.
        val count = user.followerCount.toString()
        append(count)
        // The end index is exclusive, so a count of 1250 gives "1250", styled over indices 0 until
        // 4, and the label appended next keeps the default style.
        addStyle(
            SpanStyle(color = MiseTheme.colors.highlightText, fontWeight = FontWeight.Bold),
            0,
            count.length
        )
        // stringResource is a composable call, and it may run here because buildAnnotatedString is
        // inline and so runs inside this composition.
        append(" " + stringResource(id = R.string.followers))
        toAnnotatedString()
    }
    val followingText = buildAnnotatedString {
        // This is built the same way as the follower text, but with the followee count and the
        // following label.
        val count = user.followeeCount.toString()
        append(count)
        addStyle(
            SpanStyle(color = MiseTheme.colors.highlightText, fontWeight = FontWeight.Bold),
            0,
            count.length
        )
        append(" " + stringResource(id = R.string.following))
        toAnnotatedString()
    }
    Column(
        modifier = modifier
    ) {
        // Modifier order matters here: clip comes before clickable so the ripple stays inside the
        // rounded corners, and padding comes after so the padded margin is part of the touch
        // target.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .clickable { onProfileClick() }
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            // The profile drawable shows both while the image loads and when loading fails, and
            // Crop fills the 40 dp circle without distorting the image.
            AsyncImage(
                model = user.image,
                contentDescription = "User profile image",
                modifier = Modifier.size(40.dp).clip(CircleShape),
                placeholder = painterResource(R.drawable.ic_drawer_profile),
                error = painterResource(R.drawable.ic_drawer_profile),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.height(12.dp))
            // A null name becomes empty text rather than the word null.
            Text(
                text = user.name ?: "",
                color = MiseTheme.colors.primaryText,
                style = MiseTheme.typography.titleMedium
            )
            Text(
                text = "@${user.torveraId}",
                color = MiseTheme.colors.secondaryText,
                style = MiseTheme.typography.bodySmall
            )
        }
        // Both entries take weight 1f, so each gets half of the row width; they sit outside the
        // profile block, so taps here never reach onProfileClick.
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { onFollowerClick() }
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                text = followerText,
                color = MiseTheme.colors.secondaryText
            )
            Text(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { onFollowingClick() }
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                text = followingText,
                color = MiseTheme.colors.secondaryText
            )
        }
    }
}

/*
 * Renders the invite-friends screen once the user is known: a scaffold with a centered top bar and
 * back arrow, then a centered column with the profile picture, name, recipe count and a
 * description, and two full-width invite buttons pinned to the bottom. It holds no state of its
 * own. Every click goes to a lambda the caller supplies, so navigation and sharing are decided by
 * the caller.
 */
package settings.invitefriends

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import app.mise.compose.ButtonTertiary
import app.mise.compose.ButtonPrimary as ButtonWithIcon
import androidx.compose.material3.ExperimentalMaterial3Api
import app.search5.MiseTopAppBar
import com.torvera.android.entity.Image
import com.torvera.android.settings.R
import com.torvera.android.ui.compose.image.NetworkImage
import com.torvera.android.ui.compose.image.userImagePlaceholder
import ui.compose.utils.adaptiveScaffoldWindowInset

/**
 * Takes plain values and callbacks rather than a state object; modifier is applied to the whole
 * Scaffold.
 */
@Composable
fun InviteFriendsUserLoadedStateScreen(
    userName: String,
    image: Image?,
    recipeCount: Int,
    onInviteWithEmailClicked: () -> Unit,
    onInviteWithOthersClicked: () -> Unit,
    onNavigateBackClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Content window insets come from adaptiveScaffoldWindowInset with zero padding. The
    // contentPadding the Scaffold works out, including the top bar, is passed down so the body
    // starts below the bar.
    Scaffold(
        contentWindowInsets = adaptiveScaffoldWindowInset(PaddingValues(0.dp)),
        modifier = modifier,
        topBar = {
            ScreenScaffold(onNavigateBackClicked)
        },
    ) { contentPadding ->
        UserLoadedContent(
            image = image,
            userName = userName,
            onInviteWithEmailClicked = onInviteWithEmailClicked,
            onInviteWithOthersClicked = onInviteWithOthersClicked,
            recipeCount = recipeCount,
            contentPadding = contentPadding,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ScreenScaffold(onNavigateBackClicked: () -> Unit) {
    // centered = true centers the title, and the back arrow is the only navigation control in the
    // bar.
    MiseTopAppBar(
        title = {
            Text(text = stringResource(id = R.string.invite_friends_title))
        },
        navigationIcon = {
            BackNavigationIcon(onNavigateBackClicked)
        },
        centered = true,
    )
}

@Composable
private fun BackNavigationIcon(onNavigateBackClicked: () -> Unit) {
    IconButton(
        onClick = onNavigateBackClicked,
    ) {
        // The auto-mirrored arrow flips in right-to-left layouts. Its screen-reader description
        // comes from resources.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(id = R.string.navigate_back),
        )
    }
}

@Composable
private fun UserLoadedContent(
    image: Image?,
    userName: String,
    onInviteWithEmailClicked: () -> Unit,
    onInviteWithOthersClicked: () -> Unit,
    recipeCount: Int,
    contentPadding: PaddingValues
) {
    // Modifier order matters here. Scaffold padding is applied first, then the box fills what
    // remains. navigationBarsPadding keeps the bottom buttons clear of the system navigation bar.
    Box(
        modifier = Modifier
            .padding(contentPadding)
            .fillMaxSize()
            .navigationBarsPadding()
    ) {
        // spacedBy(8.dp) also puts 8dp around each Spacer, so the explicit Spacers add to it. For
        // example, thumbnail to name is 8 + 8 + 8 = 24dp.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With the 16dp column padding and the 8dp gap, the thumbnail starts 16 + 16 + 8 =
            // 40dp below the top of the content area.
            Spacer(modifier = Modifier.height(16.dp))
            // size comes before clip, so the 164dp square is cut to a circle of that diameter.
            UserThumbnail(
                image = image,
                modifier = Modifier
                    .size(164.dp)
                    .clip(CircleShape)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = userName,
                style = AppTheme2.typography.titleMedium
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_recipe),
                    contentDescription = "User total recipe count",
                    tint = AppTheme2.colors.iconSecondary,
                )
                // count chooses the plural form, and recipeCount is also the format argument. In
                // English, 1 gives the singular string while 0 or 3 give the plural one.
                Text(
                    text = pluralStringResource(id = R.plurals.recipe_count, count = recipeCount, recipeCount),
                    style = AppTheme2.typography.bodyMedium,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.invite_friends_description),
                color = AppTheme2.colors.textSecondary,
                textAlign = TextAlign.Center,
                style = AppTheme2.typography.bodySmall,
            )
            // Pushes the invite buttons to the bottom of the screen
            Spacer(modifier = Modifier.weight(1f))
            ButtonTertiary(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.invite_friends_invite_with_email),
                onClick = onInviteWithEmailClicked
            )
            // ButtonPrimary is imported under the alias ButtonWithIcon and takes the share icon as
            // a drawable id.
            ButtonWithIcon(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.invite_friends_invite_with_others),
                icon = R.drawable.ic_share,
                onClick = onInviteWithOthersClicked
            )
        }
    }
}

@Composable
private fun UserThumbnail(
    image: Image?,
    modifier: Modifier
) {
    // Crop scales the picture to cover the whole clipped circle, cutting off overflow instead of
    // leaving empty bands.
    NetworkImage(
        image = image,
        contentDescription = "User profile image",
        modifier = modifier,
        placeholder = userImagePlaceholder(),
        contentScale = ContentScale.Crop,
    )
}

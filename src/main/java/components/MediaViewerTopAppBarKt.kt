/*
 * Draws a transparent top bar for the media viewer with a back button and, only for videos, a mute
 * toggle whose icon follows isMuted. The bar keeps no state. Both taps go to the caller's
 * callbacks, so the caller must flip isMuted for the icon to change.
 */
package components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.mise.compose.AppTheme2
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.Video
import com.torvera.android.ui.views.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MediaViewerTopAppBar(
    attachment: MediaAttachment,
    isMuted: Boolean,
    onNavigationIconClicked: () -> Unit,
    onMuteIconClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The status-bar height is added as top padding while windowInsets is zeroed. The inset is
    // therefore applied once, outside the bar, instead of also being applied by the bar itself.
    TopAppBar(
        title = {},
        modifier = modifier
            .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()),
        windowInsets = WindowInsets(0, 0, 0, 0),
        navigationIcon = {
            IconButton(onClick = onNavigationIconClicked) {
                // The back icon comes from the module's drawable resources, not from the Material
                // icon set that the mute button uses.
                Icon(
                    painter = painterResource(id = R.drawable.navigate_back),
                    contentDescription = null,
                )
            }
        },
        actions = {
            AnimatedVisibility(
                visible = attachment is Video,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // This button is visible only while the attachment is a Video. Changing to another
                // attachment type fades it out instead of removing it at once.
                IconButton(
                    onClick = onMuteIconClicked,
                    content = {
                        Icon(
                            imageVector = if (isMuted) {
                                // This icon shows while muted. The tint comes from the app theme
                                // so the icon stays visible over the transparent container.
                                Icons.AutoMirrored.Filled.VolumeOff
                            } else {
                                Icons.AutoMirrored.Filled.VolumeUp
                            },
                            contentDescription = null,
                            tint = AppTheme2.colors.onSurface,
                        )
                    }
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent
        )
    )
}

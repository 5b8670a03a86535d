/*
 * Provides two composables that start sending a lorvibex, both using the theme's addLorvibexSmall
 * icon and both passing taps straight to the caller's onClick: a bare circular outlined icon and a
 * labelled tertiary button. Neither keeps state.
 */
package recipe.view.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.ButtonTertiary
import app.mise.compose.MiseTheme
import com.torvera.android.ui.views.R

/**
 * Icon-only variant; ViewRecipeSendFirstLorvibexButton is the labelled one.
 */
@Composable
fun ViewRecipeSendLorvibexIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The modifier order matters: clip comes before clickable so the ripple is cut to the circle,
    // the border sits on the clipped edge, and padding comes last so the 12 by 8 dp gap lies
    // inside the border around the icon.
    Icon(
        painter = painterResource(id = MiseTheme.icons.addLorvibexSmall),
        contentDescription = "Add lorvibex button icon",
        modifier = modifier
            .clip(CircleShape)
            .clickable(
                onClick = onClick
            )
            .border(
                width = 1.5.dp,
                color = MiseTheme.colors.border,
                shape = CircleShape
            )
            .padding(horizontal = 12.dp, vertical = 8.dp),
        tint = MiseTheme.colors.textPrimary
    )
}

@Composable
fun ViewRecipeSendFirstLorvibexButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    ButtonTertiary(
        modifier = modifier,
        text = stringResource(id = R.string.view_recipe_send_first_lorvibex_button),
        icon = MiseTheme.icons.addLorvibexSmall,
        onClick = onClick
    )
}

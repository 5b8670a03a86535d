/*
 * Draws a themed, rounded Material 3 button whose label comes from a string resource and which can
 * show an optional leading drawable icon. The caller supplies the click handler and may override
 * the container, content and border colors. These default to a transparent fill and the theme's
 * content and border colors. The content color goes to the button and is also applied directly to
 * the icon tint and the text, so both always match it.
 */
package recipe.view.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.mise.compose.MiseTheme

@Composable
fun ViewRecipeButton(
    @StringRes textId: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes iconId: Int? = null,
    containerColor: Color = Color.Transparent,
    contentColor: Color = MiseTheme.colors.content,
    borderColor: Color = MiseTheme.colors.border
) {
    // Copying the default colors replaces only the enabled container and content colors, so
    // disabled colors keep the Material defaults. The 48 dp minimum height holds even when the
    // label is small.
    Button(
        onClick = onClick,
        modifier = modifier.heightIn(min = 48.dp),
        border = BorderStroke(MiseTheme.spacing.borderWidth, borderColor),
        colors = ButtonDefaults.buttonColors().copy(
            containerColor = containerColor,
            contentColor = contentColor
        ),
        shape = RoundedCornerShape(8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Without an icon the spacer is also skipped, so the label sits exactly centered.
            if (iconId != null) {
                Icon(
                    painter = painterResource(id = iconId),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = contentColor
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            Text(
                text = stringResource(id = textId),
                color = contentColor,
                style = MiseTheme.typography.title.copy(fontWeight = FontWeight.Bold)
            )
        }
    }
}

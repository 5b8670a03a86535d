@file:OptIn(ExperimentalMaterial3Api::class)

package app.mise.compose

import androidx.annotation.DrawableRes
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color

/* -------------------------------------------------------------------------- */
/* Quinary */
/* -------------------------------------------------------------------------- */

@Composable
fun ButtonQuinary(
    modifier: Modifier = Modifier,
    text: String? = null,
    enabled : Boolean = true,
    @DrawableRes leadingIcon: Int? = null,
    onClick: () -> Unit
) = MiseButton(
    modifier = modifier.clip(MiseTheme.shapes.quinary),
    elevation = null,
    text = text,
    enabled = enabled,
    leadingIcon = leadingIcon,
    colors = ButtonDefaults.buttonColors(
        disabledContainerColor = Color.Transparent,
        disabledContentColor = MiseTheme.colors.neutralShade400,

        containerColor = Color.Transparent,
        contentColor = MiseTheme.colors.quinaryText,

    ),
    style = MiseTheme.typography.sm,
    rippleTheme = buttonRippleTheme(MiseTheme.colors.quinaryPressed),
    onClick = onClick
)

package icon

import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/**
 * A drawable icon in the given tint (the image buttons of the recipe editor).
 */
@Composable
fun AppIcon(@DrawableRes icon: Int, tint: Color, modifier: Modifier = Modifier) {
    Icon(painter = painterResource(icon), contentDescription = null, tint = tint, modifier = modifier)
}

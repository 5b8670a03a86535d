package placeholder

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.sellevik.android.recipe.search.restoftheworld.R
import resources.DrawableRes

/**
 * The placeholder a recipe image shows while it loads.
 */
@Composable
fun imagePlaceholder(): Painter = painterResource(R.drawable.img_image_placeholder)

/**
 * The placeholder a user's avatar shows while it loads.
 */
@Composable
fun avatarPlaceholder(): Painter = painterResource(DrawableRes.userPlaceholder)

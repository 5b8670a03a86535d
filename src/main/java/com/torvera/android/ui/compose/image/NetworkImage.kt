package com.torvera.android.ui.compose.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.Image

/**
 * An entity image loaded from its URL (Coil); the placeholder shows while it loads, when it fails and when there is
 * no image.
 */
@Composable
fun NetworkImage(
    image: Image?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    contentScale: ContentScale = ContentScale.Fit,
) {
    AsyncImage(
        model = image?.url,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = placeholder,
        fallback = placeholder,
        contentScale = contentScale,
    )
}

/** The placeholder of a user's picture. */
@Composable
fun userImagePlaceholder(): Painter = painterResource(R.drawable.img_user_image_placeholder)

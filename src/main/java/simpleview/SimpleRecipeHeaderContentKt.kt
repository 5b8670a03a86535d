/*
 * Shows a compact author header for the simple recipe view: a row with the author's round image
 * and, beside it, the author's name and location. Only viewState.authorViewState is read.
 */
package simpleview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import recipe.view.components.AuthorNameAndLocationContent
import imageloader.RemoteImage
import app.recipe.visit.RecipeViewViewState
import resources.DrawableRes

@Composable
fun SimpleViewRecipeHeaderContent(
    viewState: RecipeViewViewState,
    modifier: Modifier = Modifier
) {
    // Clipping the whole row to 8.dp rounded corners trims anything drawn past them. Vertical
    // centring lines the 40.dp avatar up with the text beside it.
    Row(
        modifier = modifier.clip(RoundedCornerShape(8.dp)),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image first fills a 40×40 square, with Crop trimming whatever doesn't fit the
        // square, and is then cut to a circle. A user placeholder drawable is passed in as well.
        RemoteImage(
            image = viewState.authorViewState.authorImage,
            contentDescription = "Author Image",
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape),
            placeholder = painterResource(DrawableRes.userPlaceholder),
            contentScale = ContentScale.Crop
        )

        AuthorNameAndLocationContent(
            name = viewState.authorViewState.authorName,
            location = viewState.authorViewState.authorLocation,
        )
    }
}

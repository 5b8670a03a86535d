/*
 * Builds the success screen shown after a recipe is published. A full-width check-circle image
 * sits at the back of a Box, and a centred column drawn over it stacks a title, a preview card of
 * the recipe and a share button. The private RecipeCard is used only here and renders the recipe's
 * image, title and story. This code keeps no state of its own: the share click goes straight to
 * the caller through onShareClicked.
 */
package recipe.publish.success

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.Recipe
import app.mise.compose.AppTheme2
import app.mise.compose.ButtonSpecial as buttonSpecial
import imageloader.RemoteImage
import resources.Icons
import resources.ResourceIds

@Composable
private fun RecipeCard(
    recipe: Recipe,
    modifier: Modifier = Modifier
) {
    // The card takes the minimal intrinsic width, so the texts wrap to the image width
    Card(
        modifier = modifier.width(IntrinsicSize.Min),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = AppTheme2.colors.background),
    ) {
        // At 156.dp wide with a 4:3 ratio the image is 117.dp tall. Because the card measures at
        // its minimal intrinsic width, this fixed width usually sets the card's width, unless a
        // single word of the title or story is wider.
        RemoteImage(
            image = recipe.image,
            contentDescription = "Published recipe image",
            modifier = Modifier
                .width(156.dp)
                .aspectRatio(4f / 3f),
            placeholder = painterResource(ResourceIds.placeholder_recipe)
        )
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A null title becomes an empty Text, which still takes its place in the 8.dp spacing.
            Text(
                text = recipe.title.orEmpty(),
                style = AppTheme2.typography.titleMedium
            )
            // A null story is shown as empty text in the same way.
            Text(
                text = recipe.story.orEmpty(),
                style = AppTheme2.typography.body2
            )
        }
    }
}

@Composable
fun RecipePublishedNotifyGrantedContent(
    recipe: Recipe,
    onShareClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Box draws its children in order, so the check image is painted first and the column is laid
    // over it, both starting at the top-start corner.
    Box(modifier = modifier) {
        Image(
            painter = painterResource(ResourceIds.ic_check_circle),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )

        // The 40.dp padding keeps the content off the screen edges, and spacedBy puts 40.dp
        // between the title, the card and the button.
        Column(
            modifier = Modifier
                .padding(horizontal = 40.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(Icons.published_title),
                textAlign = TextAlign.Center,
                style = AppTheme2.typography.h6
            )

            // wrapContentSize keeps the card at its own measured size, and the column's horizontal
            // alignment centres it.
            RecipeCard(
                recipe = recipe,
                modifier = Modifier.wrapContentSize()
            )

            // The share label and icon come from resources, and the click is handed on unchanged
            // to the caller.
            buttonSpecial(
                text = stringResource(Icons.share),
                icon = ResourceIds.ic_share,
                onClick = onShareClicked
            )
        }
    }
}

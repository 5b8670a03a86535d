package app.search.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import app.mise.compose.ButtonPrimary
import app.search.RecipeCategory

/** A box inviting the cook to write a recipe: the category's picture, a title, a line under it and the button. */
@Composable
fun AddRecipeBox(
    title: String,
    subtitle: String,
    ctaText: String,
    category: RecipeCategory,
    onCtaButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Image(painter = painterResource(category.illustration), contentDescription = null, modifier = Modifier.size(48.dp))
        Text(text = title, style = AppTheme2.typography.titleMedium)
        Text(text = subtitle, style = AppTheme2.typography.bodyMedium)
        ButtonPrimary(text = ctaText, onClick = onCtaButtonClicked)
    }
}

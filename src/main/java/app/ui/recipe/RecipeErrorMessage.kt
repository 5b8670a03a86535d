package app.ui.recipe

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme
import app.mise.compose.ButtonSpecial

/** An error page: its picture, title and description, and a button for the first action (such as retry). */
@Composable
fun RecipeErrorMessage(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    title: String,
    description: String,
    actionButtonText: String,
    onFirstActionClicked: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painter = painterResource(icon), contentDescription = null)
        Text(text = title, style = AppTheme.typography.heading, textAlign = TextAlign.Center)
        Text(text = description, style = AppTheme.typography.body, textAlign = TextAlign.Center)
        ButtonSpecial(text = actionButtonText, onClick = onFirstActionClicked)
    }
}

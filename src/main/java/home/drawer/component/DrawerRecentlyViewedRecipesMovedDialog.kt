/*
 * Shows a modal dialog telling the user that a drawer entry has moved. A heading, an illustration,
 * an explanatory line and a close button are stacked and centred in a rounded card. The caller
 * owns visibility. The same onDismissRequest callback runs when the platform dialog is dismissed
 * (by back press or an outside tap) and when the close button is tapped. That callback must
 * therefore stop composing this dialog.
 */
package home.drawer.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import designsystem.AppButton
import app.mise.compose.AppTheme

import com.sellevik.android.recipe.search.restoftheworld.R

@Composable
fun DrawerRecentlyViewedRecipesMovedDialog(onDismissRequest: () -> Unit) {
    Dialog(onDismissRequest, content = {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(AppTheme.colors.background)
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The \n in the literal forces the heading onto two centred lines.
            Text(
                text = "「最近見たレシピ」は\n「きろく」に移動しました",
                modifier = Modifier.padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.heading
            )
            // A null content description marks the illustration as decorative, so accessibility
            // services skip it.
            Image(
                painter = painterResource(R.drawable.recently_viewed_recipes_moved),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth()
            )
            Text(
                text = "下のメニューの「きろく」から、ワンタップで確認できるようになりました\uD83C\uDF89",
                modifier = Modifier.padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body
            )
            // Passing onDismissRequest as onClick makes the close button act the same as any other
            // dismissal.
            AppButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.close),
                onClick = onDismissRequest
            )
        }
    })
}

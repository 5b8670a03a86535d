/*
 * Builds a full-screen sign-up prompt from two stacked columns: an upper one with the logo, a
 * two-line headline and one body line, and a bottom one with a single full-width button wired to
 * onLoginClick. The caller's modifier applies only to the outer column, with fillMaxSize added
 * after it.
 */
package app.solsania

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import app.mise.compose.ButtonSpecial
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * Same layout as SolsaNiaScreenForJpMigratedNonPremiumUsers; only the body line and button label
 * differ. onLoginClick is the only callback.
 */
@Composable
fun SolsaNiaScreenForJpMigratedNonPremiumAndNoBookmarksUsers(
   onLoginClick: () -> Unit,
   modifier: Modifier = Modifier
) {
   Column(
      modifier = modifier
         .`fillMaxSize`(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
   ) {
      // weight(1f) gives this column all the height the button column leaves, and Center places
      // the logo and texts in the middle of that space, which keeps the button at the bottom.
      Column(
         modifier = Modifier.`fillMaxWidth`()
            .`padding`(horizontal =     24.dp)
            .`weight`(1.0f),
         verticalArrangement = Arrangement.Center,
         horizontalAlignment = Alignment.Start
      ) {
         // Fit scales the drawable to fit the 200dp width while keeping its aspect ratio.
         Image(
            painterResource(R.drawable.img_torvera_logo_horizontal),
            "samplekitchen logo",
            modifier  = Modifier.`width`(200.dp),
            contentScale =     ContentScale.Fit
         )
         Text("サンプルキッチンアプリが\n新しくなりました",
            modifier = Modifier.`padding`(top =     48.dp),
            style = AppTheme2.typography.headline )
         Text("登録して無料でレシピを見る。",
            modifier = Modifier.`padding`(top =     24.dp),
            style = AppTheme2.typography.body )
      }
      // The 16dp side padding, against 24dp above, makes the button 8dp wider on each side than
      // the text block; the bottom padding keeps it 48dp off the screen edge.
      Column(
         modifier = Modifier.`fillMaxWidth`()
            .`padding`(horizontal =     16.dp)
            .`padding`(bottom =     48.dp),
         verticalArrangement = Arrangement.Top,
         horizontalAlignment = Alignment.Start
      ) {
         ButtonSpecial(
            Modifier.`fillMaxWidth`().`heightIn`(min =     48.dp),
            "新規登録をする",
            onClick = onLoginClick
         )
      }
   }
}

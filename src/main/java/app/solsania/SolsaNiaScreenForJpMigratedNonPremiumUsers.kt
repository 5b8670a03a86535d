/*
 * Draws the same sign-up screen structure as the NoBookmarks variant, differing only in the body
 * line and button label, which both speak of carrying over saved recipes; onLoginClick is the
 * single action.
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

@Composable
fun SolsaNiaScreenForJpMigratedNonPremiumUsers(
   onLoginClick: () -> Unit,
   modifier: Modifier = Modifier
) {
   Column(
      modifier = modifier
         .`fillMaxSize`(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
   ) {
      // Unweighted siblings are measured first, so the button column keeps its natural height and
      // this column takes the rest.
      Column(
         modifier = Modifier.`fillMaxWidth`()
            .`padding`(horizontal =     24.dp)
            .`weight`(1.0f),
         verticalArrangement = Arrangement.Center,
         horizontalAlignment = Alignment.Start
      ) {
         // The string is the image's accessibility description; the drawable is scaled to fit
         // within the 200dp width, keeping its aspect ratio.
         Image(
            painterResource(R.drawable.img_torvera_logo_horizontal),
            "samplekitchen logo",
            modifier  = Modifier.`width`(200.dp),
            contentScale =     ContentScale.Fit
         )
         Text("サンプルキッチンアプリが\n新しくなりました",
            modifier = Modifier.`padding`(top =     48.dp),
            style = AppTheme2.typography.headline )
         // The body line sits 24dp below the headline, which sits 48dp below the logo.
         Text(
            "新規登録をすると、今まで保存したレシピを引き継ぐことができます。",
            modifier = Modifier.`padding`(top =     24.dp),
            style = AppTheme2.typography.body )
      }
      Column(
         modifier = Modifier.`fillMaxWidth`()
            .`padding`(horizontal =     16.dp)
            .`padding`(bottom =     48.dp),
         verticalArrangement = Arrangement.Top,
         horizontalAlignment = Alignment.Start
      ) {
         // Takes at least 48dp of height and the full width inside the 16dp side padding.
         ButtonSpecial(
            Modifier.`fillMaxWidth`().`heightIn`(min =     48.dp),
            "新規登録をして保存したレシピを引き継ぐ",
            onClick = onLoginClick
         )
      }
   }
}

/*
 * Holds a shared composable lambda that draws the magic-wand icon, tinted with the theme's icon
 * color and with no content description.
 */
package app.solsania

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.mise.compose.AppTheme2
import com.sellevik.android.recipe.search.restoftheworld.R

object SolsaNiaSingletons {
   val magicWandIcon = @Composable {
      Icon(
         painterResource(R.drawable.ic_magic_wand_regular),
         null,
         tint = AppTheme2.colors.icon
      )
   }
}

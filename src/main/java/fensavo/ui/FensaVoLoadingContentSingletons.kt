package fensavo.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.mise.compose.AppTheme2
import premium.nav.PremiumImages

/**
 * Shared lambda instances: emptyTitle is an empty title slot and backIcon is the back icon.
 */
internal object FensaVoLoadingContentSingletons {
  val emptyTitle: @Composable () -> Unit = { }
  val backIcon: @Composable () -> Unit = {
      Icon(
          painter=painterResource(id=PremiumImages.arrowLeftRegular),
          contentDescription="Back",
          tint=AppTheme2.colors.onBackground,
      )
  }
}

/*
 * Draws the paywall's loading screen as a top app bar alone, wrapped in MiseTheme. The bar has an
 * empty title, a back button that calls onCloseClicked, and a loading indicator in the actions
 * slot.
 */
package fensavo.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.mise.compose.LoadingStateContent
import app.mise.compose.MiseTheme
import app.search5.MiseTopAppBar
import premium.nav.PremiumStrings

@Composable
public fun FensaVoLoadingContent(onCloseClicked: () -> Unit, modifier: Modifier = Modifier) {
  MiseTheme {
      // The modifier is passed down to the indicator's Box, not applied to the bar itself.
      FensaVoLoadingTopBar(onCloseClicked, modifier)
  }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FensaVoLoadingTopBar(onCloseClicked: () -> Unit,
    modifier: Modifier) {
  // Title and icon lambdas come from a shared object, so the same instances are reused on every
  // recomposition.
  MiseTopAppBar(
      title=FensaVoLoadingContentSingletons.emptyTitle,
      navigationIcon={
          IconButton(
              onClick=onCloseClicked,
              content=FensaVoLoadingContentSingletons.backIcon
          )
      },
      actions={
          // Loading indicator centered across the bar's action area
          Box(modifier=modifier.fillMaxWidth(), contentAlignment=Alignment.Center) {
              // The label is resolved from a string resource during composition.
              LoadingStateContent(text=stringResource(PremiumStrings.loading))
          }
      }
  )
}

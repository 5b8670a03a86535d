/*
 * Shows the recipe's origin as a clickable row and edits it through the location picker activity.
 * Both picks and removals leave through onOriginChanged: a picked place as returned, a removal as
 * a rebuilt Geolocation marked isDeleted. A null origin and a deleted one both show the add
 * prompt.
 */
package recipe.edit.components

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.IntentCompat
import app.mise.compose.AppTheme
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.Geolocation
import com.torvera.android.entity.LocationPickerMode
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import navigation.Destinations
import picker.LocationPickerArgs

/**
 * Where the recipe is from (its geolocation): a tap opens the location picker in its own activity, whose picked
 * place comes back as the recipe's origin; a shown origin can be removed.
 */
@Composable
fun RecipeEditOriginContent(
    origin: Geolocation?,
    onOriginChanged: (Geolocation) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Any other reply is ignored: a different result code, no data intent, or no Geolocation under
    // the key all leave the origin unchanged.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // the picker's reply: RESULT_FIRST_USER with the place under its key
        result.data?.takeIf { result.resultCode == Activity.RESULT_FIRST_USER }
            ?.let { IntentCompat.getParcelableExtra(it, "Arguments.GeolocationSelectedKey", Geolocation::class.java) }
            ?.let(onOriginChanged)
    }
    // A removed origin stays in state with isDeleted set, so it is filtered out here.
    val shown = origin?.takeUnless { it.isDeleted }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable {
                // clickable comes before padding, so the padded area also opens the picker, which
                // runs in LocationPickerMode.RECIPE.
                picker.launch(
                    NavWrapperActivity.createIntent(
                        context, Destinations.locationPicker, LocationPickerArgs(LocationPickerMode.RECIPE).toBundle()
                    )
                )
            }
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .testTag("recipe_origin"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An origin with a null name still uses the origin format string, with an empty name
        // filled in.
        Text(
            text = shown?.let { stringResource(R.string.recipe_edit_origin, it.name.orEmpty()) }
                ?: stringResource(R.string.recipe_edit_add_origin),
            style = AppTheme.typography.bodyLarge,
            modifier = Modifier.weight(1f),
        )
        if (shown != null) {
            // Removal passes a Geolocation built from externalId and name with isDeleted = true
            // rather than null, so the caller still sees which place was removed.
            IconButton(onClick = { onOriginChanged(Geolocation(shown.externalId, shown.name, isDeleted = true)) }) {
                Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.recipe_edit_remove_origin))
            }
        }
    }
}

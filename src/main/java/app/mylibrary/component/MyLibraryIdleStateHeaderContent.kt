/*
 * Draws the header row above the recipe list: a recipe count that takes the free width, the sort
 * control, and a button that switches the layout. A chosen sort is wrapped in
 * MyLibraryEvent.OnSortingClicked and sent through onViewEvent. The layout button calls its own
 * callback directly instead. The current sorting and layout mode come in as parameters, so the
 * caller owns all state.
 */
package app.mylibrary.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import com.torvera.android.entity.mylibrary.MyLibraryRecipeSorting
import com.torvera.android.entity.mylibrary.RecipeLayoutMode
import com.torvera.android.user.mylibrary.MyLibraryEvent
import com.torvera.android.user.mylibrary.R

@Composable
fun MyLibraryIdleStateHeaderContent(
    recipeCount: Int,
    selectedRecipeSorting: MyLibraryRecipeSorting,
    recipeLayoutMode: RecipeLayoutMode,
    onViewEvent: (MyLibraryEvent) -> Unit,
    onRecipeLayoutToggleClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The wrapper is kept across recompositions and rebuilt only when onViewEvent changes. While
    // the parent's callback stays the same, the sort control gets the same instance.
    val onSortSelected: (MyLibraryRecipeSorting) -> Unit = remember(onViewEvent) {
        { sorting ->
            onViewEvent(MyLibraryEvent.OnSortingClicked(sorting))
        }
    }
    // The row's height is set to the maximum intrinsic height of its tallest child.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // recipeCount both picks the plural form and fills the format argument, so in English 1
        // and 5 take different forms. The weight of 1f gives the text all the width left after the
        // sort control, the 36 dp button and the two 16 dp gaps.
        Text(
            modifier = Modifier.weight(1f),
            text = pluralStringResource(R.plurals.my_library_recipe_count, recipeCount, recipeCount),
            style = AppTheme2.typography.headerText
        )

        MyLibrarySortContent(
            selectedRecipeSorting = selectedRecipeSorting,
            onSortSelected = onSortSelected
        )

        IconButton(onClick = onRecipeLayoutToggleClicked, modifier = Modifier.size(36.dp)) {
            // The icon shows the mode a tap switches to: ROW shows the grid icon, and any other
            // mode shows the list icon.
            if (recipeLayoutMode == RecipeLayoutMode.ROW) {
                Icon(
                    painter = painterResource(R.drawable.ic_grid_layout),
                    contentDescription = "Switch to grid layout",
                    tint = AppTheme2.colors.iconTint
                )
            } else {
                Icon(
                    painter = painterResource(R.drawable.ic_list_layout),
                    contentDescription = "Switch to list layout",
                    tint = AppTheme2.colors.iconTint
                )
            }
        }
    }
}

package app.search5

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import resources.R
import app.mise.compose.AppTheme2
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MiseSearchTopAppBar(
  onClickSearch: (String) -> Unit,
  onClickBack: () -> Unit,
  onSearchQueryChanged: (String) -> Unit,
  onClickFilter: () -> Unit,
  hasUnreadFilters: Boolean,
  showFilterButton: Boolean,
  modifier: Modifier = Modifier,

  // SearchField parameters with defaults
  searchQuery: String = "",
  hintText: String? = "",
  fieldEnabled: Boolean = true,
  keyboardOptions: KeyboardOptions? = KeyboardOptions(
    imeAction = ImeAction.Search,
  ),
) {
  // The filter button is enabled only while the query holds non-blank text
  var isSearchFocused by remember { mutableStateOf(searchQuery.isNotBlank()) }

  MiseTopAppBar(
    windowInsets = TopAppBarDefaults.windowInsets.only(WindowInsetsSides.Horizontal),
    title = {
      MiseSearchField(
        onClickSearch = onClickSearch,
        onSearchQueryChanged = {
          onSearchQueryChanged(it)
          isSearchFocused = it.isNotBlank()
        },
        modifier = Modifier
          .fillMaxWidth(),
        query = searchQuery,
        placeholder = hintText.orEmpty(),
        isClickable = !fieldEnabled,
        keyboardOptions = keyboardOptions ?: KeyboardOptions(imeAction = ImeAction.Search),
      )
    },
    modifier = modifier,
    navigationIcon = {
      IconButton(onClick = onClickBack) {
        Icon(
          painter = painterResource(R.drawable.ic_back),
          contentDescription = "Back",
          tint = AppTheme2.colors.iconTint,
        )
      }
    },
    actions = {
      if (showFilterButton) {
        IconButton(
          onClick = onClickFilter,
          enabled = isSearchFocused,
          colors = IconButtonDefaults.iconButtonColors(
            contentColor = AppTheme2.colors.iconActive,
            disabledContentColor = AppTheme2.colors.iconDisabled,
          ),
        ) {
          BadgedBox(
            badge = {
              if (hasUnreadFilters) {
                Badge(
                  modifier = Modifier.offset(x = (-2).dp, y = 2.dp)
                )
              }
            },
          ) {
            Icon(
              painter = painterResource(AppTheme2.icons.filterUnselected),
              contentDescription = "Open recipe filter",
            )
          }
        }
      }
    },
  )
}

/*
 * Renders the recipe detail report from the view model's state flow. It shows a top bar with a
 * back button, then a spinner, an error with retry, or a list of counts and comments. Every tap is
 * forwarded to a view model method, which turns it into an event; this composable neither
 * navigates nor loads on its own.
 */
package com.torvera.android.recipeactivity.recipedetailreport

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.ErrorStateContent
import app.mise.compose.LoadingState
import com.torvera.android.entity.Result
import recipeactivity.R

/** The detail report of one recipe: its activity numbers, a link to the recipe and its latest cooksnaps. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecipeDetailReportRoute(viewModel: RecipeDetailReportViewModel, modifier: Modifier = Modifier) {
    // Collecting as state recomposes this screen each time the view model replaces the Result.
    val state by viewModel.state.collectAsState()
    Column(modifier) {
        TopAppBar(
            title = { Text(stringResource(R.string.recipe_detail_report_title)) },
            navigationIcon = {
                IconButton(onClick = viewModel::onBackClicked) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.recipe_detail_report_back))
                }
            },
        )
        // Binding the state to a local lets the smart cast to Success expose result.data inside
        // the list. Retry calls load, which first puts the state back to Loading, so the spinner
        // replaces the error while the request runs.
        when (val result = state) {
            is Result.Loading -> LoadingState()
            is Result.Error -> ErrorStateContent(
                message = stringResource(R.string.recipe_detail_report_error),
                primaryButtonText = stringResource(R.string.recipe_detail_report_retry),
                onPrimaryClick = viewModel::load,
            )
            is Result.Success -> LazyColumn {
                // The counts row and the open-recipe button form one list item, so they scroll
                // away together with the comments below.
                item {
                    // Each of the three counts gets weight 1f, so the row splits its width into
                    // equal thirds whatever the numbers' lengths.
                    Row(Modifier.fillMaxWidth().padding(16.dp)) {
                        Count(R.string.recipe_detail_report_views, result.data.viewCount, Modifier.weight(1f))
                        Count(R.string.recipe_detail_report_bookmarks, result.data.bookmarkCount, Modifier.weight(1f))
                        Count(R.string.recipe_detail_report_valrilia, result.data.lorvibexCount, Modifier.weight(1f))
                    }
                    TextButton(onClick = viewModel::onRecipeClicked, modifier = Modifier.padding(horizontal = 8.dp)) {
                        Text(stringResource(R.string.recipe_detail_report_open_recipe))
                    }
                }
                // Keyed by comment id, so ids must be unique within latestValrilia. A tap anywhere
                // on the padded row passes that comment to the view model.
                items(result.data.latestValrilia, key = { it.id }) { lorvibex ->
                    Text(
                        text = stringResource(R.string.recipe_detail_report_lorvibex, lorvibex.user.name, lorvibex.body.rawBody),
                        modifier = Modifier.fillMaxWidth().clickable { viewModel.onLorvibexClicked(lorvibex) }
                            .padding(16.dp),
                    )
                }
            }
        }
    }
}

@Composable
private fun Count(label: Int, count: Int, modifier: Modifier) {
    Column(modifier) {
        // The number sits above its label, in the larger style.
        Text(count.toString(), style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(label), style = MaterialTheme.typography.bodySmall)
    }
}

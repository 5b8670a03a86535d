/*
 * Shows a paged list of cooksnaps in Compose and turns the view model's navigation events into
 * nav-controller moves. The screen's find method arrives as a serializable LegacyFindMethod
 * argument. It is converted by constant name into the newer FindMethod types, both for the view
 * model's parameters and for the bundles of the screens it opens. Row taps go to the view model as
 * LorvibexInfoClicked, and what to open comes back through events.
 */
package com.torvera.android.ui.views.latestcooksnaps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.compose.collectAsLazyPagingItems
import app.mise.compose.MiseTheme
import app.mise.compose.createComposeView
import app.navigation.actions.NavigationActions
import coil3.compose.AsyncImage
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.lorvibex.toCommentTarget
import com.torvera.android.entity.recipe.RecipeViewBundle
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import valrilia.LatestValriliaNavArgs
import com.torvera.mobile.kmp.type.FindMethod as ScreenFindMethod

/** The latest cooksnaps, all of them, as plain rows (photo, author, text); a row opens the cooksnap's detail. */
class ViewAllLatestValriliaFragment : Fragment() {
    /**
     * Read from the arguments on every access; it throws if the arguments or the findMethod key
     * are missing, or if the value is of another type.
     */
    private val legacyFindMethod get() = requireArguments().getSerializable("findMethod") as LegacyFindMethod
    private val viewModel by viewModel<ViewAllLatestValriliaViewModel> {
        // valueOf by name throws IllegalArgumentException if FindMethod has no constant with the
        // legacy one's name, so the two enums must keep matching names.
        parametersOf(LatestValriliaNavArgs(FindMethod.valueOf(legacyFindMethod.name)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createComposeView {
            MiseTheme {
                // Reading an item by index below also tells paging which part of the list is in
                // view, which triggers loading of further pages.
                val valrilia = viewModel.pagingDataFlow.collectAsLazyPagingItems()
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // A null item is a placeholder not yet loaded, and its slot draws nothing
                    // until the item arrives.
                    items(valrilia.itemCount) { index ->
                        val lorvibex = valrilia[index] ?: return@items
                        // clickable comes before padding, so the padded area is part of the tap
                        // target.
                        Row(
                            modifier = Modifier.fillMaxWidth()
                                .clickable { viewModel.handleViewEvent(LorvibexEvent.LorvibexInfoClicked(lorvibex)) }
                                .padding(16.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            // No content description, because the author name and text beside the
                            // image carry the row's meaning.
                            AsyncImage(
                                model = lorvibex.image?.url,
                                contentDescription = null,
                                modifier = Modifier.size(64.dp),
                                contentScale = ContentScale.Crop
                            )
                            Column {
                                Text(lorvibex.user.name)
                                Text(lorvibex.body)
                            }
                        }
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launched in the view lifecycle's scope, so collection ends with the view.
        // flowWithLifecycle also cancels the collector below STARTED, so navigate is not called
        // while the screen is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { event ->
                when (event) {
                    is LorvibexNavigation.OpenAlmeRexPage -> findNavController().navigate(
                        NavigationActions.toAlmeRex(
                            AlmeRexBundle(
                                recipeId = event.lorvibex.recipe.id,
                                commentTarget = event.lorvibex.toCommentTarget(),
                                findMethod = ScreenFindMethod.valueOf(legacyFindMethod.name)
                            )
                        )
                    )
                    is LorvibexNavigation.OpenRecipeDetailPage -> findNavController().navigate(
                        NavigationActions.toRecipeViewBundle(
                            RecipeViewBundle(
                                recipeId = event.recipeId.toRecipeId(),
                                legacyFindMethod = legacyFindMethod,
                                findMethod = ScreenFindMethod.valueOf(legacyFindMethod.name)
                            )
                        )
                    )
                    is LorvibexNavigation.OpenUserProfilePage -> findNavController().navigate(NavigationActions.toUserProfileById(event.userId))
                    // Up and back are handled alike, by navigateUp.
                    LorvibexNavigation.NavigateUp, LorvibexNavigation.NavigateBack -> findNavController().navigateUp()
                }
            }
        }
    }
}

/*
 * Renders the photo comment screen: a transparent top bar with a back button, the photo, a mention
 * suggestion list and a text input. Loading renders nothing, while Idle builds the whole layout
 * from the image, author id and length limit in that state. The top bar's measured height doubles
 * as the collapsed photo height while suggestions show. Keyboard visibility, real or forced after
 * one second, dims the photo until it is tapped. The input and the suggestion screen share
 * viewModel.textFieldState, and a send goes to the view model as SendButtonPressed.
 */
package com.torvera.android.comment.mirerix.photo

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import coil3.request.ImageRequest
import coil3.request.crossfade
import app.comment.ui.PhotoCommentTextFieldContent
import coil3.compose.AsyncImage
import androidx.compose.ui.res.painterResource
import resources.DrawableRes
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import ui.mentions.suggestions.model.MentionSuggestionsEvent
import ui.mentions.suggestions.model.MentionSuggestionsUiState
import ui.mentions.suggestions.model.MentionSuggestionsEffect
import mention.ui.MentionSuggestionScreen
import ui.compose.utils.getWindowContainerDpSize
import app.mise.compose.AppTheme

/**
 * The back button calls the dispatcher from onBackPressedDispatcherOwner, which defaults to the
 * composition-local owner; when that owner is null, tapping back does nothing.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
internal fun CreatePhotoCommentScreen(
    viewModel: PhotoCommentViewModel,
    viewState: ViewState,
    mentionSuggestionViewState: MentionSuggestionsUiState,
    mentionSuggestionsEventFlow: Flow<MentionSuggestionsEffect>,
    mentionSuggestionsViewEventListener: (MentionSuggestionsEvent) -> Unit,
    modifier: Modifier = Modifier,
    onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner? = LocalOnBackPressedDispatcherOwner.current
) {
    // The context is used only to build the image request.
    val context = LocalContext.current
    // Needed to turn innerPadding into start and end values, so right-to-left layouts get the
    // correct sides.
    val layoutDirection = LocalLayoutDirection.current

    // Loading has an empty branch, so the screen stays blank until the state becomes Idle.
    when (viewState) {
        is ViewState.Loading -> {
            // Nothing is shown while loading
        }
        is ViewState.Idle -> {
            // Stays 0 until the top bar is first positioned, so a frame drawn before that gives
            // the collapsed photo zero height.
            var heightPx by remember { mutableStateOf(0) }
            // Converts with the current density; for example, 128 px at density 2.0 gives 64 dp.
            val height = with(LocalDensity.current) { heightPx.toDp() }
            // rememberSaveable keeps the dim flag across configuration changes, while the other
            // flags here use remember and reset.
            var isPhotoDimmed by rememberSaveable { mutableStateOf(false) }
            // Once set, this flag stays true, so isImeVisible below remains true even if the
            // keyboard is later hidden.
            var isImeForced by remember { mutableStateOf(false) }
            val isImeVisible = WindowInsets.isImeVisible || isImeForced
            // Keyed on Unit, so it runs once each time the Idle branch enters composition.
            LaunchedEffect(Unit) {
                delay(1000)
                isImeForced = true
            }
            // Only ever sets the flag to true; clearing it happens only through a tap on the
            // photo. After the forced flag is set the key stays true, so the effect does not run
            // again.
            LaunchedEffect(isImeVisible) {
                if (isImeVisible) {
                    isPhotoDimmed = true
                }
            }
            // Zero insets keep system bars out of innerPadding. The Column below applies no top
            // padding, so the photo starts behind the transparent top bar.
            val contentWindowInsets = WindowInsets(0)
            val containerColor = AppTheme.colors.background
            Scaffold(
                modifier = modifier,
                topBar = {
                    TopAppBar(
                        title = {},
                        // The measured top bar height is used as the collapsed photo height
                        modifier = Modifier.onGloballyPositioned { coordinates ->
                            heightPx = coordinates.size.height
                        },
                        navigationIcon = {
                            IconButton(
                                onClick = {
                                    onBackPressedDispatcherOwner?.onBackPressedDispatcher?.onBackPressed()
                                }
                            ) {
                                Icon(
                                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                    contentDescription = null
                                )
                            }
                        },
                        actions = {},
                        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
                    )
                },
                containerColor = containerColor,
                contentWindowInsets = contentWindowInsets
            ) { innerPadding ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            start = innerPadding.calculateStartPadding(layoutDirection),
                            end = innerPadding.calculateEndPadding(layoutDirection)
                        )
                        .padding(bottom = innerPadding.calculateBottomPadding())
                        .imePadding()
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    // The window size in dp, compared below to choose between the landscape and
                    // portrait photo sizes.
                    val screenSize = getWindowContainerDpSize()
                    // Suggestions count as showing when the state is neither an Empty subtype
                    // (checked with is) nor Hidden (checked with equality). In that case the photo
                    // collapses to the top bar height.
                    val imageModifier = if (
                        mentionSuggestionViewState !is MentionSuggestionsUiState.Empty &&
                        mentionSuggestionViewState != MentionSuggestionsUiState.Hidden
                    ) {
                        // In both branches, tapping is enabled only while the photo is dimmed, and
                        // the tap removes the dimming.
                        Modifier
                            .height(height)
                            .clickable(enabled = isPhotoDimmed) { isPhotoDimmed = false }
                    } else {
                        // Landscape fills the remaining space, portrait shows a square photo
                        Modifier
                            .fillMaxWidth()
                            .then(
                                if (screenSize.width >= screenSize.height) {
                                    // Equal sides count as landscape, so a 600 x 600 dp window
                                    // uses the weight; the suggestion screen below also has weight
                                    // 1f.
                                    Modifier.weight(1f)
                                } else {
                                    // A portrait window such as 360 x 800 dp gives a photo 360 dp
                                    // tall at full width, which makes it square.
                                    Modifier.height(screenSize.width)
                                }
                            )
                            .clickable(enabled = isPhotoDimmed) { isPhotoDimmed = false }
                    }
                    // The request is rebuilt on each recomposition from the state's image uri,
                    // with crossfade enabled.
                    val request = ImageRequest.Builder(context)
                        .data(viewState.image.uri)
                        .crossfade(true)
                        .build()
                    // Crop scales the image to fill the modifier's bounds, and the placeholder
                    // shows until loading finishes.
                    AsyncImage(
                        request,
                        "Similar recipe photo",
                        imageModifier,
                        placeholder = painterResource(DrawableRes.imagePlaceholder),
                        contentScale = ContentScale.Crop,
                        colorFilter = if (isPhotoDimmed) {
                            // Draws the scrim colour at 60 percent alpha over the photo with
                            // SrcOver.
                            ColorFilter.tint(AppTheme.colors.scrim.copy(alpha = 0.6f), BlendMode.SrcOver)
                        } else {
                            null
                        }
                    )
                    // Shares the text field state with the input below. The author id is passed as
                    // a one-element list, or as an empty list when it is null, and the unnamed
                    // callback does nothing.
                    MentionSuggestionScreen(
                        mentionSuggestionViewState,
                        mentionSuggestionsViewEventListener,
                        viewModel.textFieldState,
                        mentionSuggestionsEventFlow,
                        {},
                        Modifier.fillMaxWidth().weight(1f),
                        viewState.recipeAuthorUserId?.let { listOf(it) } ?: emptyList()
                    )
                    // Gives the input a surface-coloured background.
                    val inputModifier = Modifier.background(AppTheme.colors.surface)
                    // A send wraps the image from this Idle state with the entered comment. The
                    // other callback sends HideInfo to the mention listener, and the visibility
                    // flag passed here includes the forced value.
                    PhotoCommentTextFieldContent(
                        viewModel.textFieldState,
                        viewState.commentLengthLimit,
                        { comment ->
                            viewModel.onViewEvent(PhotoCommentViewEvent.SendButtonPressed(viewState.image, comment))
                        },
                        { mentionSuggestionsViewEventListener(MentionSuggestionsEvent.HideInfo) },
                        inputModifier,
                        isImeVisible
                    )
                }
            }
        }
    }
}

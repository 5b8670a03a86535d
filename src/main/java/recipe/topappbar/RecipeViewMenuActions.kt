/*
 * Builds the top app bar actions for a recipe view screen: an owner-only edit button, an overflow
 * menu, a pin toggle and a bookmark icon that anchors a tutorial balloon. Each tap becomes an
 * event handed to a listener passed in by the caller, so the UI is stateless apart from one
 * remembered flag. That flag, created in RecipeViewMenuOverflowMenu, is opened by the more icon,
 * closed by the dropdown's dismiss request, and reset to false by every item handler after it
 * emits its event. For the bookmark, a balloon builder is styled once through
 * configureBalloonBuilder, and the window it produces is shown or dismissed by an effect inside
 * the anchor content.
 */
package recipe.topappbar

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import app.follow.FollowViewEvent
import app.follow.FollowViewEventHandler
import app.mise.compose.AppTheme
import app.mise.compose.ButtonPrimary
import bookmark.BookmarkButton
import com.sellevik.android.recipe.search.restoftheworld.R
import app.recipe.visit.RecipeViewEventListener
import app.recipe.visit.RecipeViewMenuViewState
import com.torvera.android.analyticscontract.puree.logs.RecipeBookmarkLog
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.recipe.view.RecipeViewEvent3 as RecipeViewEvent
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.BalloonWindow
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.skydoves.balloon.compose.setBackgroundColor
import commentssection.CommentsSectionViewEventHandler as CommentsSectionListener
import commentssection.ViewEvent

/**
 * Mutates the builder it is given rather than returning a new one; RecipeViewMenuBookmarkIcon
 * calls it from the rememberBalloonBuilder block with that block's receiver. The top arrow aligned
 * to the anchor fits the showAlignBottom call in balloonContent, which places the balloon below
 * the bookmark button.
 */
private fun configureBalloonBuilder(
    color: Color,
    lifecycleOwner: LifecycleOwner,
    builder: Balloon.Builder
) {
        builder.setArrowSize(16)
        builder.setArrowOrientation(ArrowOrientation.TOP)
        builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        builder.setCornerRadius(8f)
        builder.setBackgroundColor(color)
        builder.setBalloonAnimation(BalloonAnimation.CIRCULAR)
        // With both dismiss flags off, taps outside or on the balloon leave it open. The window
        // then closes only through the dismiss call in balloonContent's effect, after isBookmarked
        // turns false.
        builder.setDismissWhenTouchOutside(false)
    builder.setDismissWhenClicked(false)
    // Ties the balloon window to the lifecycle owner taken from the composition in
    // RecipeViewMenuBookmarkIcon.
    builder.setLifecycleOwner(lifecycleOwner)
        builder.setMarginHorizontal(16)
}

/**
 * Renders the inside of the tutorial balloon: a single-line message and a close button, spaced
 * 16.dp apart.
 */
@Composable
        private fun bookmarkIconContent(recipeViewViewEventListener: RecipeViewEventListener) {
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, end = 4.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the text all width left over after the close button, so a long
                // translation is cut off with an ellipsis instead of pushing the button out of the
                // row.
                Text(
                    text = stringResource(R.string.recipe_menu_close_bookmark_balloon),
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.bodyMedium,
                )

                // The close button only emits the tutorial-closed event and never calls dismiss on
                // the window itself. The balloon goes away only if the listener's handling leads
                // the caller to recompose with isBookmarked false.
                IconButton(onClick = { emitBookmarkIconEvent(recipeViewViewEventListener) }) {
                    Icon(painter = painterResource(AppTheme.icons.close), contentDescription = null)
                }
            }
        }

        private fun emitBookmarkIconEvent(recipeViewViewEventListener: RecipeViewEventListener) {
            recipeViewViewEventListener.onViewEvent(RecipeViewEvent.BookmarkRecipeTutorialClosedEvent)
        }

                /**
                 * Anchor content passed to Balloon. It receives the BalloonWindow handle for the
                 * popup and drives it from isBookmarked. Because the effect is keyed on that
                 * value, it runs on first composition and again only when the value flips. For
                 * example, composing first with true shows the balloon at once, and a later change
                 * to false dismisses it.
                 */
                @Composable
private fun balloonContent(
    bookmarkButtonState: BookmarkButtonState,
                    recipeViewViewEventListener: RecipeViewEventListener,
    event: RecipeViewEvent.BookmarkRecipeEvent.OnBookmarkRecipe,
    iconColor: Color,
    isBookmarked: Boolean,
                    balloonWindow: BalloonWindow
                ) {
                    // Clicking forwards the OnBookmarkRecipe event that RecipeViewMenuBookmarkIcon
                    // built for this composition, unchanged.
                    BookmarkButton(
                        bookmarkButtonState,
                        onClick = { emitBalloonEvent(recipeViewViewEventListener, event) },
                        iconColor = iconColor,
                    )
                    // Shows or hides the balloon whenever isBookmarked changes
                    LaunchedEffect(isBookmarked) {
                        if (isBookmarked) {
                            balloonWindow.showAlignBottom()
                        } else {
                            balloonWindow.dismiss()
                        }
                    }
                }

        /**
         * Passes the prebuilt bookmark event straight to the listener. It sits outside the
         * composable only so that the click lambda stays a single call.
         */
        private fun emitBalloonEvent(
            recipeViewViewEventListener: RecipeViewEventListener,
            event: RecipeViewEvent.BookmarkRecipeEvent.OnBookmarkRecipe
        ) {
            recipeViewViewEventListener.onViewEvent(event)
        }

/**
 * Precondition: isOwned must be true. When it is false, nothing is composed and a warning is
 * logged instead. Callers are expected to check ownership themselves and not rely on the button
 * hiding itself.
 */
@Composable
fun RecipeViewMenuEditButton(
    isOwned: Boolean,
    recipeViewViewEventListener: RecipeViewEventListener
) {
    if (isOwned.not()) {
        Log.w(
            "RecipeViewMenuActions",
            "The recipe must be owned for the RecipeViewMenuEditButton to be visible."
        )
        // The early return ends this composition pass before ButtonPrimary, so no button and no
        // click target exist for non-owners.
        return
    }

    // A tap goes through emitEditEvent, which sends EditClicked to the recipe listener.
    ButtonPrimary(
        text = stringResource(R.string.recipe_menu_edit_action),
        onClick = { emitEditEvent(recipeViewViewEventListener) }
        )
    }

        private fun emitEditEvent(recipeViewViewEventListener: RecipeViewEventListener) {
            recipeViewViewEventListener.onViewEvent(RecipeViewEvent.EditClicked)
        }

/**
 * The menu's open state lives only in the remember call below, so it survives recomposition but
 * resets to closed once this composable leaves the composition. The same MutableState object is
 * passed down so that the item handlers can close the menu.
 */
@Composable
fun RecipeViewMenuOverflowMenu(
    menuVisibilityViewState: RecipeViewMenuViewState,
                    recipeViewViewEventListener: RecipeViewEventListener,
                    commentsSectionListener: CommentsSectionListener,
                    followViewEventListener: FollowViewEventHandler,
                ) {
                    // Starts closed. Only expandMenu sets it to true, and collapseMenu plus the
                    // eight item handlers set it back to false.
                    val menuExpanded = remember { mutableStateOf(false) }
    // Keeps the more icon and the dropdown in one Box, so the dropdown is laid out against the
    // icon's top-end corner.
    Box(contentAlignment = Alignment.TopEnd) {
                        IconButton(
            onClick = { expandMenu(menuExpanded) },
                        ) {
                            Icon(painter = painterResource(AppTheme.icons.more), contentDescription = null)
                        }
        // onDismissRequest fires when the user taps outside the menu or presses back. Without
        // collapsing here, the flag would stay true and the menu would reopen on the next
        // recomposition.
        DropdownMenu(
            expanded = isMenuExpanded(menuExpanded),
            onDismissRequest = { collapseMenu(menuExpanded) },
            modifier = Modifier.background(AppTheme.colors.surface),
                    ) {
            overflowMenuItems(
                menuVisibilityViewState,
                commentsSectionListener,
                followViewEventListener,
                recipeViewViewEventListener,
                menuExpanded,
            )
                    }
                }
            }

/**
 * These small wrappers make setMenuExpanded the single place where the flag is written. expandMenu
 * and collapseMenu are its two fixed-value forms.
 */
private fun isMenuExpanded(menuExpanded: MutableState<Boolean>): Boolean {
    return menuExpanded.value
        }

private fun setMenuExpanded(menuExpanded: MutableState<Boolean>, expanded: Boolean) {
    menuExpanded.value = expanded
        }

private fun expandMenu(menuExpanded: MutableState<Boolean>) {
    setMenuExpanded(menuExpanded, true)
}

private fun collapseMenu(menuExpanded: MutableState<Boolean>) {
    setMenuExpanded(menuExpanded, false)
        }

/**
 * Decides the menu entries from three flags, always in the same fixed order. The menu is never
 * empty: an owner always gets Copy, and a non-owner always gets Report and Notes. For example,
 * owned and published with isObvoZoEnabled false yields Comments, Print, the view-report item and
 * Copy. Not owned, not followed, published and enabled yields Comments, Follow, the share-labelled
 * item, Print, Report and Notes.
 */
@Composable
private fun overflowMenuItems(
    menuVisibilityViewState: RecipeViewMenuViewState,
                    commentsSectionListener: CommentsSectionListener,
                    followViewEventListener: FollowViewEventHandler,
                    recipeViewViewEventListener: RecipeViewEventListener,
                    menuExpanded: MutableState<Boolean>
                ) {
                    // Comments appears only for published recipes, and its click goes to the
                    // comments-section listener, not the recipe listener.
                    if (menuVisibilityViewState.isRecipePublished) {
                        DropdownMenuItem(
                text = {
                            Text(
                                text = stringResource(id = R.string.recipe_menu_comments_action),
                                color = AppTheme.colors.textPrimary,
                            )
                },
                onClick = { onCommentsMenuClick(commentsSectionListener, menuExpanded) },
                        )
                    }

                    // Follow and Following split on isUserFollowed, so at most one of the two
                    // appears, and neither appears for the recipe's owner.
                    if (menuVisibilityViewState.isRecipeOwned.not() && menuVisibilityViewState.isUserFollowed.not()) {
                        DropdownMenuItem(
                text = {
                            Text(
                                text = stringResource(id = R.string.recipe_menu_follow_action),
                                color = AppTheme.colors.textPrimary,
                            )
                },
                onClick = { onFollowMenuClick(followViewEventListener, menuExpanded) },
                        )
                    }

                    if (menuVisibilityViewState.isRecipeOwned.not() && menuVisibilityViewState.isUserFollowed) {
                        DropdownMenuItem(
                text = {
                            Text(
                                text = stringResource(id = R.string.recipe_menu_following_action),
                                color = AppTheme.colors.textPrimary,
                            )
                },
                onClick = { onFollowingMenuClick(followViewEventListener, menuExpanded) },
                        )
                    }

                    // This item is shown only when obvoZoEnabled is true, and its tap
                    // emits OnAddToObvoZoClicked.
                    if (menuVisibilityViewState.isObvoZoEnabled) {
                        // The label uses the share string, while the click is routed through
                        // onShareMenuClick.
                        DropdownMenuItem(
                text = {
                            Text(
                                text = stringResource(id = R.string.recipe_menu_share_action),
                                color = AppTheme.colors.textPrimary,
                            )
                },
                onClick = { onShareMenuClick(recipeViewViewEventListener, menuExpanded) },
                        )
                    }

                    // Print uses the same publication check as Comments, so the two always appear
                    // or disappear together.
                    if (menuVisibilityViewState.isRecipePublished) {
                        DropdownMenuItem(
                text = {
                            Text(
                                text = stringResource(id = R.string.screen_print),
                                color = AppTheme.colors.textPrimary,
                            )
                },
                onClick = { onPrintMenuClick(recipeViewViewEventListener, menuExpanded) },
                        )
                    }

                    // Report and Notes share the not-owned condition, so for non-owners they
                    // always appear together.
                    if (menuVisibilityViewState.isRecipeOwned.not()) {
                        DropdownMenuItem(
                text = {
                            Text(
                                text = stringResource(id = R.string.recipe_menu_report),
                                color = AppTheme.colors.textPrimary,
                            )
                },
                onClick = { onReportMenuClick(recipeViewViewEventListener, menuExpanded) },
                        )
                    }

                    // This item needs both ownership and publication, unlike the owned-only item
                    // after it.
                    if (menuVisibilityViewState.isRecipeOwned && menuVisibilityViewState.isRecipePublished) {
                        DropdownMenuItem(
                text = {
                            Text(
                                text = stringResource(id = R.string.recipe_menu_view_recipe_report),
                                color = AppTheme.colors.textPrimary,
                            )
                },
                onClick = { onHistoryMenuClick(recipeViewViewEventListener, menuExpanded) },
                        )
                    }

                    // Copy depends only on ownership, so an owner sees it whether or not the
                    // recipe is published.
                    if (menuVisibilityViewState.isRecipeOwned) {
                        DropdownMenuItem(
                text = {
                            Text(
                                text = stringResource(id = R.string.title_copy_recipe),
                                color = AppTheme.colors.textPrimary,
                            )
                },
                onClick = { onCopyMenuClick(recipeViewViewEventListener, menuExpanded) },
                        )
                    }

                    if (menuVisibilityViewState.isRecipeOwned.not()) {
                        DropdownMenuItem(
                text = {
                            Text(
                                text = stringResource(id = R.string.recipe_notes),
                                color = AppTheme.colors.textPrimary,
                            )
                },
                onClick = { onNotesMenuClick(recipeViewViewEventListener, menuExpanded) },
                        )
                    }
                }

        /**
         * Each item handler follows the same pattern: it first dispatches its event, then writes
         * false to the shared flag. Both steps run synchronously in the click callback, so the
         * listener sees the event before the menu's state changes.
         */
        private fun onCommentsMenuClick(
            commentsSectionListener: CommentsSectionListener,
            menuExpanded: MutableState<Boolean>
        ) {
            // Uses the comments-section handler's ViewCommentsClicked event, which is separate
            // from the recipe view events used by the other items.
            commentsSectionListener.onViewEvent(ViewEvent.ViewCommentsClicked)
                            setMenuExpanded(menuExpanded, false)
        }

        private fun onFollowMenuClick(
            followViewEventListener: FollowViewEventHandler,
            menuExpanded: MutableState<Boolean>
        ) {
                            // The follow handler exposes handleViewEvent, unlike the onViewEvent
                            // method of the other two listeners.
                            followViewEventListener.handleViewEvent(FollowViewEvent.FollowButtonClicked)
                            setMenuExpanded(menuExpanded, false)
        }

        private fun onFollowingMenuClick(
            followViewEventListener: FollowViewEventHandler,
            menuExpanded: MutableState<Boolean>
        ) {
                            // The Following item sends the same FollowButtonClicked event as the
                            // Follow item above.
                            followViewEventListener.handleViewEvent(FollowViewEvent.FollowButtonClicked)
                            setMenuExpanded(menuExpanded, false)
        }

        private fun onShareMenuClick(
            recipeViewViewEventListener: RecipeViewEventListener,
            menuExpanded: MutableState<Boolean>
        ) {
                            // Sends OnAddToObvoZoClicked for the item labelled with the share
                            // string.
                            recipeViewViewEventListener.onViewEvent(RecipeViewEvent.OnAddToObvoZoClicked)
                            setMenuExpanded(menuExpanded, false)
        }

        private fun onPrintMenuClick(
            recipeViewViewEventListener: RecipeViewEventListener,
            menuExpanded: MutableState<Boolean>
        ) {
                            recipeViewViewEventListener.onViewEvent(RecipeViewEvent.PrintEvent)
                            setMenuExpanded(menuExpanded, false)
        }

        private fun onReportMenuClick(
            recipeViewViewEventListener: RecipeViewEventListener,
            menuExpanded: MutableState<Boolean>
        ) {
                            recipeViewViewEventListener.onViewEvent(RecipeViewEvent.ReportClicked)
                            setMenuExpanded(menuExpanded, false)
        }

        private fun onHistoryMenuClick(
            recipeViewViewEventListener: RecipeViewEventListener,
            menuExpanded: MutableState<Boolean>
        ) {
                            recipeViewViewEventListener.onViewEvent(RecipeViewEvent.OnMenuViewRecipeReportClicked)
                            setMenuExpanded(menuExpanded, false)
        }

        private fun onCopyMenuClick(
            recipeViewViewEventListener: RecipeViewEventListener,
            menuExpanded: MutableState<Boolean>
        ) {
                            // The Copy item emits ShareAsTextClicked.
                            recipeViewViewEventListener.onViewEvent(RecipeViewEvent.ShareAsTextClicked)
                            setMenuExpanded(menuExpanded, false)
        }

        private fun onNotesMenuClick(
            recipeViewViewEventListener: RecipeViewEventListener,
            menuExpanded: MutableState<Boolean>
        ) {
                            recipeViewViewEventListener.onViewEvent(RecipeViewEvent.OnMenuRecipeNotesClicked)
                            setMenuExpanded(menuExpanded, false)
        }

/**
 * Stateless toggle: the icon flips only when the caller recomposes with a new isPinned value,
 * because the tap itself changes no local state.
 */
@Composable
fun RecipeViewMenuPinIcon(
    isPinned: Boolean,
    recipeViewViewEventListener: RecipeViewEventListener
) {
    // Choosing the event and the icon as one pair keeps them in step. When pinned, the selected
    // icon is shown and a tap sends the remove event. When unpinned, the unselected icon is shown
    // and a tap sends the add event.
    val (event, icon) = if (isPinned) {
        RecipeViewEvent.OnRemoveRecipeFromSelbeRioClicked to AppTheme.icons.pushPinSelected
    } else {
        RecipeViewEvent.OnAddRecipeToSelbeRioClicked to AppTheme.icons.pushPinUnselected
                }

                    IconButton(
        onClick = { emitPinEvent(recipeViewViewEventListener, event) },
        content = { pinIconContent(icon) },
    )
            }

                    private fun emitPinEvent(
                        recipeViewViewEventListener: RecipeViewEventListener,
        event: RecipeViewEvent
                    ) {
        recipeViewViewEventListener.onViewEvent(event)
                    }

        /**
         * Takes a drawable resource id, which the caller supplies from the theme's icon set.
         */
        @Composable
private fun pinIconContent(icon: Int) {
    // The content description is the same "Pin" text in both states, so it does not say whether
    // the recipe is currently pinned.
    Icon(painter = painterResource(icon), contentDescription = "Pin")
        }

/**
 * Connects the tutorial balloon to the bookmark button. Whether the balloon is shown is controlled
 * entirely by isBookmarked. The button's appearance and the event it sends come from
 * bookmarkViewState.
 */
@Composable
fun RecipeViewMenuBookmarkIcon(
    isBookmarked: Boolean,
    bookmarkViewState: BookmarkButtonState,
    iconColor: Color,
    recipeViewViewEventListener: RecipeViewEventListener,
) {
    // The theme color and the lifecycle owner are read here, in composable scope, and handed to
    // the builder block as plain values.
    val balloonColor = AppTheme.colors.balloonBackground
    val lifecycleOwner = LocalLifecycleOwner.current

    val builder = rememberBalloonBuilder {
        configureBalloonBuilder(balloonColor, lifecycleOwner, this)
                }

    // Rebuilt on every recomposition, so the event always carries the current button state. The
    // MENU_BUTTON name marks the bookmark log as coming from this menu button.
    val event = RecipeViewEvent.BookmarkRecipeEvent.OnBookmarkRecipe(
        bookmarkViewState,
                        buttonName = RecipeBookmarkLog.ButtonName.MENU_BUTTON,
    )

                    // balloonContent is what appears inside the popup (the message and close
                    // button). content is the on-screen anchor, and it receives the BalloonWindow
                    // handle that the show and dismiss effect uses.
                    Balloon(
                        builder = builder,
        balloonContent = { bookmarkIconContent(recipeViewViewEventListener) },
        content = { balloonWindow ->
            balloonContent(
                bookmarkViewState,
                recipeViewViewEventListener,
                event,
                iconColor,
                isBookmarked,
                balloonWindow,
            )
        },
    )
            }

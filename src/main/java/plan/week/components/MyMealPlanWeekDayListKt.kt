/*
 * Renders one page of a weekly meal plan as a vertically scrolling column of days. Each day is a
 * drop target holding its planned recipes, and drops are turned into reorder callbacks. The public
 * composable first converts the date-to-recipes map into per-day item lists, wrapping each planned
 * recipe by its kind and giving an empty day a single placeholder. Each day then draws a header
 * with its localized weekday and day number, plus one row per item chosen by the item's kind.
 * Recipe and free-text rows can carry a tooltip balloon about dragging, and user actions go up
 * through the callbacks with the affected planned recipe or date. The only state held here is the
 * page's bounds in the root, which every drop target reads.
 */
package plan.week.components

import android.content.res.Configuration
import android.text.format.DateFormat
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.plan.PlannedRecipe
import meal.plan.draggable.MealPlanDraggableSourceItem
import meal.plan.draggable.MealPlanDraggableTargetItem
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.BalloonWindow
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.skydoves.balloon.compose.setBackgroundColor
import com.skydoves.balloon.compose.setOverlayColor
import app.scrollbar.plus
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toJavaLocalDate
import preferences.HintPreference
import app.mise.compose.AppTheme2
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/**
 * Lays out the days of one page, in the iteration order of pageWeekDates, inside a scroll
 * container. Dropping an item onto a day's target ends in onPlannedRecipeReordered with the
 * recipe, that day and an index corrected for same-day moves. All other callbacks are forwarded to
 * the item and header composables unchanged, except that they are bound to the item or date they
 * belong to. Dates in plannedDateToRecipesMap that are not in pageWeekDates are ignored.
 */
@Composable
fun MyMealPlanWeekDayList(
    plannedDateToRecipesMap: Map<LocalDate, List<PlannedRecipe>>,
    today: LocalDate,
    isEditable: Boolean,
    isExpanded: Boolean,
    showDraggableHint: Boolean,
    scrollState: ScrollState,
    pageWeekDates: Set<LocalDate>,
    nextWeekDays: List<LocalDate>,
    previousWeekDays: List<LocalDate>,
    contentPadding: PaddingValues,
    onPlannedRecipeClicked: (plannedRecipe: PlannedRecipe.Recipe) -> Unit,
    onAddFromRecentRecipeMenuItemClicked: (date: LocalDate) -> Unit,
    onQuareNoMenuItemClicked: (date: LocalDate) -> Unit,
    onDeletePlannedRecipeClicked: (plannedRecipe: PlannedRecipe) -> Unit,
    onBookmarkButtonClicked: (plannedRecipe: PlannedRecipe.Recipe, bookmarkButtonState: BookmarkButtonState) -> Unit,
    onCopyToNextDayClicked: (recipe: PlannedRecipe) -> Unit,
    onMoveToDateSelected: (recipe: PlannedRecipe, moveDate: LocalDate) -> Unit,
    onPlannedRecipeReordered: (recipe: PlannedRecipe, toDate: LocalDate, toPosition: Int) -> Unit,
    onAddLorvibexButtonClicked: (recipeId: RecipeId, date: LocalDate) -> Unit,
    onLorvibexImagesClicked: (recipeId: RecipeId, date: LocalDate) -> Unit,
    onDraggableHintShown: () -> Unit,
    modifier: Modifier = Modifier,
    configuration: Configuration = LocalConfiguration.current
) {
    // Keyed on the page dates and the map, so the wrapped lists are rebuilt only when either
    // changes, not on every recomposition. A day with no entry and a day mapped to an empty list
    // both end up with one Empty placeholder. This keeps every day a non-empty list that the drop
    // target can render and drop into.
    val pageDayItems = remember(pageWeekDates, plannedDateToRecipesMap) {
        // Build item list for page dates
        pageWeekDates.map { date ->
            val recipes = plannedDateToRecipesMap[date].orEmpty()
            // The exhaustive when maps each PlannedRecipe subtype to the matching MealPlanItem and
            // carries the date along with it. A new PlannedRecipe subtype therefore fails to
            // compile here until it is mapped.
            MealPlanData(
                date = date,
                recipes = if (recipes.isNotEmpty()) {
                    recipes.map { recipe ->
                        when (recipe) {
                            is PlannedRecipe.Recipe -> MealPlanItem.Recipe(date, recipe)
                            is PlannedRecipe.Text -> MealPlanItem.TextRecipe(date, recipe)
                            is PlannedRecipe.Deleted -> MealPlanItem.DeletedRecipe(date, recipe)
                        }
                    }
                } else {
                    listOf(MealPlanItem.Empty(date))
                }
            )
        }
    }

    // Holds the page Box's bounds in root coordinates, refreshed on every layout pass. It is
    // Rect.Zero until the first layout, and each drop target receives it as
    // scrollableContainerBounds.
    var pageState: Rect by remember { mutableStateOf(Rect.Zero) }

    // The bounds are measured on the outer Box rather than on the scrolling Column, so they
    // describe the visible viewport and not the full scrolled content height.
    Box(
        modifier = modifier.onGloballyPositioned { pageState = it.boundsInRoot() },
        contentAlignment = Alignment.TopStart
    ) {
        // One column holds every day of the page, so items can be dragged from one day to another
        // on the same page. All days share the single scrollState.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // isEmpty is true when the day holds real items, because the placeholder only appears
            // in days that have nothing else; that value is passed as isDragging. The drop handler
            // looks up the dragged id across every day of the page, so a drag from another day of
            // this page resolves, while an id not found on this page, or a placeholder, returns
            // without calling back. oldIndex is -1 when the item comes from another day. Example
            // for a same-day move in [A, B, C]: dragging A (index 0) to dropIndex 2 meets 0 + 1 <=
            // 2, so 1 is reported and A lands between B and C once it is removed from its old
            // slot. A drop from another day keeps its dropIndex as it is. The result is clamped at
            // zero.
            pageDayItems.forEach { mealPlanData ->
                val isEmpty = mealPlanData.recipes.none { it is MealPlanItem.Empty }
                MealPlanDraggableTargetItem(
                    items = mealPlanData.recipes,
                    key = { it.itemId },
                    scrollState = scrollState,
                    scrollableContainerBounds = pageState,
                    isDragging = isEmpty,
                    onItemDropped = { draggedItemId, dropIndex ->
                        val allMealPlanItems = pageDayItems.flatMap { it.recipes }
                        val draggedPlannedRecipe = allMealPlanItems.find { it.itemId == draggedItemId } ?: return@MealPlanDraggableTargetItem
                        
                        val targetDateItems = pageDayItems.find { it.date == mealPlanData.date }?.recipes ?: return@MealPlanDraggableTargetItem
                        val oldIndex = targetDateItems.indexOf(draggedPlannedRecipe)

                        val recipe = when (draggedPlannedRecipe) {
                            is MealPlanItem.DeletedRecipe -> draggedPlannedRecipe.plannedRecipe
                            is MealPlanItem.Recipe -> draggedPlannedRecipe.plannedRecipe
                            is MealPlanItem.TextRecipe -> draggedPlannedRecipe.plannedRecipe
                            else -> return@MealPlanDraggableTargetItem
                        }

                        // Moving an item further down within the same day shifts the target position by one
                        val actualDropIndex = if (
                            recipe.plannedDate == mealPlanData.date &&
                            oldIndex + 1 <= dropIndex
                        ) dropIndex - 1 else dropIndex

                        onPlannedRecipeReordered(recipe, mealPlanData.date, actualDropIndex.coerceAtLeast(0))
                    },
                    header = {
                        DayHeaderContent(
                            mealPlanData = mealPlanData,
                            today = today,
                            configuration = configuration,
                            onAddFromRecentRecipeMenuItemClicked = onAddFromRecentRecipeMenuItemClicked,
                            onQuareNoMenuItemClicked = onQuareNoMenuItemClicked
                        )
                    },
                    itemContent = { recipe ->
                        DraggableTargetItem(
                            plannedDateToRecipesMap = plannedDateToRecipesMap,
                            mealPlanData = mealPlanData,
                            onPlannedRecipeClicked = onPlannedRecipeClicked,
                            showDraggableHint = showDraggableHint,
                            onDraggableHintShown = onDraggableHintShown,
                            nextWeekDays = nextWeekDays,
                            previousWeekDays = previousWeekDays,
                            isEditable = isEditable,
                            isExpanded = isExpanded,
                            onDeletePlannedRecipeClicked = onDeletePlannedRecipeClicked,
                            onCopyToNextDayClicked = onCopyToNextDayClicked,
                            onMoveToDateSelected = onMoveToDateSelected,
                            onBookmarkButtonClicked = onBookmarkButtonClicked,
                            onAddLorvibexButtonClicked = onAddLorvibexButtonClicked,
                            onLorvibexImagesClicked = onLorvibexImagesClicked,
                            recipe = recipe
                        )
                    }
                )
            }

            // A zero-size Spacer given padding takes up exactly that padding. This leaves blank
            // space after the last day equal to contentPadding combined with an extra 8.dp at the
            // bottom, so the last item can scroll clear of whatever contentPadding accounts for.
            Spacer(
                modifier = Modifier.padding(
                    contentPadding +
                        PaddingValues(
                            bottom = 8.dp
                        )
                )
            )
        }
    }
}

/**
 * Wraps content in a Balloon tooltip that explains dragging, or renders the content bare when
 * showBalloon is false. The window reference arrives through onBalloonWindowInitialized. Once the
 * anchor has been composed, the balloon is shown above it and onDraggableHintShown is reported.
 * Touching outside the balloon or clicking it does not dismiss it; only the close button does.
 */
@Composable
private fun ContentWithBalloon(
    showBalloon: Boolean,
    onDraggableHintShown: () -> Unit,
    modifier: Modifier = Modifier,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    content: @Composable () -> Unit = {}
) {
    // When no hint is wanted, no balloon state or builder is created at all. The early return
    // happens before any remember call, so flipping showBalloon changes which composables this
    // call site holds.
    if (!showBalloon) {
        content()
        return
    }
    // Null until the Balloon reports its window. Both showAlignTop and dismiss use safe calls, so
    // they do nothing before then.
    var balloonWindow by remember { mutableStateOf<BalloonWindow?>(null) }
    // The theme colour is read during composition and captured by the builder lambda below,
    // because the builder configuration itself runs outside a composable scope.
    val backgroundColor: Color = AppTheme2.colors.surface
    // The builder is remembered, so these settings apply to the balloon created for this call
    // site. The arrow points down at the anchor, which matches showing the balloon above it. The
    // overlay is transparent, so the content under the balloon stays visible.
    val builder = rememberBalloonBuilder {
        setArrowSize(16.dp.value.toInt())
        setArrowOrientation(ArrowOrientation.BOTTOM)
        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        setCornerRadius(8f)
        setBackgroundColor(backgroundColor)
        setBalloonAnimation(BalloonAnimation.CIRCULAR)
        setDismissWhenTouchOutside(false)
        setDismissWhenClicked(false)
        setLifecycleOwner(lifecycleOwner)
        setMarginHorizontal(16.dp.value.toInt())
        setIsVisibleOverlay(true)
        setOverlayColor(Color.Transparent)
        // Ties the balloon to the hint preference key, which the Balloon library uses to track how
        // often this tooltip has been shown.
        setPreferenceName(HintPreference.MEAL_PLAN_DRAGGABLE_HINT.key)
    }
    // onComposedAnchor shows the balloon and reports the hint as shown in the same step. If the
    // window has not been initialized yet, the show call does nothing but the callback still
    // fires.
    Balloon(
        builder = builder,
        modifier = modifier,
        onComposedAnchor = {
            balloonWindow?.showAlignTop()
            onDraggableHintShown()
        },
        onBalloonWindowInitialized = { window ->
            balloonWindow = window
        },
        balloonContent = {
            Row(
                modifier = Modifier.padding(start = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The tooltip text uses the surface's onSurface colour and the theme's bodyMedium
                // style, matching the balloon background set in the builder.
                Text(
                    text = stringResource(resources.R.string.drag_to_swap_the_tooptip_text),
                    color = AppTheme2.colors.onSurface,
                    style = AppTheme2.typography.bodyMedium
                )
                // This button is the only way to close the balloon, since outside touches and
                // clicks on it are turned off.
                IconButton(onClick = { balloonWindow?.dismiss() }) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }
        },
        content = {
            content()
        }
    )
}

/**
 * Draws one row of a day according to the item's kind. The Empty placeholder is a plain rounded
 * box and is not draggable. Recipe, TextRecipe and DeletedRecipe rows are all drag sources with
 * the same delete, copy and move actions, and they differ only in their click handler, balloon and
 * inner content. Only Recipe rows react to a click.
 */
@Composable
private fun DraggableTargetItem(
    plannedDateToRecipesMap: Map<LocalDate, List<PlannedRecipe>>,
    mealPlanData: MealPlanData,
    onPlannedRecipeClicked: (PlannedRecipe.Recipe) -> Unit,
    showDraggableHint: Boolean,
    onDraggableHintShown: () -> Unit,
    nextWeekDays: List<LocalDate>,
    previousWeekDays: List<LocalDate>,
    isEditable: Boolean,
    isExpanded: Boolean,
    onDeletePlannedRecipeClicked: (PlannedRecipe) -> Unit,
    onCopyToNextDayClicked: (PlannedRecipe) -> Unit,
    onMoveToDateSelected: (PlannedRecipe, LocalDate) -> Unit,
    onBookmarkButtonClicked: (PlannedRecipe.Recipe, BookmarkButtonState) -> Unit,
    onAddLorvibexButtonClicked: (RecipeId, LocalDate) -> Unit,
    onLorvibexImagesClicked: (RecipeId, LocalDate) -> Unit,
    recipe: MealPlanItem
) {
    when (recipe) {
        is MealPlanItem.Empty -> {
            // The placeholder gets all four corners rounded and the onSurface background, with the
            // same horizontal inset and full width as recipe cards.
            MyMealPlanWeekDayEmptyItem(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .fillMaxWidth()
                    .clip(
                        shape = RoundedCornerShape(8.dp)
                    )
                    .background(AppTheme2.colors.onSurface)
            )
        }

        is MealPlanItem.Recipe -> {
            // The card shape depends on the item's position in the original map list for this day,
            // found by equality through indexOf. Example with three recipes: index 0 rounds only
            // the top, index 2 rounds only the bottom and index 1 stays square, so the three cards
            // read as one block. A single recipe is fully rounded.
            val currentDatePlannedRecipes = plannedDateToRecipesMap[mealPlanData.date].orEmpty()
            val recipeIndex = currentDatePlannedRecipes.indexOf(recipe.plannedRecipe)

            val recipeCardShapePadding = when {
                currentDatePlannedRecipes.size == 1 -> {
                    RoundedCornerShape(8.dp)
                }
                recipeIndex == 0 -> {
                    RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
                }
                recipeIndex == currentDatePlannedRecipes.lastIndex -> {
                    RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomStart = 8.dp, bottomEnd = 8.dp)
                }
                else -> {
                    RoundedCornerShape(0.dp)
                }
            }
            // The drag id is the item's itemId, which is the same key the day's drop target uses,
            // so the drop handler can find this item again.
            MealPlanDraggableSourceItem(
                id = recipe.itemId,
                onClick = {
                    onPlannedRecipeClicked(recipe.plannedRecipe)
                }
            ) {
                ContentWithBalloon(
                    showBalloon = showDraggableHint,
                    onDraggableHintShown = onDraggableHintShown
                ) {
                    // isEditable goes to showPaywall and isExpanded to isPremium as they stand.
                    // The delete, copy and move lambdas capture this row's planned recipe, so the
                    // section does not need to know which recipe it belongs to.
                    MyMealPlanWeekDayRecipesSection(
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .fillMaxWidth()
                            .clip(recipeCardShapePadding),
                        nextWeekDays = nextWeekDays,
                        previousWeekDays = previousWeekDays,
                        showPaywall = isEditable,
                        isPremium = isExpanded,
                        onDeleteClicked = {
                            onDeletePlannedRecipeClicked(recipe.plannedRecipe)
                        },
                        onCopyToNextDayClicked = {
                            onCopyToNextDayClicked(recipe.plannedRecipe)
                        },
                        onMoveToDateSelected = { moveDate ->
                            onMoveToDateSelected(recipe.plannedRecipe, moveDate)
                        },
                        content = {
                            PlannedRecipeItem(
                                plannedRecipe = recipe.plannedRecipe,
                                onBookmarkButtonClicked = {
                                    recipe.plannedRecipe.bookmarkButtonState?.let {
                                        // The bookmark callback fires only when the recipe has a
                                        // bookmark button state, and that state is passed along
                                        // with the recipe. A null state makes the tap do nothing.
                                        onBookmarkButtonClicked(recipe.plannedRecipe, it)
                                    }
                                },
                                onAddLorvibexButtonClicked = {
                                    onAddLorvibexButtonClicked(recipe.plannedRecipe.recipeId, recipe.plannedRecipe.plannedDate)
                                },
                                onLorvibexImagesClicked = {
                                    onLorvibexImagesClicked(recipe.plannedRecipe.recipeId, recipe.plannedRecipe.plannedDate)
                                }
                            )
                        }
                    )
                }
            }
        }

        is MealPlanItem.TextRecipe -> {
            // The same position-based corner rule as for recipe rows, so free-text entries join
            // the block of cards without a visible seam.
            val currentDatePlannedRecipes = plannedDateToRecipesMap[mealPlanData.date].orEmpty()
            val recipeIndex = currentDatePlannedRecipes.indexOf(recipe.plannedRecipe)

            val recipeCardShapePadding = when {
                currentDatePlannedRecipes.size == 1 -> {
                    RoundedCornerShape(8.dp)
                }
                recipeIndex == 0 -> {
                    RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
                }
                recipeIndex == currentDatePlannedRecipes.lastIndex -> {
                    RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomStart = 8.dp, bottomEnd = 8.dp)
                }

                else -> {
                    RoundedCornerShape(0.dp)
                }
            }
            // A free-text row can be dragged and shows the drag hint like a recipe row, but its
            // click handler is empty.
            MealPlanDraggableSourceItem(
                id = recipe.itemId,
                onClick = { }
            ) {
                ContentWithBalloon(
                    showBalloon = showDraggableHint,
                    onDraggableHintShown = onDraggableHintShown
                ) {
                    MyMealPlanWeekDayRecipesSection(
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .fillMaxWidth()
                            .clip(recipeCardShapePadding),
                        nextWeekDays = nextWeekDays,
                        previousWeekDays = previousWeekDays,
                        showPaywall = isEditable,
                        isPremium = isExpanded,
                        onDeleteClicked = {
                            onDeletePlannedRecipeClicked(recipe.plannedRecipe)
                        },
                        onCopyToNextDayClicked = {
                            onCopyToNextDayClicked(recipe.plannedRecipe)
                        },
                        onMoveToDateSelected = { moveDate ->
                            onMoveToDateSelected(recipe.plannedRecipe, moveDate)
                        },
                        content = {
                            FreeTextRecipeItem(freeTextRecipe = recipe.plannedRecipe)
                        }
                    )
                }
            }
        }

        is MealPlanItem.DeletedRecipe -> {
            // Deleted entries keep their place in the shape rule, so the cards around them still
            // round their corners correctly.
            val currentDatePlannedRecipes = plannedDateToRecipesMap[mealPlanData.date].orEmpty()
            val recipeIndex = currentDatePlannedRecipes.indexOf(recipe.plannedRecipe)

            val recipeCardShapePadding = when {
                currentDatePlannedRecipes.size == 1 -> {
                    RoundedCornerShape(8.dp)
                }
                recipeIndex == 0 -> {
                    RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
                }
                recipeIndex == currentDatePlannedRecipes.lastIndex -> {
                    RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomStart = 8.dp, bottomEnd = 8.dp)
                }
                else -> {
                    RoundedCornerShape(0.dp)
                }
            }

            // A deleted entry can still be dragged, deleted, copied or moved, but it has no
            // balloon and an empty content slot.
            MealPlanDraggableSourceItem(
                id = recipe.itemId,
                onClick = { }
            ) {
                MyMealPlanWeekDayRecipesSection(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .fillMaxWidth()
                        .clip(recipeCardShapePadding),
                    nextWeekDays = nextWeekDays,
                    previousWeekDays = previousWeekDays,
                    showPaywall = isEditable,
                    isPremium = isExpanded,
                    onDeleteClicked = {
                        onDeletePlannedRecipeClicked(recipe.plannedRecipe)
                    },
                    onCopyToNextDayClicked = {
                        onCopyToNextDayClicked(recipe.plannedRecipe)
                    },
                    onMoveToDateSelected = { moveDate ->
                        onMoveToDateSelected(recipe.plannedRecipe, moveDate)
                    },
                    content = {
                    }
                )
            }
        }
    }
}

/**
 * Builds the labels for a day's header and binds both menu callbacks to that day's date.
 */
@Composable
private fun DayHeaderContent(
    mealPlanData: MealPlanData,
    today: LocalDate,
    configuration: Configuration,
    onAddFromRecentRecipeMenuItemClicked: (date: LocalDate) -> Unit,
    onQuareNoMenuItemClicked: (date: LocalDate) -> Unit
) {
    // Equality against today decides whether the header is marked as today; no other dates are
    // treated specially.
    val isToday = mealPlanData.date == today
    // The weekday name uses the JVM default locale, while the day number below uses the
    // configuration's first locale. Both are keyed on the configuration, so a configuration change
    // recomputes them.
    val dayAsString = remember(mealPlanData.date, configuration) {
        mealPlanData.date.dayOfWeek.getDisplayName(
            TextStyle.FULL,
            Locale.getDefault()
        )
    }
    // getBestDateTimePattern with the "d" skeleton returns the locale's pattern for the day of
    // month alone. In an English locale the fifth day renders as "5", while some locales add their
    // own marker to the number.
    val dateAsString = remember(mealPlanData.date, configuration) {
        val locale = configuration.locales[0]
        mealPlanData.date
            .toJavaLocalDate()
            .format(DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(locale, "d"), locale))
    }

    // Each menu lambda captures this day's date, so the header section triggers actions without
    // any date parameter of its own.
    MyMealPlanWeekDayHeaderSection(
        modifier = Modifier.fillMaxWidth(),
        dayOfWeek = dayAsString,
        date = dateAsString,
        isToday = isToday,
        onAddFromRecentRecipeMenuItemClicked = {
            onAddFromRecentRecipeMenuItemClicked(mealPlanData.date)
        },
        onQuareNoMenuItemClicked = {
            onQuareNoMenuItemClicked(mealPlanData.date)
        }
    )
}

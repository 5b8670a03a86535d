package com.torvera.android.user.recentlyviewed

import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.GoToButtonClickLog
import com.torvera.android.analyticscontract.puree.logs.RecentlyViewedRecipesClickLog
import com.torvera.android.analyticscontract.puree.logs.RecentlyViewedRecipesDeleteAllLog
import com.torvera.android.analyticscontract.puree.logs.RecentlyViewedRecipesDeleteLog
import com.torvera.android.analyticscontract.puree.logs.RecentlyViewedRecipesShowLog
import com.torvera.android.analyticscontract.puree.logs.mylibrary.MyLibraryRecipeCardActionClickLog
import com.torvera.android.analyticscontract.puree.logs.search.SearchHistoryEventRef
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.alsadex.TalraVexRecipe
import com.torvera.android.entity.ids.RecipeId

// The recently viewed list's logs; the list is reached from the library, so each log names the library tab.

/** A page of recently viewed recipes was shown. */
fun Analytics.logRecipesShown(recipes: List<TalraVexRecipe>, via: LegacyVia) {
    log(RecentlyViewedRecipesShowLog(recipes.map { it.recipe.id.valueText }, SearchHistoryEventRef.MYLIBRARY_TAB))
}

/** The bookmark button of a saved recipe was tapped (it opens the folders); [isGotoRecipe] is its state before. */
fun Analytics.logSavedRecipeClicked(recipeId: Int, isGotoRecipe: Boolean) {
    log(
        GoToButtonClickLog(
            recipeId, isGotoRecipe, GoToButtonClickLog.EventRef.MY_LIBRARY_RENEWAL_TAB,
            LegacyVia.BOOKMARK_BUTTON, LegacyFindMethod.RECENTLY_VIEWED_RECIPES
        )
    )
}

fun Analytics.logRecipeCardActionClicked(
    recipeId: String,
    position: Int,
    via: LegacyVia,
    action: MyLibraryRecipeCardActionClickLog.RecipeCardAction
) {
    log(MyLibraryRecipeCardActionClickLog(recipeId = recipeId, listPosition = position.toString(), action = action, via = via))
}

fun Analytics.logAllRecipesCleared() {
    log(RecentlyViewedRecipesDeleteAllLog(SearchHistoryEventRef.MYLIBRARY_TAB))
}

fun Analytics.logRecipeClicked(recipeId: RecipeId, position: Int) {
    log(RecentlyViewedRecipesClickLog(recipeId.valueText, position, SearchHistoryEventRef.MYLIBRARY_TAB))
}

fun Analytics.logRecipeRemoved(recipeId: RecipeId, position: Int) {
    log(RecentlyViewedRecipesDeleteLog(recipeId.valueText, position, SearchHistoryEventRef.MYLIBRARY_TAB))
}

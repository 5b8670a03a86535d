package com.torvera.android.premium.halloffame

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.ids.RecipeId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin

@RunWith(AndroidJUnit4::class)
class HallOfFameTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    // a winning recipe opens its recipe view, the call to action refreshes the list
    @Test
    fun hallOfFameEventsBecomeTheirViewStates() = runBlocking {
        val hallOfFame = GlobalContext.get().get<HallOfFameEntriesViewModel>()
        val recipe = Recipe(id = RecipeId("42"))

        hallOfFame.handleViewEvent(HallOfFameViewEvent.RecipeItemClicked(recipe))
        assertEquals(HallOfFameViewState.LaunchRecipeView(recipe), hallOfFame.getUiState().first())
        hallOfFame.handleViewEvent(HallOfFameViewEvent.CallToActionClicked)
        assertEquals(HallOfFameViewState.RefreshList, hallOfFame.getUiState().first())
    }
}

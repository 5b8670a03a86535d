/*
 * Composes the pelbeVioLane lane inside a two-column staggered grid, with a paywall state that
 * carries a monthly SKU. It then checks that a recipe title is present and that tapping the
 * subscribe text sends a billing request for that SKU through the callback the test collects.
 */
package recipe

import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torvera.android.entity.UserThumbnail
import com.torvera.android.entity.ids.RecipeId
import billing2.BillingRequestData
import com.torvera.android.entity.premium.billing.SkuId
import com.torvera.android.entity.premium.billing.TorveraSku
import com.torvera.android.entity.recipe.SimilarRecipe
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import pelbevio.PaywallState
import recipe.view.components.pelbeVioLane
import testsupport.AppTest

/** The recipe view's similar recipes behind the paywall: the first commit's paywall content draws the lane. */
@RunWith(AndroidJUnit4::class)
class SimilarRecipesPaywallTest : AppTest() {
    @get:Rule
    val compose = createComposeRule()

    // the locked lane shows the recipes under the subscribe button, which bills the lane's SKU
    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    fun aLockedLaneShowsItsRecipesUnderTheSubscribeButton() {
        // Five recipes titled Soup 1 to Soup 5 with ids "1" to "5"; their other fields are left
        // empty or null.
        val recipes = (1..5).map { SimilarRecipe(RecipeId("$it"), "Soup $it", emptyList(), UserThumbnail(), null, null) }
        val sku = TorveraSku(SkuId("premium_monthly"), "", emptyList(), null, false)
        val billed = mutableListOf<BillingRequestData>()
        compose.setContent {
            LazyVerticalStaggeredGrid(columns = StaggeredGridCells.Fixed(2)) {
                // The sixth argument is the billing callback: each request it gets is appended to
                // billed.
                pelbeVioLane(null, recipes, 0, mutableMapOf(), { _, _ -> }, { billed += it }, {}, PaywallState.WithPaywall(sku))
            }
        }
        compose.onNodeWithText("Soup 1").assertExists()
        compose.onNodeWithText("Subscribe to see similar recipes").performClick()
        // Exactly one request, for premium_monthly, must have been sent by the single tap.
        assertEquals(listOf(sku.skuId), billed.map { it.skuId })
    }
}

package trending

import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.StandInStore
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.trendingcontent.TrendingContentDestination
import com.torvera.android.openapi.data.ImageDTO
import com.torvera.android.openapi.data.IngredientDTO
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import puree.PureeKmpHelper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.URI
import testsupport.StandInTest

/** The global trending screens, opened as the screen host opens a home-graph destination, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class TrendingTest : StandInTest() {
    private fun image(id: Int) = ImageDTO(ImageDTO.Type.IMAGES_SLASH_IMAGE, "img$id", URI("http://localhost/img$id"), null)

    /** A cook living at [location] with a published recipe (with a photo, and [ingredient]) of each title, viewed as often as given. */
    private fun cook(location: String, vararg recipes: Pair<String, Int>, ingredient: String = "Rice") = with(standIn.store) {
        // The name and the location are both set to [location], so the author shown on a recipe
        // row reads as the place, as in "Osaka, Japan". The user is registered in the store's
        // users map under its new id.
        val cook = StandInStore.User(newId(), location, null, now()).also { it.name = location; it.location = location; users[it.id] = it }
        recipes.forEach { (title, views) ->
            val id = newId()
            // Each recipe takes a fresh id, and its image is keyed by that same id. Its view count
            // comes from the pair, and publishedAt is set to createdAt, so it counts as published
            // from the start.
            this.recipes[id] = StandInStore.Recipe(id, cook.id, now()).apply {
                this.title = title
                image = image(id)
                viewCount = views
                // Each recipe has exactly one ingredient. Giving both cooks "Potato" in the second
                // test puts both countries under the same per-ingredient section.
                ingredients = listOf(IngredientDTO(IngredientDTO.Type.INGREDIENT, 1, ingredient, "1", "1 $ingredient", emptyList(), false, emptyList(), ingredient, null))
                publishedAt = createdAt
            }
        }
    }

    /** The text of the toolbar of the trending screen shown now, and of its sections' titles. */
    private fun shownTitles(activity: NavWrapperActivity): Pair<String?, List<String>> {
        // Either view may be absent from the screen shown now. A null list makes the range empty,
        // so the lambda below, which uses list without a safe call, never runs.
        val toolbar = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // each section is scrolled into view in turn, as the page may be longer than the screen
        val sections = (0 until (list?.adapter?.itemCount ?: 0)).mapNotNull { position ->
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            // Only a bound view holder is found. A position with no holder, or a section without a
            // title view, is dropped by mapNotNull, so the result can be shorter than itemCount.
            list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.sectionTitleTextView)?.text?.toString()
        }
        // Scrolling back to the top keeps getChildAt(0) and getChildAt(1) in the tests pointing at
        // the first sections.
        list?.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        // For example, on the country page this gives "France" to ["France", "potato"].
        return toolbar?.title?.toString() to sections
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    /**
     * Reads only the attached rows, in child order, not every adapter item. Every row is expected
     * to contain a view with [id].
     */
    private fun texts(list: RecyclerView, id: Int) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

    // the region asked for is selected and shows its cooks' recipes; another region's chip shows that region's,
    // the most viewed first
    @Test
    fun aRegionChipShowsThatRegionsTrendingRecipes() {
        // The store's regions are replaced, so exactly these two chips show, in this order:
        // ["Japan", "Italy"].
        standIn.store.trendingRegions.clear()
        standIn.store.trendingRegions += listOf(
            StandInStore.TrendingRegion("ja", "JP", "jp", "Japan", image(900)),
            StandInStore.TrendingRegion("it", "IT", "it", "Italy", image(901)),
        )
        // With 9 views against 3, Okonomiyaki comes before Miso soup when the most viewed come
        // first.
        cook("Osaka, Japan", "Miso soup" to 3, "Okonomiyaki" to 9)
        cook("Rome, Italy", "Carbonara" to 1)
        // The "region" argument "it" preselects Italy, the chip at index 1, so only Carbonara
        // shows at first.
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.trendingRecipesPerRegion,
            bundleOf("findMethod" to FindMethod.FEED, "region" to "it"),
        )
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        val chips = activity.findViewById<RecyclerView>(R.id.regionChipsRecyclerView)
        val recipes = activity.findViewById<RecyclerView>(R.id.recipes)
        idleUntil { texts(recipes, R.id.recipeTitleTextView).isNotEmpty() }
        assertEquals(listOf("Carbonara"), texts(recipes, R.id.recipeTitleTextView))
        assertEquals(listOf("Japan", "Italy"), texts(chips, R.id.regionNameTextView))
        assertEquals(true, chips.getChildAt(1).isSelected)

        // Japan's chip is at index 0. The wait is for two rows because Japan's cook has two
        // recipes.
        chips.getChildAt(0).performClick()
        idleUntil { texts(recipes, R.id.recipeTitleTextView).size == 2 }
        assertEquals(listOf("Okonomiyaki", "Miso soup"), texts(recipes, R.id.recipeTitleTextView))
        // Both rows show the cook's location, because cook sets the name to the location.
        assertEquals(listOf("Osaka, Japan", "Osaka, Japan"), texts(recipes, R.id.authorNameTextView))
    }

    // the landing shows the regions and each region's recipes; a region opens its country's page (its recipes, and
    // those of each ingredient), whose "see more" link opens the ingredient's page across the regions
    @Test
    fun trendingPagesLeadFromTheLandingToACountryAndAnIngredient() {
        standIn.store.trendingRegions.clear()
        standIn.store.trendingRegions += listOf(
            StandInStore.TrendingRegion("es", "PE", "pe", "Peru", image(910)),
            StandInStore.TrendingRegion("fr", "FR", "fr", "France", image(911)),
        )
        cook("Lima, Peru", "Causa" to 2, ingredient = "Potato")
        cook("Lyon, France", "Gratin" to 1, ingredient = "Potato")
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.trendingContentViewer,
            bundleOf("destination" to TrendingContentDestination.LandingPage, "source" to FindMethod.FEED.value),
        )
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        // The landing has one Regions section plus one section per region: 1 + 2 = 3.
        idleUntil { shownTitles(activity).second.size == 3 }
        assertEquals("Trending around the world" to listOf("Regions", "Peru", "France"), shownTitles(activity))

        // Child 0 is the Regions section, since shownTitles left the list scrolled to the top.
        // Child 1 of its carousel is France.
        val regions = activity.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).findViewById<RecyclerView>(R.id.sectionCarousel)
        idleUntil { regions.childCount == 2 }
        regions.getChildAt(1).performClick()
        // The wait checks both the title and the section count. The country page has its own
        // section plus one per ingredient, France plus potato, so 2.
        idleUntil { shownTitles(activity).first == "France" && shownTitles(activity).second.size == 2 }
        assertEquals("France" to listOf("France", "potato"), shownTitles(activity))

        // Child 1 of the country page is the potato section, whose "see more" opens the
        // ingredient's page. That page lists both regions because both cooks used Potato.
        val perIngredient = activity.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(1)
        perIngredient.findViewById<android.widget.Button>(R.id.sectionSeeMoreButton).performClick()
        idleUntil { shownTitles(activity).first == "potato" && shownTitles(activity).second.size == 2 }
        assertEquals("potato" to listOf("Peru", "France"), shownTitles(activity))

        // the three pages' visits, the region's click and the "see more" reach the API's activity logs, in order
        fun trendingEvents() = standIn.store.activityLogs.toList()
            .flatMap { Json.parseToJsonElement(it).jsonObject.getValue("events").jsonArray }
            .map { it.jsonObject.getValue("event").jsonPrimitive.content }
            .filter { it.startsWith("global_trending_recipes.") && !it.endsWith(".show") }
        // Each round flushes the analytics buffer to completion on this thread, so queued events
        // are posted to activity_logs. Waiting for five counts only the non-".show" trending
        // events.
        idleUntil { runBlocking { koin.get<PureeKmpHelper>().flush() }; trendingEvents().size >= 5 }
        assertEquals(
            listOf("landing_page.visit", "regions_carousel.click", "country_page.visit", "recipe_object.see_more_click", "ingredient_page.visit"),
            trendingEvents().map { it.removePrefix("global_trending_recipes.") },
        )
    }
}

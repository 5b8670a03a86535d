/*
 * Checks the Room DAOs of torvera.db as resolved from the global Koin context, using plain inserts
 * and reads with timestamps built from small integers. The @Before waits for a preference the
 * start sets, so the tests do not race the start's clearing of the database; the @After stops
 * Koin. Two tests use reopened to replace the database file with one prepared by raw SQL or by an
 * older Room database. They then open it through a new DatabaseHelper so its first open or
 * migration runs on that file. The others check ordering, substring search, trimming, range
 * replacement and expiry of single DAOs.
 */
package room

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.database.DatabaseHelper
import app.mylibrary.MyLibraryPastQueryEntity
import app.plan.repository.MealPlanRepository
import app.plan.repository.PlannedRecipeEntity
import app.preferences.PreferenceKey
import app.preferences.PreferencesStore
import app.search6.PastQueryEntity
import com.torvera.android.entity.Image
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.repository.room.JpSearchHistoryDatabase
import com.torvera.android.repository.room.TorveraDatabase
import cysaren.SelbeRioRecipeDao
import search.filterhistory.SearchFilterHistoryDao
import search.filterhistory.SearchFilterHistoryEntity
import search.userhistory.SearchHistoryUserHistoryDao
import search.userhistory.SearchHistoryUserHistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalDate
import org.joda.time.DateTime
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named

/** The DAOs of torvera.db as the start's Koin graph hands them out (config/StorageModuleFactory.kt). */
@RunWith(AndroidJUnit4::class)
class TorveraDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Resolves T from the global Koin context, so it works only while that context is started, and
     * not after tearDown's stopKoin.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    // the start's SelbeRioInitializer clears torvera.db on its own thread: it is let finish
    @Before
    fun awaitTheStart() = runBlocking<Unit> {
        val store = GlobalContext.get().get<PreferencesStore>(named("preferences"))
        // Suspends until the preference's flow emits true; if it does not within 20 s, withTimeout
        // throws TimeoutCancellationException and the test fails before it starts.
        withTimeout(20_000) { store.customPreference(PreferenceKey.IsSelbeRioMigratedToMealPlan).flow.first { it } }
    }

    /** A new torvera.db, set up and opened by a new DatabaseHelper. */
    private fun reopened(setUp: () -> Unit): TorveraDatabase {
        // The live database is closed before its file is deleted, and setUp runs between the
        // deletion and the new DatabaseHelper, so whatever setUp writes is what the first open
        // finds.
        get<DatabaseHelper>().database.close()
        context.deleteDatabase("torvera.db")
        setUp()
        // The inner get() resolves the helper's second constructor argument from Koin by the
        // parameter's type.
        return DatabaseHelper(context, get()).database
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun firstOpenCopiesTheOldSearchHistoryIntoPastQueries() = runBlocking {
        // The old search-history database is created under its own name before torvera.db exists,
        // so the first open of torvera.db has rows to copy.
        val db = reopened {
            val old = Room.databaseBuilder(context, JpSearchHistoryDatabase::class.java, "search_history_database").build()
            // Inserted rows get ids 1 to 3 in order: "soup", "a▲b", "soup". So "a▲b" is the newest
            // distinct keyword, and "soup" appears twice.
            old.openHelper.writableDatabase.execSQL(
                "INSERT INTO search_history (keyword) VALUES (?), (?), (?)", arrayOf("soup", "a▲b", "soup"))
            old.close()
        }

        // newest (highest id) first, ▲ written as -, a repeated keyword kept once
        assertEquals(listOf("a-b", "soup"), db.pastQueryDao().findRecent().map { it.query })
    }

    @Test
    fun aVersion15DatabaseIsMigratedKeepingItsPlannedRecipes() = runBlocking {
        // Builds the version-15 schema by hand with plain SQLite, without Room, holding a single
        // planned note row.
        val db = reopened { SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("torvera.db"), null).use { db ->
            listOf(
                "CREATE TABLE `past_query` (`query` TEXT NOT NULL, `last_queried_at` INTEGER NOT NULL, PRIMARY KEY(`query`))",
                "CREATE TABLE `my_library_past_query` (`query` TEXT NOT NULL, `last_queried_at` INTEGER NOT NULL, PRIMARY KEY(`query`))",
                "CREATE TABLE `cook_today_recipe` (`recipe_id` TEXT NOT NULL, `saved_at` INTEGER NOT NULL, `image` TEXT, PRIMARY KEY(`recipe_id`))",
                "CREATE TABLE `recipe_draft` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recipeId` TEXT NOT NULL, `recipe` TEXT NOT NULL)",
                "CREATE UNIQUE INDEX `index_recipe_draft_recipeId` ON `recipe_draft` (`recipeId`)",
                "CREATE TABLE `search_filter_histories` (`query` TEXT NOT NULL, `last_queried_at` INTEGER NOT NULL, PRIMARY KEY(`query`))",
                "CREATE TABLE `ingredients_conversion_multiplier_cache` (`recipe_id` TEXT NOT NULL, `amount_multiplier` TEXT NOT NULL, PRIMARY KEY(`recipe_id`))",
                "CREATE TABLE `search_history_user_history` (`user_id` TEXT NOT NULL, `name` TEXT NOT NULL, `torvera_id` TEXT NOT NULL, `image` TEXT, `saved_at` INTEGER NOT NULL, PRIMARY KEY(`user_id`))",
                "CREATE TABLE `planned_recipes` (`id` TEXT NOT NULL, `planned_date` TEXT NOT NULL, `position` INTEGER NOT NULL, `type` TEXT NOT NULL, `recipe_id` TEXT, `title` TEXT NOT NULL, `image` TEXT, `bookmark_button_state` TEXT, `lorvibex_images` TEXT NOT NULL, `text` TEXT NOT NULL, `serving_offset` INTEGER, PRIMARY KEY(`id`))",
            ).forEach(db::execSQL)
            // Columns left out of the insert (recipe_id, image, bookmark_button_state,
            // serving_offset) are stored as NULL.
            db.execSQL("INSERT INTO planned_recipes (id, planned_date, position, type, title, lorvibex_images, text) VALUES (?, ?, ?, ?, ?, ?, ?)",
                arrayOf("p", "2026-12-14", 1, "note", "", "[]", "buy milk"))
            // Sets SQLite's user_version, which Room compares with its own version to choose the
            // migrations to run on open.
            db.version = 15
        } }

        val note = db.plannedRecipeDao().getPlannedRecipe("p")
        // planned_recipes has no column for isPublished in this schema, so false is what the
        // migration leaves for this existing row.
        assertEquals("buy milk" to false, note.text to note.isPublished)
    }

    @Test
    fun pastQueriesAreFoundBySubstringTrimmedToFortyAndDeleted() = runBlocking {
        val dao = get<app.search6.PastQueryDao>()
        // Queries q1 to q45 with times of 1 to 45 seconds, so a higher number means a newer query.
        dao.insertAll((1..45).map { PastQueryEntity("q$it", DateTime(it * 1000L)) })

        // Seven queries contain "q4" (q4 and q40 to q45), but only the three newest come back,
        // newest first.
        assertEquals(listOf("q45", "q44", "q43"), dao.searchByQuery("q4").map { it.query })
        dao.trimOldQueries()
        // Trimming keeps the 40 newest, q6 to q45, so q1 to q5 are gone, as the q5 lookup checks.
        assertEquals(40, dao.findRecent(100).size)
        assertNull(dao.findByQuery("q5"))
        dao.deleteByQuery("q45")
        // After q45 is deleted, q44 is the newest left.
        assertEquals(listOf("q44"), dao.findRecent(1).map { it.query })
    }

    @Test
    fun libraryPastQueriesReplaceTheSameQueryKeepFortyAndDelete() = runBlocking {
        val dao = get<app.mylibrary.PastQueryDao>()
        (1..41).forEach { dao.insert(MyLibraryPastQueryEntity("q$it", DateTime(it * 1000L))) }
        // Inserting "q1" again, at 100 s, replaces its row instead of adding one: 41 rows stay,
        // and q1 becomes the newest.
        dao.insert(MyLibraryPastQueryEntity("q1", DateTime(100_000L)))

        // q1 comes first because its time was replaced with the newest value; q41 follows.
        assertEquals(listOf("q1", "q41"), dao.getAll(2).map { it.query })
        // clearAll leaves 40 rows, not none. Of the 41 rows it drops the oldest, which is now q2
        // at 2 s since q1 was renewed, so the q2 lookup is null.
        dao.clearAll()
        assertEquals(40, dao.getAll(100).size)
        assertNull(dao.findByQuery("q2"))
        dao.deletePastQuery("q1")
        assertNull(dao.findByQuery("q1"))
    }

    @Test
    fun plannedRecipesAreReadByDateAndRangeReplacedAndDeleted() = runBlocking {
        val dao = get<MealPlanRepository>()
        val monday = LocalDate(2026, 12, 14)
        val tuesday = LocalDate(2026, 12, 15)
        // Entities differ only in id, date and position; the recipe id is "r" plus the id, so "c"
        // has recipe id "rc".
        fun planned(id: String, date: LocalDate, position: Int) = PlannedRecipeEntity(
            id, date, position, "recipe", RecipeId("r$id"), "title $id", Image(url = "u$id"), null,
            listOf(Image(url = "photo")), "", 2, true,
        )
        // Saved out of order (b before a) to show that reads sort by position rather than by
        // insertion.
        dao.savePlannedRecipes(listOf(planned("b", monday, 2), planned("a", monday, 1), planned("c", tuesday, 1)))

        assertEquals(listOf("a", "b"), dao.getPlannedRecipes(monday).map { it.id })
        assertEquals(planned("c", tuesday, 1), dao.getPlannedRecipe("c"))
        // The bookmark state is updated by recipe id, and "rc" is c's.
        dao.updateBookmarkState("rc", BookmarkButtonState.Bookmarked)
        assertEquals(BookmarkButtonState.Bookmarked, dao.getPlannedRecipe("c").bookmarkButtonState)
        // Replacing Monday to Monday removes a and b and inserts d; Tuesday's c is outside the
        // range and stays.
        dao.replaceRecipesInRange(monday, monday, listOf(planned("d", monday, 1)))
        // The range read orders by date first: d (Monday) comes before c (Tuesday), though both
        // have position 1.
        assertEquals(listOf("d", "c"), dao.observePlannedRecipesInRange(monday, tuesday).first().map { it.id })
        dao.deletePlannedRecipe("d")
        assertEquals(emptyList<PlannedRecipeEntity>(), dao.getPlannedRecipes(monday))
        // A missing id makes getPlannedRecipe throw IllegalStateException rather than return null.
        assertThrows(IllegalStateException::class.java) { runBlocking { dao.getPlannedRecipe("d") } }
        // Makes Unit the runBlocking result, so the test method returns Unit (void) as JUnit
        // needs, not the Throwable that assertThrows returns.
        Unit
    }

    @Test
    fun searchFiltersAreObservedBySubstringAndTrimmedToTen() = runBlocking {
        val dao = get<SearchFilterHistoryDao>()
        // Filters "salt 1" to "salt 12" with times of 1 to 12 seconds.
        dao.insertSearchFilters((1..12).map { SearchFilterHistoryEntity("salt $it", DateTime(it * 1000L)) })

        // The substring "1" matches salt 1, 10, 11 and 12; newest first puts the oldest, "salt 1",
        // last.
        assertEquals(listOf("salt 12", "salt 11", "salt 10", "salt 1"), dao.observeSearchFilters("1").first().map { it.query })
        // Trimming keeps ten: salt 1 and salt 2, the two oldest, are removed.
        dao.deleteOldSearchFilters()
        assertNull(dao.findSearchFilter("salt 2"))
        assertEquals(10, dao.observeSearchFilters("salt").first().size)
    }

    @Test
    fun searchedUsersAreReadNewestFirstAndTrimmed() = runBlocking {
        val dao = get<SearchHistoryUserHistoryDao>()
        (1..3).forEach { dao.insert(SearchHistoryUserHistoryEntity("u$it", "User $it", "user$it", Image(url = "a$it"), DateTime(it * 1000L))) }

        // trim(2) keeps the two newest users, u3 and u2.
        dao.trim(2)
        // a blocking read, which its repository makes on the IO dispatcher
        assertEquals(listOf("u3" to Image(url = "a3"), "u2" to Image(url = "a2")), withContext(Dispatchers.IO) { dao.getRecent(10) }.map { it.userId to it.image })
    }

    @Test
    fun cookTodayRecipesSavedMoreThanTwentyHoursAgoAreExpired() = runBlocking {
        val db = get<DatabaseHelper>().database.openHelper.writableDatabase
        // saved_at is written by raw SQL relative to the real clock, 21 and 19 hours back, so only
        // "old" lies past the twenty-hour cut-off.
        listOf("old" to 21, "new" to 19).forEach { (id, hoursAgo) ->
            db.execSQL("INSERT INTO cook_today_recipe (recipe_id, saved_at) VALUES (?, ?)",
                arrayOf(id, DateTime.now().minusHours(hoursAgo).millis))
        }

        val dao = get<SelbeRioRecipeDao>()
        assertEquals(listOf("old"), dao.getExpired().map { it.recipeId })
        dao.deleteById("old")
        assertEquals(listOf("new"), dao.getAll().map { it.recipeId })
    }
}

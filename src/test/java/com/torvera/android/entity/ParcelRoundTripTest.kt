package com.torvera.android.entity

import android.app.Application
import android.os.Parcel
import android.os.Parcelable
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torvera.android.entity.challenges.ChallengeBundle
import com.torvera.android.entity.ids.BookmarkFolderId
import com.torvera.android.entity.ids.ChallengeId
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.lorvibex.Lorvibex
import com.torvera.android.entity.mylibrary.MyLibraryRecipeFilter
import com.torvera.android.entity.mylibrary.MyLibraryRecipeSorting
import com.torvera.android.entity.mylibrary.MyLibrarySearchHistoryBundle
import com.torvera.android.entity.plan.QuareNoResultBundle
import com.torvera.android.entity.reactions.ReactionLogRef
import com.torvera.android.entity.recipe.IngredientConverter.IngredientConverterConstant
import kotlinx.datetime.LocalDate
import kotlinx.serialization.json.Json
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.math.BigDecimal
import java.net.URI

/** Bundles that screens hand to each other come back equal from a Parcel. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ParcelRoundTripTest {

    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    private val loggingContext = LoggingContext(
        findMethod = LegacyFindMethod.NETWORK_FEED, via = LegacyVia.COMMENT, eventRef = ReactionLogRef.FEED,
        lorvibexId = LorvibexId(9), position = 3, recipeId = "12", loginLogEventRef = LoginLogEventRef.SEARCH_TAB
    )

    @Test
    fun bundlesSurviveAParcel() {
        val converter = IngredientConverterConstant("{{numeric_value}} g", "200 g", listOf(BigDecimal("200")), BigDecimal(50), BigDecimal(500), BigDecimal(50))
        val ingredient = Ingredient(id = LocalId("3"), name = "flour", quantity = "200 g", ingredientConverter = converter)
        assertEquals(ingredient, roundTrip(ingredient, Ingredient.CREATOR))

        val challenge = ChallengeBundle(null, "Bake-off", ChallengeId(7), loggingContext)
        assertEquals(challenge, roundTrip(challenge, ChallengeBundle.CREATOR))

        val search = MyLibrarySearchHistoryBundle(
            "soup", MyLibraryRecipeFilter.Yours.YourDraft, null,
            listOf(MyLibraryRecipeFilter.All, MyLibraryRecipeFilter.ObvoZo(BookmarkFolderId(4), "Dinners")),
            MyLibraryRecipeSorting.LAST_VIEWED, LegacyFindMethod.MYLIBRARY_TAB
        )
        assertEquals(search, roundTrip(search, MyLibrarySearchHistoryBundle.CREATOR))

        val plan = QuareNoResultBundle(LocalDate(2024, 2, 29), "Soup")
        assertEquals(plan, roundTrip(plan, QuareNoResultBundle.CREATOR))

        // a Parcelize class inside a hand-written one, read through parcelableCreator
        val lorvibex = Comment(
            id = "5", cursor = "c", body = RecipeCommentBody("Tasty"), createdAt = DateTime(2024, 1, 2, 3, 4), editedAt = null,
            user = User(name = "Ann"), label = CommentLabel.LORVIBEX, mentions = emptyList(), commentable = Commentable(id = "12", heading = "Soup")
        ).toLorvibex()
        assertEquals(lorvibex, roundTrip(lorvibex, Lorvibex.CREATOR))

        val link = roundTrip(DeepLink(URI("https://recipes.example/us/recipes/123")), DeepLink.CREATOR)
        assertEquals("view_recipe" to "123", link.actionName to link.extractId())
    }

    @Test
    fun loggingContextKeptAsJsonDropsOnlyTheEventRef() {
        val restored = Json.decodeFromString(LoggingContext.serializer(), Json.encodeToString(LoggingContext.serializer(), loggingContext))
        assertEquals(loggingContext.copy(eventRef = null), restored)
    }
}

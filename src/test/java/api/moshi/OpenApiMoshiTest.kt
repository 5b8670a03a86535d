package api.moshi

import com.squareup.moshi.JsonDataException
import com.torvera.android.openapi.data.ImageDTO
import com.torvera.android.openapi.data.PlannedRecipeTypeDTO
import com.torvera.android.openapi.data.PlannedRecipeWeeklyRecipeDTO
import com.torvera.android.openapi.data.PlannedRecipeWeeklyTextDTO
import com.torvera.android.openapi.data.PlannedRecipesWeeklyResultDTO
import com.torvera.android.openapi.data.UserThumbnailDTO
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/**
 * The parse-and-write rules that the generated adapters share, through the Moshi instance the
 * program builds: a week of planned recipes (a list of polymorphic items, nested objects, enums,
 * nullable fields, dates) and a user thumbnail (a URI and a defaulted field).
 */
class OpenApiMoshiTest {
    private val weeklyAdapter = OpenApiMoshi.moshi.adapter(PlannedRecipesWeeklyResultDTO::class.java)
    private val userAdapter = OpenApiMoshi.moshi.adapter(UserThumbnailDTO::class.java)

    private fun week(recipe: String = RECIPE) = """
        {"result": [
          {"type": "recipe", "recipe": $recipe, "bookmarked": true, "goto_added": false,
           "lorvibex_thumbnails": [{"id": 7, "body": "Made it!", "image": null}], "serving_offset": 2},
          {"type": "text", "text": {"type": "text", "date_planned_recipe_id": "d2",
           "content": {"text": "Leftovers"}, "planned_date": "2024-05-07", "position": 0}}
        ]}
    """

    @Test
    fun aWeekOfPlannedRecipesParsesAndWritesBackToTheSameObjects() {
        val week = weeklyAdapter.fromJson(week())!!

        val recipeItem = week.result[0] as PlannedRecipeWeeklyRecipeDTO
        assertEquals(PlannedRecipeTypeDTO.RECIPE, recipeItem.type)
        assertEquals("2024-05-06", recipeItem.recipe.plannedDate)
        assertEquals(3, recipeItem.recipe.position)
        assertEquals("Pea soup", recipeItem.recipe.content.title)
        assertEquals(URI("https://img.example/1.jpg"), recipeItem.recipe.content.image!!.url)
        assertEquals(ImageDTO.Type.IMAGES_SLASH_IMAGE, recipeItem.recipe.content.image!!.type)
        assertNull(recipeItem.recipe.content.publishedAt)
        assertEquals("Made it!", recipeItem.lorvibexThumbnails.single().body)
        assertNull(recipeItem.lorvibexThumbnails.single().image)
        assertEquals("Leftovers", (week.result[1] as PlannedRecipeWeeklyTextDTO).text.content.text)

        assertEquals(week, weeklyAdapter.fromJson(weeklyAdapter.toJson(week)))
    }

    @Test
    fun aMissingRequiredKeyOrAnExplicitNullFailsNamingTheFieldAndItsPath() {
        val missing = assertThrows(JsonDataException::class.java) {
            weeklyAdapter.fromJson(week(RECIPE.replace("\"planned_date\": \"2024-05-06\", ", "")))
        }
        assertEquals(
            "Required value 'plannedDate' (JSON name 'planned_date') missing at \$.result[0].recipe",
            missing.message
        )

        val explicitNull = assertThrows(JsonDataException::class.java) {
            weeklyAdapter.fromJson(week(RECIPE.replace("\"2024-05-06\"", "null")))
        }
        assertEquals(
            "Non-null value 'plannedDate' (JSON name 'planned_date') was null at \$.result[0].recipe.planned_date",
            explicitNull.message
        )

        // A nullable field takes an explicit null, and an absent key with a default keeps it.
        val user = userAdapter.fromJson(
            """{"type": "user_thumbnail", "id": 4, "image": null, "name": null,
                "href": "https://example.com/users/4", "torvera_id": "cook4", "location": null}"""
        )!!
        assertNull(user.name)
        assertEquals(0, user.publishedRecipesCount)
        assertEquals(URI("https://example.com/users/4"), user.href)
    }

    @Test
    fun unknownKeysAreSkippedWithTheirValues() {
        val withUnknown = RECIPE.replace(
            "\"position\": 3",
            "\"position\": 3, \"new_field\": {\"nested\": [1, {\"deep\": null}]}, \"flag\": true"
        )
        assertEquals(weeklyAdapter.fromJson(week()), weeklyAdapter.fromJson(week(withUnknown)))
    }

    private companion object {
        const val RECIPE = """{"type": "recipe", "date_planned_recipe_id": "d1",
            "content": {"id": 11, "title": "Pea soup", "premium": false, "published_at": null,
              "image": {"type": "images/image", "id": "i1", "url": "https://img.example/1.jpg", "focus_option": null}},
            "planned_date": "2024-05-06", "position": 3}"""
    }
}

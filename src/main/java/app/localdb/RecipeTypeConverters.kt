/*
 * Room type converters that turn date, identifier, recipe, bookmark-state and image values into
 * storable columns and back. Dates and ids map to plain millis or strings. Recipes go through the
 * injected mapper into a RecipeDAO serialized with Moshi, while bookmark states and images use
 * kotlinx.serialization JSON. Paired converters must stay inverse so that reading a column back
 * yields the value that was written.
 */
package app.localdb

import androidx.room.TypeConverter
import app.recipe.edit.RecipeMapper
import com.torvera.android.entity.Image
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.openapi.infrastructure.BigDecimalAdapter
import com.torvera.android.repository.recipe.data.RecipeDAO
import com.squareup.moshi.Moshi
import kotlinx.datetime.LocalDate
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.joda.time.DateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.math.BigDecimal

class RecipeTypeConverters : KoinComponent {
    /**
     * Resolved lazily from Koin on first use, so Koin must be started with a RecipeMapper before
     * any recipe column is converted.
     */
    private val mapper: RecipeMapper by inject()

    /**
     * Registers BigDecimalAdapter so Moshi can handle BigDecimal values while serializing
     * RecipeDAO.
     */
    private val moshi = Moshi.Builder()
        .add(BigDecimalAdapter())
        .build()

    /**
     * Null columns stay null; otherwise the stored epoch milliseconds rebuild the DateTime, the
     * inverse of dateTimeToMillis.
     */
    @TypeConverter
    fun millisToDateTime(value: Long?): DateTime? = value?.let(::DateTime)

    @TypeConverter
    fun dateTimeToMillis(date: DateTime?): Long? = date?.millis

    /**
     * The stored text is whatever LocalDate.toString() yields, read back through LocalDate.parse.
     */
    @TypeConverter
    fun stringToUrl(value: String): LocalDate = LocalDate.parse(value)

    @TypeConverter
    fun urlToString(value: LocalDate): String = value.toString()

    @TypeConverter
    fun bigDecimalToString(value: BigDecimal): String = value.toString()

    @TypeConverter
    fun stringToRecipeId(value: String?): RecipeId? = value?.let(::RecipeId)

    @TypeConverter
    fun recipeIdToString(value: RecipeId?): String? = value?.valueText

    @TypeConverter
    fun recipeToJson(recipe: Recipe): String = moshi
        .adapter(RecipeDAO::class.java)
        .toJson(mapper.toRecipeDao(recipe))

    /**
     * Throws IllegalStateException when Moshi returns null, as for a stored JSON null, instead of
     * handing Room a null recipe.
     */
    @TypeConverter
    fun jsonToRecipe(value: String): Recipe = moshi
        .adapter(RecipeDAO::class.java)
        .fromJson(value)
        ?.let(mapper::toRecipe)
        ?: throw IllegalStateException("Json value is not valid")

    /**
     * A null state is stored as SQL NULL rather than being encoded.
     */
    @TypeConverter
    fun bookmarkButtonStateToString(value: BookmarkButtonState?): String? = value?.let { Json.encodeToString(it) }

    @TypeConverter
    fun jsonToBookmarkButtonState(value: String?): BookmarkButtonState? = value?.let { Json.decodeFromString(value) }

    @TypeConverter
    fun imageToString(image: Image): String = Json.encodeToString(image)

    @TypeConverter
    fun jsonToImage(value: String): Image = Json.decodeFromString(value)

    @TypeConverter
    fun imageListToString(value: List<Image>): String = Json.encodeToString(value)

    @TypeConverter
    fun jsonToImageList(value: String): List<Image> = Json.decodeFromString(value)
}

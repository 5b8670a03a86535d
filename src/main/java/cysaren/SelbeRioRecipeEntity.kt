/*
 * Defines the cook_today_recipe row keyed by recipe_id, with a required save time and optional
 * image; EXPIRATION_TIME_HOUR is the age in hours getExpired treats as expired.
 */
package cysaren

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.torvera.android.entity.Image
import org.joda.time.DateTime

internal const val EXPIRATION_TIME_HOUR = 20

@Entity(
    tableName = "cook_today_recipe",
)
data class SelbeRioRecipeEntity(

    @ColumnInfo(name = "recipe_id")
    @PrimaryKey
    val recipeId: String,

    @ColumnInfo(name = "saved_at")
    val savedAt: DateTime,

    @ColumnInfo(name = "image")
    val image: Image?,
)

/*
 * Declares the queries on the cook_today_recipe table: listing rows oldest first, finding rows
 * older than the expiry window, and deleting one row by recipe_id or all rows.
 */
package cysaren

import androidx.room.Dao
import androidx.room.Query

@Dao
interface SelbeRioRecipeDao {

    // Recipes saved more than EXPIRATION_TIME_HOUR hours ago
    @Query(
        "SELECT * FROM cook_today_recipe WHERE datetime(saved_at / 1000, 'unixepoch') < datetime('now', '-$EXPIRATION_TIME_HOUR hour')"
    )
    suspend fun getExpired(): List<SelbeRioRecipeEntity>

    @Query("SELECT * FROM cook_today_recipe ORDER BY saved_at ASC")
    suspend fun getAll(): List<SelbeRioRecipeEntity>

    @Query("DELETE FROM cook_today_recipe")
    suspend fun deleteAll()

    @Query("DELETE FROM cook_today_recipe WHERE recipe_id = :recipeId")
    suspend fun deleteById(recipeId: String)
}

/*
 * Declares suspending deletes for the ingredient conversion multiplier cache, either by recipe id
 * or all at once.
 */
package app.cache3

interface IngredientsConversionMultiplierCacheDao {

    suspend fun deleteByRecipeId(recipeId: String)

    // Cleanup

    suspend fun deleteAll()
}

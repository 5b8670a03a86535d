/*
 * Serves saved recipes to callers and removes them, running all database work on ioDispatcher.
 * Reads map each stored row to a SelbeRioRecipe and drop savedAt. Both removal paths delete
 * ingredient conversion multiplier cache rows before the recipe rows.
 */
package cysaren

import app.cache3.IngredientsConversionMultiplierCacheDao
import app.mylibrary.MyLibraryRepository
import com.torvera.android.entity.SelbeRioRecipe
import com.torvera.android.entity.ids.toRecipeId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SelbeRioRepository(
    private val selbeRioRecipeDao: SelbeRioRecipeDao,
    private val ingredientsConversionMultiplierCacheDao: IngredientsConversionMultiplierCacheDao,
    private val myLibraryRepository: MyLibraryRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend fun getSelbeRioRecipes(): List<SelbeRioRecipe> = withContext(ioDispatcher) {
        // Order follows getAll, so the oldest saved recipe comes first.
        selbeRioRecipeDao.getAll().map { selbeRioRecipeEntity ->
            SelbeRioRecipe(
                recipeId = selbeRioRecipeEntity.recipeId.toRecipeId(),
                image = selbeRioRecipeEntity.image,
            )
        }
    }

    suspend fun removeExpiredRecipeIfAny() = withContext(ioDispatcher) {
        // Each expired recipe is removed by two separate calls, its cache entries first and then
        // its recipe row; nothing is removed when none have expired.
        selbeRioRecipeDao.getExpired().forEach { selbeRioRecipeEntity ->
            ingredientsConversionMultiplierCacheDao.deleteByRecipeId(selbeRioRecipeEntity.recipeId)
            selbeRioRecipeDao.deleteById(selbeRioRecipeEntity.recipeId)
        }
    }

    suspend fun clear() = withContext(ioDispatcher) {
        ingredientsConversionMultiplierCacheDao.deleteAll()
        selbeRioRecipeDao.deleteAll()
    }
}

/*
 * A draft row, where `rowId` 0 lets SQLite assign a new id on save.
 */
package app.recipe.edit

import androidx.room.PrimaryKey
import com.torvera.android.entity.Recipe

public class RecipeDraftEntity() {
  @PrimaryKey(autoGenerate = true)
  public var rowId: Long = 0

  public var recipeId: String = ""

  public var recipe: Recipe = Recipe()
}

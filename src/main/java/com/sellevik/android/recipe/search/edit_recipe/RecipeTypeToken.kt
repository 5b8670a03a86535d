/*
 * A TypeToken for the nullable com.torvera entity Recipe, kept readable by Gson.
 */
package com.sellevik.android.recipe.search.edit_recipe

import com.google.gson.reflect.TypeToken
import com.torvera.android.entity.Recipe

class RecipeTypeToken : TypeToken<Recipe?>()

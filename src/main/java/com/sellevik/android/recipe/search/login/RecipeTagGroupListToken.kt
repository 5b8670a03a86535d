/*
 * Gson type token for a List of RecipeTagGroup, which preserves the element type.
 */
package com.sellevik.android.recipe.search.login

import com.google.gson.reflect.TypeToken
import com.sellevik.android.recipe.search.data.models.RecipeTagGroup

internal class RecipeTagGroupListToken : TypeToken<List<RecipeTagGroup>>()

/*
 * Gives Gson the String? type through a TypeToken subclass that keeps its generic argument.
 */
package com.sellevik.android.recipe.search.edit_recipe

import com.google.gson.reflect.TypeToken

class RecipeIdTypeToken : TypeToken<String?>()

/*
 * Keeps String? available to Gson by capturing it in a TypeToken's superclass.
 */
package com.sellevik.android.recipe.search.edit_recipe

import com.google.gson.reflect.TypeToken

class StringTypeToken2 : TypeToken<String?>()

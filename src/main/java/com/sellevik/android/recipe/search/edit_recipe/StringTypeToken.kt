/*
 * A TypeToken subclass that gives Gson String? as a runtime type.
 */
package com.sellevik.android.recipe.search.edit_recipe

import com.google.gson.reflect.TypeToken

class StringTypeToken : TypeToken<String?>()

/*
 * A TypeToken for ArrayList<String?>? so Gson knows the list's element type.
 */
package com.sellevik.android.recipe.search.edit_recipe

import com.google.gson.reflect.TypeToken

class PhotoUrlsTypeToken : TypeToken<ArrayList<String?>?>()

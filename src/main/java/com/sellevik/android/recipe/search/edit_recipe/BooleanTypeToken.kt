/*
 * A TypeToken subclass that keeps Boolean? visible to Gson despite generic erasure.
 */
package com.sellevik.android.recipe.search.edit_recipe

import com.google.gson.reflect.TypeToken

class BooleanTypeToken : TypeToken<Boolean?>()

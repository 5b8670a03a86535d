package com.sellevik.android.recipe.search.edit_recipe

import com.google.gson.reflect.TypeToken
import com.sellevik.android.recipe.search.view_components.image.Transition

/**
 * Gson sees Transition; the Kotlin nullability isn't kept at runtime.
 */
class TransitionTypeToken : TypeToken<Transition?>()

package com.sellevik.android.recipe.search.edit_recipe

import com.google.gson.reflect.TypeToken
import com.sellevik.android.recipe.search.view_components.image.Transition

/**
 * Same runtime type as TransitionTypeToken; nullability isn't kept either.
 */
class TransitionTypeToken3 : TypeToken<Transition?>()

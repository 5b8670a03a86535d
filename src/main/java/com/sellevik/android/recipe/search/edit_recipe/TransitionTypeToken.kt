/*
 * Subclassing TypeToken keeps Transition? visible to Gson at runtime.
 */
package com.sellevik.android.recipe.search.edit_recipe

import com.google.gson.reflect.TypeToken
import com.torvera.android.ui.views.image.Transition

class TransitionTypeToken : TypeToken<Transition?>()

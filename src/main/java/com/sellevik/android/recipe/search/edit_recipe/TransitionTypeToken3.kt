/*
 * Captures Transition? for Gson through the TypeToken's generic superclass.
 */
package com.sellevik.android.recipe.search.edit_recipe

import com.google.gson.reflect.TypeToken
import com.torvera.android.ui.views.image.Transition

class TransitionTypeToken3 : TypeToken<Transition?>()

package com.sellevik.android.recipe.search.settings

import com.google.gson.reflect.TypeToken
import com.torvera.android.ui.views.image.Transition

/**
 * Subclass fixes the Transition type used when writing launch extras.
 */
internal class TransitionToken : TypeToken<Transition>()

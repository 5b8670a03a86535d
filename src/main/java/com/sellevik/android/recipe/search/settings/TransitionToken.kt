package com.sellevik.android.recipe.search.settings

import com.google.gson.reflect.TypeToken
import com.sellevik.android.recipe.search.view_components.image.Transition

/**
 * Subclass fixes the Transition type used when writing launch extras.
 */
internal class TransitionToken : TypeToken<Transition>()

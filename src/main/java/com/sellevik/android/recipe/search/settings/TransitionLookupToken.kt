package com.sellevik.android.recipe.search.settings

import com.google.gson.reflect.TypeToken
import com.torvera.android.ui.views.image.Transition

/**
 * Fixes the Transition type used when reading transitionKey back.
 */
internal class TransitionLookupToken : TypeToken<Transition>()

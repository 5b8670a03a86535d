package com.sellevik.android.recipe.search.settings

import com.google.gson.reflect.TypeToken
import com.sellevik.android.recipe.search.data.models.FeedbackParams

/**
 * Fixes the FeedbackParams type used when reading feedbackParamsKey back.
 */
internal class FeedbackParamsLookupToken : TypeToken<FeedbackParams>()

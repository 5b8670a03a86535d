package com.sellevik.android.recipe.search.settings

import com.google.gson.reflect.TypeToken
import com.sellevik.android.recipe.search.data.models.FeedbackParams

/**
 * Subclass fixes the FeedbackParams type used when writing launch extras.
 */
internal class FeedbackParamsToken : TypeToken<FeedbackParams>()

/*
 * Gson type token capturing FeedbackParams, used when reading feedback parameters back from JSON.
 */
package com.sellevik.android.recipe.search.settings

import com.google.gson.reflect.TypeToken
import com.app.android.data.feedback.FeedbackParams

internal class FeedbackParamsLookupToken : TypeToken<FeedbackParams>()

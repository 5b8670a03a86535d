/*
 * Gson type token capturing FeedbackParams, used when writing feedback parameters into JSON.
 */
package com.sellevik.android.recipe.search.settings

import com.google.gson.reflect.TypeToken
import com.app.android.data.feedback.FeedbackParams

internal class FeedbackParamsToken : TypeToken<FeedbackParams>()

/*
 * Gson type token for a List of IntroItem, which keeps the generic element type.
 */
package com.sellevik.android.recipe.search.login

import com.google.gson.reflect.TypeToken
import com.sellevik.android.recipe.search.data.models.IntroItem

internal class ProviderListToken : TypeToken<List<IntroItem>>()

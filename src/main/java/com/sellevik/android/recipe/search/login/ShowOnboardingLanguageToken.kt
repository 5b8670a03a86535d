/*
 * Public Gson type token that captures the Boolean type for parsing.
 */
package com.sellevik.android.recipe.search.login

import com.google.gson.reflect.TypeToken

class ShowOnboardingLanguageToken : TypeToken<Boolean>()

/*
 * Gson type token that captures the Boolean type for generic parsing.
 */
package com.sellevik.android.recipe.search.login

import com.google.gson.reflect.TypeToken

internal class LoginBooleanToken : TypeToken<Boolean>()

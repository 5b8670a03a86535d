/*
 * A TypeToken subclass giving Gson the String? type to deserialize into at runtime.
 */
package com.sellevik.android.recipe.search.edit_recipe

import com.google.gson.reflect.TypeToken

class DeepLinkUriTypeToken : TypeToken<String?>()

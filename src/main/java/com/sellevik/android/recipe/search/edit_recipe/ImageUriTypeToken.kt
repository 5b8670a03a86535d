package com.sellevik.android.recipe.search.edit_recipe

import android.net.Uri

import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps Uri as a type argument Gson can read at runtime.
 */
class ImageUriTypeToken : TypeToken<Uri>()

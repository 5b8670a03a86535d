package com.sellevik.android.recipe.search.login

import android.net.Uri
import org.fuckboilerplate.rx_social_connect.query_string.QueryStringStrategy

class OAuthRedirectParser internal constructor() : QueryStringStrategy {
  // Extracts the value of the "code" query parameter from the raw redirect URI
  override fun extractCode(uri: Uri?): String {
    // A null uri yields an empty string. The value is cut from the raw string and not URL-decoded.
    return uri?.toString()?.substringAfter("code=")?.substringBefore("&") ?: ""
  }

  override fun extractError(uri: Uri?): String? {
    return uri?.getQueryParameter("error")
  }
}

package com.sellevik.android.recipe.search.login

import android.net.Uri
import org.fuckboilerplate.rx_social_connect.query_string.QueryStringStrategy

class OAuthRedirectParser internal constructor() : QueryStringStrategy {
  // Extracts the value of the "code" query parameter from the raw redirect URI
  override fun extractCode(uri: Uri?): String {
    // A null uri or a missing parameter yields an empty string. The value is cut from the raw query, else the raw
    // fragment (where a redirect to a blank page carries it), and not URL-decoded.
    return listOfNotNull(uri?.encodedQuery, uri?.encodedFragment).flatMap { it.split("&") }
        .firstOrNull { it.substringBefore("=") == "code" }?.substringAfter("=", "") ?: ""
  }

  override fun extractError(uri: Uri?): String? {
    return uri?.getQueryParameter("error")
  }
}

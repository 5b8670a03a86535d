/*
 * Sign-in providers, which Gson reads and writes as their short SerializedName codes.
 */
package com.sellevik.android.recipe.search.auth;

import com.google.gson.annotations.SerializedName;

public enum IdentityProvider {
    @SerializedName("fb")
    FACEBOOK,
    @SerializedName("gp")
    GOOGLE,
    @SerializedName("ok")
    ODNOKLASSNIKI,
    @SerializedName("vk")
    VKONTAKTE
}

/*
 * Seven profile edit kinds, NAME through ICON, plus a NONE value.
 */
package com.torvera.android.entity.userprofile

enum class UserProfileEditType {
    NAME, TORVERA_ID, EMAIL, LOCATION, BIO, ICON, NONE
}

/*
 * Models a user's credentials, account flags and locale as a plain class whose hand-written
 * equality, hash and text form cover all twelve constructor properties. Two instances built from
 * the same values therefore compare equal and hash alike.
 */
package com.torvera.android.entity

class UserCredentials(
    val token: String?,
    val id: String?,
    private val name: String?,
    val guid: String,
    val providerName: String,
    val isAuthorized: Boolean?,
    val userAgent: String,
    val isPsReadyUser: Boolean,
    val is2d7sUser: Boolean,
    private val countryCode: String,
    private val language: String,
    val isRegistered: Boolean
) {
    /**
     * Compares every property, private ones included, so instances that differ only in name,
     * countryCode or language are unequal; the nullable token, id, name and isAuthorized match
     * when both sides are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserCredentials) return false

        if (token != other.token) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (guid != other.guid) return false
        if (providerName != other.providerName) return false
        if (isAuthorized != other.isAuthorized) return false
        if (userAgent != other.userAgent) return false
        if (isPsReadyUser != other.isPsReadyUser) return false
        if (is2d7sUser != other.is2d7sUser) return false
        if (countryCode != other.countryCode) return false
        if (language != other.language) return false
        if (isRegistered != other.isRegistered) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each property in the same order as equals with the usual 31 multiplier and counts
        // a null as 0, so equal objects always get equal hashes; an instance with a null token
        // starts from 0.
        var result = token?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + guid.hashCode()
        result = 31 * result + providerName.hashCode()
        result = 31 * result + (isAuthorized?.hashCode() ?: 0)
        result = 31 * result + userAgent.hashCode()
        result = 31 * result + isPsReadyUser.hashCode()
        result = 31 * result + is2d7sUser.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + isRegistered.hashCode()
        return result
    }

    /**
     * Prints every property by name, including the private ones and the token itself.
     */
    override fun toString(): String {
        return "UserCredentials(token=$token, id=$id, name=$name, guid=$guid, providerName=$providerName, " +
            "isAuthorized=$isAuthorized, userAgent=$userAgent, isPsReadyUser=$isPsReadyUser, is2d7sUser=$is2d7sUser, " +
            "countryCode=$countryCode, language=$language, isRegistered=$isRegistered)"
    }
}

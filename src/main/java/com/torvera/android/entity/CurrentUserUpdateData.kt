/*
 * CurrentUserUpdateData holds the editable profile fields as a value object whose equality and
 * hash cover all six fields. Only torveraId is required; the rest may be null.
 */
package com.torvera.android.entity

class CurrentUserUpdateData(
    val name: String?,
    val profileMessage: String?,
    val location: String?,
    val email: String?,
    val torveraId: String,
    val geolocation: Geolocation?
) {
    /**
     * Two instances are equal only when every field matches; two null values count as matching.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurrentUserUpdateData) return false

        if (name != other.name) return false
        if (profileMessage != other.profileMessage) return false
        if (location != other.location) return false
        if (email != other.email) return false
        if (torveraId != other.torveraId) return false
        if (geolocation != other.geolocation) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier fold, with each null field contributing 0, so objects that are
     * equal always hash alike.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (profileMessage?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + torveraId.hashCode()
        result = 31 * result + (geolocation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CurrentUserUpdateData(name=$name, profileMessage=$profileMessage, location=$location, email=$email, torveraId=$torveraId, geolocation=$geolocation)"
    }
}

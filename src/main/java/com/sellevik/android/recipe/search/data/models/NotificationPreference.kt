/*
 * Holds a user's push and email notification settings, plus whether a push token exists, as Gson
 * fills them from JSON. equals and hashCode cover the same three fields, so equal objects hash
 * alike.
 */
package com.sellevik.android.recipe.search.data.models

import com.google.gson.annotations.SerializedName

class NotificationPreference {


	/**
	 * Gson writes these constants as their serialized names, which are the same strings as the
	 * JSON keys of the two preference fields below.
	 */
	enum class Type {

		@SerializedName("push_notification_preference") PUSH,
		@SerializedName("email_notification_preference") EMAIL;

	}


	@SerializedName("push_notification_token_exists")
	private var pushNotificationTokenExists: Boolean = false

	@SerializedName("push_notification_preference")
	var pushNotificationPreference: PushNotificationPreference? = null
		private set

	@SerializedName("email_notification_preference")
	var emailNotificationPreference: EmailNotificationPreference? = null
		private set


	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is NotificationPreference) return false

		if (pushNotificationTokenExists != other.pushNotificationTokenExists) return false
		if (pushNotificationPreference != other.pushNotificationPreference) return false
		if (emailNotificationPreference != other.emailNotificationPreference) return false

		return true
	}

	override fun hashCode(): Int {
		// The boolean seeds the fold as 1 or 0, and then the two nullable fields are added with
		// the 31 multiplier, each null counting as 0.
		var result = if (pushNotificationTokenExists) 1 else 0
		result = 31 * result + (pushNotificationPreference?.hashCode() ?: 0)
		result = 31 * result + (emailNotificationPreference?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "NotificationPreference(pushNotificationTokenExists=$pushNotificationTokenExists, pushNotificationPreference=$pushNotificationPreference, emailNotificationPreference=$emailNotificationPreference)"
	}


}

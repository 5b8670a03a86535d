/*
 * Models one inbox notification read from JSON by Gson. Every lateinit field must be filled by
 * deserialization before use, because reading one that was never set throws
 * UninitializedPropertyAccessException. TargetType turns the server's target_type strings into
 * constants and builds comma-separated lists of their keys.
 */
package com.sellevik.android.recipe.search.data.models

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

class InboxItem {

	@SerializedName("id")
	lateinit var id: String

	@SerializedName("sender")
	lateinit var sender: User

	@SerializedName("target")
	lateinit var target: Target

	@SerializedName("target_type")
	lateinit var targetType: TargetType

	@SerializedName("action")
	lateinit var action: String

	@SerializedName("created_at")
	lateinit var createdAt: DateTime

	@SerializedName("senders")
	lateinit var senders: List<User>

	@SerializedName("message")
	var message: String? = null
		private set

	@SerializedName("description")
	var description: String? = null
		private set

	@SerializedName("recipe")
	var recipe: Recipe? = null
		private set

	@SerializedName("checked_at")
	var checkedAt: DateTime? = null

	@SerializedName("sender_remainder_count")
	var senderRemainderCount: Int = 0
		private set

	@SerializedName("image")
	var image: Image? = null
		private set


	/**
	 * Reads senders, so it throws if senders was never set. It returns true for two or more
	 * senders and false for zero or one.
	 */
	fun hasMultipleSenders(): Boolean {
		return senders.size > 1
	}


	enum class TargetType constructor(private val key: String) {

		FB_SIGN_UP("User"),
		FOLLOW("Follow"),
		COMMENT("Comment"),
		LIKE("Like"),
		RECIPE_LIKE("RecipeLike"),
		MODERATION_MESSAGE("Moderation::Message"),
		MODERATION_REPLY("Moderation::MessageReply"),
		ACHIEVEMENT("Achievement"),
		RECIPE_INTERACTION("Interactions::RecipeInteraction");

		companion object {

			fun fromKey(src: String): TargetType {
				// Throws NoSuchElementException when no key equals src.
				return TargetType.values().first { it.key == src }
			}

			/**
			 * Joins the key strings, not the constant names, so FB_SIGN_UP contributes "User".
			 * Passing false drops only "Interactions::RecipeInteraction" from the list.
			 */
			fun joinedKeys(includeRecipeInteraction: Boolean): String {
				return if (includeRecipeInteraction) {
					TargetType.values().toList().joinToString(",") { it.key }
				} else {
					TargetType.values().toList().filter { it != RECIPE_INTERACTION }.joinToString(",") { it.key }
				}
			}

		}

	}

}

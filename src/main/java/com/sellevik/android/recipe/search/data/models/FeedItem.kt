/*
 * Holds one feed entry that Gson decodes from JSON, with the JSON keys bound through the
 * @SerializedName annotations. Gson writes the fields reflectively, so the private setters
 * restrict only Kotlin callers. isRecipeless reads targetType together with recipe. equals and
 * hashCode cover the same fourteen fields, so equal items hash alike. The nested TargetType maps
 * wire strings to constants.
 */
package com.sellevik.android.recipe.search.data.models

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

class FeedItem {

	@SerializedName("id")
	private var id: String? = null

	@SerializedName("recipe")
	var recipe: Recipe? = null
		private set

	@SerializedName("owner")
	var owner: User? = null
		private set

	@SerializedName("published_by_followee")
	private var publishedByFollowee: String? = null

	@SerializedName("target_type")
	var targetType: TargetType? = null
		private set

	@SerializedName("liked_photo_comments_count")
	private var likedPhotoCommentsCount: Int = 0

	@SerializedName("liked_photo_comments")
	private var likedPhotoComments: List<Comment>? = null

	@SerializedName("photo_comment")
	var photoComment: Comment? = null
		private set

	@SerializedName("published_at")
	var publishedAt: DateTime? = null
		private set

	@SerializedName("chat")
	private var chat: Chat? = null

	@SerializedName("cooked_by")
	var cookedBy: String? = null
		private set

	@SerializedName("cooked_count")
	var cookedCount: Int = 0
		private set

	@SerializedName("liked_by")
	var likedBy: String? = null
		private set

	@SerializedName("likes_count")
	var likesCount: Int = 0
		private set


	/**
	 * True only for an entry of type Recipe whose recipe object is null. For example, a
	 * PhotoComment entry without a recipe gives false, and a Recipe entry with a recipe present
	 * also gives false.
	 */
	fun isRecipeless(): Boolean {
		return targetType == TargetType.Recipe && recipe == null
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is FeedItem) return false

		// Fields are compared in declaration order, and the first mismatch returns false. Any
		// field added here must also be folded into hashCode, or equal items could hash
		// differently.
		if (id != other.id) return false
		if (recipe != other.recipe) return false
		if (owner != other.owner) return false
		if (publishedByFollowee != other.publishedByFollowee) return false
		if (targetType != other.targetType) return false
		if (likedPhotoCommentsCount != other.likedPhotoCommentsCount) return false
		if (likedPhotoComments != other.likedPhotoComments) return false
		if (photoComment != other.photoComment) return false
		if (publishedAt != other.publishedAt) return false
		if (chat != other.chat) return false
		if (cookedBy != other.cookedBy) return false
		if (cookedCount != other.cookedCount) return false
		if (likedBy != other.likedBy) return false
		if (likesCount != other.likesCount) return false

		return true
	}

	override fun hashCode(): Int {
		// Uses the usual 31-multiplier fold: each null field adds 0, and each Int count adds its
		// own value directly.
		var result = id?.hashCode() ?: 0
		result = 31 * result + (recipe?.hashCode() ?: 0)
		result = 31 * result + (owner?.hashCode() ?: 0)
		result = 31 * result + (publishedByFollowee?.hashCode() ?: 0)
		result = 31 * result + (targetType?.hashCode() ?: 0)
		result = 31 * result + likedPhotoCommentsCount
		result = 31 * result + (likedPhotoComments?.hashCode() ?: 0)
		result = 31 * result + (photoComment?.hashCode() ?: 0)
		result = 31 * result + (publishedAt?.hashCode() ?: 0)
		result = 31 * result + (chat?.hashCode() ?: 0)
		result = 31 * result + (cookedBy?.hashCode() ?: 0)
		result = 31 * result + cookedCount
		result = 31 * result + (likedBy?.hashCode() ?: 0)
		result = 31 * result + likesCount
		return result
	}

	override fun toString(): String {
		return "FeedItem(id=$id, recipe=$recipe, owner=$owner, publishedByFollowee=$publishedByFollowee, targetType=$targetType, likedPhotoCommentsCount=$likedPhotoCommentsCount, likedPhotoComments=$likedPhotoComments, photoComment=$photoComment, publishedAt=$publishedAt, chat=$chat, cookedBy=$cookedBy, cookedCount=$cookedCount, likedBy=$likedBy, likedCount=$likesCount)"
	}


	enum class TargetType constructor(private val key: String) {

		Recipe("Recipe"),
		PhotoComment("PhotoComment"),
		Like("Like"),
		RecipeLike("RecipeLike");

		companion object {
			fun fromKey(src: String): TargetType {
				// first() throws NoSuchElementException when no constant has key src, so a string
				// such as "Comment" fails instead of returning null.
				return values().filter { it.key == src }.first()
			}

			fun joinedKeys(): String {
				// Joins the constant names through toString rather than the key field. Here the
				// names equal the keys, so the result is "Recipe,PhotoComment,Like,RecipeLike".
				return values().joinToString(",")
			}
		}
	}

}

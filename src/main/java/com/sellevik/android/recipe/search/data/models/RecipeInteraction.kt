/*
 * Records one user's interaction with a recipe, together with its status, as decoded by Gson. Its
 * User and Recipe types come from com.torvera.android.entity rather than from this package. equals
 * and hashCode use the same five fields, so equal interactions hash alike.
 */
package com.sellevik.android.recipe.search.data.models

import com.google.gson.annotations.SerializedName
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.User
import org.joda.time.DateTime

class RecipeInteraction {

	enum class Status {
		@SerializedName("cooking") COOKING,

		@SerializedName("cooked") COOKED,

		@SerializedName("unconfirmed") UNCONFIRMED,

		UNSUPPORTED;

	}

	@SerializedName("id")
	private var id: String? = null

	@SerializedName("created_at")
	private var createdAt: DateTime? = null

	@SerializedName("status")
	var status: Status? = null
		private set

	@SerializedName("user")
	var user: User? = null
		private set

	@SerializedName("recipe")
	var recipe: Recipe? = null
		private set

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is RecipeInteraction) return false

		// The && chain stops at the first differing field. It checks the fields in the same order
		// that hashCode folds them.
		return id == other.id
				&& createdAt == other.createdAt
				&& status == other.status
				&& user == other.user
				&& recipe == other.recipe
	}

	override fun hashCode(): Int {
		var result = id?.hashCode() ?: 0
		result = 31 * result + (createdAt?.hashCode() ?: 0)
		result = 31 * result + (status?.hashCode() ?: 0)
		result = 31 * result + (user?.hashCode() ?: 0)
		result = 31 * result + (recipe?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "RecipeInteraction(id=$id, createdAt=$createdAt, status=$status, user=$user, recipe=$recipe)"
	}


}

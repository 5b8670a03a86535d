/*
 * Holds a named group of recipe tags decoded by Gson, with value equality over id, name and the
 * tag list.
 */
package com.sellevik.android.recipe.search.data.models

import com.google.gson.annotations.SerializedName

class RecipeTagGroup {

	companion object {

		/**
		 * Each constant carries a fixed number: 1 for CULINARY_PREFERENCE and 2 for
		 * FOOD_RESTRICTION.
		 */
		enum class Type(val id: Int) {
			CULINARY_PREFERENCE(1),
			FOOD_RESTRICTION(2)
		}

	}

	@SerializedName("id")
	var id: String? = null
		private set

	@SerializedName("name")
	var name: String? = null
		private set

	/**
	 * Filled from the JSON key onboarding_tags, not recipe_tags.
	 */
	@SerializedName("onboarding_tags")
	var recipeTags: List<RecipeTag>? = null
		private set


	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is RecipeTagGroup) return false

		return id == other.id
				&& name == other.name
				&& recipeTags == other.recipeTags
	}

	override fun hashCode(): Int {
		// Null fields count as 0, so two groups with all fields null are equal and share hash 0.
		var result = id?.hashCode() ?: 0
		result = 31 * result + (name?.hashCode() ?: 0)
		result = 31 * result + (recipeTags?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "RecipeTagGroup(id=$id, name=$name, recipeTags=$recipeTags)"
	}


}

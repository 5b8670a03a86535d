package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// Nested log events for recipe editing actions.
// Each event keeps its ids and statuses, then builds its log name and JSON properties.
public sealed class RecipeLog : LogCategory {

  /**
   * Every subclass names this serializer itself; the sealed parent carries no annotation. A new
   * event class needs the same line.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class EditAddMainPhoto(
    private val recipeId: Long?,
    private val findMethod: FindMethod?,
    private val recipeStatus: RecipeStatus?,
    private val via: Via
  ) : RecipeLog() {
    /**
     * The value strings, not the constant names, are what appear in the JSON. Renaming a constant
     * leaves the logs unchanged, but editing a string changes the logged value.
     */
    public enum class RecipeStatus(public val value: String) {
      IS_MINE_PRIVATE("is_mine_private"),
      IS_MINE_PUBLIC("is_mine_public"),
    }

    public enum class Via(public val value: String) {
      CAMERA("camera"),
      LIBRARY("library"),
      URL("url"),
    }
    /**
     * Initializers run in declaration order, so this block runs before logEventName is assigned.
     * Writing put("event", logEventName) here would read null, which is why the event name is
     * repeated as a literal.
     */
    override val properties: JsonObject = buildJsonObject {
      // Must stay identical to logEventName below. Both are plain literals, so nothing keeps them
      // in sync.
      put("event", "recipe.edit.add_main_photo")
      // A null id is still written, as JSON null, so the key is always present. For example,
      // recipeId = null gives "recipe_id": null, not a missing key.
      put("recipe_id", recipeId)
      // The key is written as null when findMethod is null.
      put("find_method", findMethod?.value)
      put("recipe_status", recipeStatus?.value)
      put("via", via.value)
    }

    /**
     * This is fixed per class, whatever the constructor arguments are.
     */
    override val logEventName: String = "recipe.edit.add_main_photo"
  }

  @Serializable(with = LogCategorySerializer::class)
  public class EditAddStep(
    private val recipeId: Long?,
    private val findMethod: FindMethod?,
    private val contestId: Long?,
    private val recipeStatus: RecipeStatus?
  ) : RecipeLog() {
    /**
     * Each event declares its own RecipeStatus, so the constants are different types.
     * EditAddStep.RecipeStatus.IS_MINE_PUBLIC cannot be passed where EditDelete.RecipeStatus is
     * expected, even though both write the same string.
     */
    public enum class RecipeStatus(public val value: String) {
      IS_MINE_PRIVATE("is_mine_private"),
      IS_MINE_PUBLIC("is_mine_public"),
    }
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.edit.add_step")
      put("recipe_id", recipeId)
      put("find_method", findMethod?.value)
      put("contest_id", contestId)
      put("recipe_status", recipeStatus?.value)
    }

    override val logEventName: String = "recipe.edit.add_step"
  }

  @Serializable(with = LogCategorySerializer::class)
  public class EditAddStepAttachment(
    private val recipeId: Long?,
    private val keyword: Keyword,
    private val resourceId: Long,
    private val findMethod: FindMethod?,
    private val recipeStatus: RecipeStatus?
  ) : RecipeLog() {
    /**
     * This enum limits keyword to "image" or "video". EditAddSuggestedIngredient and
     * EditEditLocation pass keyword through as free text.
     */
    public enum class Keyword(public val value: String) {
      IMAGE("image"),
      VIDEO("video"),
    }

    public enum class RecipeStatus(public val value: String) {
      IS_MINE_PRIVATE("is_mine_private"),
      IS_MINE_PUBLIC("is_mine_public"),
    }
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.edit.add_step_attachment")
      put("recipe_id", recipeId)
      put("keyword", keyword.value)
      // resourceId is non-null here, unlike in EditEditIngredient, so resource_id is always a
      // number.
      put("resource_id", resourceId)
      put("find_method", findMethod?.value)
      put("recipe_status", recipeStatus?.value)
    }

    override val logEventName: String = "recipe.edit.add_step_attachment"
  }

  @Serializable(with = LogCategorySerializer::class)
  public class EditAddStepPhoto(
    private val recipeId: Long?,
    private val findMethod: FindMethod,
    private val recipeStatus: RecipeStatus
  ) : RecipeLog() {
    public enum class RecipeStatus(public val value: String) {
      IS_MINE_PRIVATE("is_mine_private"),
      IS_MINE_PUBLIC("is_mine_public"),
    }
    /**
     * findMethod and recipeStatus are non-null here, so these keys always carry string values and
     * never JSON null. Only recipe_id can be null.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.edit.add_step_photo")
      put("recipe_id", recipeId)
      put("find_method", findMethod.value)
      put("recipe_status", recipeStatus.value)
    }

    override val logEventName: String = "recipe.edit.add_step_photo"
  }

  @Serializable(with = LogCategorySerializer::class)
  public class EditAddSuggestedIngredient(
    private val recipeId: Long,
    private val keyword: String,
    private val position: String,
    private val metadata: String
  ) : RecipeLog() {
    /**
     * Every field is non-null, so no key in this object is ever JSON null. position is sent as a
     * string, not a number.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.edit.add_suggested_ingredient")
      put("recipe_id", recipeId)
      put("keyword", keyword)
      put("position", position)
      put("metadata", metadata)
    }

    override val logEventName: String = "recipe.edit.add_suggested_ingredient"
  }

  @Serializable(with = LogCategorySerializer::class)
  public class EditClose(
    private val recipeId: Long?,
    private val findMethod: FindMethod,
    private val recipeStatus: RecipeStatus
  ) : RecipeLog() {
    public enum class RecipeStatus(public val value: String) {
      IS_MINE_PRIVATE("is_mine_private"),
      IS_MINE_PUBLIC("is_mine_public"),
    }
    /**
     * Like EditAddStepPhoto, findMethod and recipeStatus are required, so only recipe_id can be
     * written as null.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.edit.close")
      put("recipe_id", recipeId)
      put("find_method", findMethod.value)
      put("recipe_status", recipeStatus.value)
    }

    override val logEventName: String = "recipe.edit.close"
  }

  @Serializable(with = LogCategorySerializer::class)
  public class EditDelete(
    private val recipeId: Long?,
    private val findMethod: FindMethod?,
    private val recipeStatus: RecipeStatus?
  ) : RecipeLog() {
    public enum class RecipeStatus(public val value: String) {
      IS_MINE_PRIVATE("is_mine_private"),
      IS_MINE_PUBLIC("is_mine_public"),
    }
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.edit.delete")
      put("recipe_id", recipeId)
      put("find_method", findMethod?.value)
      put("recipe_status", recipeStatus?.value)
    }

    override val logEventName: String = "recipe.edit.delete"
  }

  @Serializable(with = LogCategorySerializer::class)
  public class EditDiscardAndClose(
    private val recipeId: Long?,
    private val findMethod: FindMethod?,
    private val contestId: Long?,
    private val recipeStatus: RecipeStatus?
  ) : RecipeLog() {
    /**
     * This enum has a single constant. recipe_status is therefore either "is_mine_public" or null.
     */
    public enum class RecipeStatus(public val value: String) {
      IS_MINE_PUBLIC("is_mine_public"),
    }
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.edit.discard_and_close")
      put("recipe_id", recipeId)
      put("find_method", findMethod?.value)
      put("contest_id", contestId)
      put("recipe_status", recipeStatus?.value)
    }

    override val logEventName: String = "recipe.edit.discard_and_close"
  }

  @Serializable(with = LogCategorySerializer::class)
  public class EditEditAdvice(
    private val recipeId: Long?,
    private val findMethod: FindMethod?,
    private val contestId: Long?,
    private val recipeStatus: RecipeStatus?
  ) : RecipeLog() {
    public enum class RecipeStatus(public val value: String) {
      IS_MINE_PRIVATE("is_mine_private"),
      IS_MINE_PUBLIC("is_mine_public"),
    }
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.edit.edit_advice")
      put("recipe_id", recipeId)
      put("find_method", findMethod?.value)
      put("contest_id", contestId)
      put("recipe_status", recipeStatus?.value)
    }

    override val logEventName: String = "recipe.edit.edit_advice"
  }

  @Serializable(with = LogCategorySerializer::class)
  public class EditEditCookingTime(
    private val recipeId: Long?,
    private val findMethod: FindMethod?,
    private val contestId: Long?,
    private val recipeStatus: RecipeStatus?
  ) : RecipeLog() {
    public enum class RecipeStatus(public val value: String) {
      IS_MINE_PRIVATE("is_mine_private"),
      IS_MINE_PUBLIC("is_mine_public"),
    }
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.edit.edit_cooking_time")
      put("recipe_id", recipeId)
      put("find_method", findMethod?.value)
      put("contest_id", contestId)
      put("recipe_status", recipeStatus?.value)
    }

    override val logEventName: String = "recipe.edit.edit_cooking_time"
  }

  @Serializable(with = LogCategorySerializer::class)
  public class EditEditIngredient(
    private val recipeId: Long?,
    private val resourceId: Long?,
    private val findMethod: FindMethod?,
    private val contestId: Long?,
    private val recipeStatus: RecipeStatus?
  ) : RecipeLog() {
    public enum class RecipeStatus(public val value: String) {
      IS_MINE_PRIVATE("is_mine_private"),
      IS_MINE_PUBLIC("is_mine_public"),
    }
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.edit.edit_ingredient")
      put("recipe_id", recipeId)
      // resource_id is written as JSON null when resourceId is null.
      put("resource_id", resourceId)
      put("find_method", findMethod?.value)
      put("contest_id", contestId)
      put("recipe_status", recipeStatus?.value)
    }

    override val logEventName: String = "recipe.edit.edit_ingredient"
  }

  @Serializable(with = LogCategorySerializer::class)
  public class EditEditIngredientHeadline(
    private val recipeId: Long?,
    private val findMethod: FindMethod?,
    private val contestId: Long?,
    private val recipeStatus: RecipeStatus?
  ) : RecipeLog() {
    public enum class RecipeStatus(public val value: String) {
      IS_MINE_PRIVATE("is_mine_private"),
      IS_MINE_PUBLIC("is_mine_public"),
    }
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.edit.edit_ingredient_headline")
      put("recipe_id", recipeId)
      put("find_method", findMethod?.value)
      put("contest_id", contestId)
      put("recipe_status", recipeStatus?.value)
    }

    override val logEventName: String = "recipe.edit.edit_ingredient_headline"
  }

  @Serializable(with = LogCategorySerializer::class)
  public class EditEditLocation(
    private val recipeId: Long?,
    private val keyword: String?,
    private val findMethod: FindMethod?
  ) : RecipeLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.edit.edit_location")
      put("recipe_id", recipeId)
      // keyword is free text and is written as JSON null when absent.
      put("keyword", keyword)
      put("find_method", findMethod?.value)
    }

    override val logEventName: String = "recipe.edit.edit_location"
  }

}

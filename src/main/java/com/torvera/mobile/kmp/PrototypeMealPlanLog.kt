/*
 * Defines one event type per prototype meal-plan interaction, each subclass of a common
 * LogCategory base turning its constructor arguments into a JSON properties object and an event
 * name. Every subclass builds both values once in its init block, so an instance is fixed after
 * construction and holds no other state beyond its private constructor fields. The companion
 * object offers factory functions that forward their arguments unchanged to the matching
 * constructors, and each subclass names LogCategorySerializer as its serializer. Enum-typed
 * arguments are logged through their value strings rather than their constant names.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Abstract base whose only role here is to tie the nested event classes to the LogCategory type;
 * each concrete event is a nested subclass with its own properties and logEventName.
 */
public abstract class PrototypeMealPlanLog : LogCategory {

  /**
   * The with argument makes kotlinx.serialization use LogCategorySerializer for this class instead
   * of a generated serializer, and the same choice is repeated on every event class in this file.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class AddLorvibexClick(
    private val keyword: String,
    private val recipeId: Long,
    private val target: String,
  ) : PrototypeMealPlanLog() {

    /**
     * Declared without an initializer, so the init block below must assign both overrides exactly
     * once before construction finishes.
     */
    override val properties: JsonObject
    override val logEventName: String

    init {
      this.properties = buildJsonObject {
        // The event string is written twice, here under the event key and again as logEventName,
        // so both literals must be changed together or the payload and the name will disagree.
        put("event", "prototype_meal_plan.add_lorvibex.click")

        put("keyword", keyword)

        // recipeId is a non-null Long here, so recipe_id is always a JSON number for this event.
        put("recipe_id", recipeId)

        put("target", target)
      }
      this.logEventName = "prototype_meal_plan.add_lorvibex.click"
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  public class DishAdd(
    private val keyword: String,
    private val recipeId: Long?,
    private val target: String,
  ) : PrototypeMealPlanLog() {

    override val properties: JsonObject
    override val logEventName: String

    init {
      this.properties = buildJsonObject {
        put("event", "prototype_meal_plan.dish.add")

        put("keyword", keyword)

        // recipeId is nullable for this event; a null value still writes the recipe_id key, with
        // JSON null as its value, rather than leaving the key out.
        put("recipe_id", recipeId)

        put("target", target)
      }
      this.logEventName = "prototype_meal_plan.dish.add"
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  public class DishDelete(
    private val keyword: String,
    private val recipeId: Long?,
    private val target: String,
  ) : PrototypeMealPlanLog() {

    override val properties: JsonObject
    override val logEventName: String

    init {
      this.properties = buildJsonObject {
        put("event", "prototype_meal_plan.dish.delete")

        put("keyword", keyword)

        put("recipe_id", recipeId)

        put("target", target)
      }
      this.logEventName = "prototype_meal_plan.dish.delete"
    }
  }

  /**
   * Unlike the other dish events, this one takes no target, so its properties carry only event,
   * keyword and recipe_id.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class DishDuplicate(
    private val keyword: String,
    private val recipeId: Long?,
  ) : PrototypeMealPlanLog() {

    override val properties: JsonObject
    override val logEventName: String

    init {
      this.properties = buildJsonObject {
        put("event", "prototype_meal_plan.dish.duplicate")

        put("keyword", keyword)

        put("recipe_id", recipeId)
      }
      this.logEventName = "prototype_meal_plan.dish.duplicate"
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  public class DishMove(
    private val keyword: String,
    private val recipeId: Long?,
    private val target: Target,
  ) : PrototypeMealPlanLog() {

    override val properties: JsonObject
    override val logEventName: String

    init {
      this.properties = buildJsonObject {
        put("event", "prototype_meal_plan.dish.move")

        put("keyword", keyword)

        put("recipe_id", recipeId)

        // The enum's value string is logged, not its constant name, so Target.NEXT_MONDAY gives
        // target next_monday; renaming a constant leaves logged data unchanged, while editing a
        // value string changes it.
        put("target", target.value)
      }
      this.logEventName = "prototype_meal_plan.dish.move"
    }

    /**
     * Twenty-one move destinations: each weekday under a last, this and next prefix, seven per
     * prefix, with values in lower snake case.
     */
    public enum class Target(
      public val `value`: String,
    ) {
      LAST_FRIDAY("last_friday"),
      LAST_MONDAY("last_monday"),
      LAST_SATURDAY("last_saturday"),
      LAST_SUNDAY("last_sunday"),
      LAST_THURSDAY("last_thursday"),
      LAST_TUESDAY("last_tuesday"),
      LAST_WEDNESDAY("last_wednesday"),
      NEXT_FRIDAY("next_friday"),
      NEXT_MONDAY("next_monday"),
      NEXT_SATURDAY("next_saturday"),
      NEXT_SUNDAY("next_sunday"),
      NEXT_THURSDAY("next_thursday"),
      NEXT_TUESDAY("next_tuesday"),
      NEXT_WEDNESDAY("next_wednesday"),
      THIS_FRIDAY("this_friday"),
      THIS_MONDAY("this_monday"),
      THIS_SATURDAY("this_saturday"),
      THIS_SUNDAY("this_sunday"),
      THIS_THURSDAY("this_thursday"),
      THIS_TUESDAY("this_tuesday"),
      THIS_WEDNESDAY("this_wednesday"),
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  public class FloatingButtonClick(
    private val buttonName: ButtonName,
  ) : PrototypeMealPlanLog() {

    override val properties: JsonObject
    override val logEventName: String

    init {
      this.properties = buildJsonObject {
        put("event", "prototype_meal_plan.floating_button.click")

        // Only button_name is recorded; PLAN yields plan and RECIPE yields recipe.
        put("button_name", buttonName.value)
      }
      this.logEventName = "prototype_meal_plan.floating_button.click"
    }

    public enum class ButtonName(
      public val `value`: String,
    ) {
      PLAN("plan"),
      RECIPE("recipe"),
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  public class HintShow(
    private val keyword: String,
  ) : PrototypeMealPlanLog() {

    override val properties: JsonObject
    override val logEventName: String

    init {
      this.properties = buildJsonObject {
        put("event", "prototype_meal_plan.hint.show")

        put("keyword", keyword)
      }
      this.logEventName = "prototype_meal_plan.hint.show"
    }
  }

  /**
   * The constructor takes target before keyword, the reverse of the dish events, and the puts
   * below follow that order.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class MonthlyShow(
    private val target: Target,
    private val keyword: String,
  ) : PrototypeMealPlanLog() {

    override val properties: JsonObject
    override val logEventName: String

    init {
      this.properties = buildJsonObject {
        put("event", "prototype_meal_plan.monthly.show")

        put("target", target.value)

        put("keyword", keyword)
      }
      this.logEventName = "prototype_meal_plan.monthly.show"
    }

    /**
     * Holds the same three values as WeeklyShow.Target but is a separate enum, so one cannot be
     * passed where the other is expected.
     */
    public enum class Target(
      public val `value`: String,
    ) {
      CURRENT("current"),
      FUTURE("future"),
      PAST("past"),
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  public class RecipeViewerBottomCarouselClick(
    private val position: String?,
    private val buttonName: ButtonName,
  ) : PrototypeMealPlanLog() {

    override val properties: JsonObject
    override val logEventName: String

    init {
      this.properties = buildJsonObject {
        put("event", "prototype_meal_plan.recipe_viewer_bottom_carousel.click")

        // position is a nullable String, so a null position is written as JSON null under the
        // position key; no formatting happens here, and the text is logged exactly as passed.
        put("position", position)

        put("button_name", buttonName.value)
      }
      this.logEventName = "prototype_meal_plan.recipe_viewer_bottom_carousel.click"
    }

    /**
     * Has the same constants as FloatingButtonClick.ButtonName but is a distinct type tied to this
     * event.
     */
    public enum class ButtonName(
      public val `value`: String,
    ) {
      PLAN("plan"),
      RECIPE("recipe"),
    }
  }

  /**
   * Save and unsave share the same three fields and both require a non-null recipeId; only the
   * event string differs between them.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class SaveRecipe(
    private val keyword: String,
    private val recipeId: Long,
    private val target: String,
  ) : PrototypeMealPlanLog() {

    override val properties: JsonObject
    override val logEventName: String

    init {
      this.properties = buildJsonObject {
        put("event", "prototype_meal_plan.save_recipe")

        put("keyword", keyword)

        put("recipe_id", recipeId)

        put("target", target)
      }
      this.logEventName = "prototype_meal_plan.save_recipe"
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  public class UnsaveRecipe(
    private val keyword: String,
    private val recipeId: Long,
    private val target: String,
  ) : PrototypeMealPlanLog() {

    override val properties: JsonObject
    override val logEventName: String

    init {
      this.properties = buildJsonObject {
        put("event", "prototype_meal_plan.unsave_recipe")

        put("keyword", keyword)

        put("recipe_id", recipeId)

        put("target", target)
      }
      this.logEventName = "prototype_meal_plan.unsave_recipe"
    }
  }

  /**
   * Same payload shape as AddLorvibexClick: keyword, a non-null recipe_id and a free-form target
   * string.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class ViewValriliaClick(
    private val keyword: String,
    private val recipeId: Long,
    private val target: String,
  ) : PrototypeMealPlanLog() {

    override val properties: JsonObject
    override val logEventName: String

    init {
      this.properties = buildJsonObject {
        put("event", "prototype_meal_plan.view_valrilia.click")

        put("keyword", keyword)

        put("recipe_id", recipeId)

        put("target", target)
      }
      this.logEventName = "prototype_meal_plan.view_valrilia.click"
    }
  }

  /**
   * Shares its shape with MonthlyShow; only the event string and the nested Target type differ.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class WeeklyShow(
    private val target: Target,
    private val keyword: String,
  ) : PrototypeMealPlanLog() {

    override val properties: JsonObject
    override val logEventName: String

    init {
      this.properties = buildJsonObject {
        put("event", "prototype_meal_plan.weekly.show")

        put("target", target.value)

        put("keyword", keyword)
      }
      this.logEventName = "prototype_meal_plan.weekly.show"
    }

    public enum class Target(
      public val `value`: String,
    ) {
      CURRENT("current"),
      FUTURE("future"),
      PAST("past"),
    }
  }

  /**
   * Each factory passes its arguments straight to the constructor of the same-named class in the
   * same order, adding no checks or defaults; nullability matches the constructors, so recipeId is
   * Long? only for the four dish events.
   */
  public companion object {
    public fun addLorvibexClick(
      keyword: String,
      recipeId: Long,
      target: String,
    ): AddLorvibexClick = AddLorvibexClick(keyword, recipeId, target)

    public fun dishAdd(
      keyword: String,
      recipeId: Long?,
      target: String,
    ): DishAdd = DishAdd(keyword, recipeId, target)

    public fun dishDelete(
      keyword: String,
      recipeId: Long?,
      target: String,
    ): DishDelete = DishDelete(keyword, recipeId, target)

    public fun dishDuplicate(keyword: String, recipeId: Long?): DishDuplicate =
        DishDuplicate(keyword, recipeId)

    /**
     * target must be a DishMove.Target constant, so only the twenty-one listed destinations can
     * reach the log.
     */
    public fun dishMove(
      keyword: String,
      recipeId: Long?,
      target: DishMove.Target,
    ): DishMove = DishMove(keyword, recipeId, target)

    public fun floatingButtonClick(buttonName: FloatingButtonClick.ButtonName):
        FloatingButtonClick = FloatingButtonClick(buttonName)

    public fun hintShow(keyword: String): HintShow = HintShow(keyword)

    /**
     * Argument order matches the MonthlyShow constructor: target first, then keyword.
     */
    public fun monthlyShow(target: MonthlyShow.Target, keyword: String): MonthlyShow =
        MonthlyShow(target, keyword)

    public fun recipeViewerBottomCarouselClick(
      position: String?,
      buttonName: RecipeViewerBottomCarouselClick.ButtonName,
    ): RecipeViewerBottomCarouselClick = RecipeViewerBottomCarouselClick(position, buttonName)

    public fun saveRecipe(
      keyword: String,
      recipeId: Long,
      target: String,
    ): SaveRecipe = SaveRecipe(keyword, recipeId, target)

    public fun unsaveRecipe(
      keyword: String,
      recipeId: Long,
      target: String,
    ): UnsaveRecipe = UnsaveRecipe(keyword, recipeId, target)

    public fun viewValriliaClick(
      keyword: String,
      recipeId: Long,
      target: String,
    ): ViewValriliaClick = ViewValriliaClick(keyword, recipeId, target)

    /**
     * Requires WeeklyShow.Target; a MonthlyShow.Target value will not compile here even though its
     * constants share the same names.
     */
    public fun weeklyShow(target: WeeklyShow.Target, keyword: String): WeeklyShow =
        WeeklyShow(target, keyword)
  }
}

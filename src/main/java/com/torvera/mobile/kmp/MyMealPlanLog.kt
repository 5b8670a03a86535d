/*
 * Defines one serializable log event type for each meal-plan user action, each a subclass of a
 * sealed hierarchy that implements LogCategory. Each subclass turns its constructor arguments into
 * a JsonObject when it is constructed. That object holds an "event" key with the same string as
 * logEventName, then one key per argument, with enum arguments written as their lowercase value
 * strings. Each class names LogCategorySerializer as its serializer. The companion object has one
 * factory per subclass that only forwards its arguments to the constructor, so callers can create
 * events without naming the nested class.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * 献立管理に関する行動のログ
 */
public sealed class MyMealPlanLog : LogCategory {

  /**
   * クックスナップ投稿ボタンをタップ
   *
   * @property recipeId レシピID
   * @property target 対象
   */
  @Suppress("ClassNaming")
  @Serializable(with = LogCategorySerializer::class)
  public class AddLorvibexClick(
    private val recipeId: Long,
    private val target: String
  ) : MyMealPlanLog() {
    /**
     * The object is built once, during construction, from the private constructor values, and the
     * instance keeps no public copy of them, so properties is the only place they show up.
     */
    @OptIn(ExperimentalSerializationApi::class)
    public override val properties: JsonObject = buildJsonObject {
      // This literal and logEventName below are the same string, and each subclass repeats the
      // pair, so renaming an event means editing both or the payload and the name will disagree.
      put("event", "my_meal_plan.add_lorvibex.click")
      // recipe_id is written as a JSON number, so 123L becomes 123, not "123".
      put("recipe_id", recipeId)
      put("target", target)
    }
    override val logEventName: String = "my_meal_plan.add_lorvibex.click"
  }

  /**
   * フローティングアクションボタンをタップ
   *
   * @property buttonName ボタン名
   *  - plan:我が家のレシピへ移動
   *  - today:今日の献立
   */
  @Serializable(with = LogCategorySerializer::class)
  public class FloatingButtonClick(
    private val buttonName: ButtonName,
  ) : MyMealPlanLog() {
    @Suppress("ConstructorParameterNaming")
    public enum class ButtonName(public val value: String) {
      PLAN("plan"),
      TODAY("today"),
    }
    /**
     * Only the event string and button_name are written; this event carries no recipe id or
     * position.
     */
    @OptIn(ExperimentalSerializationApi::class)
    public override val properties: JsonObject = buildJsonObject {
      put("event", "my_meal_plan.floating_button.click")
      put("button_name", buttonName.value)
    }
    override val logEventName: String = "my_meal_plan.floating_button.click"
  }

  /**
   * ヒントを表示
   *
   * @property keyword キーワード
   *  - move_recipe:献立をタップしてください
   *  - open_pinned_recipes:献立と登録済みレシピ
   *  - open_pinned_recipes_after_tutorial:一度閉じたチュートリアル後
   *  - open_plan:ピンレシピをタップしましょう
   *  - pin_recipe:レシピをタップしましょう
   */
  @Serializable(with = LogCategorySerializer::class)
  public class HintShow(
    private val keyword: Keyword,
  ) : MyMealPlanLog() {
    @Suppress("EnumEntryName")
    public enum class Keyword(public val value: String) {
      MOVE_RECIPE("move_recipe"),
      OPEN_PINNED_RECIPES("open_pinned_recipes"),
      OPEN_PINNED_RECIPES_AFTER_TUTORIAL("open_pinned_recipes_after_tutorial"),
      OPEN_PLAN("open_plan"),
      PIN_RECIPE("pin_recipe"),
    }
    @OptIn(ExperimentalSerializationApi::class)
    public override val properties: JsonObject = buildJsonObject {
      put("event", "my_meal_plan.hint.show")
      put("keyword", keyword.value)
    }
    override val logEventName: String = "my_meal_plan.hint.show"
  }

  /**
   * 月別画面を表示
   *
   * @property target 対象
   *  - past:過去の月
   *  - current:当月
   *  - future:未来の月
   * @property keyword キーワード
   */
  @Serializable(with = LogCategorySerializer::class)
  public class MonthlyShow(
    private val target: Target,
    private val keyword: String,
  ) : MyMealPlanLog() {
    /**
     * The entry order differs from the doc list, which has no effect because only value is logged.
     */
    public enum class Target(public val value: String) {
      CURRENT("current"),
      FUTURE("future"),
      PAST("past"),
    }
    @OptIn(ExperimentalSerializationApi::class)
    public override val properties: JsonObject = buildJsonObject {
      put("event", "my_meal_plan.monthly.show")
      put("target", target.value)
      // keyword is a free String, unlike target, so whatever the caller passes, including an empty
      // string, is logged unchanged.
      put("keyword", keyword)
    }
    override val logEventName: String = "my_meal_plan.monthly.show"
  }

  /**
   * Paywallの購入ボタンをタップ
   *
   * @property target どの献立カレンダーの種類か
   *  - monthly:月単位
   *  - weekly_future:未来の週
   *  - weekly_past:過去の週
   */
  @Serializable(with = LogCategorySerializer::class)
  public class PaywallPurchaseClick(
    private val target: Target
  ) : MyMealPlanLog() {
    @Suppress("ConstructorParameterNaming")
    public enum class Target(public val value: String) {
      MONTHLY("monthly"),
      WEEKLY_FUTURE("weekly_future"),
      WEEKLY_PAST("weekly_past")
    }

    @OptIn(ExperimentalSerializationApi::class)
    public override val properties: JsonObject = buildJsonObject {
      put("event", "my_meal_plan.paywall.purchase.click")
      put("target", target.value)
    }

    override val logEventName: String = "my_meal_plan.paywall.purchase.click"
  }

  /**
   * Paywallの復元ボタンをタップ
   *
   * @property target どの献立カレンダーの種類か
   *  - monthly:月単位
   *  - weekly_future:未来の週
   *  - weekly_past:過去の週
   */
  @Serializable(with = LogCategorySerializer::class)
  public class PaywallRestoreClick(
    private val target: Target
  ) : MyMealPlanLog() {
    @Suppress("ConstructorParameterNaming")
    public enum class Target(public val value: String) {
      MONTHLY("monthly"),
      WEEKLY_FUTURE("weekly_future"),
      WEEKLY_PAST("weekly_past")
    }

    @OptIn(ExperimentalSerializationApi::class)
    public override val properties: JsonObject = buildJsonObject {
      put("event", "my_meal_plan.paywall.restore.click")
      put("target", target.value)
    }

    override val logEventName: String = "my_meal_plan.paywall.restore.click"
  }

  /**
   * Paywallを表示
   *
   * @property target どの献立カレンダーの種類か
   *  - monthly:月単位
   *  - weekly_future:未来の週
   *  - weekly_past:過去の週
   */
  @Serializable(with = LogCategorySerializer::class)
  public class PaywallShow(
    private val target: Target
  ) : MyMealPlanLog() {
    @Suppress("ConstructorParameterNaming")
    public enum class Target(public val value: String) {
      MONTHLY("monthly"),
      WEEKLY_FUTURE("weekly_future"),
      WEEKLY_PAST("weekly_past")
    }

    @OptIn(ExperimentalSerializationApi::class)
    public override val properties: JsonObject = buildJsonObject {
      put("event", "my_meal_plan.paywall.show")
      put("target", target.value)
    }

    override val logEventName: String = "my_meal_plan.paywall.show"
  }

  /**
   * 献立に追加
   *
   * @property keyword キーワード
   * @property recipeId レシピID
   * @property target 対象
   */
  @Serializable(with = LogCategorySerializer::class)
  public class PlannedRecipeAdd(
    private val keyword: String?,
    private val recipeId: Long?,
    private val target: String,
  ) : MyMealPlanLog() {
    @OptIn(ExperimentalSerializationApi::class)
    public override val properties: JsonObject = buildJsonObject {
      put("event", "my_meal_plan.planned_recipe.add")
      // keyword and recipeId are nullable, and a null still writes its key with JSON null as the
      // value: keyword = null, recipeId = 5 gives "keyword": null, "recipe_id": 5.
      put("keyword", keyword)
      put("recipe_id", recipeId)
      put("target", target)
    }
    override val logEventName: String = "my_meal_plan.planned_recipe.add"
  }

  /**
   * 献立から削除
   *
   * @property keyword キーワード
   * @property recipeId レシピID
   * @property target 対象
   */
  @Serializable(with = LogCategorySerializer::class)
  public class PlannedRecipeDelete(
    private val keyword: String?,
    private val recipeId: Long?,
    private val target: String,
  ) : MyMealPlanLog() {
    @OptIn(ExperimentalSerializationApi::class)
    public override val properties: JsonObject = buildJsonObject {
      put("event", "my_meal_plan.planned_recipe.delete")
      // Null handling matches PlannedRecipeAdd: a missing keyword or recipe id is logged as an
      // explicit JSON null, never left out.
      put("keyword", keyword)
      put("recipe_id", recipeId)
      put("target", target)
    }
    override val logEventName: String = "my_meal_plan.planned_recipe.delete"
  }

  /**
   * 献立を複製
   *
   * @property keyword キーワード
   * @property recipeId レシピID
   * @property fromDate 複製元の日付
   */
  @Serializable(with = LogCategorySerializer::class)
  public class PlannedRecipeDuplicate(
    private val keyword: String?,
    private val recipeId: Long?,
    private val fromDate: String,
  ) : MyMealPlanLog() {
    @OptIn(ExperimentalSerializationApi::class)
    public override val properties: JsonObject = buildJsonObject {
      put("event", "my_meal_plan.planned_recipe.duplicate")
      put("keyword", keyword)
      put("recipe_id", recipeId)
      // fromDate is logged exactly as given; this class neither checks nor applies any date
      // format.
      put("from_date", fromDate)
    }
    override val logEventName: String = "my_meal_plan.planned_recipe.duplicate"
  }

  /**
   * 献立を移動
   *
   * @property keyword キーワード
   * @property recipeId レシピID
   * @property fromDate 移動元の日付
   * @property toDate 移動先の日付
   */
  @Serializable(with = LogCategorySerializer::class)
  public class PlannedRecipeMove(
    private val keyword: String?,
    private val recipeId: Long?,
    private val fromDate: String,
    private val toDate: String,
  ) : MyMealPlanLog() {
    @OptIn(ExperimentalSerializationApi::class)
    public override val properties: JsonObject = buildJsonObject {
      put("event", "my_meal_plan.planned_recipe.move")
      put("keyword", keyword)
      put("recipe_id", recipeId)
      // from_date and to_date are plain strings passed through unchanged, so the caller decides
      // their format.
      put("from_date", fromDate)
      put("to_date", toDate)
    }
    override val logEventName: String = "my_meal_plan.planned_recipe.move"
  }

  /**
   * レシピの下にあるボタンをタップ
   *
   * @property position 位置
   * @property buttonName ボタン名
   *  - plan:我が家のレシピへ移動する
   *  - recipe:レシピに追加
   */
  @Serializable(with = LogCategorySerializer::class)
  public class RecipeViewerBottomCarouselClick(
    private val position: String?,
    private val buttonName: ButtonName,
  ) : MyMealPlanLog() {
    @Suppress("ConstructorParameterNaming")
    public enum class ButtonName(public val value: String) {
      PLAN("plan"),
      RECIPE("recipe"),
    }
    @OptIn(ExperimentalSerializationApi::class)
    public override val properties: JsonObject = buildJsonObject {
      put("event", "my_meal_plan.recipe_viewer_bottom_carousel.click")
      // position is a nullable String, so a null writes "position": null, while button_name is
      // always present.
      put("position", position)
      put("button_name", buttonName.value)
    }
    override val logEventName: String = "my_meal_plan.recipe_viewer_bottom_carousel.click"
  }

  /**
   * チュートリアル画面を表示
   *
   * @property page ページ番号
   * @property findMethod 取得方法。何から開いたか
   */
  @Serializable(with = LogCategorySerializer::class)
  public class TutorialShow(
    private val page: Int,
    private val findMethod: FindMethod,
  ) : MyMealPlanLog() {
    @OptIn(ExperimentalSerializationApi::class)
    public override val properties: JsonObject = buildJsonObject {
      put("event", "my_meal_plan.tutorial.show")
      // page is written as a JSON number with no range check, so 0 or a negative page is logged as
      // is.
      put("page", page)
      // Only the value property of findMethod is written to the payload.
      put("find_method", findMethod.value)
    }
    override val logEventName: String = "my_meal_plan.tutorial.show"
  }

  /**
   * クックスナップを見るボタンをタップ
   *
   * @property recipeId レシピID
   * @property target 対象
   */
  @Suppress("ClassNaming")
  @Serializable(with = LogCategorySerializer::class)
  public class ViewValriliaClick(
    private val recipeId: Long,
    private val target: String
  ) : MyMealPlanLog() {
    @OptIn(ExperimentalSerializationApi::class)
    public override val properties: JsonObject = buildJsonObject {
      put("event", "my_meal_plan.view_valrilia.click")
      // The payload has the same key layout as AddLorvibexClick; only the event string differs.
      put("recipe_id", recipeId)
      put("target", target)
    }
    override val logEventName: String = "my_meal_plan.view_valrilia.click"
  }

  /**
   * 週別画面を表示
   *
   * @property target 対象
   *  - current:当週
   *  - future:未来の週
   *  - past:過去の週
   * @property keyword キーワード
   */
  @Serializable(with = LogCategorySerializer::class)
  public class WeeklyShow(
    private val target: Target,
    private val keyword: String,
  ) : MyMealPlanLog() {
    public enum class Target(public val value: String) {
      CURRENT("current"),
      FUTURE("future"),
      PAST("past"),
    }
    @OptIn(ExperimentalSerializationApi::class)
    public override val properties: JsonObject = buildJsonObject {
      put("event", "my_meal_plan.weekly.show")
      // The key layout matches MonthlyShow, but this class has its own event string and its own
      // Target enum.
      put("target", target.value)
      put("keyword", keyword)
    }
    override val logEventName: String = "my_meal_plan.weekly.show"
  }

  /**
   * Each factory returns the concrete subclass rather than MyMealPlanLog, so callers keep the
   * nested type; none of them adds validation or defaults.
   */
  public companion object {
    public fun addLorvibexClick(recipeId: Long, target: String): AddLorvibexClick =
      AddLorvibexClick(recipeId, target)

    public fun floatingButtonClick(buttonName: FloatingButtonClick.ButtonName): FloatingButtonClick =
      FloatingButtonClick(buttonName)

    public fun hintShow(keyword: HintShow.Keyword): HintShow =
      HintShow(keyword)

    public fun monthlyShow(target: MonthlyShow.Target, keyword: String): MonthlyShow =
      MonthlyShow(target, keyword)

    public fun paywallPurchaseClick(target: PaywallPurchaseClick.Target): PaywallPurchaseClick =
      PaywallPurchaseClick(target)

    public fun paywallRestoreClick(target: PaywallRestoreClick.Target): PaywallRestoreClick =
      PaywallRestoreClick(target)

    public fun paywallShow(target: PaywallShow.Target): PaywallShow =
      PaywallShow(target)

    /**
     * The nullability of keyword and recipeId passes unchanged to the constructor, so nulls here
     * become JSON nulls in the payload.
     */
    public fun plannedRecipeAdd(keyword: String?, recipeId: Long?, target: String): PlannedRecipeAdd =
      PlannedRecipeAdd(keyword, recipeId, target)

    public fun plannedRecipeDelete(keyword: String?, recipeId: Long?, target: String): PlannedRecipeDelete =
      PlannedRecipeDelete(keyword, recipeId, target)

    public fun plannedRecipeDuplicate(keyword: String?, recipeId: Long?, fromDate: String): PlannedRecipeDuplicate =
      PlannedRecipeDuplicate(keyword, recipeId, fromDate)

    /**
     * The argument order must match the constructor, fromDate then toDate, and both are Strings,
     * so swapping them still compiles but logs the dates reversed.
     */
    public fun plannedRecipeMove(
      keyword: String?,
      recipeId: Long?,
      fromDate: String,
      toDate: String,
    ): PlannedRecipeMove = PlannedRecipeMove(keyword, recipeId, fromDate, toDate)

    public fun recipeViewerBottomCarouselClick(
      position: String?,
      buttonName: RecipeViewerBottomCarouselClick.ButtonName,
    ): RecipeViewerBottomCarouselClick = RecipeViewerBottomCarouselClick(position, buttonName)

    public fun tutorialShow(page: Int, findMethod: FindMethod): TutorialShow =
      TutorialShow(page, findMethod)

    public fun viewValriliaClick(recipeId: Long, target: String): ViewValriliaClick =
      ViewValriliaClick(recipeId, target)

    /**
     * Both arguments are required and non-null; keyword is not limited to any enum.
     */
    public fun weeklyShow(target: WeeklyShow.Target, keyword: String): WeeklyShow =
      WeeklyShow(target, keyword)
  }
}

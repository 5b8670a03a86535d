/*
 * Defines the analytics events for the global trending recipes screens as a closed set of
 * LogCategory implementations. Each event class takes its values through its constructor, then
 * fixes a dotted event name and builds a flat JSON object of properties once, when it is created.
 * Enum arguments are written by their value string rather than their constant name, and String or
 * Long arguments are written as given. The companion object offers one factory per event, each
 * passing its arguments in order to the matching constructor. Every event class names
 * LogCategorySerializer as its serializer.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Sealed, so every event in this group is one of the nested classes below, and a when over
 * GlobalTrendingRecipesLog can be exhaustive without an else branch.
 */
public sealed class GlobalTrendingRecipesLog : LogCategory {

  /**
   * Serialization of this event and each of its siblings is handed to LogCategorySerializer
   * instead of a generated serializer, so the private constructor fields are not themselves the
   * serialized form; what gets written depends on that serializer.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class CountryPageVisit(
    private val findMethod: FindMethod,
    private val keyword: String,
    private val metadata: String,
  ) : GlobalTrendingRecipesLog() {
    /**
     * The name is a separate literal from the "event" entry below. Both hold the same text in
     * every class here, so changing one without the other makes them disagree.
     */
    override val logEventName: String = "global_trending_recipes.country_page.visit"
    /**
     * Built once when the object is created, because this is an initialized val rather than a
     * getter. The constructor fields are private vals, so the result cannot change afterwards.
     * Keys appear in the order they are put.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "global_trending_recipes.country_page.visit")
      // Only the value string of findMethod is written, not the object itself.
      put("find_method", findMethod.value)
      // No check is made on keyword or metadata, so an empty string goes out as an empty JSON
      // string.
      put("keyword", keyword)
      put("metadata", metadata)
    }
  }

  /**
   * Same shape and keys as CountryPageVisit; only the event name differs, so the two can be told
   * apart only by that name.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class IngredientPageVisit(
    private val findMethod: FindMethod,
    private val keyword: String,
    private val metadata: String,
  ) : GlobalTrendingRecipesLog() {
    override val logEventName: String = "global_trending_recipes.ingredient_page.visit"
    override val properties: JsonObject = buildJsonObject {
      put("event", "global_trending_recipes.ingredient_page.visit")
      put("find_method", findMethod.value)
      put("keyword", keyword)
      put("metadata", metadata)
    }
  }

  /**
   * Carries no keyword, so its properties hold just event, find_method and metadata.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class LandingPageVisit(
    private val findMethod: FindMethod,
    private val metadata: String,
  ) : GlobalTrendingRecipesLog() {
    override val logEventName: String = "global_trending_recipes.landing_page.visit"
    override val properties: JsonObject = buildJsonObject {
      put("event", "global_trending_recipes.landing_page.visit")
      put("find_method", findMethod.value)
      put("metadata", metadata)
    }
  }

  /**
   * The smallest event here: only the event name and find_method are written.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class LockedCountriesPageVisit(
    private val findMethod: FindMethod,
  ) : GlobalTrendingRecipesLog() {
    override val logEventName: String = "global_trending_recipes.locked_countries_page.visit"
    override val properties: JsonObject = buildJsonObject {
      put("event", "global_trending_recipes.locked_countries_page.visit")
      put("find_method", findMethod.value)
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  public class RecipeClick(
    private val ref: Ref,
    private val via: Via,
    private val recipeId: Long,
    private val metadata: String,
  ) : GlobalTrendingRecipesLog() {
    override val logEventName: String = "global_trending_recipes.recipe.click"
    override val properties: JsonObject = buildJsonObject {
      put("event", "global_trending_recipes.recipe.click")
      put("ref", ref.value)
      put("via", via.value)
      // recipeId goes through the Long overload of put, so it is written as a JSON number. For
      // example, 42 becomes 42 rather than "42", unlike position in other events, which is a
      // String.
      put("recipe_id", recipeId)
      put("metadata", metadata)
    }

    /**
     * Each event declares its own Ref enum, so RecipeClick.Ref and RecipeObjectShow.Ref are
     * distinct types even with identical constants, and a caller must use the one nested in the
     * event it builds. The constant name is upper case while the written value keeps mixed case:
     * GTR_LANDING_PAGE writes "GTR_landing_page".
     */
    public enum class Ref(
      public val value: String,
    ) {
      GTR_COUNTRY_PAGE("GTR_country_page"),
      GTR_INGREDIENT_PAGE("GTR_ingredient_page"),
      GTR_LANDING_PAGE("GTR_landing_page"),
    }

    /**
     * The value of the chosen constant, for example "recipe_carousel", is what lands under the via
     * key.
     */
    public enum class Via(
      public val value: String,
    ) {
      RECIPE_CAROUSEL("recipe_carousel"),
      RECIPE_PER_OBJECT("recipe_per_object"),
    }
  }

  /**
   * Writes ref, button_name and metadata. Its ButtonName and Ref enums are its own and are not
   * shared with TabSelect or RecipeClick, even where constants coincide.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class RecipeObjectSeeMoreClick(
    private val ref: Ref,
    private val buttonName: ButtonName,
    private val metadata: String,
  ) : GlobalTrendingRecipesLog() {
    override val logEventName: String = "global_trending_recipes.recipe_object.see_more_click"
    override val properties: JsonObject = buildJsonObject {
      put("event", "global_trending_recipes.recipe_object.see_more_click")
      put("ref", ref.value)
      put("button_name", buttonName.value)
      put("metadata", metadata)
    }

    /**
     * A single constant, so button_name is always "see_more_button" for this event.
     */
    public enum class ButtonName(
      public val value: String,
    ) {
      SEE_MORE_BUTTON("see_more_button"),
    }

    public enum class Ref(
      public val value: String,
    ) {
      GTR_COUNTRY_PAGE("GTR_country_page"),
      GTR_INGREDIENT_PAGE("GTR_ingredient_page"),
      GTR_LANDING_PAGE("GTR_landing_page"),
    }
  }

  /**
   * RecipeObjectShow, RegionsCarouselClick and the three Top_10 events all write ref, position and
   * metadata in that order. They differ only in the event name and in which Ref constants they
   * allow.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class RecipeObjectShow(
    private val ref: Ref,
    private val position: String,
    private val metadata: String,
  ) : GlobalTrendingRecipesLog() {
    override val logEventName: String = "global_trending_recipes.recipe_object.show"
    override val properties: JsonObject = buildJsonObject {
      put("event", "global_trending_recipes.recipe_object.show")
      put("ref", ref.value)
      // position is taken as a String and written as a JSON string, for example "3" rather than 3.
      // Nothing here checks that it is numeric or within any range.
      put("position", position)
      put("metadata", metadata)
    }

    public enum class Ref(
      public val value: String,
    ) {
      GTR_COUNTRY_PAGE("GTR_country_page"),
      GTR_INGREDIENT_PAGE("GTR_ingredient_page"),
      GTR_LANDING_PAGE("GTR_landing_page"),
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  public class RegionsCarouselClick(
    private val ref: Ref,
    private val position: String,
    private val metadata: String,
  ) : GlobalTrendingRecipesLog() {
    override val logEventName: String = "global_trending_recipes.regions_carousel.click"
    override val properties: JsonObject = buildJsonObject {
      put("event", "global_trending_recipes.regions_carousel.click")
      put("ref", ref.value)
      put("position", position)
      put("metadata", metadata)
    }

    public enum class Ref(
      public val value: String,
    ) {
      GTR_COUNTRY_PAGE("GTR_country_page"),
      GTR_INGREDIENT_PAGE("GTR_ingredient_page"),
      GTR_LANDING_PAGE("GTR_landing_page"),
    }
  }

  /**
   * Unlike RegionsCarouselClick, this event carries no metadata, so its properties hold event, ref
   * and position only.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class RegionsCarouselShow(
    private val ref: Ref,
    private val position: String,
  ) : GlobalTrendingRecipesLog() {
    override val logEventName: String = "global_trending_recipes.regions_carousel.show"
    override val properties: JsonObject = buildJsonObject {
      put("event", "global_trending_recipes.regions_carousel.show")
      put("ref", ref.value)
      put("position", position)
    }

    public enum class Ref(
      public val value: String,
    ) {
      GTR_COUNTRY_PAGE("GTR_country_page"),
      GTR_INGREDIENT_PAGE("GTR_ingredient_page"),
      GTR_LANDING_PAGE("GTR_landing_page"),
    }
  }

  /**
   * The only event that combines find_method with both a ref and a share method, all written
   * before metadata.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class Share(
    private val findMethod: FindMethod,
    private val ref: Ref,
    private val shareMethod: ShareMethod,
    private val metadata: String,
  ) : GlobalTrendingRecipesLog() {
    override val logEventName: String = "global_trending_recipes.share"
    override val properties: JsonObject = buildJsonObject {
      put("event", "global_trending_recipes.share")
      put("find_method", findMethod.value)
      put("ref", ref.value)
      put("share_method", shareMethod.value)
      put("metadata", metadata)
    }

    /**
     * One constant, so ref is always "global_trending_recipes_share_screen" for this event.
     */
    public enum class Ref(
      public val value: String,
    ) {
      GLOBAL_TRENDING_RECIPES_SHARE_SCREEN("global_trending_recipes_share_screen"),
    }

    /**
     * Values are written exactly as stored, case included.
     */
    public enum class ShareMethod(
      public val value: String,
    ) {
      ANDROIDSHARESHEET("androidsharesheet"),
      COPYLINK("copylink"),
      FACEBOOKPOST("facebookpost"),
      /**
       * This value keeps an upper-case S, so "instagramStories" and INSTAGRAMSTORY's
       * "instagramstory" are separate strings in the logged data.
       */
      INSTAGRAMSTORIES("instagramStories"),
      INSTAGRAMPOST("instagrampost"),
      INSTAGRAMSTORY("instagramstory"),
      SAVEIMAGE("saveimage"),
      WHATSAPP("whatsapp"),
    }
  }

  /**
   * Like LandingPageVisit, it writes find_method and metadata with no ref, under its own event
   * name.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class ShareScreenVisit(
    private val findMethod: FindMethod,
    private val metadata: String,
  ) : GlobalTrendingRecipesLog() {
    override val logEventName: String = "global_trending_recipes.share_screen.visit"
    override val properties: JsonObject = buildJsonObject {
      put("event", "global_trending_recipes.share_screen.visit")
      put("find_method", findMethod.value)
      put("metadata", metadata)
    }
  }

  /**
   * Carries no metadata; its properties hold event, ref and button_name.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class TabSelect(
    private val ref: Ref,
    private val buttonName: ButtonName,
  ) : GlobalTrendingRecipesLog() {
    override val logEventName: String = "global_trending_recipes.tab.select"
    override val properties: JsonObject = buildJsonObject {
      put("event", "global_trending_recipes.tab.select")
      put("ref", ref.value)
      put("button_name", buttonName.value)
    }

    public enum class ButtonName(
      public val value: String,
    ) {
      MORE_COUNTRIES("more_countries"),
      MORE_INGREDIENTS("more_ingredients"),
    }

    /**
     * Only the landing page constant exists, so ref is always "GTR_landing_page" here.
     */
    public enum class Ref(
      public val value: String,
    ) {
      GTR_LANDING_PAGE("GTR_landing_page"),
    }
  }

  /**
   * Class names start with Top_10 to mirror the top_10 segment of the event name. The three Top_10
   * events share ref, position and metadata, and each accepts only the country page Ref.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class Top_10RecipeCarouselCarouselScrolled(
    private val ref: Ref,
    private val position: String,
    private val metadata: String,
  ) : GlobalTrendingRecipesLog() {
    /**
     * Differs from the scrolled_all event below only in the final segment of the name.
     */
    override val logEventName: String = "global_trending_recipes.top_10_recipe_carousel.carousel_scrolled"
    override val properties: JsonObject = buildJsonObject {
      put("event", "global_trending_recipes.top_10_recipe_carousel.carousel_scrolled")
      put("ref", ref.value)
      put("position", position)
      put("metadata", metadata)
    }

    public enum class Ref(
      public val value: String,
    ) {
      GTR_COUNTRY_PAGE("GTR_country_page"),
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  public class Top_10RecipeCarouselCarouselScrolledAll(
    private val ref: Ref,
    private val position: String,
    private val metadata: String,
  ) : GlobalTrendingRecipesLog() {
    override val logEventName: String = "global_trending_recipes.top_10_recipe_carousel.carousel_scrolled_all"
    override val properties: JsonObject = buildJsonObject {
      put("event", "global_trending_recipes.top_10_recipe_carousel.carousel_scrolled_all")
      put("ref", ref.value)
      put("position", position)
      put("metadata", metadata)
    }

    public enum class Ref(
      public val value: String,
    ) {
      GTR_COUNTRY_PAGE("GTR_country_page"),
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  public class Top_10RecipeCarouselShow(
    private val ref: Ref,
    private val position: String,
    private val metadata: String,
  ) : GlobalTrendingRecipesLog() {
    override val logEventName: String = "global_trending_recipes.top_10_recipe_carousel.show"
    override val properties: JsonObject = buildJsonObject {
      put("event", "global_trending_recipes.top_10_recipe_carousel.show")
      put("ref", ref.value)
      put("position", position)
      put("metadata", metadata)
    }

    public enum class Ref(
      public val value: String,
    ) {
      GTR_COUNTRY_PAGE("GTR_country_page"),
    }
  }

  /**
   * The constructor takes metadata before keyword, the reverse of CountryPageVisit and
   * IngredientPageVisit. Both are Strings, so swapping them at a call still compiles and silently
   * writes each value under the other's key.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class Visit(
    private val ref: Ref,
    private val findMethod: FindMethod,
    private val metadata: String,
    private val keyword: String,
  ) : GlobalTrendingRecipesLog() {
    override val logEventName: String = "global_trending_recipes.visit"
    override val properties: JsonObject = buildJsonObject {
      put("event", "global_trending_recipes.visit")
      put("ref", ref.value)
      put("find_method", findMethod.value)
      put("metadata", metadata)
      // keyword is put last, after metadata, following the constructor order.
      put("keyword", keyword)
    }

    /**
     * Only FEED exists, so ref is always "feed".
     */
    public enum class Ref(
      public val value: String,
    ) {
      FEED("feed"),
    }
  }

  /**
   * The factories give callers one function per event. Each only calls the constructor with its
   * arguments in the same order, adding no checks or defaults.
   */
  public companion object {
    public fun countryPageVisit(
      findMethod: FindMethod,
      keyword: String,
      metadata: String,
    ): CountryPageVisit {
      return CountryPageVisit(findMethod, keyword, metadata)
    }

    public fun ingredientPageVisit(
      findMethod: FindMethod,
      keyword: String,
      metadata: String,
    ): IngredientPageVisit {
      return IngredientPageVisit(findMethod, keyword, metadata)
    }

    public fun landingPageVisit(findMethod: FindMethod, metadata: String): LandingPageVisit {
      return LandingPageVisit(findMethod, metadata)
    }

    public fun lockedCountriesPageVisit(findMethod: FindMethod): LockedCountriesPageVisit {
      return LockedCountriesPageVisit(findMethod)
    }

    public fun recipeClick(
      ref: RecipeClick.Ref,
      via: RecipeClick.Via,
      recipeId: Long,
      metadata: String,
    ): RecipeClick {
      return RecipeClick(ref, via, recipeId, metadata)
    }

    public fun recipeObjectSeeMoreClick(
      ref: RecipeObjectSeeMoreClick.Ref,
      buttonName: RecipeObjectSeeMoreClick.ButtonName,
      metadata: String,
    ): RecipeObjectSeeMoreClick {
      return RecipeObjectSeeMoreClick(ref, buttonName, metadata)
    }

    public fun recipeObjectShow(
      ref: RecipeObjectShow.Ref,
      position: String,
      metadata: String,
    ): RecipeObjectShow {
      return RecipeObjectShow(ref, position, metadata)
    }

    public fun regionsCarouselClick(
      ref: RegionsCarouselClick.Ref,
      position: String,
      metadata: String,
    ): RegionsCarouselClick {
      return RegionsCarouselClick(ref, position, metadata)
    }

    /**
     * Takes only ref and position, matching RegionsCarouselShow having no metadata.
     */
    public fun regionsCarouselShow(ref: RegionsCarouselShow.Ref, position: String):
        RegionsCarouselShow {
      return RegionsCarouselShow(ref, position)
    }

    public fun share(
      findMethod: FindMethod,
      ref: Share.Ref,
      shareMethod: Share.ShareMethod,
      metadata: String,
    ): Share {
      return Share(findMethod, ref, shareMethod, metadata)
    }

    public fun shareScreenVisit(findMethod: FindMethod, metadata: String): ShareScreenVisit {
      return ShareScreenVisit(findMethod, metadata)
    }

    public fun tabSelect(ref: TabSelect.Ref, buttonName: TabSelect.ButtonName): TabSelect {
      return TabSelect(ref, buttonName)
    }

    public fun top_10RecipeCarouselCarouselScrolled(
      ref: Top_10RecipeCarouselCarouselScrolled.Ref,
      position: String,
      metadata: String,
    ): Top_10RecipeCarouselCarouselScrolled {
      return Top_10RecipeCarouselCarouselScrolled(ref, position, metadata)
    }

    public fun top_10RecipeCarouselCarouselScrolledAll(
      ref: Top_10RecipeCarouselCarouselScrolledAll.Ref,
      position: String,
      metadata: String,
    ): Top_10RecipeCarouselCarouselScrolledAll {
      return Top_10RecipeCarouselCarouselScrolledAll(ref, position, metadata)
    }

    public fun top_10RecipeCarouselShow(
      ref: Top_10RecipeCarouselShow.Ref,
      position: String,
      metadata: String,
    ): Top_10RecipeCarouselShow {
      return Top_10RecipeCarouselShow(ref, position, metadata)
    }

    /**
     * The argument order here follows the Visit constructor, so metadata comes before keyword,
     * unlike countryPageVisit above.
     */
    public fun visit(
      ref: Visit.Ref,
      findMethod: FindMethod,
      metadata: String,
      keyword: String,
    ): Visit {
      return Visit(ref, findMethod, metadata, keyword)
    }
  }
}

package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Sealed, so every direct subclass lives in this package and module, and a `when` over RecipeLog
 * can be exhaustive. Each subclass builds its JSON once, at construction, from private constructor
 * values that never change afterwards.
 */
public sealed class RecipeLog : LogCategory {
  @Serializable(with = LogCategorySerializer::class)
  public class LorvibexReport(
    private val recipeId: Long,
    private val attachmentType: AttachmentType?,
    private val lorvibexId: Long,
    private val ref: String,
    private val findMethod: FindMethod?,
  ) : RecipeLog() {
    /**
     * The "event" string must match logEventName below exactly. Both are separate literals, so
     * renaming only one splits a single event under two names.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.lorvibex.report")
      put("recipe_id", recipeId)
      // A null attachmentType goes through put(String?) and becomes a JSON null. The
      // "attachment_type" key is always present, never left out.
      put("attachment_type", attachmentType?.value)
      put("lorvibex_id", lorvibexId)
      put("ref", ref)
      put("find_method", findMethod?.value)
    }

    override val logEventName: String = "recipe.lorvibex.report"

    /**
     * This enum is nested per event, so it is a distinct type from
     * LorvibexReportAndBlock.AttachmentType. A value of one cannot be passed to the other, even
     * though both hold "image".
     */
    public enum class AttachmentType(public val value: String) {
      IMAGE("image"),
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  public class LorvibexReportAndBlock(
    private val recipeId: Long,
    private val attachmentType: AttachmentType?,
    private val lorvibexId: Long,
    private val ref: String,
    private val findMethod: FindMethod?,
  ) : RecipeLog() {
    /**
     * These keys are the same as in LorvibexReport. Only "event" tells a report apart from a
     * report-and-block.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.lorvibex.report_and_block")
      put("recipe_id", recipeId)
      put("attachment_type", attachmentType?.value)
      put("lorvibex_id", lorvibexId)
      put("ref", ref)
      put("find_method", findMethod?.value)
    }

    override val logEventName: String = "recipe.lorvibex.report_and_block"

    public enum class AttachmentType(public val value: String) {
      IMAGE("image"),
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  public class PelbeVioShow(
    private val recipeId: Long,
    private val metadata: String,
  ) : RecipeLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.similar_recipes.show")
      put("recipe_id", recipeId)
      put("metadata", metadata)
    }

    override val logEventName: String = "recipe.similar_recipes.show"
  }

  @Serializable(with = LogCategorySerializer::class)
  public class DetailsPagePsLeadCardClick(
    private val recipeId: Long,
    private val resourceId: Long,
    private val keyword: String,
  ) : RecipeLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.details_page_ps_lead_card.click")
      put("recipe_id", recipeId)
      put("resource_id", resourceId)
      put("keyword", keyword)
    }

    override val logEventName: String = "recipe.details_page_ps_lead_card.click"
  }

  @Serializable(with = LogCategorySerializer::class)
  public class DetailsPagePsLeadCardShow(
    private val recipeId: Long,
    private val resourceId: Long,
    private val keyword: String,
  ) : RecipeLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.details_page_ps_lead_card.show")
      put("recipe_id", recipeId)
      put("resource_id", resourceId)
      put("keyword", keyword)
    }

    override val logEventName: String = "recipe.details_page_ps_lead_card.show"
  }

  /**
   * Every field except recipeId may be null. Each null still writes its key with a JSON null
   * value.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class CopyAsTextClick(
    private val recipeId: Long,
    private val findMethod: FindMethod?,
    private val ref: String?,
    private val via: Via?,
  ) : RecipeLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.copy_as_text.click")
      put("recipe_id", recipeId)
      put("find_method", findMethod?.value)
      put("ref", ref)
      put("via", via?.value)
    }

    override val logEventName: String = "recipe.copy_as_text.click"

    public enum class Via(public val value: String) {
      RECIPE_SEARCH("recipe_search"),
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  public class ShareButtonClick(
    private val recipeId: Long,
    private val findMethod: FindMethod?,
  ) : RecipeLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.share.button_click")
      put("recipe_id", recipeId)
      put("find_method", findMethod?.value)
    }

    override val logEventName: String = "recipe.share.button_click"
  }

  @Serializable(with = LogCategorySerializer::class)
  public class ShopifyEcAdsShow(
    private val recipeId: Long,
    private val keyword: String,
  ) : RecipeLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.shopify_ec_ads.show")
      put("recipe_id", recipeId)
      put("keyword", keyword)
    }

    override val logEventName: String = "recipe.shopify_ec_ads.show"
  }

  @Serializable(with = LogCategorySerializer::class)
  public class ShopifyEcAdsClick(
    private val recipeId: Long,
    private val keyword: String,
  ) : RecipeLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.shopify_ec_ads.click")
      put("recipe_id", recipeId)
      put("keyword", keyword)
    }

    override val logEventName: String = "recipe.shopify_ec_ads.click"
  }

  @Serializable(with = LogCategorySerializer::class)
  public class ViewDetailStatsButtonClick(
    private val recipeId: Long,
  ) : RecipeLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.view_detail_stats_button.click")
      put("recipe_id", recipeId)
    }

    override val logEventName: String = "recipe.view_detail_stats_button.click"
  }

  /**
   * Unlike most events here, recipeId is nullable, so "recipe_id" may be sent as JSON null.
   */
  @Serializable(with = LogCategorySerializer::class)
  public class EditAddIngredient(
    private val recipeId: Long?,
    private val findMethod: FindMethod?,
    private val contestId: Long?,
    private val recipeStatus: RecipeStatus?,
  ) : RecipeLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.edit.add_ingredient")
      put("recipe_id", recipeId)
      put("find_method", findMethod?.value)
      put("contest_id", contestId)
      put("recipe_status", recipeStatus?.value)
    }

    override val logEventName: String = "recipe.edit.add_ingredient"

    /**
     * The JSON carries the enum's string value, not its constant name. Renaming a constant leaves
     * the logged data unchanged, but editing the string changes it.
     */
    public enum class RecipeStatus(public val value: String) {
      IS_MINE_PRIVATE("is_mine_private"),
      IS_MINE_PUBLIC("is_mine_public"),
    }
  }

  @Serializable(with = LogCategorySerializer::class)
  public class EditAddIngredientHeadline(
    private val recipeId: Long?,
    private val findMethod: FindMethod?,
    private val contestId: Long?,
    private val recipeStatus: RecipeStatus?,
  ) : RecipeLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "recipe.edit.add_ingredient_headline")
      put("recipe_id", recipeId)
      put("find_method", findMethod?.value)
      put("contest_id", contestId)
      put("recipe_status", recipeStatus?.value)
    }

    override val logEventName: String = "recipe.edit.add_ingredient_headline"

    public enum class RecipeStatus(public val value: String) {
      IS_MINE_PRIVATE("is_mine_private"),
      IS_MINE_PUBLIC("is_mine_public"),
    }
  }

  // Factory functions, one per recipe log event.
  public companion object {
    /**
     * Each factory passes its arguments positionally in constructor order. Keep the two orders
     * identical, because neighbouring parameters often share a type and a reorder would compile
     * while sending values under the wrong keys.
     */
    public fun searchRelatedRecipePage(
      keyword: String,
      order: SearchRelatedRecipePage.Order,
      page: Int,
      totalHits: Int,
      fetchedRecipeIds: String,
      via: SearchRelatedRecipePage.Via,
    ): SearchRelatedRecipePage = SearchRelatedRecipePage(keyword, order, page, totalHits, fetchedRecipeIds, via)

    public fun searchRemoteNotification(
      keyword: String,
      order: SearchRemoteNotification.Order,
      page: Int,
      totalHits: Int,
      fetchedRecipeIds: String,
    ): SearchRemoteNotification = SearchRemoteNotification(keyword, order, page, totalHits, fetchedRecipeIds)

    public fun share(
      recipeId: Long,
      action: Share.Action,
      shareMethod: Share.ShareMethod,
      findMethod: FindMethod?,
      ref: Share.Ref?,
      via: Share.Via?,
    ): Share = Share(recipeId, action, shareMethod, findMethod, ref, via)

    public fun shareButtonClick(recipeId: Long, findMethod: FindMethod?): ShareButtonClick =
      ShareButtonClick(recipeId, findMethod)

    public fun shopifyEcAdsClick(recipeId: Long, keyword: String): ShopifyEcAdsClick =
      ShopifyEcAdsClick(recipeId, keyword)

    public fun shopifyEcAdsShow(recipeId: Long, keyword: String): ShopifyEcAdsShow =
      ShopifyEcAdsShow(recipeId, keyword)

    /**
     * recipeId and resourceId are both Long. Swapping them still compiles but logs the wrong ids.
     */
    public fun pelbeVioRecipeClick(
      recipeId: Long,
      resourceId: Long,
      position: String,
    ): PelbeVioRecipeClick = PelbeVioRecipeClick(recipeId, resourceId, position)

    public fun pelbeVioShow(recipeId: Long, metadata: String): PelbeVioShow =
      PelbeVioShow(recipeId, metadata)

    public fun snackbarOpenFolderButtonClick(
      recipeId: Long,
      filter: SnackbarOpenFolderButtonClick.Filter?,
      ref: SnackbarOpenFolderButtonClick.Ref,
      keyword: String,
      action: String?,
    ): SnackbarOpenFolderButtonClick = SnackbarOpenFolderButtonClick(recipeId, filter, ref, keyword, action)

    public fun stepPhotoScroll(
      recipeId: Long,
      findMethod: FindMethod?,
      totalPhotos: Int?,
      feedItemType: StepPhotoScroll.FeedItemType?,
    ): StepPhotoScroll = StepPhotoScroll(recipeId, findMethod, totalPhotos, feedItemType)

    public fun stepPhotoScrollAll(
      recipeId: Long,
      findMethod: FindMethod?,
      totalPhotos: Int?,
      feedItemType: StepPhotoScrollAll.FeedItemType?,
    ): StepPhotoScrollAll = StepPhotoScrollAll(recipeId, findMethod, totalPhotos, feedItemType)

    /**
     * findMethod is non-null here, unlike in the other factories, so callers must always supply
     * one.
     */
    public fun stepPhotoToggleButtonClick(
      recipeId: Long,
      findMethod: FindMethod,
      ref: StepPhotoToggleButtonClick.Ref,
      via: StepPhotoToggleButtonClick.Via?,
      action: StepPhotoToggleButtonClick.Action,
    ): StepPhotoToggleButtonClick = StepPhotoToggleButtonClick(recipeId, findMethod, ref, via, action)

    /**
     * recipeUserId, collectionId and recipeId are all Long?. A mistake in the argument order here
     * is not caught by the type checker.
     */
    public fun unbookmark(
      recipeUserId: Long?,
      collectionId: Long?,
      recipeId: Long?,
      position: String?,
      findMethod: FindMethod?,
      feedItemType: Unbookmark.FeedItemType?,
      ref: Unbookmark.Ref?,
      via: Unbookmark.Via?,
    ): Unbookmark = Unbookmark(recipeUserId, collectionId, recipeId, position, findMethod, feedItemType, ref, via)

    public fun unreact(
      recipeId: Long?,
      position: String?,
      resourceId: Long?,
      target: String?,
      findMethod: FindMethod?,
      feedItemType: Unreact.FeedItemType?,
      ref: Unreact.Ref?,
      via: Unreact.Via?,
    ): Unreact = Unreact(recipeId, position, resourceId, target, findMethod, feedItemType, ref, via)

    /**
     * page, perPage and totalHits are all Int, so their positions must stay aligned with
     * UserRecipeSearch's constructor.
     */
    public fun userRecipeSearch(
      recipeUserId: Long,
      order: UserRecipeSearch.Order,
      page: Int,
      perPage: Int,
      keyword: String?,
      totalHits: Int,
      via: UserRecipeSearch.Via?,
      resourceId: Long?,
      metadata: String?,
    ): UserRecipeSearch =
      UserRecipeSearch(recipeUserId, order, page, perPage, keyword, totalHits, via, resourceId, metadata)

    public fun viewDetailStatsButtonClick(recipeId: Long): ViewDetailStatsButtonClick =
      ViewDetailStatsButtonClick(recipeId)

    public fun viewTranslatedBannerOriginalRecipeLinkClick(
      recipeId: Long,
      findMethod: FindMethod?,
    ): ViewTranslatedBannerOriginalRecipeLinkClick = ViewTranslatedBannerOriginalRecipeLinkClick(recipeId, findMethod)

    public fun viewTweakServing(
      recipeId: Long,
      action: ViewTweakServing.Action,
      findMethod: FindMethod?,
    ): ViewTweakServing = ViewTweakServing(recipeId, action, findMethod)

    /**
     * All sixteen arguments are forwarded in declaration order. recipeId, collectionId,
     * resourceId, resourceOwnerId and lorvibexId are all Long?, so keep this call's order
     * identical to Visit's constructor.
     */
    public fun visit(
      recipeId: Long?,
      collectionId: Long?,
      order: Visit.Order?,
      keyword: String?,
      totalHits: Int?,
      position: String?,
      resourceId: Long?,
      resourceOwnerId: Long?,
      metadata: String?,
      lorvibexId: Long?,
      findMethod: FindMethod?,
      feedItemType: Visit.FeedItemType?,
      ref: Visit.Ref?,
      via: Visit.Via?,
      filter: Visit.Filter?,
      isBelteVio: Boolean?,
    ): Visit = Visit(
      recipeId, collectionId, order, keyword, totalHits, position, resourceId, resourceOwnerId,
      metadata, lorvibexId, findMethod, feedItemType, ref, via, filter, isBelteVio,
    )
  }
}

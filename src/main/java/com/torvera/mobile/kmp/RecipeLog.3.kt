package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Sealed, so every event type is declared alongside this class and a when over RecipeLog can be
 * exhaustive; each subclass fixes both its event name and its JSON payload at construction.
 */
sealed class RecipeLog : LogCategory {
  /*
   * recipe.edit.publish_confirm_dialog.close
   */
  @Serializable(with = LogCategorySerializer::class)
  class EditPublishConfirmDialogClose(
      private val recipeId: Long
  ) : RecipeLog() {
    /**
     * Built once, when the object is constructed, from immutable constructor values, so the same
     * payload is returned on every read. Keys keep insertion order, so "event" always comes first.
     */
    override val properties = buildJsonObject {
      // This string must stay identical to logEventName below. The two are separate literals and
      // nothing ties them together, so renaming one without the other makes the payload and the
      // event name disagree.
      put("event", "recipe.edit.publish_confirm_dialog.close")
      // The Long is written as a JSON number, not a string. recipeId is private, so this payload
      // is the only place the id leaves the object.
      put("recipe_id", recipeId)
    }

    /**
     * Must equal the "event" value put into properties above.
     */
    override val logEventName = "recipe.edit.publish_confirm_dialog.close"
  }

  /*
   * recipe.edit.publish_confirm_dialog.confirm
   */
  @Serializable(with = LogCategorySerializer::class)
  class EditPublishConfirmDialogConfirm(
      private val recipeId: Long
  ) : RecipeLog() {
    /**
     * Same shape as EditPublishConfirmDialogClose: "event" and "recipe_id" only. Keep the "event"
     * literal equal to logEventName.
     */
    override val properties = buildJsonObject {
      put("event", "recipe.edit.publish_confirm_dialog.confirm")
      put("recipe_id", recipeId)
    }

    override val logEventName = "recipe.edit.publish_confirm_dialog.confirm"
  }

  /*
   * recipe.edit.publish_confirm_dialog.open_guidelines
   */
  @Serializable(with = LogCategorySerializer::class)
  class EditPublishConfirmDialogOpenGuidelines(
      private val recipeId: Long
  ) : RecipeLog() {
    /**
     * Same shape as the other publish-confirm-dialog events. Keep the "event" literal equal to
     * logEventName.
     */
    override val properties = buildJsonObject {
      put("event", "recipe.edit.publish_confirm_dialog.open_guidelines")
      put("recipe_id", recipeId)
    }

    override val logEventName = "recipe.edit.publish_confirm_dialog.open_guidelines"
  }

  /*
   * recipe.edit.publish_confirm_dialog.show
   */
  @Serializable(with = LogCategorySerializer::class)
  class EditPublishConfirmDialogShow(
      private val recipeId: Long
  ) : RecipeLog() {
    /**
     * Same shape as the other publish-confirm-dialog events. Keep the "event" literal equal to
     * logEventName.
     */
    override val properties = buildJsonObject {
      put("event", "recipe.edit.publish_confirm_dialog.show")
      put("recipe_id", recipeId)
    }

    override val logEventName = "recipe.edit.publish_confirm_dialog.show"
  }

  /*
   * recipe.edit.restore
   */
  @Serializable(with = LogCategorySerializer::class)
  class EditRestore(
      private val recipeId: Long,
      private val findMethod: FindMethod
  ) : RecipeLog() {
    /**
     * Unlike the dialog events, this payload also carries a find_method key, so it has three keys.
     */
    override val properties = buildJsonObject {
      put("event", "recipe.edit.restore")
      put("recipe_id", recipeId)
      // Writes findMethod.value, the string this type exposes, rather than the Kotlin name of the
      // constant. Changing a constant's value changes what is logged for it.
      put("find_method", findMethod.value)
    }

    /**
     * Must equal the "event" value put into properties above.
     */
    override val logEventName = "recipe.edit.restore"
  }

  /*
   * recipe.edit.suggested_label.view_more
   */
  @Serializable(with = LogCategorySerializer::class)
  class EditSuggestedLabelViewMore(
      private val recipeId: Long
  ) : RecipeLog() {
    /**
     * Same two-key shape as the dialog events. Keep the "event" literal equal to logEventName.
     */
    override val properties = buildJsonObject {
      put("event", "recipe.edit.suggested_label.view_more")
      put("recipe_id", recipeId)
    }

    override val logEventName = "recipe.edit.suggested_label.view_more"
  }

  /**
   * Factories that forward their arguments unchanged to the matching constructors. Parameter
   * nullability and types mirror each constructor, so a nullable argument is passed through as-is
   * and is never replaced by a default.
   */
  companion object {
    fun editPublishConfirmDialogClose(recipeId: Long) = EditPublishConfirmDialogClose(recipeId)

    fun editPublishConfirmDialogConfirm(recipeId: Long) = EditPublishConfirmDialogConfirm(recipeId)

    fun editPublishConfirmDialogOpenGuidelines(recipeId: Long) = EditPublishConfirmDialogOpenGuidelines(recipeId)

    fun editPublishConfirmDialogShow(recipeId: Long) = EditPublishConfirmDialogShow(recipeId)

    /**
     * None of these nullable parameters has a default, so callers must pass null explicitly when a
     * value is absent.
     */
    fun editRemoveIngredient(recipeId: Long?, findMethod: FindMethod?, recipeStatus: EditRemoveIngredient.RecipeStatus?) = EditRemoveIngredient(recipeId, findMethod, recipeStatus)

    fun editRemoveIngredientHeadline(recipeId: Long?, findMethod: FindMethod?, contestId: Long?, recipeStatus: EditRemoveIngredientHeadline.RecipeStatus?) = EditRemoveIngredientHeadline(recipeId, findMethod, contestId, recipeStatus)

    fun editRemoveMainPhoto(recipeId: Long?, findMethod: FindMethod?, recipeStatus: EditRemoveMainPhoto.RecipeStatus?) = EditRemoveMainPhoto(recipeId, findMethod, recipeStatus)

    fun editRemoveStep(recipeId: Long?, findMethod: FindMethod?, contestId: Long?, recipeStatus: EditRemoveStep.RecipeStatus?) = EditRemoveStep(recipeId, findMethod, contestId, recipeStatus)

    fun editRemoveStepAttachment(keyword: EditRemoveStepAttachment.Keyword) = EditRemoveStepAttachment(keyword)

    fun editReopen(recipeId: Long?, findMethod: FindMethod?, contestId: Long?) = EditReopen(recipeId, findMethod, contestId)

    /**
     * Both arguments are non-null here, matching EditRestore's constructor, so find_method is
     * always present in its payload.
     */
    fun editRestore(recipeId: Long, findMethod: FindMethod) = EditRestore(recipeId, findMethod)

    fun editSaveAndClose(recipeId: Long?, findMethod: FindMethod?, contestId: Long?, recipeStatus: EditSaveAndClose.RecipeStatus?) = EditSaveAndClose(recipeId, findMethod, contestId, recipeStatus)

    fun editShowSuggestedIngredient(recipeId: Long, keyword: String, position: String, metadata: String) = EditShowSuggestedIngredient(recipeId, keyword, position, metadata)

    fun editStart(ref: EditStart.Ref?, findMethod: FindMethod?, via: EditStart.Via?, contestId: Long?) = EditStart(ref, findMethod, via, contestId)

    fun editSuggestedLabelSelect(recipeId: Long, resourceId: Long, keyword: String, position: String) = EditSuggestedLabelSelect(recipeId, resourceId, keyword, position)

    fun editSuggestedLabelUnselect(recipeId: Long, resourceId: Long, keyword: String) = EditSuggestedLabelUnselect(recipeId, resourceId, keyword)

    fun editSuggestedLabelViewMore(recipeId: Long) = EditSuggestedLabelViewMore(recipeId)

    fun editTapEdit(recipeId: Long, findMethod: FindMethod, recipeStatus: EditTapEdit.RecipeStatus) = EditTapEdit(recipeId, findMethod, recipeStatus)

    fun editTapPublish(recipeId: Long?, findMethod: FindMethod, recipeStatus: EditTapPublish.RecipeStatus) = EditTapPublish(recipeId, findMethod, recipeStatus)

    fun editTapSave(recipeId: Long?, findMethod: FindMethod?, contestId: Long?) = EditTapSave(recipeId, findMethod, contestId)

    fun editTweakIngredientQuantity(recipeId: Long?, action: EditTweakIngredientQuantity.Action, resourceId: Long?, findMethod: FindMethod?, contestId: Long?, recipeStatus: EditTweakIngredientQuantity.RecipeStatus?) = EditTweakIngredientQuantity(recipeId, action, resourceId, findMethod, contestId, recipeStatus)

    fun editTweakServing(recipeId: Long?, action: EditTweakServing.Action, findMethod: FindMethod?, contestId: Long?, recipeStatus: EditTweakServing.RecipeStatus?) = EditTweakServing(recipeId, action, findMethod, contestId, recipeStatus)

    fun editViewMoreSuggestedIngredients(recipeId: Long) = EditViewMoreSuggestedIngredients(recipeId)

    fun filterClick(keyword: String) = FilterClick(keyword)

    fun filterPremiumFilterClick(keyword: String) = FilterPremiumFilterClick(keyword)

    fun filterBelteVioTeaserClick(keyword: String) = FilterBelteVioTeaserClick(keyword)

    fun filterBelteVioTeaserShow(keyword: String) = FilterBelteVioTeaserShow(keyword)

    fun filterShow(keyword: String) = FilterShow(keyword)

    fun labelSelectionOpen(recipeId: Long) = LabelSelectionOpen(recipeId)

    fun elraVikClick(recipeId: Long, commentId: Long, position: String, ref: ElraVikClick.Ref) = ElraVikClick(recipeId, commentId, position, ref)

    fun elraVikShow(recipeId: Long, metadata: String?, ref: ElraVikShow.Ref) = ElraVikShow(recipeId, metadata, ref)

    fun paywallShow(recipeId: Long, findMethod: FindMethod, via: PaywallShow.Via) = PaywallShow(recipeId, findMethod, via)

    fun premiumTeaserShow(ref: PremiumTeaserShow.Ref, metadata: String?) = PremiumTeaserShow(ref, metadata)

    fun print(recipeId: Long) = Print(recipeId)

    fun publish(recipeId: Long, findMethod: FindMethod?) = Publish(recipeId, findMethod)

    fun publishFailure(recipeId: Long) = PublishFailure(recipeId)

    fun react(recipeId: Long?, position: String?, resourceId: Long?, target: String?, findMethod: FindMethod?, feedItemType: React.FeedItemType?, ref: React.Ref?, via: React.Via?) = React(recipeId, position, resourceId, target, findMethod, feedItemType, ref, via)

    fun reactionsPreviewView(findMethod: FindMethod?) = ReactionsPreviewView(findMethod)

    fun removeFromCollection(recipeId: Long, resourceId: Long, findMethod: FindMethod) = RemoveFromCollection(recipeId, resourceId, findMethod)

    fun report(recipeId: Long, attachmentType: Report.AttachmentType?, ref: String, findMethod: FindMethod?) = Report(recipeId, attachmentType, ref, findMethod)

    fun reportAndBlock(recipeId: Long, attachmentType: ReportAndBlock.AttachmentType?, ref: String, findMethod: FindMethod?) = ReportAndBlock(recipeId, attachmentType, ref, findMethod)

    fun screenshot(recipeId: Long) = Screenshot(recipeId)

    /**
     * The paging values and fetchedRecipeIds are passed as given. This factory does not check or
     * derive them: page, totalHits and the id list are not compared against each other.
     */
    fun searchChipQuery(keyword: String, order: SearchChipQuery.Order, page: Int, totalHits: Int, fetchedRecipeIds: String) = SearchChipQuery(keyword, order, page, totalHits, fetchedRecipeIds)

    /**
     * Here recipeId and position are Int, while most other factories take recipeId as Long and
     * position as String. Callers converting between them must match the type each factory
     * declares.
     */
    fun searchClick(position: Int, keyword: String, order: SearchClick.Order, totalHits: Int, recipeId: Int, via: SearchClick.Via?, isBelteVio: Boolean?) = SearchClick(position, keyword, order, totalHits, recipeId, via, isBelteVio)

    fun searchClickFromMylibraryRecipes(position: String, keyword: String, order: SearchClickFromMylibraryRecipes.Order, recipeId: Int?, totalHits: Int, via: SearchClickFromMylibraryRecipes.Via) = SearchClickFromMylibraryRecipes(position, keyword, order, recipeId, totalHits, via)

    fun searchClickYourRecipes(position: String, keyword: String, order: SearchClickYourRecipes.Order, recipeId: Int?, resourceId: Int?, totalHits: Int, via: SearchClickYourRecipes.Via) = SearchClickYourRecipes(position, keyword, order, recipeId, resourceId, totalHits, via)

    fun searchFeedCookingTools(keyword: String, order: SearchFeedCookingTools.Order, page: Int, totalHits: Int, fetchedRecipeIds: String) = SearchFeedCookingTools(keyword, order, page, totalHits, fetchedRecipeIds)

    fun searchFeedIngredient(keyword: String, order: SearchFeedIngredient.Order, page: Int, totalHits: Int, fetchedRecipeIds: String) = SearchFeedIngredient(keyword, order, page, totalHits, fetchedRecipeIds)

    fun searchFeedIngredientFridge(keyword: String, order: SearchFeedIngredientFridge.Order, page: Int, totalHits: Int, fetchedRecipeIds: String) = SearchFeedIngredientFridge(keyword, order, page, totalHits, fetchedRecipeIds)

    fun searchFeedMyRepertoire(keyword: String, order: SearchFeedMyRepertoire.Order, page: Int, totalHits: Int, fetchedRecipeIds: String) = SearchFeedMyRepertoire(keyword, order, page, totalHits, fetchedRecipeIds)

    /**
     * This is the only search-feed factory that also takes perPage. It sits between totalHits and
     * fetchedRecipeIds, so positional callers must keep that order.
     */
    fun searchFeedProvenRecipes(keyword: String, order: SearchFeedProvenRecipes.Order, page: Int, totalHits: Int, perPage: Int, fetchedRecipeIds: String) = SearchFeedProvenRecipes(keyword, order, page, totalHits, perPage, fetchedRecipeIds)

    fun searchFeedSeasonalEvent(keyword: String, order: SearchFeedSeasonalEvent.Order, page: Int, totalHits: Int, fetchedRecipeIds: String) = SearchFeedSeasonalEvent(keyword, order, page, totalHits, fetchedRecipeIds)

    fun searchFeedTag(keyword: String, order: SearchFeedTag.Order, page: Int, totalHits: Int, fetchedRecipeIds: String) = SearchFeedTag(keyword, order, page, totalHits, fetchedRecipeIds)

    fun searchFeedTasteMood(keyword: String, order: SearchFeedTasteMood.Order, page: Int, totalHits: Int, fetchedRecipeIds: String) = SearchFeedTasteMood(keyword, order, page, totalHits, fetchedRecipeIds)

    fun searchFilteredQuery(keyword: String, order: SearchFilteredQuery.Order, page: Int, totalHits: Int, fetchedRecipeIds: String, searchFilters: String) = SearchFilteredQuery(keyword, order, page, totalHits, fetchedRecipeIds, searchFilters)

    fun searchInbox(keyword: String, order: SearchInbox.Order, page: Int, totalHits: Int, fetchedRecipeIds: String) = SearchInbox(keyword, order, page, totalHits, fetchedRecipeIds)

    fun searchIngredientFridge(keyword: String, order: SearchIngredientFridge.Order, page: Int, totalHits: Int, fetchedRecipeIds: String) = SearchIngredientFridge(keyword, order, page, totalHits, fetchedRecipeIds)

    fun searchPromptClick(ref: String, keyword: String, suggestionType: SearchPromptClick.SuggestionType, position: String, recipeId: Long, via: SearchPromptClick.Via) = SearchPromptClick(ref, keyword, suggestionType, position, recipeId, via)

    fun searchPromptShow(ref: SearchPromptShow.Ref, metadata: String, suggestionType: String, recipeId: Long) = SearchPromptShow(ref, metadata, suggestionType, recipeId)

    fun searchQ2qExpansion(keyword: String, order: SearchQ2qExpansion.Order, page: Int, totalHits: Int, fetchedRecipeIds: String) = SearchQ2qExpansion(keyword, order, page, totalHits, fetchedRecipeIds)
  }
}

/*
 * Turns recipe editor actions into analytics events and sends them through the given Analytics
 * instance. Each instance is fixed to one recipe id and to the legacy find method and via that the
 * editor was reached with. Most methods build a RecipeEditorLog or an AlreTroLog from these values
 * and a RECIPE_EDITOR ref, mapping the legacy enums to the newer ones through the private
 * extensions at the end. Video upload errors and publish-confirm dialog events use their own log
 * types, and the dialog ones need recipeId to parse as a Long. No method depends on another having
 * been called first.
 */
package recipe.edit

import analytics.Analytics
import analytics.EditorScreen
import app.ui.extensions.toRecipeStatus
import com.torvera.android.analyticscontract.puree.logs.RecipeEditorLog
import com.torvera.android.analyticscontract.puree.logs.RecipeStatus
import com.torvera.android.analyticscontract.puree.logs.alretro.AlreTroLog
import com.torvera.android.analyticscontract.puree.logs.recipe.linking.ReferenceCreateLog
import com.torvera.android.analyticscontract.puree.logs.recipe.linking.ReferenceDeleteLog
import com.torvera.android.analyticscontract.puree.logs.recipe.linking.ReferenceSelectLog
import com.torvera.android.entity.AlreTroEventRef
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.Via
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.Recipe
import com.torvera.mobile.kmp.MerbowVideoUploadLog
import com.torvera.mobile.kmp.RecipeLog

/**
 * findMethod and via may be null; a null one is logged as a null find method or via, because the
 * mapping at the end returns null for it.
 */
class RecipeEditorAnalytics(
    private val recipeId: String,
    private val analytics: Analytics,
    private val findMethod: LegacyFindMethod?,
    private val via: LegacyVia?,
) {
    /**
     * Used only by logEditorEvent, it fills every field that the class tracks plus a caller's
     * action; the dedicated methods below each pass their own subset of fields instead.
     */
    private fun buildLog(
        recipeStatus: RecipeStatus,
        event: RecipeEditorLog.Event,
        action: RecipeEditorLog.RecipeAction?
    ) = RecipeEditorLog(
        recipeId = recipeId,
        event = event,
        ref = LegacyFindMethod.RECIPE_EDITOR.toFindMethod(),
        findMethod = findMethod.toFindMethod(),
        via = via.toVia(),
        recipeStatus = recipeStatus,
        action = action
    )

    /**
     * action defaults to null, so an event with no recipe action can be logged without passing
     * one.
     */
    fun logEditorEvent(
        recipeStatus: RecipeStatus,
        event: RecipeEditorLog.Event,
        action: RecipeEditorLog.RecipeAction? = null
    ) {
        val log = buildLog(recipeStatus, event, action)
        analytics.log(log)
    }

    /**
     * The ref comes from the caller instead of RECIPE_EDITOR, and the via parameter shadows the
     * property, so this log carries the caller's via, not the constructor's.
     */
    fun logOpen(ref: LegacyFindMethod?, via: LegacyVia?) {
        analytics.log(
            RecipeEditorLog(
                recipeId = recipeId,
                event = RecipeEditorLog.Event.OPEN,
                ref = ref.toFindMethod(),
                findMethod = findMethod.toFindMethod(),
                via = via.toVia()
            )
        )
    }

    /**
     * via is always LINK_BUTTON here; the editor's recipe goes in recipeId and the linked recipe
     * in resourceId.
     */
    fun logReferenceCreate(linkedRecipeId: String,ref: ReferenceCreateLog.EventRef) {
        analytics.log(
            ReferenceCreateLog(
                recipeId = recipeId,
                resourceId = linkedRecipeId,
                via = LegacyVia.LINK_BUTTON.toVia(),
                ref = ref
            )
        )
    }

    /**
     * The log's recipeId field gets the linked recipe's id rather than this editor's recipeId, and
     * via comes from the caller.
     */
    fun logReferenceDelete(
        linkedRecipeId: String,
        via: LegacyVia,
    ) {
        analytics.log(
            ReferenceDeleteLog(
                recipeId = linkedRecipeId,
                via = via.toVia()
            )
        )
    }

    /**
     * Carries no recipe id at all, only the ICON via.
     */
    fun logReferenceSelect() {
        analytics.log(
            ReferenceSelectLog(
                via = LegacyVia.ICON.toVia()
            )
        )
    }

    /**
     * No via is passed, so the restore log holds only the recipe id, the ref and the find method.
     */
    fun logRestore() {
        analytics.log(
            RecipeEditorLog(
                recipeId = recipeId,
                event = RecipeEditorLog.Event.RESTORE,
                ref = LegacyFindMethod.RECIPE_EDITOR.toFindMethod(),
                findMethod = findMethod.toFindMethod()
            )
        )
    }

    /**
     * The status is derived from the given Recipe through toRecipeStatus rather than passed in,
     * and no via is set.
     */
    fun logTapPublish(recipe: Recipe) {
        analytics.log(
            RecipeEditorLog(
                recipeId = recipeId,
                event = RecipeEditorLog.Event.TAP_PUBLISH,
                ref = LegacyFindMethod.RECIPE_EDITOR.toFindMethod(),
                findMethod = findMethod.toFindMethod(),
                recipeStatus = recipe.toRecipeStatus()
            )
        )
    }

    fun logPublishRecipe() {
        analytics.log(
            RecipeEditorLog(
                recipeId = recipeId,
                event = RecipeEditorLog.Event.PUBLISH_RECIPE,
                ref = LegacyFindMethod.RECIPE_EDITOR.toFindMethod(),
                findMethod = findMethod.toFindMethod(),
                via = via.toVia()
            )
        )
    }

    fun logAddMainPhoto(recipeStatus: RecipeStatus) {
        analytics.log(
            RecipeEditorLog(
                recipeId = recipeId,
                event = RecipeEditorLog.Event.ADD_MAIN_PHOTO,
                ref = LegacyFindMethod.RECIPE_EDITOR.toFindMethod(),
                findMethod = findMethod.toFindMethod(),
                via = via.toVia(),
                recipeStatus = recipeStatus
            )
        )
    }

    /**
     * keyword is passed through unchanged; this method and logMoveStepAttachment differ only in
     * the event they send.
     */
    fun logAddStepAttachment(recipeStatus: RecipeStatus, keyword: String) {
        analytics.log(
            RecipeEditorLog(
                recipeId = recipeId,
                event = RecipeEditorLog.Event.ADD_STEP_ATTACHMENT,
                ref = LegacyFindMethod.RECIPE_EDITOR.toFindMethod(),
                findMethod = findMethod.toFindMethod(),
                via = via.toVia(),
                recipeStatus = recipeStatus,
                keyword = keyword
            )
        )
    }

    fun logMoveStepAttachment(recipeStatus: RecipeStatus, keyword: String) {
        analytics.log(
            RecipeEditorLog(
                recipeId = recipeId,
                event = RecipeEditorLog.Event.MOVE_STEP_ATTACHMENT,
                ref = LegacyFindMethod.RECIPE_EDITOR.toFindMethod(),
                findMethod = findMethod.toFindMethod(),
                via = via.toVia(),
                recipeStatus = recipeStatus,
                keyword = keyword
            )
        )
    }

    fun logRemoveMainPhoto(recipeStatus: RecipeStatus) {
        analytics.log(
            RecipeEditorLog(
                recipeId = recipeId,
                event = RecipeEditorLog.Event.REMOVE_MAIN_PHOTO,
                ref = LegacyFindMethod.RECIPE_EDITOR.toFindMethod(),
                findMethod = findMethod.toFindMethod(),
                via = via.toVia(),
                recipeStatus = recipeStatus
            )
        )
    }

    /**
     * The no-photo dialog methods share ref, find method and keyword and differ in event and via:
     * show uses PUBLISH_BUTTON, the publish click uses PUBLISH and close uses CANCEL.
     */
    fun logAlreTroShow() {
        analytics.log(
            AlreTroLog(
                event = AlreTroLog.Event.INTERCEPT_DIALOG_SHOW,
                ref = AlreTroEventRef.RECIPE_EDITOR,
                via = LegacyVia.PUBLISH_BUTTON.toVia(),
                findMethod = LegacyFindMethod.RECIPE_EDITOR.toFindMethod(),
                keyword = AlreTroLog.Keyword.NO_PHOTO_PUBLISH_CONFIRMATION
            )
        )
    }

    fun logAlreTroPublishClick() {
        analytics.log(
            AlreTroLog(
                event = AlreTroLog.Event.INTERCEPT_DIALOG_CLICK,
                ref = AlreTroEventRef.RECIPE_EDITOR,
                via = LegacyVia.PUBLISH.toVia(),
                findMethod = LegacyFindMethod.RECIPE_EDITOR.toFindMethod(),
                keyword = AlreTroLog.Keyword.NO_PHOTO_PUBLISH_CONFIRMATION
            )
        )
    }

    fun logAlreTroClose() {
        analytics.log(
            AlreTroLog(
                event = AlreTroLog.Event.INTERCEPT_DIALOG_CLOSE,
                ref = AlreTroEventRef.RECIPE_EDITOR,
                via = LegacyVia.CANCEL.toVia(),
                findMethod = LegacyFindMethod.RECIPE_EDITOR.toFindMethod(),
                keyword = AlreTroLog.Keyword.NO_PHOTO_PUBLISH_CONFIRMATION
            )
        )
    }

    /**
     * The same click event as logAlreTroPublishClick, but with the NO_STORY_PUBLISH_CONFIRMATION
     * keyword.
     */
    fun logAlreTroStoryPublishClick() {
        analytics.log(
            AlreTroLog(
                event = AlreTroLog.Event.INTERCEPT_DIALOG_CLICK,
                ref = AlreTroEventRef.RECIPE_EDITOR,
                via = LegacyVia.PUBLISH.toVia(),
                findMethod = LegacyFindMethod.RECIPE_EDITOR.toFindMethod(),
                keyword = AlreTroLog.Keyword.NO_STORY_PUBLISH_CONFIRMATION
            )
        )
    }

    /**
     * Records a screen view through trackScreen instead of an event log.
     */
    fun logRecipeEditScreen() {
        analytics.trackScreen(EditorScreen.RECIPE_EDIT)
    }

    fun logSaveTapped(recipeStatus: RecipeStatus) {
        analytics.log(
            RecipeEditorLog(
                recipeId = recipeId,
                event = RecipeEditorLog.Event.TAP_SAVE,
                ref = LegacyFindMethod.RECIPE_EDITOR.toFindMethod(),
                findMethod = findMethod.toFindMethod(),
                via = via.toVia(),
                recipeStatus = recipeStatus
            )
        )
    }

    /**
     * The four video upload error methods differ only in the fixed error name; target and metadata
     * are passed unchanged.
     */
    fun logPresignedUrlFailed(target: String, metadata: String) {
        analytics.log(MerbowVideoUploadLog.Error(target, "PresignedUrlGenerationFailed", metadata))
    }

    fun logVideoDataCannotLoad(target: String, metadata: String) {
        analytics.log(MerbowVideoUploadLog.Error(target, "VideoDataCannotLoad", metadata))
    }

    fun logS3UploadFailed(target: String, metadata: String) {
        analytics.log(MerbowVideoUploadLog.Error(target, "S3UploadFailed", metadata))
    }

    fun logPollingFailed(target: String, metadata: String) {
        analytics.log(MerbowVideoUploadLog.Error(target, "PollingFailed", metadata))
    }

    fun logEditPublishConfirmDialogShow() {
        // recipeId.toLong() turns "123" into 123L but throws NumberFormatException for an id such
        // as "abc", and the same holds for the other three dialog methods.
        analytics.log(RecipeLog.EditPublishConfirmDialogShow(recipeId.toLong()))
    }

    fun logEditPublishConfirmDialogConfirm() {
        analytics.log(RecipeLog.EditPublishConfirmDialogConfirm(recipeId.toLong()))
    }

    fun logEditPublishConfirmDialogClose() {
        analytics.log(RecipeLog.EditPublishConfirmDialogClose(recipeId.toLong()))
    }

    fun logEditPublishConfirmDialogOpenGuidelines() {
        analytics.log(RecipeLog.EditPublishConfirmDialogOpenGuidelines(recipeId.toLong()))
    }

    // the logs take the newer find method and via; the legacy values carry over by name
    private fun LegacyFindMethod?.toFindMethod(): FindMethod? = FindMethod.entries.find { it.name == this?.name }

    /**
     * Matching is by enum constant name: a null receiver gives a null name, which no entry
     * matches, so the result is null. A legacy constant with no same-named entry in the newer enum
     * also maps to null.
     */
    private fun LegacyVia?.toVia(): Via? = Via.entries.find { it.name == this?.name }
}

// Stand-in (README: Stand-ins): the API stand-in's app-wide endpoints: feature toggles, startup config and modals,
// notification preferences, activity logs and seen feed items as received, meal plans (PlannedRecipeApi), and the
// premium purchase calls, which no purchase can pass (the status stays unpaid).
package apistub

import apistub.ApiStandIn.ApiError
import com.torvera.android.openapi.data.AppConfigDTO
import com.torvera.android.openapi.data.AppConfigResultDTO
import com.torvera.android.openapi.data.FeatureToggleDTO
import com.torvera.android.openapi.data.FeatureToggleResultDTO
import com.torvera.android.openapi.data.FeatureToggleResultExtraDTO
import com.torvera.android.openapi.data.LorvibexThumbnailDTO
import com.torvera.android.openapi.data.NotificationPreferenceCategoryDTO
import com.torvera.android.openapi.data.NotificationPreferenceWrapperRequestBodyDTO
import com.torvera.android.openapi.data.NotificationPreferencesDTO
import com.torvera.android.openapi.data.NotificationPreferencesResultDTO
import com.torvera.android.openapi.data.PlanCharacterLimitResultDTO
import com.torvera.android.openapi.data.PlanCharacterLimitResultResultDTO
import com.torvera.android.openapi.data.PlannedRecipeDeletedRecipeAllOfContentDTO
import com.torvera.android.openapi.data.PlannedRecipeDeletedRecipeDTO
import com.torvera.android.openapi.data.PlannedRecipeMonthlyDeletedRecipeDTO
import com.torvera.android.openapi.data.PlannedRecipeMonthlyRecipeDTO
import com.torvera.android.openapi.data.PlannedRecipeMonthlyTextDTO
import com.torvera.android.openapi.data.PlannedRecipeRecipeAllOfContentDTO
import com.torvera.android.openapi.data.PlannedRecipeRecipeDTO
import com.torvera.android.openapi.data.PlannedRecipeRequestBodyDTO
import com.torvera.android.openapi.data.PlannedRecipeResultDTO
import com.torvera.android.openapi.data.PlannedRecipeTextAllOfContentDTO
import com.torvera.android.openapi.data.PlannedRecipeTextDTO
import com.torvera.android.openapi.data.PlannedRecipeTypeDTO
import com.torvera.android.openapi.data.PlannedRecipeUpdateRequestBodyDTO
import com.torvera.android.openapi.data.PlannedRecipeWeeklyDTO
import com.torvera.android.openapi.data.PlannedRecipeWeeklyDeletedRecipeDTO
import com.torvera.android.openapi.data.PlannedRecipeWeeklyRecipeDTO
import com.torvera.android.openapi.data.PlannedRecipeWeeklyTextDTO
import com.torvera.android.openapi.data.PlannedRecipesMonthlyResultDTO
import com.torvera.android.openapi.data.PlannedRecipesWeeklyResultDTO
import com.torvera.android.openapi.data.PremiumExpirationReminderDTO
import com.torvera.android.openapi.data.PremiumExpirationReminderResultDTO
import com.torvera.android.openapi.data.PridaTroDTO
import com.torvera.android.openapi.data.PushNotificationTypeDTO
import com.torvera.android.openapi.data.SeenFeedItemsDTO
import com.torvera.android.openapi.data.StartupModalsResultDTO
import java.time.LocalDate
import java.util.UUID

/** Meal plans: a day's entries of a recipe or a text, in their position. */
sealed class PlanContent {
    class Recipe(val id: Int) : PlanContent()
    class Text(val text: String) : PlanContent()
}

class PlanEntry(val id: String, val userId: Int, var date: LocalDate, var position: Int, val content: PlanContent) {
    var servingOffset = 0
}

private fun StandInStore.plan(user: StandInStore.User, id: String): PlanEntry =
    plans.firstOrNull { it.id == id && it.userId == user.id } ?: throw ApiError(404, "not_found", "No planned recipe $id")

private fun StandInStore.planned(user: StandInStore.User, from: LocalDate, to: LocalDate) =
    plans.filter { it.userId == user.id && it.date in from..to }.sortedWith(compareBy({ it.date }, { it.position }))

private fun ApiStandIn.Call.date(name: String): LocalDate =
    query(name)?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() } ?: throw ApiError(422, "invalid", "No $name")

/** The entry as the one item of the three kinds that it is: a recipe, a text or a recipe since deleted. */
private fun StandInStore.planItems(
    entry: PlanEntry,
): Triple<PlannedRecipeRecipeDTO?, PlannedRecipeTextDTO?, PlannedRecipeDeletedRecipeDTO?> {
    val date = entry.date.toString()
    // the API counts a day's positions from 1
    val position = entry.position + 1
    return when (val content = entry.content) {
        is PlanContent.Text -> Triple(null, PlannedRecipeTextDTO(PlannedRecipeTypeDTO.TEXT, entry.id,
            PlannedRecipeTextAllOfContentDTO(content.text), date, position), null)
        is PlanContent.Recipe -> recipes[content.id]?.let { recipe ->
            Triple(PlannedRecipeRecipeDTO(PlannedRecipeTypeDTO.RECIPE, entry.id,
                PlannedRecipeRecipeAllOfContentDTO(recipe.id, recipe.title.orEmpty(), recipe.image, recipe.publishedAt, false),
                date, position), null, null)
        } ?: Triple(null, null, PlannedRecipeDeletedRecipeDTO(PlannedRecipeTypeDTO.DELETED_RECIPE, entry.id,
            PlannedRecipeDeletedRecipeAllOfContentDTO(content.id), date, position))
    }
}

private fun StandInStore.weekly(user: StandInStore.User, entry: PlanEntry): PlannedRecipeWeeklyDTO {
    val (recipe, text, deleted) = planItems(entry)
    return when {
        recipe != null -> PlannedRecipeWeeklyRecipeDTO(
            PlannedRecipeTypeDTO.RECIPE, recipe, recipe.content.id in bookmarkedIds(user), recipe.content.id in gotoRecipes(user),
            cooksnaps().filter { it.recipeId == recipe.content.id }
                .map { LorvibexThumbnailDTO(it.id, it.body, it.attachments.firstOrNull()?.second) },
            entry.servingOffset,
        )
        text != null -> PlannedRecipeWeeklyTextDTO(PlannedRecipeTypeDTO.TEXT, text)
        else -> PlannedRecipeWeeklyDeletedRecipeDTO(PlannedRecipeTypeDTO.DELETED_RECIPE, deleted!!)
    }
}

private fun StandInStore.notificationPreferences(user: StandInStore.User): NotificationPreferencesDTO {
    val settings = notificationSettings.getOrPut(user.id) { mutableMapOf() }
    fun categories(channel: String) = PushNotificationTypeDTO.entries.map(ApiStandIn::wire).map { id ->
        NotificationPreferenceCategoryDTO(id, id.replace('_', ' ').replace('/', ' ').replaceFirstChar { it.uppercase() }, "",
            settings["$channel:$id"] ?: true)
    }
    return NotificationPreferencesDTO(categories("push"), categories("email"))
}

fun ApiStandIn.appRoutes() {
    route("GET", "features") {
        FeatureToggleResultDTO(
            store.features.map { FeatureToggleDTO(FeatureToggleDTO.Type.FEATURE_TOGGLE, it) },
            FeatureToggleResultExtraDTO(store.features.size),
        )
    }
    route("GET", "application_config") { AppConfigResultDTO(AppConfigDTO(store.updateGuidance)) }
    route("GET", "startup_modals") {
        StartupModalsResultDTO(store.startupModals.map { (key, url) -> PridaTroDTO(key, url, false) })
    }
    route("GET", "me/notification_preferences") { NotificationPreferencesResultDTO(store.notificationPreferences(user())) }
    route("PATCH", "me/notification_preferences") {
        val user = user()
        val body = body(NotificationPreferenceWrapperRequestBodyDTO::class.java).notificationPreferences
        val settings = store.notificationSettings.getOrPut(user.id) { mutableMapOf() }
        body.pushCategories?.forEach { (id, enabled) -> settings["push:$id"] = enabled }
        body.emailCategories?.forEach { (id, enabled) -> settings["email:$id"] = enabled }
        NotificationPreferencesResultDTO(store.notificationPreferences(user))
    }
    route("POST", "activity_logs") {
        store.activityLogs += String(body)
        Unit
    }
    route("POST", "users/{user_id}/seen_feed_items") {
        store.seenFeedItems.getOrPut(pathInt("user_id")) { mutableListOf() } +=
            body(SeenFeedItemsDTO::class.java).seenFeedItems.map { it.feedItemId }
        Unit
    }

    route("POST", "me/planned_recipes") {
        val user = user()
        val body = body(PlannedRecipeRequestBodyDTO::class.java)
        val date = runCatching { LocalDate.parse(body.plannedDate.take(10)) }.getOrNull()
            ?: throw ApiError(422, "invalid", "No planned date")
        val content = when (body.type) {
            PlannedRecipeRequestBodyDTO.Type.RECIPE ->
                PlanContent.Recipe(store.recipe(body.recipeId ?: throw ApiError(422, "invalid", "No recipe"), user).id)
            PlannedRecipeRequestBodyDTO.Type.TEXT -> PlanContent.Text(
                body.content?.text?.takeIf { it.isNotBlank() }
                    ?.also { StandInStore.checkLength(it, StandInStore.PLAN_TEXT_LIMIT, "text") }
                    ?: throw ApiError(422, "invalid", "No text"),
            )
        }
        val entry = PlanEntry(UUID.randomUUID().toString(), user.id, date, store.planned(user, date, date).size, content)
        store.plans += entry
        PlannedRecipeResultDTO(store.weekly(user, entry))
    }
    route("PUT", "me/planned_recipes/{date_planned_recipe_id}") {
        val user = user()
        val entry = store.plan(user, path("date_planned_recipe_id"))
        val body = body(PlannedRecipeUpdateRequestBodyDTO::class.java)
        val date = runCatching { LocalDate.parse(body.plannedDate.take(10)) }.getOrNull()
            ?: throw ApiError(422, "invalid", "No planned date")
        // moving an entry renumbers the days it leaves and joins
        val others = store.planned(user, date, date).filter { it !== entry }.toMutableList()
        // positions count from 1; none or one below 1 appends to the day
        others.add((body.position?.takeIf { it > 0 }?.minus(1) ?: others.size).coerceIn(0, others.size), entry)
        val left = entry.date
        entry.date = date
        others.forEachIndexed { index, it -> it.position = index }
        store.planned(user, left, left).forEachIndexed { index, it -> it.position = index }
        body.servingOffset?.let { entry.servingOffset = it }
        PlannedRecipeResultDTO(store.weekly(user, entry))
    }
    route("DELETE", "me/planned_recipes/{date_planned_recipe_id}") {
        val user = user()
        val entry = store.plan(user, path("date_planned_recipe_id"))
        store.plans.remove(entry)
        store.planned(user, entry.date, entry.date).forEachIndexed { index, it -> it.position = index }
        Unit
    }
    route("GET", "character_limits/plan") {
        PlanCharacterLimitResultDTO(PlanCharacterLimitResultResultDTO(StandInStore.PLAN_TEXT_LIMIT))
    }
    route("GET", "me/planned_recipes/weekly") {
        val user = user()
        val monday = date("monday_date")
        PlannedRecipesWeeklyResultDTO(store.planned(user, monday, monday.plusDays(6)).map { store.weekly(user, it) })
    }
    route("GET", "me/planned_recipes/monthly") {
        val user = user()
        PlannedRecipesMonthlyResultDTO(
            store.planned(user, date("start_date"), date("end_date")).map { entry ->
                val (recipe, text, deleted) = store.planItems(entry)
                when {
                    recipe != null -> PlannedRecipeMonthlyRecipeDTO(PlannedRecipeTypeDTO.RECIPE, recipe)
                    text != null -> PlannedRecipeMonthlyTextDTO(PlannedRecipeTypeDTO.TEXT, text)
                    else -> PlannedRecipeMonthlyDeletedRecipeDTO(PlannedRecipeTypeDTO.DELETED_RECIPE, deleted!!)
                }
            },
        )
    }

    route("GET", "me/premium/expiry_reminder") {
        // no subscription exists, so none expires
        user()
        PremiumExpirationReminderResultDTO(
            PremiumExpirationReminderDTO(PremiumExpirationReminderDTO.Type.PREMIUM_SLASH_EXPIRATION_REMINDER, null, null),
        )
    }
    // No purchase exists: a purchase report or a sign-in by purchase is refused, so every status stays unpaid.
    route("POST", "payment/google_iab/notifications") { throw ApiError(422, "purchase_not_verified", "No purchase can be verified") }
    route("POST", "payment/google_iab/authorizations") { throw ApiError(422, "purchase_not_verified", "No purchase can be verified") }
}

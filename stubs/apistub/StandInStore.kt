// Stand-in (README: Stand-ins): the in-memory store of the API stand-in (ApiStandIn). It keeps what clients send
// (accounts and their tokens, recipes, uploaded files, bookmarks, comments, ...) and renders it as the app's DTOs.
package apistub

import com.torvera.android.openapi.data.AppConfigDTO
import com.torvera.android.openapi.data.ChimeNotificationTypeDTO
import com.torvera.android.openapi.data.GeolocationDTO
import com.torvera.android.openapi.data.GeolocationRequestBodyDTO
import com.torvera.android.openapi.data.ImageDTO
import com.torvera.android.openapi.data.InboxItemDTO
import com.torvera.android.openapi.data.InboxItemExtraDTO
import com.torvera.android.openapi.data.IngredientDTO
import com.torvera.android.openapi.data.PrivateUserDTO
import com.torvera.android.openapi.data.QuantityConverterTypeDTO
import com.torvera.android.openapi.data.QuantityConverterUniformScaleDTO
import com.torvera.android.openapi.data.ReactionCountDTO
import com.torvera.android.openapi.data.ReactionResourceTypeDTO
import com.torvera.android.openapi.data.RecipeCharacterLimitDTO
import com.torvera.android.openapi.data.RecipeDTO
import com.torvera.android.openapi.data.RecipeLinkDTO
import com.torvera.android.openapi.data.RecipeLinkRequestBodyDTO
import com.torvera.android.openapi.data.RecipePreviewDTO
import com.torvera.android.openapi.data.RecipeRequestBodyDTO
import com.torvera.android.openapi.data.SortedQuantityAndNameDTO
import com.torvera.android.openapi.data.StepAttachmentDTO
import com.torvera.android.openapi.data.StepDTO
import com.torvera.android.openapi.data.UserDTO
import com.torvera.android.openapi.data.UserThumbnailDTO
import java.math.BigDecimal
import java.net.URI
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID

class StandInStore {

    class StoredFile(val bytes: ByteArray, val contentType: String)

    class User(val id: Int, val identity: String, val password: String?, val createdAt: String) {
        var name: String? = null
        var torveraId: String = "user$id"
        var email: String? = identity.takeIf { '@' in it }
        var location: String? = null
        var profileMessage: String? = null
        var image: ImageDTO? = null
        var backgroundImage: ImageDTO? = null
        var geolocation: GeolocationDTO? = null
        /** Premium: no purchase exists, so unpaid; only a test's own call sets it (setPremium). */
        var premium = false
    }

    class Recipe(val id: Int, val userId: Int, val createdAt: String) {
        var title: String? = null
        var story: String? = null
        var serving: String? = null
        var cookingTime: String? = null
        var advice: String? = null
        var image: ImageDTO? = null
        var imageVerticalOffset: Float? = null
        var imageHorizontalOffset: Float? = null
        var origin: GeolocationDTO? = null
        /** Its labels (recipe labelling): ids of [recipeCategories]. */
        var categoryIds: List<Int> = emptyList()
        /** A premium recipe (the server's editors choose them; no route sets it): only a test's own call sets it. */
        var premium = false
        var steps: List<StepDTO> = emptyList()
        var ingredients: List<IngredientDTO> = emptyList()
        var updatedAt = createdAt
        var publishedAt: String? = null
        var viewCount = 0
        /** The day (yyyy-MM-dd, UTC) of each view, for the recipe's stats. */
        val viewDays = mutableListOf<String>()
        val published get() = publishedAt != null
    }

    private var nextId = 1
    fun newId(): Int = nextId++
    private var lastTime = Instant.EPOCH

    /** The time of a change, in one fixed format so that times sort as text, and later than every earlier one. */
    fun now(): String {
        val time = Instant.now().truncatedTo(ChronoUnit.MILLIS)
        lastTime = if (time > lastTime) time else lastTime.plusMillis(1)
        return TIME_FORMAT.format(lastTime)
    }

    val users = linkedMapOf<Int, User>()
    private val tokens = mutableMapOf<String, Int>()
    val files = mutableMapOf<String, StoredFile>()
    val images = mutableMapOf<String, ImageDTO>()
    val recipes = linkedMapOf<Int, Recipe>()
    val tips = linkedMapOf<Int, com.torvera.android.openapi.data.TipDTO>()
    /** The places the location search looks through: the service's place data can't be had, so a small table of its own. */
    val places = listOf(
        "Lisbon, Portugal", "Porto, Portugal", "London, United Kingdom", "Paris, France", "Lyon, France",
        "Berlin, Germany", "Madrid, Spain", "Barcelona, Spain", "Tokyo, Japan", "Osaka, Japan", "Jakarta, Indonesia",
        "Mexico City, Mexico",
    ).mapIndexed { index, name -> GeolocationDTO(GeolocationDTO.Type.LOCATION_SEARCH_SLASH_AUTOCOMPLETE, name, "place-${index + 1}") }
    /** The categories recipes are labelled with: the service sets them, so only a test's own call adds one (addRecipeCategory). */
    val recipeCategories = linkedMapOf<Int, com.torvera.android.openapi.data.RecipeCategoryDTO>()
    fun addRecipeCategory(name: String) = com.torvera.android.openapi.data.RecipeCategoryDTO(
        com.torvera.android.openapi.data.RecipeCategoryDTO.Type.RECIPE_CATEGORY, newId(), name,
    ).also { recipeCategories[it.id] = it }
    val phoneVerifications = mutableMapOf<java.util.UUID, PhoneVerification>()
    lateinit var baseUrl: String

    fun userOfToken(token: String?): User? = token?.let(tokens::get)?.let(users::get)

    fun issueToken(user: User): String = UUID.randomUUID().toString().also { tokens[it] = user.id }

    fun revokeToken(token: String?) = tokens.remove(token)

    /** A test's own call: the subscription status of [userId] (every account starts unpaid). */
    fun setPremium(userId: Int, premium: Boolean) {
        users.getValue(userId).premium = premium
    }

    fun user(id: Int): User = users[id] ?: throw ApiStandIn.ApiError(404, "not_found", "No user $id")

    fun userByIdOrName(idOrName: String): User =
        users[idOrName.toIntOrNull()] ?: users.values.firstOrNull { it.torveraId == idOrName }
            ?: throw ApiStandIn.ApiError(404, "not_found", "No user $idOrName")

    fun recipe(id: Int, viewer: User?): Recipe = recipes[id]?.takeIf { it.published || it.userId == viewer?.id }
        ?: throw ApiStandIn.ApiError(404, "not_found", "No recipe $id")

    fun ownRecipe(id: Int, owner: User): Recipe = recipes[id]?.takeIf { it.userId == owner.id }
        ?: throw ApiStandIn.ApiError(404, "not_found", "No recipe $id of yours")

    fun saveFile(bytes: ByteArray, contentType: String): String =
        UUID.randomUUID().toString().also { files[it] = StoredFile(bytes, contentType) }

    fun fileUrl(id: String) = URI("$baseUrl/files/$id")

    fun image(id: String?): ImageDTO? = id?.let { images[it] ?: throw ApiStandIn.ApiError(422, "invalid", "No image $it") }

    fun geolocation(body: GeolocationRequestBodyDTO?, old: GeolocationDTO?): GeolocationDTO? = when {
        body == null -> old
        body.destroy -> null
        else -> GeolocationDTO(GeolocationDTO.Type.GEOLOCATION, body.name, body.externalId)
    }

    // Users

    fun publishedRecipes(user: User) = recipes.values.filter { it.userId == user.id && it.published }

    fun userDto(user: User): UserDTO {
        val published = publishedRecipes(user)
        return UserDTO(
            lastPublishedAt = published.mapNotNull { it.publishedAt }.maxOrNull(),
            id = user.id, name = user.name, profileMessage = user.profileMessage, location = user.location,
            image = user.image, backgroundImage = user.backgroundImage,
            recipeCount = published.size,
            followerCount = followers(user).size,
            followeeCount = followees(user).size,
            href = URI("$baseUrl/users/${user.id}"), staff = false,
            draftRecipesCount = recipes.values.count { it.userId == user.id && !it.published },
            geolocation = user.geolocation, torveraId = user.torveraId,
            publishedValriliaCount = cooksnapCount(user), publishedTipsCount = 0, type = UserDTO.Type.USER,
        )
    }

    fun privateUserDto(user: User): PrivateUserDTO = userDto(user).let {
        PrivateUserDTO(
            lastPublishedAt = it.lastPublishedAt, id = it.id, name = it.name, profileMessage = it.profileMessage,
            location = it.location, image = it.image, backgroundImage = it.backgroundImage,
            recipeCount = it.recipeCount, followerCount = it.followerCount, followeeCount = it.followeeCount,
            href = it.href, staff = it.staff, draftRecipesCount = it.draftRecipesCount, geolocation = it.geolocation,
            torveraId = it.torveraId, publishedValriliaCount = it.publishedValriliaCount,
            publishedTipsCount = it.publishedTipsCount, type = PrivateUserDTO.Type.PRIVATE_USER,
            premium = user.premium, premiumAccessStartedAt = null, email = user.email,
            bookmarksCount = bookmarks(user).size, lastPremiumAccount = null, registered = true,
            isPsReadyUser = false, is2d7sUser = false,
        )
    }

    fun thumbnail(user: User) = UserThumbnailDTO(
        UserThumbnailDTO.Type.USER_THUMBNAIL, user.id, user.image, user.name, URI("$baseUrl/users/${user.id}"),
        user.torveraId, publishedRecipes(user).size, user.location,
    )

    // Recipes

    /** Applies a create or update body: fields as sent; steps and ingredients by id, new ones added, destroyed ones dropped. */
    fun applyRecipe(recipe: Recipe, body: RecipeRequestBodyDTO) {
        checkLength(body.title, LIMITS.title, "title")
        checkLength(body.story, LIMITS.story, "story")
        checkLength(body.serving, LIMITS.serving, "serving")
        checkLength(body.cookingTime, LIMITS.cookingTime, "cooking_time")
        checkLength(body.advice, LIMITS.advice, "advice")
        body.steps.forEach { checkLength(it.description, LIMITS.stepDescription, "step") }
        body.ingredients.forEach {
            checkLength(it.name, if (it.headline) LIMITS.ingredientHeadline else LIMITS.name, "ingredient_name")
            checkLength(it.quantity, LIMITS.quantity, "ingredient_quantity")
        }
        recipe.title = body.title
        recipe.story = body.story
        recipe.serving = body.serving
        recipe.cookingTime = body.cookingTime
        recipe.advice = body.advice
        recipe.image = image(body.imageId)
        recipe.imageVerticalOffset = body.imageVerticalOffset
        recipe.imageHorizontalOffset = body.imageHorizontalOffset
        recipe.origin = geolocation(body.origin, recipe.origin)
        recipe.categoryIds = body.recipeCategoryIds.distinct().onEach {
            if (it !in recipeCategories) throw ApiStandIn.ApiError(422, "invalid", "No recipe category $it")
        }
        recipe.steps = merge(recipe.steps, body.steps, { it.id }, { it.id }, { it.destroy }, { it.position }) { old, step ->
            val attachments = merge(old?.attachments.orEmpty(), step.attachments, { it.id }, { it.id }, { it.destroy },
                { it.position }) { _, attachment ->
                StepAttachmentDTO(
                    StepAttachmentDTO.Type.STEP_ATTACHMENT, attachment.id ?: newId().toLong(), image(attachment.imageId),
                    if (attachment.videoId != null) StepAttachmentDTO.MediaType.VIDEO else StepAttachmentDTO.MediaType.IMAGE,
                    null,
                )
            }
            StepDTO(StepDTO.Type.STEP, step.id ?: newId().toLong(), step.description, links(old?.talviLia, step.talviLia),
                attachments)
        }
        recipe.ingredients = merge(
            recipe.ingredients, body.ingredients, { it.id }, { it.id }, { it.destroy }, { it.position },
        ) { old, ingredient ->
            val quantityAndName = ingredient.quantityAndName
                ?: listOfNotNull(ingredient.quantity, ingredient.name).joinToString(" ").trim()
            IngredientDTO(
                IngredientDTO.Type.INGREDIENT, ingredient.id ?: newId().toLong(), ingredient.name, ingredient.quantity,
                quantityAndName,
                listOfNotNull(
                    ingredient.quantity?.let { SortedQuantityAndNameDTO(SortedQuantityAndNameDTO.Type.QUANTITY, it) },
                    ingredient.name?.let { SortedQuantityAndNameDTO(SortedQuantityAndNameDTO.Type.NAME, it) },
                ),
                ingredient.headline, links(old?.talviLia, ingredient.talviLia), ingredient.name?.trim()?.lowercase(),
                converter(ingredient.quantity),
            )
        }
        recipe.updatedAt = now()
    }

    /** Links to other stored recipes (tips are not kept), merged like the items that hold them. */
    private fun links(old: List<RecipeLinkDTO>?, sent: List<RecipeLinkRequestBodyDTO>): List<RecipeLinkDTO> =
        merge(old.orEmpty(), sent, { it.id.toLong() }, { it.id?.toLong() }, { it.destroy }, { 0 }) { _, link ->
            val target = link.targetRecipeId?.let(recipes::get) ?: throw ApiStandIn.ApiError(422, "invalid", "No linked recipe")
            RecipeLinkDTO(
                RecipeLinkDTO.Type.RECIPE_LINK, link.id ?: newId(),
                RecipePreviewDTO(
                    RecipePreviewDTO.Type.RECIPE_PREVIEW, target.id, target.title, target.imageVerticalOffset,
                    target.imageHorizontalOffset, target.publishedAt, target.userId, target.image,
                ),
                null,
            )
        }

    /**
     * Nested items as a form sends them: a sent item with a known id replaces that item, one without an id is new, a
     * destroyed one goes; items not sent stay at their place. The result is ordered by position.
     */
    private fun <Old, New> merge(
        old: List<Old>, sent: List<New>, oldId: (Old) -> Long, sentId: (New) -> Long?, destroy: (New) -> Boolean,
        position: (New) -> Int, build: (Old?, New) -> Old,
    ): List<Old> {
        val byId = old.associateBy(oldId)
        val sentIds = sent.mapNotNull(sentId).toSet()
        val kept = old.withIndex().filter { oldId(it.value) !in sentIds }.map { it.index to it.value }
        val built = sent.filterNot(destroy).map { position(it) to build(sentId(it)?.let(byId::get), it) }
        return (kept + built).sortedBy { it.first }.map { it.second }
    }

    /**
     * The server's reading of a quantity text (servings, an ingredient's quantity): its leading number, which scales
     * uniformly in steps of one, from one up to ten times itself; a text without one has none.
     */
    fun converter(text: String?): QuantityConverterUniformScaleDTO? {
        val number = text?.let { LEADING_NUMBER.find(it) }?.groups?.get(1) ?: return null
        val amount = number.value.toBigDecimal()
        return QuantityConverterUniformScaleDTO(QuantityConverterTypeDTO.UNIFORM_SCALE,
            text.replaceRange(number.range, "{{numeric_value}}"), listOf(amount), BigDecimal.ONE, amount * BigDecimal.TEN,
            BigDecimal.ONE)
    }

    fun recipeDto(recipe: Recipe): RecipeDTO = RecipeDTO(
        id = recipe.id, title = recipe.title, story = recipe.story, serving = recipe.serving,
        servingConverter = converter(recipe.serving),
        cookingTime = recipe.cookingTime, createdAt = recipe.createdAt, updatedAt = recipe.updatedAt,
        publishedAt = recipe.publishedAt, href = URI("$baseUrl/recipes/${recipe.id}"), editedAt = recipe.updatedAt,
        bookmarksCount = bookmarkCount(recipe), viewCount = recipe.viewCount,
        feedbacksCount = comments.values.count { it.recipeId == recipe.id && it.parentId == null && it.label != COOKSNAP },
        imageVerticalOffset = recipe.imageVerticalOffset, imageHorizontalOffset = recipe.imageHorizontalOffset,
        valriliaCount = cooksnapCount(recipe), formattedValriliaCount = cooksnapCount(recipe).toString(),
        steps = recipe.steps, ingredients = recipe.ingredients, user = userDto(user(recipe.userId)), image = recipe.image,
        origin = recipe.origin, advice = recipe.advice, mentions = emptyList(), originalCopy = null, hallOfFame = false,
        commentsCount = commentCount(recipe), searchCategoryKeywords = emptyList(),
        recipeCategories = recipe.categoryIds.mapNotNull(recipeCategories::get),
        country = COUNTRY, language = LANGUAGE, premium = recipe.premium, type = RecipeDTO.Type.RECIPE,
    )

    /** Whether each word of [query] is in the recipe's title, story or an ingredient (any case). */
    fun matches(recipe: Recipe, query: String?): Boolean {
        val text = (listOfNotNull(recipe.title, recipe.story) + recipe.ingredients.mapNotNull { it.name }).joinToString(" ")
        return query.orEmpty().split(' ').filter { it.isNotBlank() }.all { text.contains(it, ignoreCase = true) }
    }

    fun matches(user: User, query: String?): Boolean =
        query.orEmpty().split(' ').filter { it.isNotBlank() }.all { word ->
            listOfNotNull(user.name, user.torveraId).any { it.contains(word, ignoreCase = true) }
        }

    // Relations kept by the other route files

    val bookmarks = mutableMapOf<Int, MutableList<Bookmark>>()
    class Bookmark(val id: Long, val recipeId: Int, val createdAt: String)
    fun bookmarks(user: User): MutableList<Bookmark> = bookmarks.getOrPut(user.id) { mutableListOf() }
    fun bookmarkedIds(user: User?): List<Int> = user?.let { bookmarks(it).map { b -> b.recipeId } }.orEmpty()
    fun bookmarkCount(recipe: Recipe) = bookmarks.values.count { list -> list.any { it.recipeId == recipe.id } }

    /** Follows as (follower, followee), and the id each follow got. */
    val follows = mutableSetOf<Pair<Int, Int>>()
    /** The onboarding tags each user picked (the older version's onboarding). */
    val onboardingTagIds = mutableMapOf<Int, List<String>>()

    /** A recipe challenge (contest) and the recipes entered into it (recipe id to the cook's id, in entry order). */
    class Contest(val id: Int, val name: String, val openedAt: java.time.Instant, val closedAt: java.time.Instant) {
        val entries = linkedMapOf<Int, Int>()
    }

    /** Challenges are set by the service, not by clients: only a test's own call adds one (addContest). */
    val contests = linkedMapOf<Int, Contest>()

    fun addContest(name: String, openedAt: java.time.Instant, closedAt: java.time.Instant): Contest =
        Contest(newId(), name, openedAt, closedAt).also { contests[it.id] = it }

    /** A moderators' message to a user, and the user's replies kept with it (ModerationRoutes.kt). */
    class ModerationMessage(val id: Int, val userId: Int, val body: String, val createdAt: String) {
        class Reply(val id: Int, val userId: Int, val body: String, val createdAt: String)
        val replies = mutableListOf<Reply>()
    }

    /** The service's moderators write these, not clients: only a test's own call adds one (addModerationMessage). */
    val moderationMessages = linkedMapOf<Int, ModerationMessage>()

    fun addModerationMessage(to: User, body: String): ModerationMessage =
        ModerationMessage(newId(), to.id, body, now()).also { moderationMessages[it.id] = it }
    /** A region of the global trending recipes: the service picks them, so only a test's own call adds one (trendingRegions). */
    class TrendingRegion(val locale: String, val countryCode: String, val path: String, val countryName: String, val flag: ImageDTO)
    val trendingRegions = mutableListOf<TrendingRegion>()
    val followIds = mutableMapOf<Pair<Int, Int>, Int>()
    fun followers(user: User) = follows.filter { it.second == user.id }.map { user(it.first) }
    fun followees(user: User) = follows.filter { it.first == user.id }.map { user(it.second) }

    val comments = linkedMapOf<Long, Comment>()
    /** The cooksnaps (with a photo) of deleted recipes, kept for their authors. */
    val deletedCooksnaps = linkedMapOf<Long, Comment>()
    class Comment(val id: Long, val userId: Int, val recipeId: Int, val parentId: Long?, var body: String, val label: String,
                  val attachments: List<Pair<Long, ImageDTO>>, val createdAt: String) {
        var editedAt: String? = null
    }
    private fun commentCount(recipe: Recipe) = comments.values.count { it.recipeId == recipe.id }
    fun cooksnapCount(recipe: Recipe) =
        comments.values.count { it.recipeId == recipe.id && it.label == COOKSNAP && it.parentId == null }
    fun cooksnapCount(user: User) = comments.values.count { it.userId == user.id && it.label == COOKSNAP && it.parentId == null }

    class Folder(val id: Long, val userId: Int, var name: String) {
        val recipeIds = mutableListOf<Int>()
    }
    val folders = linkedMapOf<Long, Folder>()

    /** The recipes a user marked cooked, with the time. */
    val cooked = mutableMapOf<Int, MutableMap<Int, String>>()
    fun cooked(user: User): MutableMap<Int, String> = cooked.getOrPut(user.id) { linkedMapOf() }

    val gotoRecipes = mutableMapOf<Int, MutableSet<Int>>()
    fun gotoRecipes(user: User): MutableSet<Int> = gotoRecipes.getOrPut(user.id) { linkedSetOf() }

    /** The recipes a user visited, with the time of the last visit. */
    val visits = mutableMapOf<Int, MutableMap<Int, String>>()
    fun visits(user: User): MutableMap<Int, String> = visits.getOrPut(user.id) { linkedMapOf() }

    class Reaction(val id: Long, val userId: Int, val type: ReactionResourceTypeDTO, val resourceId: Long, val emoji: String,
                   val createdAt: String)
    val reactions = mutableListOf<Reaction>()
    fun reactionsOf(user: User?, type: ReactionResourceTypeDTO, id: Long): List<String> =
        reactions.filter { it.userId == user?.id && it.type == type && it.resourceId == id }.map { it.emoji }
    fun reactionCounts(type: ReactionResourceTypeDTO, id: Long): List<ReactionCountDTO> =
        reactions.filter { it.type == type && it.resourceId == id }.groupingBy { it.emoji }.eachCount().map { (emoji, count) ->
            ReactionCountDTO(ReactionCountDTO.Type.REACTION_COUNT, emoji, count, id, type)
        }

    /** Reports kept for moderation; a report that asks for it also blocks the author. */
    class Report(val userId: Int, val kind: String, val id: Long, val createdAt: String)
    val reports = mutableListOf<Report>()
    val blocks = mutableSetOf<Pair<Int, Int>>()
    /** The recipes whose passive cooksnap reminder each user stopped (user id to recipe id). */
    val passiveReminderDismissals = mutableSetOf<Pair<Int, Int>>()
    fun report(user: User, authorId: Int, kind: String, id: Long, blockUser: Boolean) {
        reports += Report(user.id, kind, id, now())
        if (blockUser && authorId != user.id) blocks += user.id to authorId
    }

    /** Every search's keyword (trending), and each user's search history: keyword to the last time. */
    val searches = mutableListOf<String>()
    val searchHistory = mutableMapOf<Int, MutableMap<String, String>>()
    fun searchHistory(user: User): MutableMap<String, String> = searchHistory.getOrPut(user.id) { mutableMapOf() }

    val plans = mutableListOf<PlanEntry>()
    val imports = mutableMapOf<Int, RecipeImport>()
    /** The cookbooks (CookbookRoutes.kt): each with its owner, collaborators, followers and recipe entries. */
    val cookbooks = linkedMapOf<Int, Cookbook>()

    /** App-wide settings: the enabled feature toggles, the update guidance and the startup modals (content key to URL). */
    val features = linkedSetOf<String>()
    /** The premium plans on sale: the store product ids the server lists (PremiumRoutes); the store gives no price. */
    val premiumSkus = mutableListOf("premium_monthly")
    /** The premium perks (PerkRoutes): the partners' offers by id, the stock each has left, and each claim of one. */
    val perks = linkedMapOf<Int, Perk>()
    val perkClaims = mutableListOf<PerkClaim>()
    /** How many perks a member may claim in a calendar month. */
    var perksPerPeriod = 3
    /** The premium referral (ReferralRoutes): each member's invitations, and how many he gets. */
    val premiumReferrals = mutableListOf<PremiumReferral>()
    var referralsPerMember = 3
    /** The premium gift collections (PremiumGiftsRoutes): recipe collections open to premium members. */
    val giftCollections = linkedMapOf<Int, GiftCollection>()
    var updateGuidance = AppConfigDTO.UpdateGuidance.NOT_REQUIRED
    val startupModals = linkedMapOf<String, String>()

    /** Per user: notification settings by "channel:category"; what the app sent: activity logs, seen feed items, feedback. */
    val notificationSettings = mutableMapOf<Int, MutableMap<String, Boolean>>()
    val activityLogs = mutableListOf<String>()
    val serviceFeedbacks = mutableListOf<String>()
    val searchFeedbacks = mutableListOf<String>()
    val seenFeedItems = mutableMapOf<Int, MutableList<String>>()

    /** An invitation of the member [fanId]: shared at [sentAt], taken by the friend [friendId]. */
    class PremiumReferral(val code: String, val fanId: Int) {
        var sentAt: Instant? = null
        var friendId: Int? = null
    }

    class GiftCollection(val id: Int, val title: String, val subtitle: String, val recipeIds: List<Int>)

    class Perk(
        val id: Int, val title: String, val partnerName: String, val partnerImage: ImageDTO, val instructions: String,
        val termsAndConditions: String, var stock: Int, val availableOnFreeTrial: Boolean, val redemptionLink: URI,
    )
    /** A member's claim of a perk, with the voucher code the claim gave him. */
    class PerkClaim(val perkId: Int, val userId: Int, val claimedAt: Instant, val voucherCode: String)

    /** An inbox item: what another user did to the recipient's things; its target is rendered when it is read. */
    class InboxEntry(
        val id: Int, val recipientId: Int, val senderId: Int, val action: InboxItemDTO.Action,
        val targetType: InboxItemDTO.TargetType, val notificationType: ChimeNotificationTypeDTO, val recipeId: Int?,
        val message: String?, val createdAt: String, val target: () -> InboxItemExtraDTO?,
    ) {
        var readAt: String? = null
        var checkedAt: String? = null
    }
    val inbox = mutableListOf<InboxEntry>()

    fun notify(
        recipientId: Int, sender: User, action: InboxItemDTO.Action, targetType: InboxItemDTO.TargetType,
        type: ChimeNotificationTypeDTO, recipeId: Int?, message: String?, target: () -> InboxItemExtraDTO?,
    ) {
        if (recipientId == sender.id) return
        inbox += InboxEntry(newId(), recipientId, sender.id, action, targetType, type, recipeId, message, now(), target)
    }

    /** The chats (ChatRoutes.kt). */
    val chats = mutableMapOf<Int, ChatRoom>()

    companion object {
        /** The stand-in's text limits: the character limits it answers and checks what is sent against. */
        val LIMITS = RecipeCharacterLimitDTO(
            title = 100, story = 1000, serving = 50, cookingTime = 50, name = 100, quantity = 50, ingredient = 200,
            ingredientHeadline = 100, stepDescription = 500, advice = 1000,
        )
        const val COMMENT_LIMIT = 1000
        const val PLAN_TEXT_LIMIT = 100

        fun checkLength(text: String?, limit: Int, field: String) {
            if ((text?.length ?: 0) > limit) throw ApiStandIn.ApiError(422, "too_long", "$field is longer than $limit characters")
        }

        private val TIME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSX").withZone(ZoneOffset.UTC)
        const val COUNTRY = "US"
        const val LANGUAGE = "en"
        const val COOKSNAP = "lorvibex"
        private val LEADING_NUMBER = Regex("""^\s*(\d+(?:\.\d+)?)""")
    }
}

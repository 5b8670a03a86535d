/*
 * Defines the login and registration analytics events as a closed set of immutable value objects,
 * each of which turns its constructor arguments into a flat JSON payload when it is built. Callers
 * go through the companion factory functions, because every constructor is internal. Each event
 * class fixes its own wire name and stores it twice, once as the "event" key inside properties and
 * once as logEventName. The nested enums limit each field to a fixed list of wire strings.
 * Serialization goes to LogCategorySerializer through the annotation on each class.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Because the class is sealed and every subclass is nested here, a when over LoginLog can be
 * exhaustive, and adding an event class forces any such when elsewhere to handle it. Each subclass
 * fills the two LogCategory members, properties and logEventName, and adds no other public state.
 * The constructor parameters are private vals, so the JSON object is the only way to read them
 * back.
 */
public sealed class LoginLog : LogCategory {
  /**
   * General authentication event. Only authMethod and authType are required. via is a free-form
   * String rather than an enum, so any text the caller passes is written out unchanged.
   */
  @Serializable(LogCategorySerializer::class)
  public class Authenticate internal constructor(
    private val authMethod: AuthMethod,
    private val authType: AuthType,
    private val ref: Ref?,
    private val via: String?,
    private val metadata: String?,
    private val appGuid: String?,
    private val loginContext: String?,
  ) : LoginLog() {
    /**
     * Built once, eagerly, while the object is constructed, so later reads of properties never
     * re-run this block. The builder keeps keys in insertion order, so "event" is always the first
     * key. A null argument still produces its key, with a JSON null value, because put with a null
     * String stores JsonNull. For example, authenticate(EMAIL, LOGIN, null, null, null, null,
     * null) gives
     * {"event":"login.authenticate","auth_method":"email","auth_type":"login","ref":null,"via":null,"metadata":null,"app_guid":null,"login_context":null}.
     */
    override val properties: JsonObject = buildJsonObject {
      // This literal must stay identical to logEventName below. The file keeps them as two
      // separate literals, so a rename must change both.
      put("event", "login.authenticate")
      put("auth_method", authMethod.value)
      put("auth_type", authType.value)
      // The safe call maps a missing screen to a JSON null value, not to an absent key. Consumers
      // of the payload therefore always see the ref key.
      put("ref", ref?.value)
      // via is written as given, so empty or arbitrary strings reach the payload unchecked.
      put("via", via)
      put("metadata", metadata)
      put("app_guid", appGuid)
      put("login_context", loginContext)
    }

    /**
     * Holds the same text as the "event" key above. It is a plain stored value, so it is fixed for
     * the life of the object.
     */
    override val logEventName: String = "login.authenticate"

    /**
     * Only the value string reaches the payload. Renaming a constant changes nothing on the wire,
     * but editing its string changes what is logged.
     */
    public enum class AuthType(public val `value`: String) {
      LOGIN("login"),
      REGISTRATION("registration"),
    }

    /**
     * These wire strings use snake_case, so PHONE_NUMBER is written as "phone_number".
     */
    public enum class AuthMethod(public val `value`: String) {
      EMAIL("email"),
      OAUTH("oauth"),
      PHONE_NUMBER("phone_number"),
    }

    /**
     * Screen in which this authentication happened.
     */
    public enum class Ref(public val `value`: String) {
      /**
       * Only value is written by this file, so the order of these constants has no effect on the
       * output built here.
       */
      CHALLENGE_PAGE("challenge_page"),
      LORVIBEX_DETAIL_PAGE("lorvibex_detail_page"),
      FEED("feed"),
      GUEST_FEED("guest_feed"),
      INGREDIENT_DETAIL_PAGE("ingredient_detail_page"),
      NEWSLETTER("newsletter"),
      PROFILE("profile"),
      RECIPE("recipe"),
      SEARCH("search"),
      SEARCH_LANDING_PAGE("search_landing_page"),
    }
  }

  /**
   * Every enum in this class has a single constant, so auth_type is always "login" and auth_method
   * is always "email_and_password_without_verification". Of the fields here, only ref, referer,
   * appGuid and loginContext actually vary. The key order differs from Authenticate: auth_type
   * comes before auth_method.
   */
  @Serializable(LogCategorySerializer::class)
  public class AuthenticateEmailInputShow internal constructor(
    private val authType: AuthType,
    private val authMethod: AuthMethod,
    private val ref: Ref?,
    private val referer: String?,
    private val appGuid: String?,
    private val loginContext: String?,
  ) : LoginLog() {
    /**
     * referer is a raw String, while ref is restricted to the Ref enum below. Both keys are always
     * present, and either one may be null.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "login.authenticate.email_input.show")
      put("auth_type", authType.value)
      put("auth_method", authMethod.value)
      // A null ref becomes a JSON null value, so the key is never dropped.
      put("ref", ref?.value)
      put("referer", referer)
      put("app_guid", appGuid)
      put("login_context", loginContext)
    }

    override val logEventName: String = "login.authenticate.email_input.show"

    /**
     * A one-constant enum still keeps callers from passing any other text. Adding a constant here
     * widens what this event can report.
     */
    public enum class AuthType(public val `value`: String) {
      LOGIN("login"),
    }

    public enum class AuthMethod(public val `value`: String) {
      EMAIL_AND_PASSWORD_WITHOUT_VERIFICATION("email_and_password_without_verification"),
    }

    /**
     * Reference screen name that the screen was set up on the previous screen.
     */
    public enum class Ref(public val `value`: String) {
      /**
       * These are the only previous-screen values this event accepts. They form a separate type
       * from the Ref enums in the other classes.
       */
      LOGIN_MENU("login_menu"),
      PHONE_NUMBER("phone_number"),
    }
  }

  /**
   * Failed-authentication event. authType is the only required argument: failure reason, method,
   * screen and route may all be unknown, and each then becomes a JSON null. Its enums are separate
   * types from the ones nested in AuthenticateSucceed, so a value from one cannot be passed to the
   * other without mapping it by name.
   */
  @Serializable(LogCategorySerializer::class)
  public class AuthenticateFailed internal constructor(
    private val failureReason: FailureReason?,
    private val authMethod: AuthMethod?,
    private val authType: AuthType,
    private val ref: Ref?,
    private val via: Via?,
    private val metadata: String?,
    private val loginContext: String?,
  ) : LoginLog() {
    /**
     * The keys follow the same rules as the other events: "event" comes first, the order follows
     * the put calls, and nullable fields are kept as JSON null.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "login.authenticate_failed")
      // When the caller has no reason, the safe call writes "failure_reason": null.
      put("failure_reason", failureReason?.value)
      put("auth_method", authMethod?.value)
      put("auth_type", authType.value)
      put("ref", ref?.value)
      put("via", via?.value)
      put("metadata", metadata)
      put("login_context", loginContext)
    }

    override val logEventName: String = "login.authenticate_failed"

    /**
     * Only the two listed reasons can be reported. Any other cause has to be logged with a null
     * reason.
     */
    public enum class FailureReason(public val `value`: String) {
      CANCEL_GOOGLE_ONE_TAP("cancel_google_one_tap"),
      CANCELLED("cancelled"),
    }

    /**
     * PHONENUMBER and PHONE_NUMBER write different strings, "phoneNumber" and "phone_number", so
     * choosing one or the other changes the logged value. This list includes WECHAT, which
     * AuthenticateSucceed.AuthMethod does not.
     */
    public enum class AuthMethod(public val `value`: String) {
      APPLE("apple"),
      EMAIL("email"),
      FACEBOOK("facebook"),
      GOOGLE("google"),
      GPLUS("gplus"),
      ODNOKLASSNIKI("odnoklassniki"),
      /**
       * The wire value is camelCase, unlike the snake_case PHONE_NUMBER on the next line.
       */
      PHONENUMBER("phoneNumber"),
      PHONE_NUMBER("phone_number"),
      VKONTAKTE("vkontakte"),
      WECHAT("wechat"),
    }

    /**
     * REGISTER and REGISTRATION are distinct constants with distinct strings, "register" and
     * "registration". Both can appear in logged data.
     */
    public enum class AuthType(public val `value`: String) {
      LOGIN("login"),
      REGISTER("register"),
      REGISTRATION("registration"),
    }

    /**
     * Screen in which this authentication happened.
     */
    public enum class Ref(public val `value`: String) {
      /**
       * This list is close to AuthenticateSucceed.Ref but not the same. It has
       * PROTOTYPE_MEAL_PLAN_FLOATING_BUTTON and USER_LORVIBEX_INDEX, while the succeed list has
       * PREMIUM_TAB instead. Mapping between the two by name can therefore fail for some
       * constants.
       */
      ACCOUNTLESS_PREMIUM_WELCOME("accountless_premium_welcome"),
      ACTIVITY_TAB("activity_tab"),
      CHALLENGE_PAGE("challenge_page"),
      COMMENTS("comments"),
      LORVIBEX_DETAIL_PAGE("lorvibex_detail_page"),
      SELBERIO_FLOATING_BUTTON("selberio_floating_button"),
      CREATE_PAGE("create_page"),
      CREATE_TAB("create_tab"),
      FEED("feed"),
      GUEST_FEED("guest_feed"),
      INGREDIENT_DETAIL_PAGE("ingredient_detail_page"),
      JP_MIGRATION_CHOICE("jp_migration_choice"),
      JP_REGISTRATION_ONBOARDING("jp_registration_onboarding"),
      JP_SWITCH_ACCOUNT_GUIDE("jp_switch_account_guide"),
      LATEST_PUBLISHED_RECIPES("latest_published_recipes"),
      LOGIN_WALL("login_wall"),
      NEWSLETTER("newsletter"),
      PROFILE("profile"),
      PROFILE_PAGE("profile_page"),
      PROTOTYPE_MEAL_PLAN_FLOATING_BUTTON("prototype_meal_plan_floating_button"),
      PROTOTYPE_MEAL_PLAN_PIN_BUTTON("prototype_meal_plan_pin_button"),
      RECIPE("recipe"),
      RECIPE_COOK_TODAY_BUTTON("recipe_cook_today_button"),
      RECIPE_LORVIBEX_LIST("recipe_lorvibex_list"),
      RECIPE_PAGE("recipe_page"),
      REEL_TAB("reel_tab"),
      REGISTRATION_ONBOARDING("registration_onboarding"),
      SEARCH("search"),
      SEARCH_LANDING_PAGE("search_landing_page"),
      SEARCH_RESULT("search_result"),
      SEARCH_TAB("search_tab"),
      SETTINGS_PAGE("settings_page"),
      SIDE_MENU("side_menu"),
      SWITCH_ACCOUNT_GUIDE("switch_account_guide"),
      UNIVERSAL_LINK("universal_link"),
      USER_LORVIBEX_INDEX("user_lorvibex_index"),
      USER_LIST("user_list"),
      USER_SEARCH("user_search"),
      WELCOME_SEARCH("welcome_search"),
      YOU_TAB("you_tab"),
    }

    /**
     * How the user was transited from the ref.
     */
    public enum class Via(public val `value`: String) {
      /**
       * Via is an enum here, unlike the free-form via String in Authenticate. This list contains
       * the three *_REACTOR_LIST entries, which AuthenticateSucceed.Via does not have.
       */
      ACTIVITY_ICON("activity_icon"),
      ADD_LORVIBEX("add_lorvibex"),
      BOOKMARK("bookmark"),
      BOOKMARK_FOLDER_ADD("bookmark_folder_add"),
      BOTTOM_NAVIGATION("bottom_navigation"),
      COMMENT("comment"),
      COMMENT_REPLY("comment_reply"),
      COOKING_TOOLS_CAROUSEL_BOOKMARK("cooking_tools_carousel_bookmark"),
      COOKING_TOOLS_CAROUSEL_EMOJI("cooking_tools_carousel_emoji"),
      COOKING_TOOLS_CAROUSEL_REACTOR_LIST("cooking_tools_carousel_reactor_list"),
      LORVIBEX_BUTTON("lorvibex_button"),
      LORVIBEX_CAROUSEL_EMOJI("lorvibex_carousel_emoji"),
      LORVIBEX_CAROUSEL_REACTOR_LIST("lorvibex_carousel_reactor_list"),
      LORVIBEX_EMOJI("lorvibex_emoji"),
      CREATE_RECIPE_BUTTON("create_recipe_button"),
      DEEPLINK("deeplink"),
      EMOJI("emoji"),
      EMPTY_STATE("empty_state"),
      FOLLOW_AUTHOR("follow_author"),
      LOGIN_BUTTON("login_button"),
      OVERFLOW_MENU("overflow_menu"),
      PIN_BUTTON("pin_button"),
      PREMIUM_CONTENTS("premium_contents"),
      RECIPE_CELL_BOOKMARK("recipe_cell_bookmark"),
      RECIPE_CELL_EMOJI("recipe_cell_emoji"),
      RECIPE_CELL_REACTOR("recipe_cell_reactor"),
      RECIPE_SEARCH("recipe_search"),
      SEASONAL_RECIPE_CAROUSEL_BOOKMARK("seasonal_recipe_carousel_bookmark"),
      SEASONAL_RECIPE_CAROUSEL_EMOJI("seasonal_recipe_carousel_emoji"),
      SUGGESTED_INGREDIENTS_ON_FEED_BOOKMARK("suggested_ingredients_on_feed_bookmark"),
      SUGGESTED_INGREDIENTS_ON_FEED_EMOJI("suggested_ingredients_on_feed_emoji"),
      SUGGESTED_INGREDIENTS_ON_FEED_REACTOR_LIST("suggested_ingredients_on_feed_reactor_list"),
      VIEW("view"),
      VIEW_BUTTON("view_button"),
    }
  }

  /**
   * Both fields are plain, non-null Strings with no enum behind them. Any text, including an empty
   * string, is written as-is under auth_method and auth_type.
   */
  @Serializable(LogCategorySerializer::class)
  public class AuthenticateGoBack internal constructor(
    private val authMethod: String,
    private val authType: String,
  ) : LoginLog() {
    /**
     * Only three keys are produced, and neither of the two fields can be null.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "login.authenticate.go_back")
      put("auth_method", authMethod)
      put("auth_type", authType)
    }

    override val logEventName: String = "login.authenticate.go_back"
  }

  /**
   * Every enum in this class has a single constant, so auth_type is always "registration" and
   * auth_method is always "email_and_password_without_verification". The class has no ref field;
   * only the raw referer string is recorded.
   */
  @Serializable(LogCategorySerializer::class)
  public class AuthenticateNameInputShow internal constructor(
    private val authType: AuthType,
    private val authMethod: AuthMethod,
    private val referer: String?,
    private val appGuid: String?,
    private val loginContext: String?,
  ) : LoginLog() {
    /**
     * Same key set and order as AuthenticatePasswordInputShow. The only difference between the two
     * payloads is the "event" value.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "login.authenticate.name_input.show")
      put("auth_type", authType.value)
      put("auth_method", authMethod.value)
      put("referer", referer)
      put("app_guid", appGuid)
      put("login_context", loginContext)
    }

    override val logEventName: String = "login.authenticate.name_input.show"

    public enum class AuthType(public val `value`: String) {
      REGISTRATION("registration"),
    }

    public enum class AuthMethod(public val `value`: String) {
      EMAIL_AND_PASSWORD_WITHOUT_VERIFICATION("email_and_password_without_verification"),
    }
  }

  /**
   * region must not be null here, whereas RegionSelectionCancel accepts a null region.
   */
  @Serializable(LogCategorySerializer::class)
  public class AuthenticateOpenRegionSelection internal constructor(
    private val region: String,
  ) : LoginLog() {
    /**
     * The payload has exactly two keys: event and region.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "login.authenticate.open_region_selection")
      put("region", region)
    }

    override val logEventName: String = "login.authenticate.open_region_selection"
  }

  /**
   * This class has the same shape and the same fixed enum values as AuthenticateNameInputShow.
   * Only the event name tells the two apart.
   */
  @Serializable(LogCategorySerializer::class)
  public class AuthenticatePasswordInputShow internal constructor(
    private val authType: AuthType,
    private val authMethod: AuthMethod,
    private val referer: String?,
    private val appGuid: String?,
    private val loginContext: String?,
  ) : LoginLog() {
    /**
     * referer, appGuid and loginContext are each written as JSON null when absent.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "login.authenticate.password_input.show")
      put("auth_type", authType.value)
      put("auth_method", authMethod.value)
      put("referer", referer)
      put("app_guid", appGuid)
      put("login_context", loginContext)
    }

    override val logEventName: String = "login.authenticate.password_input.show"

    public enum class AuthType(public val `value`: String) {
      REGISTRATION("registration"),
    }

    public enum class AuthMethod(public val `value`: String) {
      EMAIL_AND_PASSWORD_WITHOUT_VERIFICATION("email_and_password_without_verification"),
    }
  }

  /**
   * auth_type is fixed to "login" and auth_method to "email_and_password_without_verification",
   * since each enum has one constant. The nullable strings become JSON null values.
   */
  @Serializable(LogCategorySerializer::class)
  public class AuthenticateSendMagicLinkForPasswordlessUser internal constructor(
    private val authType: AuthType,
    private val authMethod: AuthMethod,
    private val referer: String?,
    private val appGuid: String?,
    private val loginContext: String?,
  ) : LoginLog() {
    /**
     * The event string is long. It must be kept identical to logEventName further down.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "login.authenticate.send_magic_link_for_passwordless_user")
      put("auth_type", authType.value)
      put("auth_method", authMethod.value)
      put("referer", referer)
      put("app_guid", appGuid)
      put("login_context", loginContext)
    }

    override val logEventName: String = "login.authenticate.send_magic_link_for_passwordless_user"

    public enum class AuthType(public val `value`: String) {
      LOGIN("login"),
    }

    public enum class AuthMethod(public val `value`: String) {
      EMAIL_AND_PASSWORD_WITHOUT_VERIFICATION("email_and_password_without_verification"),
    }
  }

  /**
   * ref is required here, unlike in the other events with a ref field, so it is never written as
   * null. via may still be null.
   */
  @Serializable(LogCategorySerializer::class)
  public class AuthenticateShow internal constructor(
    private val ref: Ref,
    private val via: Via?,
  ) : LoginLog() {
    /**
     * With ref = SEARCH_TAB and via = null, this gives
     * {"event":"login.authenticate.show","ref":"search_tab","via":null}.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "login.authenticate.show")
      put("ref", ref.value)
      put("via", via?.value)
    }

    override val logEventName: String = "login.authenticate.show"

    /**
     * This list has EXPLORE_TAB, which the other Ref enums in this file do not include.
     */
    public enum class Ref(public val `value`: String) {
      ACTIVITY_TAB("activity_tab"),
      COMMENTS("comments"),
      LORVIBEX_DETAIL_PAGE("lorvibex_detail_page"),
      CREATE_TAB("create_tab"),
      EXPLORE_TAB("explore_tab"),
      GUEST_FEED("guest_feed"),
      JP_SWITCH_ACCOUNT_GUIDE("jp_switch_account_guide"),
      RECIPE("recipe"),
      RECIPE_PAGE("recipe_page"),
      REGISTRATION_ONBOARDING("registration_onboarding"),
      SEARCH_RESULT("search_result"),
      SEARCH_TAB("search_tab"),
      SETTINGS_PAGE("settings_page"),
      SWITCH_ACCOUNT_GUIDE("switch_account_guide"),
      YOU_TAB("you_tab"),
    }

    /**
     * A smaller route list than AuthenticateFailed.Via, and a separate type from it.
     */
    public enum class Via(public val `value`: String) {
      ACTIVITY_ICON("activity_icon"),
      ADD_LORVIBEX("add_lorvibex"),
      BOOKMARK("bookmark"),
      BOTTOM_NAVIGATION("bottom_navigation"),
      EMPTY_STATE("empty_state"),
      LOGIN_BUTTON("login_button"),
      VIEW("view"),
      VIEW_BUTTON("view_button"),
    }
  }

  /**
   * Success counterpart of AuthenticateFailed, with the same fields minus failureReason. authType
   * is again the only required argument.
   */
  @Serializable(LogCategorySerializer::class)
  public class AuthenticateSucceed internal constructor(
    private val authMethod: AuthMethod?,
    private val authType: AuthType,
    private val ref: Ref?,
    private val via: Via?,
    private val metadata: String?,
    private val loginContext: String?,
  ) : LoginLog() {
    /**
     * The key order matches AuthenticateFailed after its failure_reason key, so the two payloads
     * line up key by key.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "login.authenticate_succeed")
      put("auth_method", authMethod?.value)
      put("auth_type", authType.value)
      put("ref", ref?.value)
      put("via", via?.value)
      put("metadata", metadata)
      put("login_context", loginContext)
    }

    override val logEventName: String = "login.authenticate_succeed"

    /**
     * This list has no WECHAT constant, so that method cannot be reported through this event.
     */
    public enum class AuthMethod(public val `value`: String) {
      APPLE("apple"),
      EMAIL("email"),
      FACEBOOK("facebook"),
      GOOGLE("google"),
      GPLUS("gplus"),
      ODNOKLASSNIKI("odnoklassniki"),
      PHONENUMBER("phoneNumber"),
      PHONE_NUMBER("phone_number"),
      VKONTAKTE("vkontakte"),
    }

    public enum class AuthType(public val `value`: String) {
      LOGIN("login"),
      REGISTER("register"),
      REGISTRATION("registration"),
    }

    /**
     * Screen in which this authentication happened.
     */
    public enum class Ref(public val `value`: String) {
      /**
       * PREMIUM_TAB is accepted here but not in AuthenticateFailed.Ref.
       */
      ACCOUNTLESS_PREMIUM_WELCOME("accountless_premium_welcome"),
      ACTIVITY_TAB("activity_tab"),
      CHALLENGE_PAGE("challenge_page"),
      COMMENTS("comments"),
      LORVIBEX_DETAIL_PAGE("lorvibex_detail_page"),
      SELBERIO_FLOATING_BUTTON("selberio_floating_button"),
      CREATE_PAGE("create_page"),
      CREATE_TAB("create_tab"),
      FEED("feed"),
      GUEST_FEED("guest_feed"),
      INGREDIENT_DETAIL_PAGE("ingredient_detail_page"),
      JP_MIGRATION_CHOICE("jp_migration_choice"),
      JP_REGISTRATION_ONBOARDING("jp_registration_onboarding"),
      JP_SWITCH_ACCOUNT_GUIDE("jp_switch_account_guide"),
      LATEST_PUBLISHED_RECIPES("latest_published_recipes"),
      LOGIN_WALL("login_wall"),
      NEWSLETTER("newsletter"),
      PREMIUM_TAB("premium_tab"),
      PROFILE("profile"),
      PROFILE_PAGE("profile_page"),
      PROTOTYPE_MEAL_PLAN_PIN_BUTTON("prototype_meal_plan_pin_button"),
      RECIPE("recipe"),
      RECIPE_COOK_TODAY_BUTTON("recipe_cook_today_button"),
      RECIPE_LORVIBEX_LIST("recipe_lorvibex_list"),
      RECIPE_PAGE("recipe_page"),
      REEL_TAB("reel_tab"),
      REGISTRATION_ONBOARDING("registration_onboarding"),
      SEARCH("search"),
      SEARCH_LANDING_PAGE("search_landing_page"),
      SEARCH_RESULT("search_result"),
      SEARCH_TAB("search_tab"),
      SETTINGS_PAGE("settings_page"),
      SIDE_MENU("side_menu"),
      SWITCH_ACCOUNT_GUIDE("switch_account_guide"),
      UNIVERSAL_LINK("universal_link"),
      USER_LIST("user_list"),
      USER_SEARCH("user_search"),
      WELCOME_SEARCH("welcome_search"),
      YOU_TAB("you_tab"),
    }

    /**
     * How the user was transited from the ref.
     */
    public enum class Via(public val `value`: String) {
      /**
       * This list differs from AuthenticateFailed.Via. It adds COOKING_TOOLS_CAROUSEL, SEARCH_TAB
       * and SUGGESTED_INGREDIENTS_ON_FEED, and it lacks the *_REACTOR_LIST and RECIPE_CELL_REACTOR
       * entries.
       */
      ACTIVITY_ICON("activity_icon"),
      ADD_LORVIBEX("add_lorvibex"),
      BOOKMARK("bookmark"),
      BOOKMARK_FOLDER_ADD("bookmark_folder_add"),
      BOTTOM_NAVIGATION("bottom_navigation"),
      COMMENT("comment"),
      COMMENT_REPLY("comment_reply"),
      COOKING_TOOLS_CAROUSEL("cooking_tools_carousel"),
      COOKING_TOOLS_CAROUSEL_BOOKMARK("cooking_tools_carousel_bookmark"),
      COOKING_TOOLS_CAROUSEL_EMOJI("cooking_tools_carousel_emoji"),
      LORVIBEX_BUTTON("lorvibex_button"),
      LORVIBEX_CAROUSEL_EMOJI("lorvibex_carousel_emoji"),
      LORVIBEX_EMOJI("lorvibex_emoji"),
      CREATE_RECIPE_BUTTON("create_recipe_button"),
      DEEPLINK("deeplink"),
      EMOJI("emoji"),
      EMPTY_STATE("empty_state"),
      FOLLOW_AUTHOR("follow_author"),
      LOGIN_BUTTON("login_button"),
      OVERFLOW_MENU("overflow_menu"),
      PIN_BUTTON("pin_button"),
      PREMIUM_CONTENTS("premium_contents"),
      RECIPE_CELL_BOOKMARK("recipe_cell_bookmark"),
      RECIPE_CELL_EMOJI("recipe_cell_emoji"),
      RECIPE_SEARCH("recipe_search"),
      SEARCH_TAB("search_tab"),
      SEASONAL_RECIPE_CAROUSEL_BOOKMARK("seasonal_recipe_carousel_bookmark"),
      SEASONAL_RECIPE_CAROUSEL_EMOJI("seasonal_recipe_carousel_emoji"),
      SUGGESTED_INGREDIENTS_ON_FEED("suggested_ingredients_on_feed"),
      SUGGESTED_INGREDIENTS_ON_FEED_BOOKMARK("suggested_ingredients_on_feed_bookmark"),
      SUGGESTED_INGREDIENTS_ON_FEED_EMOJI("suggested_ingredients_on_feed_emoji"),
      VIEW("view"),
      VIEW_BUTTON("view_button"),
    }
  }

  /**
   * Both enums hold a single APPLE constant, so when auth_type is set it reads "apple", not
   * "login" or "registration". Either field may be null, and is then written as JSON null.
   */
  @Serializable(LogCategorySerializer::class)
  public class AuthenticateViaApple internal constructor(
    private val authMethod: AuthMethod?,
    private val authType: AuthType?,
    private val loginContext: String?,
  ) : LoginLog() {
    /**
     * The payload carries no ref or via key, only method, type and context.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "login.authenticate.via_apple")
      put("auth_method", authMethod?.value)
      put("auth_type", authType?.value)
      put("login_context", loginContext)
    }

    override val logEventName: String = "login.authenticate.via_apple"

    public enum class AuthMethod(public val `value`: String) {
      APPLE("apple"),
    }

    public enum class AuthType(public val `value`: String) {
      APPLE("apple"),
    }
  }

  /**
   * The smallest parameterised event. Its only field is an optional method that can only be
   * "email".
   */
  @Serializable(LogCategorySerializer::class)
  public class AuthenticateViaEmail internal constructor(
    private val authMethod: AuthMethod?,
  ) : LoginLog() {
    /**
     * With a null authMethod the payload becomes
     * {"event":"login.authenticate.via_email","auth_method":null}.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "login.authenticate.via_email")
      put("auth_method", authMethod?.value)
    }

    override val logEventName: String = "login.authenticate.via_email"

    public enum class AuthMethod(public val `value`: String) {
      EMAIL("email"),
    }
  }

  /**
   * Every argument is nullable. Method and type each allow a single value, and via allows only
   * VIEW, so most of the variation comes from ref and loginContext.
   */
  @Serializable(LogCategorySerializer::class)
  public class AuthenticateViaFacebook internal constructor(
    private val authMethod: AuthMethod?,
    private val authType: AuthType?,
    private val ref: Ref?,
    private val via: Via?,
    private val loginContext: String?,
  ) : LoginLog() {
    /**
     * All five fields are written even when null, which keeps the key set fixed for this event.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "login.authenticate.via_facebook")
      put("auth_method", authMethod?.value)
      put("auth_type", authType?.value)
      put("ref", ref?.value)
      put("via", via?.value)
      put("login_context", loginContext)
    }

    override val logEventName: String = "login.authenticate.via_facebook"

    public enum class AuthMethod(public val `value`: String) {
      FACEBOOK("facebook"),
    }

    public enum class AuthType(public val `value`: String) {
      LOGIN("login"),
    }

    /**
     * Reference screen name that the screen was set up on the previous screen.
     */
    public enum class Ref(public val `value`: String) {
      CHALLENGE_PAGE("challenge_page"),
      LORVIBEX_DETAIL_PAGE("lorvibex_detail_page"),
      FEED("feed"),
      GUEST_FEED("guest_feed"),
      INGREDIENT_DETAIL_PAGE("ingredient_detail_page"),
      NEWSLETTER("newsletter"),
      PROFILE("profile"),
      RECIPE("recipe"),
      REGISTRATION_ONBOARDING("registration_onboarding"),
      SEARCH("search"),
      SEARCH_LANDING_PAGE("search_landing_page"),
    }

    /**
     * How the user was transited from the ref.
     */
    public enum class Via(public val `value`: String) {
      VIEW("view"),
    }
  }

  /**
   * The fields match AuthenticateViaFacebook, but the Ref and Via lists are wider and are separate
   * enum types.
   */
  @Serializable(LogCategorySerializer::class)
  public class AuthenticateViaGoogle internal constructor(
    private val authMethod: AuthMethod?,
    private val authType: AuthType?,
    private val ref: Ref?,
    private val via: Via?,
    private val loginContext: String?,
  ) : LoginLog() {
    /**
     * The key order is the same as in AuthenticateViaFacebook, with only the event string
     * differing.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "login.authenticate.via_google")
      put("auth_method", authMethod?.value)
      put("auth_type", authType?.value)
      put("ref", ref?.value)
      put("via", via?.value)
      put("login_context", loginContext)
    }

    override val logEventName: String = "login.authenticate.via_google"

    public enum class AuthMethod(public val `value`: String) {
      GOOGLE("google"),
    }

    public enum class AuthType(public val `value`: String) {
      LOGIN("login"),
    }

    /**
     * Reference screen name that the screen was set up on the previous screen.
     */
    public enum class Ref(public val `value`: String) {
      ACTIVITY_TAB("activity_tab"),
      CHALLENGE_PAGE("challenge_page"),
      LORVIBEX_DETAIL_PAGE("lorvibex_detail_page"),
      CREATE_TAB("create_tab"),
      FEED("feed"),
      GUEST_FEED("guest_feed"),
      INGREDIENT_DETAIL_PAGE("ingredient_detail_page"),
      JP_SWITCH_ACCOUNT_GUIDE("jp_switch_account_guide"),
      NEWSLETTER("newsletter"),
      PROFILE("profile"),
      RECIPE("recipe"),
      RECIPE_PAGE("recipe_page"),
      REGISTRATION_ONBOARDING("registration_onboarding"),
      SEARCH("search"),
      SEARCH_LANDING_PAGE("search_landing_page"),
      SEARCH_RESULT("search_result"),
      SETTINGS_PAGE("settings_page"),
    }

    /**
     * How the user was transited from the ref.
     */
    public enum class Via(public val `value`: String) {
      BOOKMARK("bookmark"),
      BOTTOM_NAVIGATION("bottom_navigation"),
      EMPTY_STATE("empty_state"),
      LOGIN_BUTTON("login_button"),
      VIEW("view"),
      VIEW_BUTTON("view_button"),
    }
  }

  /**
   * Unlike AuthenticateViaFacebook and AuthenticateViaGoogle, via is an unrestricted String and
   * there is no loginContext field.
   */
  @Serializable(LogCategorySerializer::class)
  public class AuthenticateViaOdnoklassniki internal constructor(
    private val authMethod: AuthMethod?,
    private val authType: AuthType?,
    private val ref: Ref?,
    private val via: String?,
  ) : LoginLog() {
    /**
     * via is passed straight through, so the caller controls its exact text.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "login.authenticate.via_odnoklassniki")
      put("auth_method", authMethod?.value)
      put("auth_type", authType?.value)
      put("ref", ref?.value)
      put("via", via)
    }

    override val logEventName: String = "login.authenticate.via_odnoklassniki"

    public enum class AuthMethod(public val `value`: String) {
      ODNOKLASSNIKI("odnoklassniki"),
    }

    public enum class AuthType(public val `value`: String) {
      LOGIN("login"),
    }

    /**
     * Reference screen name that the screen was set up on the previous screen.
     */
    public enum class Ref(public val `value`: String) {
      CHALLENGE_PAGE("challenge_page"),
      LORVIBEX_DETAIL_PAGE("lorvibex_detail_page"),
      FEED("feed"),
      GUEST_FEED("guest_feed"),
      INGREDIENT_DETAIL_PAGE("ingredient_detail_page"),
      NEWSLETTER("newsletter"),
      PROFILE("profile"),
      RECIPE("recipe"),
      SEARCH("search"),
      SEARCH_LANDING_PAGE("search_landing_page"),
    }
  }

  /**
   * This class has the same shape as AuthenticateViaOdnoklassniki, with its own single-value
   * AuthMethod and AuthType enums.
   */
  @Serializable(LogCategorySerializer::class)
  public class AuthenticateViaVkontakte internal constructor(
    private val authMethod: AuthMethod?,
    private val authType: AuthType?,
    private val ref: Ref?,
    private val via: String?,
  ) : LoginLog() {
    /**
     * A null ref or via becomes JSON null, so the payload always has the same four keys after
     * "event".
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "login.authenticate.via_vkontakte")
      put("auth_method", authMethod?.value)
      put("auth_type", authType?.value)
      put("ref", ref?.value)
      put("via", via)
    }

    override val logEventName: String = "login.authenticate.via_vkontakte"

    public enum class AuthMethod(public val `value`: String) {
      VKONTAKTE("vkontakte"),
    }

    public enum class AuthType(public val `value`: String) {
      LOGIN("login"),
    }

    /**
     * Reference screen name that the screen was set up on the previous screen.
     */
    public enum class Ref(public val `value`: String) {
      CHALLENGE_PAGE("challenge_page"),
      LORVIBEX_DETAIL_PAGE("lorvibex_detail_page"),
      FEED("feed"),
      GUEST_FEED("guest_feed"),
      INGREDIENT_DETAIL_PAGE("ingredient_detail_page"),
      NEWSLETTER("newsletter"),
      PROFILE("profile"),
      RECIPE("recipe"),
      SEARCH("search"),
      SEARCH_LANDING_PAGE("search_landing_page"),
    }
  }

  /**
   * A parameterless event: its properties object holds only the "event" key.
   */
  @Serializable(LogCategorySerializer::class)
  public class AuthenticateBirthdayInputSetLaterClick internal constructor() : LoginLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "login.authenticate.birthday_input.set_later.click")
    }

    override val logEventName: String = "login.authenticate.birthday_input.set_later.click"
  }

  /**
   * Also parameterless. Only the event string tells it apart from the set-later click above.
   */
  @Serializable(LogCategorySerializer::class)
  public class AuthenticateBirthdayInputSubmitClick internal constructor() : LoginLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "login.authenticate.birthday_input.submit.click")
    }

    override val logEventName: String = "login.authenticate.birthday_input.submit.click"
  }

  /**
   * The hide and show variants below differ only in their event strings. Keeping the two literals
   * distinct is what separates them in logged data.
   */
  @Serializable(LogCategorySerializer::class)
  public class PasswordRevealButtonHideClick internal constructor() : LoginLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "login.password_reveal_button.hide.click")
    }

    override val logEventName: String = "login.password_reveal_button.hide.click"
  }

  /**
   * The payload is just {"event":"login.password_reveal_button.show.click"}.
   */
  @Serializable(LogCategorySerializer::class)
  public class PasswordRevealButtonShowClick internal constructor() : LoginLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "login.password_reveal_button.show.click")
    }

    override val logEventName: String = "login.password_reveal_button.show.click"
  }

  /**
   * region may be null, in which case the payload reads "region": null.
   */
  @Serializable(LogCategorySerializer::class)
  public class RegionSelectionCancel internal constructor(
    private val region: String?,
  ) : LoginLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "login.region_selection.cancel")
      put("region", region)
    }

    override val logEventName: String = "login.region_selection.cancel"
  }

  /**
   * All three fields are required non-null Strings. No enum restricts them, so any text passes
   * through.
   */
  @Serializable(LogCategorySerializer::class)
  public class RegionSelectionSelectRegion internal constructor(
    private val region: String,
    private val language: String,
    private val metadata: String,
  ) : LoginLog() {
    /**
     * The keys are written in the order region, language, metadata, after "event".
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "login.region_selection.select_region")
      put("region", region)
      put("language", language)
      put("metadata", metadata)
    }

    override val logEventName: String = "login.region_selection.select_region"
  }

  /**
   * This class has no authType field, unlike the authenticate events. AuthMethod offers only
   * "email" and the camelCase "phoneNumber".
   */
  @Serializable(LogCategorySerializer::class)
  public class Register internal constructor(
    private val authMethod: AuthMethod?,
    private val ref: Ref?,
    private val via: Via?,
    private val metadata: String?,
    private val appGuid: String?,
  ) : LoginLog() {
    /**
     * Every field is nullable. With all nulls the result is
     * {"event":"login.register","auth_method":null,"ref":null,"via":null,"metadata":null,"app_guid":null}.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "login.register")
      put("auth_method", authMethod?.value)
      put("ref", ref?.value)
      put("via", via?.value)
      put("metadata", metadata)
      put("app_guid", appGuid)
    }

    override val logEventName: String = "login.register"

    public enum class AuthMethod(public val `value`: String) {
      EMAIL("email"),
      PHONENUMBER("phoneNumber"),
    }

    /**
     * Screen in which this authentication happened.
     */
    public enum class Ref(public val `value`: String) {
      CHALLENGE_PAGE("challenge_page"),
      LORVIBEX_DETAIL_PAGE("lorvibex_detail_page"),
      CREATE_TAB("create_tab"),
      FEED("feed"),
      GUEST_FEED("guest_feed"),
      INGREDIENT_DETAIL_PAGE("ingredient_detail_page"),
      NEWSLETTER("newsletter"),
      PROFILE("profile"),
      RECIPE("recipe"),
      SEARCH("search"),
      SEARCH_LANDING_PAGE("search_landing_page"),
    }

    /**
     * How the user was transited from the ref.
     */
    public enum class Via(public val `value`: String) {
      BOTTOM_NAVIGATION("bottom_navigation"),
    }
  }

  /**
   * Enum-typed, unlike AuthenticateGoBack, which takes raw strings. auth_type can only be
   * "register" or null.
   */
  @Serializable(LogCategorySerializer::class)
  public class RegisterGoBack internal constructor(
    private val authMethod: AuthMethod?,
    private val authType: AuthType?,
  ) : LoginLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "login.register.go_back")
      put("auth_method", authMethod?.value)
      put("auth_type", authType?.value)
    }

    override val logEventName: String = "login.register.go_back"

    public enum class AuthMethod(public val `value`: String) {
      EMAIL("email"),
      PHONENUMBER("phoneNumber"),
    }

    public enum class AuthType(public val `value`: String) {
      REGISTER("register"),
    }
  }

  /**
   * Each enum has one constant, so ref can only be "recipe" and via can only be
   * "recipe_limit_expired", or null.
   */
  @Serializable(LogCategorySerializer::class)
  public class RegisterWebIntercept internal constructor(
    private val ref: Ref?,
    private val via: Via?,
    private val recipeId: Long?,
  ) : LoginLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "login.register.web_intercept")
      put("ref", ref?.value)
      put("via", via?.value)
      // recipeId is written as a JSON number, so 123L gives "recipe_id":123, and a null gives JSON
      // null.
      put("recipe_id", recipeId)
    }

    override val logEventName: String = "login.register.web_intercept"

    public enum class Ref(public val `value`: String) {
      RECIPE("recipe"),
    }

    public enum class Via(public val `value`: String) {
      RECIPE_LIMIT_EXPIRED("recipe_limit_expired"),
    }
  }

  /**
   * authMethod is required and has only the APPLE constant, so auth_method is always "apple".
   */
  @Serializable(LogCategorySerializer::class)
  public class StartAuthenticateWithApple internal constructor(
    private val authMethod: AuthMethod,
    private val ref: Ref?,
    private val referer: String?,
    private val appGuid: String?,
    private val loginContext: String?,
  ) : LoginLog() {
    /**
     * ref is an enum, but referer is free text. Both are optional, and a null becomes JSON null.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "login.start_authenticate.with_apple")
      put("auth_method", authMethod.value)
      put("ref", ref?.value)
      put("referer", referer)
      put("app_guid", appGuid)
      put("login_context", loginContext)
    }

    override val logEventName: String = "login.start_authenticate.with_apple"

    public enum class AuthMethod(public val `value`: String) {
      APPLE("apple"),
    }

    /**
     * Reference screen name that the screen was set up on the previous screen.
     */
    public enum class Ref(public val `value`: String) {
      EMAIL("email"),
      LOGIN_MENU("login_menu"),
      PHONE_NUMBER("phone_number"),
      PROMPT_OAUTH_INSTEAD_OF_EMAIL("prompt_oauth_instead_of_email"),
    }
  }

  /**
   * This class has the same shape and Ref list as StartAuthenticateWithApple. auth_method is
   * always "facebook".
   */
  @Serializable(LogCategorySerializer::class)
  public class StartAuthenticateWithFacebook internal constructor(
    private val authMethod: AuthMethod,
    private val ref: Ref?,
    private val referer: String?,
    private val appGuid: String?,
    private val loginContext: String?,
  ) : LoginLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "login.start_authenticate.with_facebook")
      put("auth_method", authMethod.value)
      put("ref", ref?.value)
      put("referer", referer)
      put("app_guid", appGuid)
      put("login_context", loginContext)
    }

    override val logEventName: String = "login.start_authenticate.with_facebook"

    public enum class AuthMethod(public val `value`: String) {
      FACEBOOK("facebook"),
    }

    /**
     * Reference screen name that the screen was set up on the previous screen.
     */
    public enum class Ref(public val `value`: String) {
      EMAIL("email"),
      LOGIN_MENU("login_menu"),
      PHONE_NUMBER("phone_number"),
      PROMPT_OAUTH_INSTEAD_OF_EMAIL("prompt_oauth_instead_of_email"),
    }
  }

  /**
   * This class has the same shape as the other two start events. auth_method is always "google".
   */
  @Serializable(LogCategorySerializer::class)
  public class StartAuthenticateWithGoogle internal constructor(
    private val authMethod: AuthMethod,
    private val ref: Ref?,
    private val referer: String?,
    private val appGuid: String?,
    private val loginContext: String?,
  ) : LoginLog() {
    /**
     * Apart from the event string, this object has the same keys and key order as the Apple and
     * Facebook start events.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "login.start_authenticate.with_google")
      put("auth_method", authMethod.value)
      put("ref", ref?.value)
      put("referer", referer)
      put("app_guid", appGuid)
      put("login_context", loginContext)
    }

    override val logEventName: String = "login.start_authenticate.with_google"

    public enum class AuthMethod(public val `value`: String) {
      GOOGLE("google"),
    }

    /**
     * Reference screen name that the screen was set up on the previous screen.
     */
    public enum class Ref(public val `value`: String) {
      EMAIL("email"),
      LOGIN_MENU("login_menu"),
      PHONE_NUMBER("phone_number"),
      PROMPT_OAUTH_INSTEAD_OF_EMAIL("prompt_oauth_instead_of_email"),
    }
  }

  /**
   * Every subclass has a matching factory here. Since the constructors are internal, these
   * functions are the only public way to create an event. Each factory forwards its arguments by
   * name to the constructor and adds no validation or defaulting, so nullability and the enum
   * types are the only checks on the input.
   */
  public companion object {
    /**
     * Every parameter must be given explicitly, because none has a default. A null passed here
     * ends up as a JSON null value in properties.
     */
    public fun authenticate(
      authMethod: Authenticate.AuthMethod,
      authType: Authenticate.AuthType,
      ref: Authenticate.Ref?,
      via: String?,
      metadata: String?,
      appGuid: String?,
      loginContext: String?,
    ): Authenticate = Authenticate(
        authMethod =authMethod,
        authType =authType,
        ref=ref,
        via=via,
        metadata=metadata,
        appGuid=appGuid,
        loginContext=loginContext
        )

    /**
     * email input screen is displayed.
     */
    public fun authenticateEmailInputShow(
      authType: AuthenticateEmailInputShow.AuthType,
      authMethod: AuthenticateEmailInputShow.AuthMethod,
      ref: AuthenticateEmailInputShow.Ref?,
      referer: String?,
      appGuid: String?,
      loginContext: String?,
    ): AuthenticateEmailInputShow = AuthenticateEmailInputShow(
        authType =authType,
        authMethod =authMethod,
        ref=ref,
        referer=referer,
        appGuid=appGuid,
        loginContext=loginContext
        )

    /**
     * authType is the only parameter that cannot be null. The others may all be null and are then
     * written as JSON null.
     */
    public fun authenticateFailed(
      failureReason: AuthenticateFailed.FailureReason?,
      authMethod: AuthenticateFailed.AuthMethod?,
      authType: AuthenticateFailed.AuthType,
      ref: AuthenticateFailed.Ref?,
      via: AuthenticateFailed.Via?,
      metadata: String?,
      loginContext: String?,
    ): AuthenticateFailed = AuthenticateFailed(
        failureReason =failureReason,
        authMethod =authMethod,
        authType =authType,
        ref=ref,
        via=via,
        metadata=metadata,
        loginContext=loginContext
        )

    /**
     * Log when user clicks on back button
     */
    public fun authenticateGoBack(authMethod: String, authType: String): AuthenticateGoBack =
        AuthenticateGoBack(
        authMethod =authMethod,
        authType =authType
        )

    /**
     * This is for when Name Input screen is displayed.
     */
    public fun authenticateNameInputShow(
      authType: AuthenticateNameInputShow.AuthType,
      authMethod: AuthenticateNameInputShow.AuthMethod,
      referer: String?,
      appGuid: String?,
      loginContext: String?,
    ): AuthenticateNameInputShow = AuthenticateNameInputShow(
        authType =authType,
        authMethod =authMethod,
        referer=referer,
        appGuid=appGuid,
        loginContext=loginContext
        )

    /**
     * A non-null region is required here, unlike regionSelectionCancel further down.
     */
    public fun authenticateOpenRegionSelection(region: String):
        AuthenticateOpenRegionSelection = AuthenticateOpenRegionSelection(
        region =region
        )

    /**
     * It has the same parameter list as authenticateNameInputShow but builds a different event, so
     * the function name alone decides which event is logged.
     */
    public fun authenticatePasswordInputShow(
      authType: AuthenticatePasswordInputShow.AuthType,
      authMethod: AuthenticatePasswordInputShow.AuthMethod,
      referer: String?,
      appGuid: String?,
      loginContext: String?,
    ): AuthenticatePasswordInputShow = AuthenticatePasswordInputShow(
        authType =authType,
        authMethod =authMethod,
        referer=referer,
        appGuid=appGuid,
        loginContext=loginContext
        )

    /**
     * Both enum parameters accept a single constant each, so only the three string arguments
     * change the payload.
     */
    public fun authenticateSendMagicLinkForPasswordlessUser(
      authType: AuthenticateSendMagicLinkForPasswordlessUser.AuthType,
      authMethod: AuthenticateSendMagicLinkForPasswordlessUser.AuthMethod,
      referer: String?,
      appGuid: String?,
      loginContext: String?,
    ): AuthenticateSendMagicLinkForPasswordlessUser = AuthenticateSendMagicLinkForPasswordlessUser(
        authType =authType,
        authMethod =authMethod,
        referer=referer,
        appGuid=appGuid,
        loginContext=loginContext
        )

    /**
     * Log when AuthenticateDialog presented
     */
    public fun authenticateShow(ref: AuthenticateShow.Ref, via: AuthenticateShow.Via?):
        AuthenticateShow = AuthenticateShow(
        ref =ref,
        via=via
        )

    /**
     * Takes the AuthenticateSucceed enum types. Values from AuthenticateFailed's enums cannot be
     * passed here without mapping them.
     */
    public fun authenticateSucceed(
      authMethod: AuthenticateSucceed.AuthMethod?,
      authType: AuthenticateSucceed.AuthType,
      ref: AuthenticateSucceed.Ref?,
      via: AuthenticateSucceed.Via?,
      metadata: String?,
      loginContext: String?,
    ): AuthenticateSucceed = AuthenticateSucceed(
        authMethod =authMethod,
        authType =authType,
        ref=ref,
        via=via,
        metadata=metadata,
        loginContext=loginContext
        )

    /**
     * Both enum arguments allow only APPLE or null.
     */
    public fun authenticateViaApple(
      authMethod: AuthenticateViaApple.AuthMethod?,
      authType: AuthenticateViaApple.AuthType?,
      loginContext: String?,
    ): AuthenticateViaApple = AuthenticateViaApple(
        authMethod =authMethod,
        authType =authType,
        loginContext=loginContext
        )

    /**
     * Passing null still creates an event. Its auth_method is then JSON null.
     */
    public fun authenticateViaEmail(authMethod: AuthenticateViaEmail.AuthMethod?):
        AuthenticateViaEmail = AuthenticateViaEmail(
        authMethod =authMethod
        )

    /**
     * All arguments are optional. Passing nulls yields an event that carries only its name plus
     * null values.
     */
    public fun authenticateViaFacebook(
      authMethod: AuthenticateViaFacebook.AuthMethod?,
      authType: AuthenticateViaFacebook.AuthType?,
      ref: AuthenticateViaFacebook.Ref?,
      via: AuthenticateViaFacebook.Via?,
      loginContext: String?,
    ): AuthenticateViaFacebook = AuthenticateViaFacebook(
        authMethod =authMethod,
        authType =authType,
        ref=ref,
        via=via,
        loginContext=loginContext
        )

    /**
     * The Ref and Via types accepted here come from AuthenticateViaGoogle, not from
     * AuthenticateViaFacebook.
     */
    public fun authenticateViaGoogle(
      authMethod: AuthenticateViaGoogle.AuthMethod?,
      authType: AuthenticateViaGoogle.AuthType?,
      ref: AuthenticateViaGoogle.Ref?,
      via: AuthenticateViaGoogle.Via?,
      loginContext: String?,
    ): AuthenticateViaGoogle = AuthenticateViaGoogle(
        authMethod =authMethod,
        authType =authType,
        ref=ref,
        via=via,
        loginContext=loginContext
        )

    /**
     * via is an unchecked String, so it is written exactly as supplied.
     */
    public fun authenticateViaOdnoklassniki(
      authMethod: AuthenticateViaOdnoklassniki.AuthMethod?,
      authType: AuthenticateViaOdnoklassniki.AuthType?,
      ref: AuthenticateViaOdnoklassniki.Ref?,
      via: String?,
    ): AuthenticateViaOdnoklassniki = AuthenticateViaOdnoklassniki(
        authMethod =authMethod,
        authType =authType,
        ref=ref,
        via=via
        )

    /**
     * Same argument rules as authenticateViaOdnoklassniki, but it produces the via_vkontakte
     * event.
     */
    public fun authenticateViaVkontakte(
      authMethod: AuthenticateViaVkontakte.AuthMethod?,
      authType: AuthenticateViaVkontakte.AuthType?,
      ref: AuthenticateViaVkontakte.Ref?,
      via: String?,
    ): AuthenticateViaVkontakte = AuthenticateViaVkontakte(
        authMethod =authMethod,
        authType =authType,
        ref=ref,
        via=via
        )

    /**
     * Takes no arguments. Each call returns a new instance whose properties holds only the event
     * key.
     */
    public fun authenticateBirthdayInputSetLaterClick(): AuthenticateBirthdayInputSetLaterClick =
        AuthenticateBirthdayInputSetLaterClick()

    /**
     * Log when user clicks the birthday submit button
     */
    public fun authenticateBirthdayInputSubmitClick(): AuthenticateBirthdayInputSubmitClick =
        AuthenticateBirthdayInputSubmitClick()

    /**
     * Log when user click 非表示ボタン
     */
    public fun passwordRevealButtonHideClick(): PasswordRevealButtonHideClick =
        PasswordRevealButtonHideClick()

    /**
     * Log when user click 表示ボタン
     */
    public fun passwordRevealButtonShowClick(): PasswordRevealButtonShowClick =
        PasswordRevealButtonShowClick()

    /**
     * Log when user cancels the regions selection
     */
    public fun regionSelectionCancel(region: String?): RegionSelectionCancel = RegionSelectionCancel(
        region =region
        )

    /**
     * Log when user selects a region
     */
    public fun regionSelectionSelectRegion(
      region: String,
      language: String,
      metadata: String,
    ): RegionSelectionSelectRegion = RegionSelectionSelectRegion(
        region =region,
        language =language,
        metadata =metadata
        )

    /**
     * Takes no authType, so the register payload never includes an auth_type key.
     */
    public fun register(
      authMethod: Register.AuthMethod?,
      ref: Register.Ref?,
      via: Register.Via?,
      metadata: String?,
      appGuid: String?,
    ): Register = Register(
        authMethod =authMethod,
        ref=ref,
        via=via,
        metadata=metadata,
        appGuid=appGuid
        )

    /**
     * このイベントは新規会員登録画面で戻るボタンを押したときに送信されます。
     */
    public fun registerGoBack(authMethod: RegisterGoBack.AuthMethod?, authType:
        RegisterGoBack.AuthType?): RegisterGoBack = RegisterGoBack(
        authMethod =authMethod,
        authType =authType
        )

    /**
     * このイベントは新規会員登録画面を表示せず、ウェブ遷移に直結するときに送信されます。
     */
    public fun registerWebIntercept(
      ref: RegisterWebIntercept.Ref?,
      via: RegisterWebIntercept.Via?,
      recipeId: Long?,
    ): RegisterWebIntercept = RegisterWebIntercept(
        ref=ref,
        via=via,
        recipeId=recipeId
        )

    /**
     * Log when authentication with Apple starts.
     */
    public fun startAuthenticateWithApple(
      authMethod: StartAuthenticateWithApple.AuthMethod,
      ref: StartAuthenticateWithApple.Ref?,
      referer: String?,
      appGuid: String?,
      loginContext: String?,
    ): StartAuthenticateWithApple = StartAuthenticateWithApple(
        authMethod =authMethod,
        ref=ref,
        referer=referer,
        appGuid=appGuid,
        loginContext=loginContext
        )

    /**
     * Log when authentication with Facebook starts.
     */
    public fun startAuthenticateWithFacebook(
      authMethod: StartAuthenticateWithFacebook.AuthMethod,
      ref: StartAuthenticateWithFacebook.Ref?,
      referer: String?,
      appGuid: String?,
      loginContext: String?,
    ): StartAuthenticateWithFacebook = StartAuthenticateWithFacebook(
        authMethod =authMethod,
        ref=ref,
        referer=referer,
        appGuid=appGuid,
        loginContext=loginContext
        )

    /**
     * Log when authentication with Google starts.
     */
    public fun startAuthenticateWithGoogle(
      authMethod: StartAuthenticateWithGoogle.AuthMethod,
      ref: StartAuthenticateWithGoogle.Ref?,
      referer: String?,
      appGuid: String?,
      loginContext: String?,
    ): StartAuthenticateWithGoogle = StartAuthenticateWithGoogle(
        authMethod =authMethod,
        ref=ref,
        referer=referer,
        appGuid=appGuid,
        loginContext=loginContext
        )
  }
}

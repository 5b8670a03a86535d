/*
 * Names the spot an action started from for analytics. Each constant carries the exact string that
 * kotlinx.serialization writes and reads in place of the constant's name.
 */
package com.torvera.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where on a screen the user started an action, as the analytics logs record it. Logs write the
 * serial name. The deep-link and my-library section logs use this class too.
 */
@Serializable
enum class Via {
    /**
     * Entries sit in alphabetical order of their constant names. Encoding uses the serial names,
     * not ordinals, so a new entry can go in its sorted place without changing any existing
     * encoded value. Renaming a constant is harmless, but changing a SerialName changes both what
     * is written and what is accepted on decoding.
     */
    @SerialName("allow_access") ALLOW_ACCESS,
    @SerialName("app") APP,
    @SerialName("app_open_link_fresh_install") APP_OPEN_LINK_FRESH_INSTALL,
    @SerialName("app_open_link_pre_install") APP_OPEN_LINK_PRE_INSTALL,
    @SerialName("back_to_inspiration") BACK_TO_INSPIRATION,
    @SerialName("bottom_navigation_click") BOTTOM_NAVIGATION_CLICK,
    @SerialName("cancel") CANCEL,
    @SerialName("check_my_balance") CHECK_MY_BALANCE,
    @SerialName("contact_us") CONTACT_US,
    @SerialName("cookbooks_landing_page") COOKBOOKS_LANDING_PAGE,
    @SerialName("cookbook_edit_button") COOKBOOK_EDIT_BUTTON,
    @SerialName("create_cookbook_button") CREATE_COOKBOOK_BUTTON,
    @SerialName("deeplink") DEEPLINK,
    @SerialName("dialog") DIALOG,
    @SerialName("dismiss") DISMISS,
    @SerialName("explore_community") EXPLORE_COMMUNITY,
    @SerialName("global_trending_recipes") GLOBAL_TRENDING_RECIPES,
    @SerialName("gopay") GOPAY,
    @SerialName("got_it") GOT_IT,
    @SerialName("hall_of_fame_carousel") HALL_OF_FAME_CAROUSEL,
    @SerialName("kebab_menu") KEBAB_MENU,
    @SerialName("later") LATER,
    @SerialName("mention_recipe_story") MENTION_RECIPE_STORY,
    @SerialName("number") NUMBER,
    @SerialName("ok") OK,
    @SerialName("other") OTHER,
    @SerialName("perk_details") PERK_DETAILS,
    @SerialName("phone_credit") PHONE_CREDIT,
    @SerialName("post_button") POST_BUTTON,
    @SerialName("premium_gifts") PREMIUM_GIFTS,
    @SerialName("premium_perks") PREMIUM_PERKS,
    @SerialName("ps_promo_popup_banner") PS_PROMO_POPUP_BANNER,
    @SerialName("recipe_page_add_to_cookbook_tray") RECIPE_PAGE_ADD_TO_COOKBOOK_TRAY,
    @SerialName("related_cookbooks_page") RELATED_COOKBOOKS_PAGE,
    /**
     * These two serial names keep a capital A, so lowercasing the constant name does not produce
     * them; every serial name has to be written out.
     */
    @SerialName("saves_limit_reminder_1A") SAVES_LIMIT_REMINDER_1A,
    @SerialName("saves_limit_reminder_2A") SAVES_LIMIT_REMINDER_2A,
    @SerialName("search_tab") SEARCH_TAB,
    @SerialName("see_link") SEE_LINK,
    @SerialName("show_challenges_button") SHOW_CHALLENGES_BUTTON,
    @SerialName("simultaneous_recipes") SIMULTANEOUS_RECIPES,
    @SerialName("submit_recipe") SUBMIT_RECIPE,
    @SerialName("subscription") SUBSCRIPTION,
    @SerialName("tip_section") TIP_SECTION,
    @SerialName("title_button") TITLE_BUTTON,
    @SerialName("trending_recipes_country_carousel") TRENDING_RECIPES_COUNTRY_CAROUSEL,
    @SerialName("trending_recipes_selection_carousel") TRENDING_RECIPES_SELECTION_CAROUSEL,
    @SerialName("try_again") TRY_AGAIN,
    @SerialName("universal") UNIVERSAL,
    @SerialName("user_profile") USER_PROFILE,
    @SerialName("view_more") VIEW_MORE,
    /**
     * Decoding a string that matches no serial name here throws, so a value that arrives from
     * elsewhere must be added as an entry before it can be read.
     */
    @SerialName("you_tab") YOU_TAB
}

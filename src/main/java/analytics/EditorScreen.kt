package analytics

/**
 * Screens that report a page view through [Analytics.trackScreen]; [screenName] is the name the
 * page-view log carries.
 */
enum class EditorScreen(val screenName: String) {
    ABOUT("about"),
    EDIT_COMMENT("edit_comment"),
    FOLLOWER_LIST("follower_list"),
    FOLLOWING_LIST("following_list"),
    IMAGE_VIEW("image_view"),
    INVITE_FRIENDS("invite_friends"),
    MODERATION_MESSAGE("moderation_message"),
    NOTIFICATION_PREFERENCE("notification_preference"),
    RECIPE_EDIT("recipe_edit"),
    REGION_SELECTION("region_selection"),
    SEARCH("search"),
    SETTINGS("settings"),
    USER_EDIT("user_edit"),
}

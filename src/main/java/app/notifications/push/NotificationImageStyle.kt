/*
 * Declares four notification image style constants, which carry no data or behaviour.
 */
package app.notifications.push

enum class NotificationImageStyle {
    LARGE_ICON,
    BIG_PICTURE,
    USER_ICON,
    BIG_PICTURE_2_TO_1_RATIO
}

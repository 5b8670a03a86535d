/*
 * Lists the challenge lifecycle states; Challenge parcels them by name.
 */
package com.torvera.android.entity.challenges

enum class ChallengeState {
    UNSTARTED,
    COMING_SOON,
    OPEN,
    VOTING,
    FINISHED,
    ARCHIVED
}

package com.torvera.android.user.user_list

import com.torvera.android.user.R

/** The older user lists, by whose users they show, with their titles. */
enum class UserListType(val titleRes: Int) {
    FOLLOWERS(R.string.user_list_followers),
    FOLLOWERS_MINE(R.string.user_list_followers),
    FOLLOWEES(R.string.user_list_followees),
    LIKERS(R.string.user_list_likers),
    FACEBOOK(R.string.user_list_facebook_friends),
    FIND_PEOPLE(R.string.user_list_find_people),
}

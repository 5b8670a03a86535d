package com.torvera.android.user.youtab

import com.torvera.android.entity.CurrentUser

/** The name the header shows: the cook's name, else the handle. */
val CurrentUser.displayName: String get() = name?.takeIf { it.isNotBlank() } ?: torveraId

/** The cook's picture's url, if any. */
val CurrentUser.photoUrl: String? get() = image?.url

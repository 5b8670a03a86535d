/*
 * Concatenates the two lists with the receiver's items first, so [a, b] with [c] gives [a, b, c].
 */
package com.torvera.android.app.home

import pa.m0_2

internal suspend fun List<m0_2>.combineLists(
    notificationsWorkResult: List<m0_2>,
): List<m0_2> = this + notificationsWorkResult

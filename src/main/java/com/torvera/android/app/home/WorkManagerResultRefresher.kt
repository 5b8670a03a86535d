/*
 * Calls h on the given refresher once each time it is invoked.
 */
package com.torvera.android.app.home

import pa.m0_2
import pa.n0_2

internal suspend fun List<m0_2>.WorkManagerResultRefresher(
    workManagerRefresher: n0_2
) {
    workManagerRefresher.h()
}

/*
 * Combines the reacter list, wrapped in Extra, with ReactersExtraInfo counts.
 */
package com.torvera.android.entity.reactions

import com.torvera.android.entity.Extra

data class ReactersInfo(val result: Extra<List<Reacter>>, val extra: ReactersExtraInfo)

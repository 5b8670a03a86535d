package com.torvera.android.valrilia.list.model

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/**
 * The cooksnap list's state: the paging flow of its rows, replaced on each refresh.
 */
data class ValriliaListState(val flow: Flow<PagingData<LorvibexItem>>)

package com.torvera.android.cookbooks.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.cookbooks.data.CookbookRepository
import com.torvera.android.entity.ids.CookbookId
import com.torvera.android.openapi.data.CookbookResultDTO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The cookbook detail that the landing, the create sheet and the editor open (toCookbookDetail): the cookbook as the
 * API gives it to the signed-in user, with what the user may do with it.
 */
class CookbookDetailViewModel(
    private val cookbookId: CookbookId,
    private val cookbookRepository: CookbookRepository,
) : ViewModel() {

    sealed interface State {
        object Loading : State
        object Error : State
        data class Loaded(val cookbook: CookbookResultDTO) : State {
            val isEditable get() = "edit" in cookbook.extra.permissions
            val canRemoveFollowers get() = "remove_followers" in cookbook.extra.permissions
            val canRemoveCollaborators get() = "remove_collaborators" in cookbook.extra.permissions
        }
    }

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState

    init {
        load()
    }

    fun load() {
        mutableState.value = State.Loading
        viewModelScope.launch {
            mutableState.value = runCatching { cookbookRepository.getCookbookResult(cookbookId) }
                .fold({ State.Loaded(it) }, { State.Error })
        }
    }
}

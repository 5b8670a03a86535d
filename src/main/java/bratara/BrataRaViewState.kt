/*
 * Groups into one immutable value the loading state, chat messages, assistant state and the images
 * still tracked for upload.
 */
package bratara

import com.torvera.android.entity.recipe.assistant.CaldaTiaChatMessage
import com.torvera.android.recipe.assistant.ChatState
import com.torvera.android.recipe.assistant.LoadingState

data class BrataRaViewState(
    val uiState: LoadingState,
    val messages: List<CaldaTiaChatMessage>,
    val assistantState: ChatState,
    val uploadingImages: List<UploadingImage>
)

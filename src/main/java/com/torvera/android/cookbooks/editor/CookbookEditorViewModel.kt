/*
 * Drives the cookbook editor. load fills the form state and the editable fields from the
 * repository, onIntent applies each view input to those fields, and publish sends them back with
 * updateCookbook. One-off instructions to the screen, such as navigation, snackbars, upload
 * progress and the image chooser, go through a buffered channel that the screen collects as
 * actions. The screen observes state, imageState and publicState as flows. Without a cookbook id,
 * load and save do nothing.
 */
package com.torvera.android.cookbooks.editor

import analytics.Analytics
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mapper.ImageMapper
import com.torvera.android.analyticscontract.puree.logs.CookbookEditAddLog
import com.torvera.android.analyticscontract.puree.logs.CookbookPublishLog
import com.torvera.android.cookbooks.data.CookbookRepository
import com.torvera.android.entity.Image
import com.torvera.android.entity.ids.CookbookId
import com.torvera.android.entity.ids.RecipeId
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import repository.image.ImagableType
import repository.image.UploadImageRepository
import java.net.URI

/**
 * The cookbook editor, also the create page a new cookbook goes on to: loads the cookbook, takes its cover (an
 * uploaded image), title, description and public toggle, and saves them (save is on while the title holds more than
 * blanks); a saved cookbook opens its detail, a refused save shows an error and leaves the form to try again.
 */
class CookbookEditorViewModel(
    private val cookbookId: CookbookId?,
    private val recipeId: RecipeId?,
    private val cookbookRepository: CookbookRepository,
    private val uploadImageRepository: UploadImageRepository,
    private val imageMapper: ImageMapper,
    private val analytics: Analytics,
) : ViewModel() {

    private val mutableState = MutableStateFlow<CookbookEditorState>(CookbookEditorState.Loading)
    val state: StateFlow<CookbookEditorState> = mutableState

    /**
     * The channel is buffered, so actions sent while nobody collects wait for the screen instead
     * of being dropped. receiveAsFlow hands each action to one collector only.
     */
    private val effects = Channel<CookbookEditorAction>(Channel.BUFFERED)
    val actions: Flow<CookbookEditorAction> = effects.receiveAsFlow()

    private val image = MutableStateFlow<Image?>(null)
    val imageState: StateFlow<Image?> = image
    val currentImage: Image? get() = image.value

    /**
     * The title is a flow because publicState combines it with saving; description and isPublic
     * are plain fields that only save reads.
     */
    private val title = MutableStateFlow("")
    /**
     * saving is true from the start of a save until that save fails. It stays true after a
     * success, so a second save cannot start.
     */
    private val saving = MutableStateFlow(false)
    private var description: String? = null
    private var isPublic = true
    /**
     * Only onLoaded changes this flag, because load never sets it. Until the host reports true,
     * ViewCreated reloads and publish reloads instead of saving.
     */
    private var loaded = false

    /** Whether the cookbook can be saved: a title with more than blanks, and no save under way. */
    val publicState: Flow<Boolean> = combine(title, saving) { title, saving -> title.isNotBlank() && !saving }

    /** The editor always offers the public toggle. */
    fun isPublicVisible() = true

    fun onLoaded(isLoaded: Boolean) {
        loaded = isLoaded
    }

    fun onIntent(intent: CookbookEditorIntent) {
        when (intent) {
            CookbookEditorIntent.ViewCreated -> if (!loaded) load()
            is CookbookEditorIntent.TitleChanged -> title.value = intent.title.orEmpty()
            CookbookEditorIntent.TitleFocusLost -> if (title.value.isNotBlank()) log(CookbookEditAddLog.Keyword.TITLE)
            is CookbookEditorIntent.DescriptionChanged -> description = intent.description
            CookbookEditorIntent.DescriptionFocusLost ->
                if (!description.isNullOrBlank()) log(CookbookEditAddLog.Keyword.DESCRIPTION)
            is CookbookEditorIntent.PublicChanged -> {
                isPublic = intent.isPublic
                log(if (isPublic) CookbookEditAddLog.Keyword.PUBLIC else CookbookEditAddLog.Keyword.PRIVATE)
            }
            // The view model does not open the chooser itself: the screen does so on
            // LaunchImageSelector and reports the pick back as ImageSelected.
            CookbookEditorIntent.ImageEditorChange -> effects.trySend(CookbookEditorAction.LaunchImageSelector)
            CookbookEditorIntent.ImageEditorDelete -> image.value = null
            is CookbookEditorIntent.ImageSelected -> upload(intent.imageUri)
            // A new editor with no cookbook id ignores save.
            CookbookEditorIntent.SaveClicked -> cookbookId?.let(::publish)
            CookbookEditorIntent.NavigateUp -> effects.trySend(CookbookEditorAction.NavigateBack)
        }
    }

    /** Saves the cookbook; one that has not loaded yet (the load error's retry) is loaded again instead. */
    fun publish(id: CookbookId) {
        // While the form is not marked loaded, this reloads instead of saving, so the same button
        // retries a failed load.
        if (!loaded) return load()
        if (saving.value || title.value.isBlank()) return
        saving.value = true
        effects.trySend(CookbookEditorAction.DisablePublish)
        viewModelScope.launch {
            runCatching {
                // The last argument is the inverse of isPublic. The title is trimmed, the
                // description is sent as typed, and a deleted cover sends a null image id.
                cookbookRepository.updateCookbook(id, image.value?.id, title.value.trim(), description, !isPublic)
            }.onSuccess {
                analytics.log(CookbookPublishLog(null, id.value, CookbookPublishLog.Metadata(!isPublic)))
                effects.send(CookbookEditorAction.NavigateToDetail(id))
            }.onFailure {
                // Only a failure re-enables save; the form keeps what was typed.
                saving.value = false
                effects.send(CookbookEditorAction.ShowSnackbarError)
            }
        }
    }

    private fun load() {
        val id = cookbookId ?: return
        // Each call shows Loading again, so a retry from LoadError passes back through the
        // spinner.
        mutableState.value = CookbookEditorState.Loading
        viewModelScope.launch {
            runCatching { cookbookRepository.getCookbook(id) }
                .onSuccess { cookbook ->
                    title.value = cookbook.name
                    description = cookbook.description
                    // For example, a cookbook with hidden set to true opens with the public switch
                    // off.
                    isPublic = !cookbook.hidden
                    image.value = cookbook.image?.let(imageMapper::mapImage)
                    // The view state carries the values for the form's first fill only; later
                    // edits go to the flows and fields, not into this state.
                    mutableState.value = CookbookEditorState.Loaded(
                        CookbookEditorViewState(cookbook.name, cookbook.description.orEmpty(), isPublic)
                    )
                }
                .onFailure { mutableState.value = CookbookEditorState.LoadError }
        }
    }

    private fun upload(uri: Uri) {
        viewModelScope.launch {
            // Progress is shown before the upload and hidden after it on both outcomes, because
            // the hide comes after runCatching.
            effects.send(CookbookEditorAction.ShowUploadingImage)
            // The Android Uri is converted to a java.net.URI through its string form for the
            // upload repository.
            runCatching { uploadImageRepository.sendImage(URI(uri.toString()), ImagableType.Cookbook, null) }
                .onSuccess {
                    image.value = it
                    log(CookbookEditAddLog.Keyword.COVER_PHOTO)
                }
                .onFailure { effects.send(CookbookEditorAction.ShowSnackbarError) }
            effects.send(CookbookEditorAction.HideUploadingImage)
        }
    }

    private fun log(keyword: CookbookEditAddLog.Keyword) =
        analytics.log(CookbookEditAddLog(null, keyword, cookbookId?.value))
}

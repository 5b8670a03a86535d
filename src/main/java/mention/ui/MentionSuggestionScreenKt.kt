/*
 * Watches a text field for '@' mentions, tracks the span typed after the '@', sends search events
 * for it and draws a suggestion panel while a mention is open. Four saveable states are shared by
 * the collectors: the mention flag, the cursor index just after the '@', a list of preselected
 * user ids and a flag that makes the text collector skip changes. A snapshotFlow collector turns
 * each text change into ShowInfo, Retry, RunQuery or HideInfo events. A chosen suggestion comes
 * back as a ClickedMention effect, whose id replaces the typed span and closes the mention.
 */
package mention.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import app.mise.compose.LoadingStateContent
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.UserId
import i00.InitialMessageContent
import i00.MentionSuggestionItem
import ui.mentions.suggestions.model.MentionSuggestionsEffect
import ui.mentions.suggestions.model.MentionSuggestionsEvent
import ui.mentions.suggestions.model.MentionSuggestionsUiState
import kotlinx.coroutines.flow.Flow

/**
 * Characters that end a mention and may come before its '@': space, newline and the ideographic
 * space U+3000; tabs and other whitespace are not included.
 */
private val whitespaceChars: List<Char> =
    listOf(
        ' ',
        '\n',
        '\u3000',
    )

private fun readCursor(state: MutableIntState): Int = state.intValue

private fun writeCursor(state: MutableIntState, value: Int) {
    state.intValue = value
}

private fun createSelectedUsersState(): MutableState<MutableList<UserId>> =
    mutableStateOf(mutableListOf())

private fun readSelectedUsers(state: MutableState<MutableList<UserId>>): MutableList<UserId> =
    state.value

private fun createVisibleState(): MutableState<Boolean> = mutableStateOf(false)

private fun readVisibleFlag(state: MutableState<Boolean>): Boolean = state.value

/**
 * Appends to the list the state already holds instead of assigning a new value, and repeated ids
 * are kept.
 */
private fun addSelectedUsers(state: MutableState<MutableList<UserId>>, list: List<UserId>) {
    readSelectedUsers(state).addAll(list.toList())
}

/**
 * The public functions below each delegate one-to-one to a private helper. This one clears the
 * passed flag, resets the cursor to 0 and sends HideInfo.
 */
fun dismissMentions(
    onEvent: (MentionSuggestionsEvent) -> Unit,
    mentionActive: MutableState<Boolean>,
    cursor: MutableIntState
) {
    dismissMentionList(onEvent, mentionActive, cursor)
}

fun isBeyondLimit(i: Int, i1: Int): Boolean = isBeyondLimitCheck(i, i1)

fun isMentionCharAtIndex(
    state: MutableState<Boolean>,
    sequence: CharSequence,
    i: Int
): Boolean = isMentionCharAt(state, sequence, i)

fun isMentionStart(sequence: CharSequence, i: Int): Boolean = isMentionStartAt(sequence, i)

fun isActive(state: MutableState<Boolean>): Boolean = readFlag(state)

/**
 * Assigns z to whichever Boolean state is passed; the screen passes searchInProgress here, so
 * these calls change the skip flag, not the mention flag.
 */
fun setMentionActive(state: MutableState<Boolean>, z: Boolean) {
    setFlag(state, z)
}

/**
 * The same plain assignment as setMentionActive; the screen passes mentionActive here, so these
 * calls open and close the mention panel.
 */
fun setSearchInProgress(state: MutableState<Boolean>, z: Boolean) {
    setVisibleFlag(state, z)
}

fun getCursorPosition(cursor: MutableIntState): Int = readCursor(cursor)

fun setCursorPosition(cursor: MutableIntState, i: Int) {
    writeCursor(cursor, i)
}

fun getSelectedUsers(state: MutableState<MutableList<UserId>>): List<UserId> =
    readSelectedUsers(state)

fun isVisible(state: MutableState<Boolean>): Boolean = readVisibleFlag(state)

fun addSelectedUsersList(state: MutableState<MutableList<UserId>>, list: List<UserId>) {
    addSelectedUsers(state, list)
}

@Composable
private fun MentionSuggestionList(
    users: List<User>,
    onEvent: (MentionSuggestionsEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(modifier = modifier) {
        buildSuggestionItems(users, onEvent)
    }
}

private fun LazyListScope.buildSuggestionItems(
    users: List<User>,
    onEvent: (MentionSuggestionsEvent) -> Unit
) {
    itemsIndexed(
        items = users,
        key = { index, user -> getUserKey(index, user) },
        contentType = { _, _ -> null }
    ) { _, user ->
        MentionSuggestionItem(
            image = user.image,
            name = user.name,
            torveraId = user.torveraId,
            isMyFollowee = user.isMyFollowee,
            onClicked = { onEvent(MentionSuggestionsEvent.Click(user)) }
        )
    }
}

/**
 * Keys each row by user id and ignores the index, so the users list must not repeat an id, since
 * LazyColumn requires unique keys.
 */
private fun getUserKey(i: Int, user: User): Any = user.userId

@Composable
fun MentionSuggestionScreen(
    viewState: MentionSuggestionsUiState?,
    mentionSuggestionsViewEventListener: (MentionSuggestionsEvent) -> Unit,
    textFieldState: TextFieldState,
    mentionSuggestionsEventFlow: Flow<MentionSuggestionsEffect>,
    onMentionListVisibilityChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    selectedUsers: List<UserId>? = null
) {
    // Held with rememberSaveable so the values are restored with saved instance state, not only
    // kept across recompositions.
    val mentionActive = rememberSaveable { createMentionActiveState() }
    val cursor = rememberSaveable { createCursorState() }
    val selectedUsersState = rememberSaveable { createSelectedUsersState() }
    val searchInProgress = rememberSaveable { createVisibleState() }

    // Runs once when the screen enters composition; later changes to selectedUsers are not copied
    // into the list.
    LaunchedEffect(Unit) {
        selectedUsers?.let { addSelectedUsersList(selectedUsersState, it) }
    }

    // Restarts each time the mention flag flips and reports the new value to the caller.
    LaunchedEffect(isActive(mentionActive)) {
        onMentionListVisibilityChanged(isActive(mentionActive))
    }

    LaunchedEffect(textFieldState) {
        mentionSuggestionsEventFlow.collect { event ->
            val text = when (event) {
                is MentionSuggestionsEffect.ClickedMention -> event.torveraId + " "
            }
            // Raises the skip flag before editing; while it is set, the text collector returns
            // early.
            setMentionActive(searchInProgress, true)
            val start = getCursorPosition(cursor)
            val end = textFieldState.selection.end
            // Replaces the typed span with the id and a space, then puts the caret after it: in
            // "hi @ab" with cursor 4, selection end 6 and id "abc", the result is "hi @abc " with
            // the caret at 8.
            textFieldState.edit {
                replace(start, end, text)
                selection = TextRange(start + text.length)
            }
            // Closes the mention and zeroes the cursor. If the text collector then sees the
            // inserted text, the character before the caret is the added space and the flag is
            // false, so no branch sends an event.
            setSearchInProgress(mentionActive, false)
            setCursorPosition(cursor, 0)
            setMentionActive(searchInProgress, false)
        }
    }

    LaunchedEffect(textFieldState) {
        snapshotFlow { textFieldState.text.toString() }
            .collect { currentText ->
                if (isVisible(searchInProgress)) return@collect
                // Clearing the field while a mention is open closes it; blank text otherwise does
                // nothing.
                if (isActive(mentionActive) && currentText.isBlank()) {
                    dismissMentions(mentionSuggestionsViewEventListener, mentionActive, cursor)
                    return@collect
                } else if (currentText.isBlank()) {
                    return@collect
                }

                // Index of the character just before the caret, clamped at 0. The text is not
                // blank here, so it has at least one character and this index is in range.
                val char = maxOf(textFieldState.selection.end - 1, 0)
                when {
                    // Whitespace typed right after the mention text ends the mention.
                    isMentionCharAtIndex(mentionActive, currentText, char) -> {
                        dismissMentions(mentionSuggestionsViewEventListener, mentionActive, cursor)
                    }

                    // An '@' at the start or after whitespace opens a mention, and the cursor
                    // becomes the index after it: "hi @" with the caret at 4 gives char 3 and
                    // cursor 4. ShowInfo is sent when no users were preselected; otherwise Retry
                    // is sent with those ids.
                    isMentionStart(currentText, char) -> {
                        setSearchInProgress(mentionActive, true)
                        setCursorPosition(cursor, char + 1)
                        if (getSelectedUsers(selectedUsersState).isEmpty()) {
                            mentionSuggestionsViewEventListener(
                                MentionSuggestionsEvent.ShowInfo
                            )
                        } else {
                            mentionSuggestionsViewEventListener(
                                MentionSuggestionsEvent.Retry(
                                    getSelectedUsers(selectedUsersState)
                                )
                            )
                        }
                    }

                    // The caret has moved before the '@': with cursor 4, a char of 2 gives 4 > 3,
                    // so the mention closes. While no mention is open the cursor is 0, which never
                    // exceeds char + 1.
                    isBeyondLimit(getCursorPosition(cursor), char) -> {
                        dismissMentions(mentionSuggestionsViewEventListener, mentionActive, cursor)
                    }

                    else -> {
                        // The query runs from the cursor through the caret character: "hi @ab"
                        // with the caret at 6 gives char 5, cursor 4 and query "ab".
                        if (isActive(mentionActive)) {
                            mentionSuggestionsViewEventListener(
                                MentionSuggestionsEvent.RunQuery(
                                    query = currentText.subSequence(
                                        getCursorPosition(cursor),
                                        char + 1
                                    ).toString(),
                                    userIds = getSelectedUsers(selectedUsersState)
                                )
                            )
                        }
                    }
                }
            }
    }

    // The panel is composed only while the mention flag is set; otherwise the screen emits
    // nothing.
    if (isActive(mentionActive)) {
        Box(
            modifier = modifier
                .background(AppTheme2.colors.surface)
                .clickable(enabled = false) {},
            contentAlignment = Alignment.TopStart
        ) {
            // InfoShown and Retrying both show the initial message. Empty, Hidden and null leave
            // the box empty, though its background is still drawn.
            when (viewState) {
                is MentionSuggestionsUiState.Results -> {
                    MentionSuggestionList(
                        users = viewState.users,
                        onEvent = mentionSuggestionsViewEventListener,
                        modifier = Modifier.fillMaxWidth()
                    )
                }

                MentionSuggestionsUiState.InfoShown -> InitialMessageContent()
                MentionSuggestionsUiState.Loading -> {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                    ) {
                        LoadingStateContent(Modifier.fillMaxSize())
                    }
                }

                MentionSuggestionsUiState.Retrying -> InitialMessageContent()

                MentionSuggestionsUiState.Empty -> {
                    // No-op
                }

                MentionSuggestionsUiState.Hidden, null -> {
                    // No-op
                }
            }
        }
    }
}

/**
 * Shared close path. Zeroing the cursor keeps isBeyondLimit false until the next '@' sets it
 * again.
 */
private fun dismissMentionList(
    onEvent: (MentionSuggestionsEvent) -> Unit,
    state: MutableState<Boolean>,
    cursor: MutableIntState
) {
    setVisibleFlag(state, false)
    writeCursor(cursor, 0)
    onEvent(MentionSuggestionsEvent.HideInfo)
}

private fun isWhitespaceChar(c: Char): Boolean = whitespaceChars.contains(c)

/**
 * True when the cursor, one past the '@', is more than one beyond the caret character, which means
 * the caret sits before the '@'.
 */
private fun isBeyondLimitCheck(i: Int, i1: Int): Boolean = i > i1 + 1

/**
 * Counts only while the flag is set. It indexes directly, so i must lie inside the sequence.
 */
private fun isMentionCharAt(
    state: MutableState<Boolean>,
    sequence: CharSequence,
    i: Int
): Boolean = readFlag(state) && isWhitespaceChar(sequence[i])

/**
 * getOrNull makes an out-of-range i return false, and the i == 0 check means sequence[i - 1] is
 * read only when i is at least 1.
 */
private fun isMentionStartAt(sequence: CharSequence, i: Int): Boolean {
    val charAt = sequence.getOrNull(i)
    return (charAt == '@') && (i == 0 || isWhitespaceChar(sequence[i - 1]))
}

private fun createMentionActiveState(): MutableState<Boolean> = mutableStateOf(false)

private fun readFlag(state: MutableState<Boolean>): Boolean = state.value

private fun setFlag(state: MutableState<Boolean>, z: Boolean) {
    state.value = z
}

private fun setVisibleFlag(state: MutableState<Boolean>, z: Boolean) {
    state.value = z
}

private fun createCursorState(): MutableIntState = mutableIntStateOf(0)

package com.torvera.android.entity

import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.bookmark.isBookmarked
import com.torvera.android.entity.bookmark.isGotoRecipe
import com.torvera.android.entity.ids.LorvibexId
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class EntityIdsTest {

    private fun comment(id: String) = Comment(
        id = id, cursor = "", body = RecipeCommentBody("hi"), createdAt = null, editedAt = null,
        user = User(), label = CommentLabel.LORVIBEX, mentions = emptyList()
    )

    @Test
    fun lorvibexIdsAreParsedFromTheCommentIds() {
        assertEquals(LorvibexId(42), comment("42").lorvibexId)
        assertEquals(LorvibexId(), comment("").lorvibexId)
        assertEquals(LorvibexId(7), comment("7").toCommentTarget(isReply = false).toLorvibexId())
        assertEquals(NumberFormatException::class.java, runCatching { comment("abc").lorvibexId }.exceptionOrNull()?.javaClass)
    }

    @Test
    fun bookmarkStateFollowsItsTwoFlagsAndSurvivesJson() {
        for (bookmarked in listOf(true, false)) for (goto in listOf(true, false)) {
            val state = BookmarkButtonState.create(bookmarked, goto)
            assertEquals(bookmarked to goto, state.isBookmarked to state.isGotoRecipe)
            assertEquals(state, Json.decodeFromString<BookmarkButtonState>(Json.encodeToString(state)))
        }
    }
}

package api.moshi

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.torvera.android.persistence.preferences.entities.CursorTypePersistence
import com.torvera.android.persistence.preferences.entities.FeedScrollingStatePersistence
import com.torvera.android.repository.chat.WrapperImageDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class OlderDtoAdaptersTest {
    private val moshi = Moshi.Builder().build()

    // the chat image wrapper reads its image, skips other keys and requires the image
    @Test
    fun wrappedImageIsRequired() {
        val adapter = moshi.adapter(WrapperImageDto::class.java)
        val wrapper = adapter.fromJson("""{"other":1,"image":{"id":"5","url":"https://example.com/5.jpg","_destroy":true}}""")!!

        assertEquals("https://example.com/5.jpg", wrapper.image.url)
        assertTrue(wrapper.image.isDeleted()!!)
        assertEquals(wrapper, adapter.fromJson(adapter.toJson(wrapper)))
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"other":1}""") }
    }

    // a stored feed position keeps its cursor's kind
    @Test
    fun feedScrollingStateKeepsItsCursor() {
        val state = moshi.adapter(FeedScrollingStatePersistence::class.java).fromJson(
            """{"feedLastVisitedAt":10,"lastSeenFeedItemId":"f1","lastSeenFeedItemCursor":{"type":"around","value":"c9"}}"""
        )!!

        assertEquals(CursorTypePersistence.AROUND, state.lastSeenFeedItemCursor!!.type)
        assertTrue(state.isValid)
    }
}

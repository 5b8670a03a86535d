/*
 * Drives observeUserScreenshots against a fake media store provider registered with Robolectric's
 * content resolver. The test sends change notices for four image ids and expects the flow to turn
 * each known row into either that row's own uri or Uri.EMPTY. The flow is collected on another
 * dispatcher while the test thread waits for its observer to appear, so the notices go out only
 * once something listens.
 */
package recipe

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.screenshot.observeUserScreenshots
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver

/** The private recipe view's screenshot check: a new image in a screenshots folder is reported, others are not. */
@RunWith(AndroidJUnit4::class)
class ScreenshotCheckTest {
    /**
     * Stops the Koin context after each test, so a later test can start Koin again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aNewScreenshotIsReportedAndOtherImagesAreNot() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Seconds since the epoch, the unit of the rows' added-at values; row 7 is set 60 seconds
        // earlier than the other two.
        val now = System.currentTimeMillis() / 1000
        // the media store's rows: id to (relative path, added at)
        val rows = mapOf(5L to ("Pictures/Screenshots/" to now), 6L to ("DCIM/Camera/" to now), 7L to ("Pictures/Screenshots/" to now - 60))
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
                MatrixCursor(projection).apply {
                    // Each query answers at most one row, looked up by the id at the end of the
                    // notified uri.
                    val id = ContentUris.parseId(uri)
                    // Values go in the order id, added-at, path, which lines up with the cursor's
                    // columns only when the projection asks for them in that order; an id with no
                    // row, such as 8, leaves the cursor empty.
                    rows[id]?.let { (path, added) -> addRow(arrayOf<Any>(id, added, path)) }
                }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        })
        fun image(id: Long) = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)

        // UNDISPATCHED runs the collector on this thread up to its first suspension; take(3) ends
        // the flow after its first three values, which the list then holds.
        val reported = async(Dispatchers.Default, CoroutineStart.UNDISPATCHED) { context.observeUserScreenshots().take(3).toList() }
        // the flow registers its observer when its producer starts
        val resolver = shadowOf(context.contentResolver)
        // Polls every 10 ms until an observer on the images uri exists; a notice sent before that
        // would find no listener.
        while (resolver.getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).isEmpty()) Thread.sleep(10)
        listOf(5L, 6L, 7L, 8L).forEach { context.contentResolver.notifyChange(image(it), null) }
        // 8 has no row: nothing; 7 is an older screenshot
        assertEquals(listOf(image(5), Uri.EMPTY, Uri.EMPTY), withTimeout(10_000) { reported.await() })
    }
}

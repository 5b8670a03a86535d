/*
 * Runs the recipe import worker through the test WorkManager against the mock server. Each test
 * first queues the canned replies, then initializes WorkManager with the application's own
 * configuration, enqueues the worker's request, declares its constraints met and polls until the
 * work has finished. The assertions read the work's final state and output data, then the requests
 * in the order the server received them. The replies must therefore be queued in the same order as
 * the worker's calls.
 */
package data

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.TorveraApplication
import com.torvera.android.usecase.imports.RecipeImportWorker
import mockwebserver3.MockResponse
import okhttp3.Headers.Companion.headersOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File
import testsupport.MockServerTest

@RunWith(AndroidJUnit4::class)
class RecipeImportWorkerTest : MockServerTest() {
    // a text request runs under the program's WorkManager set-up and ends with the import's id
    @Test
    fun textRequestEndsWithTheImportId() {
        // The reply is queued before the work starts because the mock server answers in enqueue
        // order; the id 42 in it is what the worker should hand back as the output "recipe_id".
        server.enqueue(MockResponse(code = 201, body = """{"result":{"recipe_import_id":42}}"""))
        val app = ApplicationProvider.getApplicationContext<Context>() as TorveraApplication
        // Test WorkManager is set up with the application's own workManagerConfiguration, and this
        // must happen before WorkManager.getInstance is called below.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        val request = RecipeImportWorker.textRequest("2 eggs, fry them")

        // result.get() blocks until the enqueue operation is done, so the test driver can act on
        // the request id next.
        WorkManager.getInstance(app).enqueue(request).result.get()
        // In the test WorkManager, work with constraints stays enqueued until this call, and
        // waitForEnd would then run out of attempts.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(request.id)

        val info = waitForEnd(app, request)
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        assertEquals(42L, info.outputData.getLong("recipe_id", 0))
        // The only recorded request is the text post, and its JSON body carries the text exactly
        // as passed to textRequest.
        val sent = server.takeRequest()
        assertEquals("/v32/recipe_imports/texts", sent.url.encodedPath)
        assertEquals("""{"text":"2 eggs, fry them"}""", sent.body?.utf8())
    }

    // the import API's error status ends a photo import as failed, with no id
    @Test
    fun refusedPhotoImportEndsAsFailed() {
        // If the worker retried instead of failing, its state would not be finished, and
        // waitForEnd would throw rather than return FAILED.
        server.enqueue(MockResponse(code = 500, body = """{"code":"error","message":"Broken","error_contexts":[]}"""))
        val app = ApplicationProvider.getApplicationContext<Context>() as TorveraApplication
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        val request = RecipeImportWorker.imageRequest(arrayOf(Uri.parse("content://media/external/images/1")))

        WorkManager.getInstance(app).enqueue(request).result.get()
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(request.id)

        val info = waitForEnd(app, request)
        assertEquals("/v32/recipe_imports/images", server.takeRequest().url.encodedPath)
        assertEquals(WorkInfo.State.FAILED, info.state)
        // getLong falls back to the default 0 when the key is absent, so 0 here means no id was
        // written.
        assertEquals(0L, info.outputData.getLong("recipe_id", 0))
    }

    // a video of 10 bytes in parts of 6: the last part carries its own 4 bytes, not the first part's leftovers
    @Test
    fun aVideosShortLastPartUploadsOnlyItsOwnBytes() {
        val app = ApplicationProvider.getApplicationContext<Context>() as TorveraApplication
        // The MIME map shadow is told about "mp4" so the file's extension resolves to video/mp4.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4")
        // The file holds the ten bytes 0 to 9, so each part's content can be checked by value.
        val video = File(app.cacheDir, "videos/clip.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(10) { it.toByte() }) }
        // The presigned part URLs point at the same mock server, so the part uploads join the same
        // request queue as the API calls.
        val s3 = server.url("/s3/")
        // max_chunk_size is 6 and there are two part URLs: the 10 bytes split as 0 to 5 for part 1
        // and 6 to 9 for part 2.
        server.enqueue(MockResponse(code = 201, body = """{"result":{"recipe_import_id":7,"uploads":[{"upload_id":"u1","s3_key":"k1",""" +
            """"max_chunk_size":6,"presigned_urls":[{"part_number":1,"presigned_url":"${s3}1"},{"part_number":2,"presigned_url":"${s3}2"}]}]}}"""))
        // There is one reply per part, each with its ETag, and then one for the completion call.
        server.enqueue(MockResponse(code = 200, headers = headersOf("ETag", "\"e1\"")))
        server.enqueue(MockResponse(code = 200, headers = headersOf("ETag", "\"e2\"")))
        server.enqueue(MockResponse(code = 200))
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        val request = RecipeImportWorker.videoRequest(arrayOf(Uri.fromFile(video)))

        WorkManager.getInstance(app).enqueue(request).result.get()
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(request.id)

        val info = waitForEnd(app, request)
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        assertEquals("/v32/recipe_imports/videos", server.takeRequest().url.encodedPath)
        assertEquals(listOf<Byte>(0, 1, 2, 3, 4, 5), server.takeRequest().body!!.toByteArray().toList())
        // This checks the second part holds only 4 bytes, not 6 with the first part's last bytes
        // repeated.
        assertEquals(listOf<Byte>(6, 7, 8, 9), server.takeRequest().body!!.toByteArray().toList())
        assertEquals("/v32/recipe_imports/videos/7/upload_completed", server.takeRequest().url.encodedPath)
    }

    /**
     * Polls up to 100 times with 100 ms sleeps, about ten seconds, and returns the first WorkInfo
     * in a finished state; otherwise error throws an IllegalStateException.
     */
    private fun waitForEnd(context: Context, request: androidx.work.WorkRequest): WorkInfo {
        repeat(100) {
            val info = WorkManager.getInstance(context).getWorkInfoById(request.id).get()!!
            if (info.state.isFinished) return info
            Thread.sleep(100)
        }
        error("the import did not end")
    }
}

package data

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.TorveraApplication
import com.torvera.android.usecase.imports.RecipeImportWorker
import mockwebserver3.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.MockServerTest

@RunWith(AndroidJUnit4::class)
class RecipeImportWorkerTest : MockServerTest() {
    // a text request runs under the program's WorkManager set-up and ends with the import's id
    @Test
    fun textRequestEndsWithTheImportId() {
        server.enqueue(MockResponse(code = 201, body = """{"result":{"recipe_import_id":42}}"""))
        val app = ApplicationProvider.getApplicationContext<Context>() as TorveraApplication
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        val request = RecipeImportWorker.textRequest("2 eggs, fry them")

        WorkManager.getInstance(app).enqueue(request).result.get()
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(request.id)

        val info = waitForEnd(app, request)
        assertEquals(WorkInfo.State.SUCCEEDED, info.state)
        assertEquals(42L, info.outputData.getLong("recipe_id", 0))
        val sent = server.takeRequest()
        assertEquals("/v32/recipe_imports/texts", sent.url.encodedPath)
        assertEquals("""{"text":"2 eggs, fry them"}""", sent.body?.utf8())
    }

    // the import API's error status ends a photo import as failed, with no id
    @Test
    fun refusedPhotoImportEndsAsFailed() {
        server.enqueue(MockResponse(code = 500, body = """{"code":"error","message":"Broken","error_contexts":[]}"""))
        val app = ApplicationProvider.getApplicationContext<Context>() as TorveraApplication
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        val request = RecipeImportWorker.imageRequest(arrayOf(Uri.parse("content://media/external/images/1")))

        WorkManager.getInstance(app).enqueue(request).result.get()
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(request.id)

        val info = waitForEnd(app, request)
        assertEquals("/v32/recipe_imports/images", server.takeRequest().url.encodedPath)
        assertEquals(WorkInfo.State.FAILED, info.state)
        assertEquals(0L, info.outputData.getLong("recipe_id", 0))
    }

    private fun waitForEnd(context: Context, request: androidx.work.WorkRequest): WorkInfo {
        repeat(100) {
            val info = WorkManager.getInstance(context).getWorkInfoById(request.id).get()!!
            if (info.state.isFinished) return info
            Thread.sleep(100)
        }
        error("the import did not end")
    }
}

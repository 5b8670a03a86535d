/*
 * Takes the image saver from the global Koin context started with the application and asks it to
 * save an image whose file does not exist. The test checks that this throws
 * ImageFileCreateException and records no insert in the content resolver. Koin is stopped after
 * each test.
 */
package files

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torvera.android.coreandroid.files.ImageSaver
import com.torvera.android.entity.Image
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/** The image saver as the start's Koin graph builds it (over ScopedStorageFileCreator). */
@RunWith(AndroidJUnit4::class)
class ImageSaverTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() {
        // Stopping Koin leaves no global context behind for the next test's application start.
        stopKoin()
    }

    @Test
    fun anImageWhoseFileIsGoneMakesNoMediaEntry() {
        val saver = GlobalContext.get().get<ImageSaver>()
        // A file URI in the cache directory to which nothing is ever written.
        val missing = File(context.cacheDir, "gone.jpg").toURI().toString()

        assertThrows(ImageSaver.ImageFileCreateException::class.java) {
            runBlocking { saver.saveImageToMediaFolder(Image(uri = missing)) }
        }
        // The shadow resolver records no inserts, so the saver failed before creating any media
        // entry.
        assertEquals(0, shadowOf(context.contentResolver).insertStatements.size)
    }
}

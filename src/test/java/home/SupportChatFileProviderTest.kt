package home

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torvera.android.customersupport.freshchat.FreshChatFileProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import java.io.File

@RunWith(AndroidJUnit4::class)
class SupportChatFileProviderTest {
    private val authority = "com.sellevik.android.recipe.search.restoftheworld.freshchat.provider"

    @After
    fun tearDown() {
        stopKoin()
    }

    // a file the support chat shares from the cache is handed out as a content URI that reads back the file
    @Test
    fun cachedFileIsSharedThroughTheManifestsProvider() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // the system creates the manifest's provider; Robolectric leaves that to the test
        val declared = context.packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA)!!
        Robolectric.buildContentProvider(FreshChatFileProvider::class.java).create(declared)
        val file = File(context.cacheDir, "chat/attachment.txt").apply { parentFile!!.mkdirs(); writeText("screenshot notes") }
        val uri = FileProvider.getUriForFile(context, authority, file)
        assertEquals("content://$authority/freshchat_cache/chat/attachment.txt", uri.toString())
        assertEquals("screenshot notes", context.contentResolver.openInputStream(uri)!!.reader().readText())
    }
}

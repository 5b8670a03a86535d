package profile

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.StandInStore
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.user.user_edit.UserEditActivity
import com.torvera.android.user.user_list.UserListActivity
import com.torvera.android.user.user_list.UserListType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.RxInLine
import testsupport.StandInTest

/** The older user screens, each opened by its own start intent from an activity, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class OlderUserScreensTest : StandInTest() {
    // the presenters' loads run on the IO scheduler and come back on the main thread: here both in line
    @get:Rule
    val loadInLine = RxInLine()

    private val caller by lazy { Robolectric.buildActivity(android.app.Activity::class.java, Intent()).setup().also { screens += it }.get() }

    private fun signIn(email: String) = signInNewCook(email).also { runBlocking { koin.get<CurrentUserRepository>().fetchCurrentUser() } }

    private fun cook(name: String) = standIn.store.let { store ->
        StandInStore.User(store.newId(), "$name@example.com", "secret", store.now()).also { it.name = name; store.users[it.id] = it }
    }

    // a cook's followees list shows whom he follows; a row's button unfollows him on the server
    @Test
    fun theFolloweesListUnfollowsFromARow() {
        val me = signIn("lists@example.com")
        val followed = cook("Followed Cook")
        standIn.store.follows += me.id to followed.id
        UserListActivity.companion.start(caller, me.id.toString(), UserListType.FOLLOWEES)
        val list = Robolectric.buildActivity(UserListActivity::class.java, shadowOf(caller).nextStartedActivity).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = list.findViewById<RecyclerView>(R.id.userListRecycler).apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        val row = rows.getChildAt(0)
        assertEquals("Followed Cook", row.findViewById<TextView>(R.id.userListRowName).text.toString())
        assertEquals("Following", row.findViewById<Button>(R.id.userListRowFollow).text.toString())

        row.findViewById<Button>(R.id.userListRowFollow).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse((me.id to followed.id) in standIn.store.follows)
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)
        assertEquals("Follow", rows.getChildAt(0).findViewById<Button>(R.id.userListRowFollow).text.toString())
    }

    // the older profile editor shows the signed-in cook; an edited name is saved on the server and the editor closes
    @Test
    fun theOlderEditorSavesAnEditedName() {
        val me = signIn("editor@example.com").also { it.name = "Old Name" }
        // the Java class's static Companion (Kotlin reads the name as the nested class)
        (UserEditActivity::class.java.getField("Companion").get(null) as UserEditActivity.Companion).start(caller)
        val editor = Robolectric.buildActivity(UserEditActivity::class.java, shadowOf(caller).nextStartedActivity).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val name = editor.findViewById<EditText>(R.id.nameEdit)
        assertEquals("Old Name", name.text.toString())

        name.setText("New Name")
        editor.findViewById<TextView>(R.id.saveButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("New Name", me.name)
        assertTrue(editor.isFinishing)
    }
}

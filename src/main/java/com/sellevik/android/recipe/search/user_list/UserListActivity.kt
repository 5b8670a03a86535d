/*
 * Hosts a user list screen and builds its intent extras. Callers start it through the companion's
 * `startWithElement` or `startWithDeepLink`, which write each extra as a JSON string. The lazy
 * properties parse those strings back on first read. `onCreate` reads them, titles the toolbar
 * from the list type and places a `UserListFragment` built from all five values.
 */
package com.sellevik.android.recipe.search.user_list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import com.torvera.user.R
import com.google.gson.reflect.TypeToken
import com.sellevik.android.recipe.search.ScreenTracker
import com.sellevik.android.recipe.search.data.JsonConverter
import com.sellevik.android.recipe.search.utils.LocaleContextWrapper
import com.sellevik.android.recipe.search.views.font.FontIcons
import kotlinx.android.synthetic.main.activity_user_list.*

class UserListActivity : AppCompatActivity() {

    // Falls back to FOLLOWERS when there are no extras or the parsed value is null, so a deep-link
    // start, which writes no type, is titled and loaded as FOLLOWERS.
    private val userListType: UserListType by lazy {
        val extras = intent.extras
        (if (extras != null) JsonConverter.fromJson(extras.getString(getUserListTypeKey()), object : TypeToken<UserListType>() {}.b()) as UserListType? else null)
                ?: UserListType.FOLLOWERS
    }

    // Null when there are no extras or the key holds nothing parseable; `UserListFragment`
    // receives the null unchanged.
    private val userList: ArrayList<String>? by lazy {
        val extras = intent.extras
        if (extras != null) JsonConverter.fromJson(extras.getString(getUserListKey()), object : TypeToken<ArrayList<String>>() {}.b()) as ArrayList<String>? else null
    }

    private val elementId: String? by lazy {
        val extras = intent.extras
        if (extras != null) JsonConverter.fromJson(extras.getString(getElementIdKey()), object : TypeToken<String>() {}.b()) as String? else null
    }

    // A missing flag reads as false, so only `startWithDeepLink` turns deep-link mode on.
    private val fromDeepLink: Boolean by lazy {
        val extras = intent.extras
        val value: Boolean? = if (extras != null) JsonConverter.fromJson(extras.getString("is_deep_link_flag"), object : TypeToken<Boolean>() {}.b()) as Boolean? else null
        value ?: false
    }

    // Read from a literal key rather than a companion getter, so it must match the string written
    // in `startWithDeepLink` exactly.
    private val deepLinkUri: String? by lazy {
        val extras = intent.extras
        if (extras != null) JsonConverter.fromJson(extras.getString("deep_link_uri"), object : TypeToken<String>() {}.b()) as String? else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before `setupToolbar`, because `toolbar` is looked up in this layout.
        setContentView(R.layout.activity_user_list)

        // This is the first read of `userListType`, so its lazy parse runs here.
        setupToolbar(userListType.titleId)

        // Every lazy extra is read here to build the fragment.
        supportFragmentManager.a()
                .b(R.id.userListViewContainer,
                        UserListFragment.newInstance(elementId, userListType, userList, fromDeepLink, deepLinkUri)
                )
                .c()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to this screen from another one tracks it again.
        ScreenTracker.trackScreen(UserListActivity::class.java)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's home item is handled as a back press and reported as consumed.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupToolbar(titleId: Int) {
        setSupportActionBar(toolbar)
        // The null check skips all toolbar setup when no action bar is attached; the title text is
        // resolved from `titleId` through the wrapped context.
        supportActionBar?.let {
            it.a(FontIcons.createIcon(this))
            it.b(true)
            it.a(true)
            it.a(getString(titleId))
        }
    }

    override fun attachBaseContext(base: Context) {
        // Wrapping before `super` means every later resource lookup, including the toolbar title
        // string, goes through `LocaleContextWrapper`'s context.
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }

    companion object {
        /**
         * These are only ever read, through the getters below.
         */
        private var USER_LIST_TYPE_KEY = "userListTypeKey"
        private var USER_LIST_KEY = "userListKey"
        private var ELEMENT_ID_KEY = "elementIdKey"

        fun getUserListTypeKey(): String = USER_LIST_TYPE_KEY

        fun getUserListKey(): String = USER_LIST_KEY

        fun getElementIdKey(): String = ELEMENT_ID_KEY

        // Extras are stored as JSON strings.
        fun startWithElement(context: Context, elementId: String, userListType: UserListType) {
            val intent = Intent(context, UserListActivity::class.java)
            // A new Intent carries no extras yet, so a fresh Bundle is used; `putExtras` then
            // merges each key into the intent.
            val typeExtras = intent.extras ?: Bundle()
            typeExtras.putString(getUserListTypeKey(), JsonConverter.toJson(userListType, object : TypeToken<UserListType>() {}.b()))
            intent.putExtras(typeExtras)
            val elementExtras = intent.extras ?: Bundle()
            elementExtras.putString(getElementIdKey(), JsonConverter.toJson(elementId, object : TypeToken<String>() {}.b()))
            intent.putExtras(elementExtras)
            context.startActivity(intent)
        }

        fun startWithDeepLink(context: Context, deepLinkUri: String) {
            val intent = Intent(context, UserListActivity::class.java)
            val flagExtras = intent.extras ?: Bundle()
            // The flag is stored as JSON text, like every other extra, so that `fromDeepLink` can
            // parse it back.
            flagExtras.putString("is_deep_link_flag", JsonConverter.toJson(true, object : TypeToken<Boolean>() {}.b()))
            intent.putExtras(flagExtras)
            val uriExtras = intent.extras ?: Bundle()
            uriExtras.putString("deep_link_uri", JsonConverter.toJson(deepLinkUri, object : TypeToken<String>() {}.b()))
            intent.putExtras(uriExtras)
            context.startActivity(intent)
        }
    }
}

/*
 * Shows one of the older user lists, chosen by the arguments newInstance stores, and passes user
 * input to a UserListPresenter built from those arguments when the view is created. Follow taps
 * and search submissions go into PublishSubjects that the presenter reads, so it receives only
 * events that come after it subscribes. Users arrive as paged LiveData, and the latest state is
 * kept so that reaching the list's end can request the next page.
 */
package com.torvera.android.user.user_list

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.modules.core.common.events.UserActionData
import app.modules.core.common.events.UserActionEvent
import app.modules.core.ui.paging.pager.PagedState
import com.jakewharton.rxbinding3.view.clicks
import com.torvera.android.entity.User
import com.torvera.android.user.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * A user list of the older user lists' host ([UserListActivity]): the users [UserListPresenter] pages, a follow
 * button on each, the search box when searching, the Facebook prompt and the followee tip.
 */
class UserListFragment : Fragment(R.layout.fragment_older_user_list), UserListPresenter.View {

    private val userActions = PublishSubject.create<UserActionData>()
    private val searchQueries = PublishSubject.create<String>()
    /**
     * Latest state from showPagedUsers; null until the first one arrives.
     */
    private var pagedState: PagedState<User>? = null
    /**
     * onEnd loads more only when the latest state is Loaded with hasNextPage true; any other
     * state, or a missing view, does nothing. The load is posted to the view so that it runs after
     * the adapter's callback has returned.
     */
    private val adapter = UserRowsAdapter(
        onFollow = { user, follow -> userActions.onNext(UserActionEvent(user.userId.asString(), follow)) },
        onEnd = { (pagedState as? PagedState.Loaded)?.takeIf { it.hasNextPage }?.let { view?.post(it.loadNextPage) } },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        view.findViewById<RecyclerView>(R.id.userListRecycler).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@UserListFragment.adapter
        }
        view.findViewById<EditText>(R.id.userListSearch).apply {
            isVisible = isSearchEnabled()
            // Returns true only for the search action, which also emits the field's text, for
            // example "cake"; any other action returns false.
            setOnEditorActionListener { field, actionId, _ ->
                (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) searchQueries.onNext(field.text.toString()) }
            }
        }
        // The type comes back as the enum that newInstance stored, and the element id and deep
        // link URI may be null.
        val presenter = UserListPresenter(
            UserListProxy(), this, viewLifecycleOwner.lifecycle,
            arguments.getSerializable(TYPE) as UserListType, arguments.getString(ELEMENT_ID),
            arguments.getBoolean(FROM_DEEP_LINK), arguments.getString(DEEP_LINK_URI),
        )
        viewLifecycleOwner.lifecycle.addObserver(presenter)
    }

    override fun showTitle(title: String) {
        requireActivity().title = title
    }

    override fun showUserList(userListType: UserListType, visible: Boolean) {
        requireView().findViewById<View>(R.id.userListRecycler).isVisible = visible
        requireView().findViewById<View>(R.id.userListEmpty).isVisible = false
    }

    override fun showEmptyState() {
        requireView().findViewById<View>(R.id.userListRecycler).isVisible = false
        requireView().findViewById<View>(R.id.userListEmpty).isVisible = true
    }

    override fun showFolloweeTip() {
        requireView().findViewById<View>(R.id.userListTip).isVisible = true
    }

    override fun showFacebookPrompt() {
        requireView().findViewById<View>(R.id.userListPrompt).isVisible = true
    }

    override fun updateFollowState(userId: String, followed: Boolean) {
        // For id "2", only the row whose id is 2 is copied with the new isMyFollowee value; every
        // other row is kept as it is.
        adapter.users = adapter.users.map { if (it.userId.asString() == userId) it.copy(isMyFollowee = followed) else it }
    }

    override fun showPagedUsers(liveData: LiveData<PagedState<User>>) {
        // Observed with the view's lifecycle, so updates stop when the view is destroyed; each
        // state is stored for onEnd, and its items are shown.
        liveData.observe(viewLifecycleOwner) { state ->
            pagedState = state
            adapter.users = state.items
        }
    }

    override fun userActionStream(): Observable<UserActionData> = userActions

    /**
     * Needs the view, so it can only be called after onViewCreated; emits Unit on each click of
     * the prompt's button.
     */
    override fun actionButtonClicks(): Observable<Unit> = requireView().findViewById<Button>(R.id.userListPromptAction).clicks()

    override fun searchQuerySignals(): Observable<String> = searchQueries

    override fun isSearchEnabled() = requireArguments().getBoolean(SEARCH_ENABLED)

    companion object {
        private const val ELEMENT_ID = "elementId"
        private const val TYPE = "userListType"
        private const val FROM_DEEP_LINK = "fromDeepLink"
        private const val DEEP_LINK_URI = "deepLinkUri"
        private const val SEARCH_ENABLED = "searchEnabled"

        // All five values go into the arguments, which the system keeps when it recreates the
        // fragment.
        fun newInstance(elementId: String?, userListType: UserListType, fromDeepLink: Boolean, deepLinkUri: String?, searchEnabled: Boolean) =
            UserListFragment().apply {
                arguments = bundleOf(
                    ELEMENT_ID to elementId, TYPE to userListType, FROM_DEEP_LINK to fromDeepLink,
                    DEEP_LINK_URI to deepLinkUri, SEARCH_ENABLED to searchEnabled,
                )
            }
    }
}

/*
 * Shows the signed-in user's own followers. A FollowersListPresenter, created with each view,
 * loads them and drives this fragment through its View callbacks. Follow taps go straight to
 * UserListProxy and, when they succeed, ask the presenter to reload. Follow requests are held in a
 * CompositeDisposable that is cleared with the view, while the row adapter is kept across view
 * recreation.
 */
package com.torvera.android.user.user_list

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.user.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import com.shared.android.core.extensions.rx.addTo

/**
 * The signed-in user's own followers ([FollowersListPresenter]): his followers, a follow button on each, a spinner
 * while a page loads, and an error with a retry that loads them again.
 */
class FollowersMineFragment : Fragment(R.layout.fragment_older_user_list), FollowersListPresenter.View {

    private val proxy = UserListProxy()
    private val follows = CompositeDisposable()
    private lateinit var presenter: FollowersListPresenter
    /**
     * Built with the fragment, before presenter exists; the follow callback reads presenter only
     * when a row is tapped, after onViewCreated has set it. Results arrive on the main thread:
     * success reloads the list and failure shows the error.
     */
    private val adapter = UserRowsAdapter(
        onFollow = { user, follow ->
            proxy.follow(user.userId.asString(), follow).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ presenter.refresh() }, { showError() }).addTo(follows)
        },
        onEnd = {},
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.userListRecycler).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FollowersMineFragment.adapter
        }
        // A new presenter is built for each view and observes that view's lifecycle.
        presenter = FollowersListPresenter(proxy, this, viewLifecycleOwner.lifecycle)
        viewLifecycleOwner.lifecycle.addObserver(presenter)
        view.findViewById<View>(R.id.userListRetry).setOnClickListener { presenter.refresh() }
    }

    override fun onDestroyView() {
        // Cleared so that no follow result reaches a destroyed view; clear, unlike dispose, lets
        // the container take new requests if the view is created again.
        follows.clear()
        super.onDestroyView()
    }

    override fun setLoading(loading: Boolean) {
        requireView().findViewById<View>(R.id.userListProgress).isVisible = loading
    }

    /**
     * Only showUsers hides the error again.
     */
    override fun showError() {
        requireView().findViewById<View>(R.id.userListError).isVisible = true
    }

    override fun showRetry() {
        requireView().findViewById<View>(R.id.userListRetry).isVisible = true
    }

    override fun showUsers(users: List<FollowerListItem>) {
        requireView().findViewById<View>(R.id.userListError).isVisible = false
        requireView().findViewById<View>(R.id.userListRetry).isVisible = false
        adapter.users = users.map { it.user }
    }
}

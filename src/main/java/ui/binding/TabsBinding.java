/*
 * Binds a tabbed screen rooted in a ConstraintLayout: error and loading state views, a tab strip,
 * a divider and a ViewPager2 pager. bind looks up the five children by id in order. If one is
 * absent, it throws a NullPointerException carrying that id's resource name, so a returned binding
 * has no null fields. Callers pass an already inflated root view.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.torvera.android.mise.views.loadingstate.LoadingStateView;
import com.torvera.android.ui.views.errorstate.ErrorStateViewWrapper;
import com.google.android.material.tabs.TabLayout;

import res.ViewIds;

public final class TabsBinding implements ViewBinding {
	public final ErrorStateViewWrapper errorState;
	public final View divider;
	public final LoadingStateView loadingState;
	public final TabLayout tabs;
	public final ViewPager2 viewPager;
	private final ConstraintLayout rootView;

	private TabsBinding(ConstraintLayout rootView, ErrorStateViewWrapper errorState, View divider, LoadingStateView loadingState, TabLayout tabs, ViewPager2 viewPager) {
		this.rootView = rootView;
		this.errorState = errorState;
		this.divider = divider;
		this.loadingState = loadingState;
		this.tabs = tabs;
		this.viewPager = viewPager;
	}

	@Override
	public ConstraintLayout getRoot() {
		return this.rootView;
	}

	public static TabsBinding bind(View rootView) {
		// i follows the lookup in progress, so the error path below knows which id failed.
		int i = ViewIds.errorState;
		ErrorStateViewWrapper errorState = (ErrorStateViewWrapper) ViewBindings.findChildViewById(rootView, i);
		if (errorState != null) {
			i = ViewIds.divider;
			// Kept as a plain View with no cast, so any view type works as the divider.
			View divider = ViewBindings.findChildViewById(rootView, i);
			if (divider != null) {
				i = ViewIds.loadingState;
				LoadingStateView loadingState = (LoadingStateView) ViewBindings.findChildViewById(rootView, i);
				if (loadingState != null) {
					i = ViewIds.tabs;
					TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, i);
					if (tabs != null) {
						i = ViewIds.viewPager;
						ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, i);
						if (viewPager != null) {
							// The root is cast only after all lookups succeed, so a root of
							// another type throws ClassCastException rather than the missing-view
							// error.
							return new TabsBinding((ConstraintLayout) rootView, errorState, divider, loadingState, tabs, viewPager);
						}
					}
				}
			}
		}
		// For example, if tabs is absent, i still equals ViewIds.tabs when the lookups stop, so
		// the message names the tabs view.
		String missingId = rootView.getResources().getResourceName(i);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

/*
 * Holds typed references to the error, loading and list views of a layout whose root is a
 * ConstraintLayout. bind looks up each child by id in a fixed order and stops at the first one
 * that is not found. The result is either a binding with all three views or a thrown exception.
 * Callers pass an already inflated root to bind.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvera.android.mise.views.loadingstate.LoadingStateView;
import com.torvera.android.ui.views.errorstate.ErrorStateViewWrapper;

import res.ViewIds;

public final class ErrorLoadingBinding implements ViewBinding {
	public final ErrorStateViewWrapper errorState;
	public final LoadingStateView loadingState;
	public final RecyclerView recyclerView;
	private final ConstraintLayout rootView;

	/**
	 * Private, so bind is the only way to build one, and every view it receives has already been
	 * checked as non-null.
	 */
	private ErrorLoadingBinding(ConstraintLayout rootView, ErrorStateViewWrapper errorState, LoadingStateView loadingState, RecyclerView recyclerView) {
		this.rootView = rootView;
		this.errorState = errorState;
		this.loadingState = loadingState;
		this.recyclerView = recyclerView;
	}

	@Override
	public ConstraintLayout getRoot() {
		return this.rootView;
	}

	public static ErrorLoadingBinding bind(View rootView) {
		// i always holds the id of the lookup being tried, so that when a lookup returns null it
		// still names the missing view for the message below.
		int i = ViewIds.errorState;
		ErrorStateViewWrapper errorState = (ErrorStateViewWrapper) ViewBindings.findChildViewById(rootView, i);
		if (errorState != null) {
			i = ViewIds.loadingState;
			LoadingStateView loadingState = (LoadingStateView) ViewBindings.findChildViewById(rootView, i);
			if (loadingState != null) {
				i = ViewIds.recyclerView;
				RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
				if (recyclerView != null) {
					// The root itself is cast to ConstraintLayout here, so a root of another type
					// throws ClassCastException even after all three children were found.
					return new ErrorLoadingBinding((ConstraintLayout) rootView, errorState, loadingState, recyclerView);
				}
			}
		}
		// Reached only after a null lookup. getResourceName turns the id left in i into its
		// resource name; for example, a missing loadingState reports the loadingState id.
		String missingId = rootView.getResources().getResourceName(i);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

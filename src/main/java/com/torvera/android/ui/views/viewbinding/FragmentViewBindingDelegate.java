/*
 * Creates a fragment's view binding lazily on first read and drops it when the fragment's view is
 * destroyed. At the fragment's onCreate it starts observing the view-lifecycle-owner LiveData. For
 * each view lifecycle it adds an observer whose onDestroy passes the binding to the dispose
 * callback and then clears it. The next getValue builds a fresh binding from the current view, so
 * one delegate serves every view the fragment recreates.
 */
package com.torvera.android.ui.views.viewbinding;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class FragmentViewBindingDelegate<T extends ViewBinding> implements ReadOnlyProperty<Fragment, T> {
    private final Function1<T, Unit> disposeViewsCallback;
    private final Fragment fragment;
    /**
     * Null until the first read while a view exists, and null again after each view destruction.
     */
    private T viewBinding;
    private final Function1<View, T> viewBindingFactory;

    public final Function1<T, Unit> getDisposeViewsCallback() {
        return this.disposeViewsCallback;
    }

    public FragmentViewBindingDelegate(Fragment fragment, Function1<? super View, ? extends T> viewBindingFactory, Function1<? super T, Unit> disposeViewsCallback) {
        this.fragment = fragment;
        // The unchecked casts only narrow the wildcard types and do not change the functions.
        this.viewBindingFactory = (Function1<View, T>) (Function1) viewBindingFactory;
        this.disposeViewsCallback = (Function1<T, Unit>) (Function1) disposeViewsCallback;
        fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                // Once the fragment exists, follow each of its view lifecycles.
                observeViewLifecycle();
            }
        });
    }

    private final void observeViewLifecycle() {
        FragmentViewBindingDelegate<T> delegate = this;
        LiveData<LifecycleOwner> viewLifecycleOwnerLiveData = this.fragment.getViewLifecycleOwnerLiveData();
        Fragment hostFragment = this.fragment;
        // Observing with the fragment as owner ends this observation when the fragment is
        // destroyed.
        viewLifecycleOwnerLiveData.observe(hostFragment, viewLifecycleOwner -> onViewLifecycleOwnerChanged(delegate, viewLifecycleOwner));
    }

    /**
     * Each emitted view lifecycle gets its own destroy observer, so a recreated view is tracked
     * again.
     */
    private static final void onViewLifecycleOwnerChanged(FragmentViewBindingDelegate delegate, LifecycleOwner viewLifecycleOwner) {
        viewLifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                // Release the binding together with the fragment's views.
                ViewBinding binding = delegate.viewBinding;
                if (binding != null) {
                    delegate.getDisposeViewsCallback().invoke(binding);
                }
                // Cleared even when no binding was created, so the next read after the view is
                // recreated binds the new view.
                delegate.viewBinding = null;
            }
        });
    }

    @Override
    public T getValue(Fragment thisRef, KProperty<?> property) {
        // A cached binding is returned without any lifecycle check.
        T binding = this.viewBinding;
        if (binding != null) {
            return binding;
        }
        // getViewLifecycleOwner() throws IllegalStateException when the fragment has no view, so a
        // first read before onCreateView or after onDestroyView fails here.
        Lifecycle lifecycle = this.fragment.getViewLifecycleOwner().getLifecycle();
        if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw new IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.");
        }
        Function1<View, T> factory = this.viewBindingFactory;
        View requireView = thisRef.requireView();
        T created = factory.invoke(requireView);
        // The binding is cached until the view's onDestroy clears it.
        this.viewBinding = created;
        return created;
    }
}

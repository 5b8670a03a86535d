/*
 * Builds an RxBinding InitialValueObservable over the results ViewPager. Each subscriber first
 * gets the current page, then every page selected afterwards through its own page-change listener.
 * That listener is removed when the subscription is disposed.
 */
package com.torvera.android.search;

import androidx.viewpager.widget.ViewPager;

import com.jakewharton.rxbinding3.InitialValueObservable;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import kotlin.jvm.functions.Function0;

/** The selected page of the results pager: the current one first, then each one selected. */
final class PageSelectedSignalsProvider implements Function0<InitialValueObservable<Integer>> {
    private final SearchActivity activity;

    PageSelectedSignalsProvider(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public InitialValueObservable<Integer> invoke() {
        // The pager is looked up once per invoke, and every subscription to the returned
        // observable listens on this same pager.
        final ViewPager pager = (ViewPager) activity._$_findCachedViewById(R.id.searchViewPager);
        return new InitialValueObservable<Integer>() {
            @Override
            protected Integer getInitialValue() {
                // The page is read at subscription time, so a late subscriber starts from the page
                // shown at that moment.
                return pager.getCurrentItem();
            }

            @Override
            protected void subscribeListener(final Observer<? super Integer> observer) {
                final ViewPager.SimpleOnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        observer.onNext(position);
                    }
                };
                // MainThreadDisposable runs onDispose on the main thread, so the listener is
                // removed there even when disposal happens on another thread.
                observer.onSubscribe(new MainThreadDisposable() {
                    @Override
                    protected void onDispose() {
                        pager.removeOnPageChangeListener(listener);
                    }
                });
                pager.addOnPageChangeListener(listener);
            }
        };
    }
}

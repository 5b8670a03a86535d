/*
 * Turns a Maybe into an Observable: when the Maybe succeeds, its value is mapped to an
 * ObservableSource whose items, completion or error pass straight to the downstream Observer. One
 * FlatMapSubscriber serves both stages, first as the MaybeObserver and then as the Observer of the
 * mapped source. It holds whichever upstream Disposable is current. An empty Maybe completes
 * downstream, and an error from either stage is forwarded unchanged.
 */
package operators.flatmap;

import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Если входящий Maybe завершается с итоговым значением, то маппер выдаёт новый ObservableSource, и мы
 * подписываемся на него, передавая его значения далее в downstream через Observer
 */
public final class FlatMapPublisher<T, R> extends Observable<R> {

    final MaybeSource<T> source;
    final Function<? super T, ? extends ObservableSource<? extends R>> mapper;

    public FlatMapPublisher(MaybeSource<T> source, Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(Observer<? super R> downstream) {
        FlatMapSubscriber<T, R> parent = new FlatMapSubscriber<>(downstream, mapper);
        // Downstream receives the parent before source is subscribed, so a dispose made there also
        // reaches any upstream set afterwards.
        downstream.onSubscribe(parent);
        source.subscribe(parent);
    }

    static final class FlatMapSubscriber<T, R> extends AtomicReference<Disposable>
            implements Observer<R>, MaybeObserver<T>, Disposable {

        final Observer<? super R> downstream;

        final Function<? super T, ? extends ObservableSource<? extends R>> mapper;

        FlatMapSubscriber(Observer<? super R> actual, Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public void onError(Throwable t) {
            this.downstream.onError(t);
        }

        @Override
        public void onSuccess(T t) {
            ObservableSource<? extends R> publisher;
            try {
                // A null result becomes a NullPointerException. Fatal errors are rethrown by
                // throwIfFatal, while other failures go to onError and nothing is subscribed.
                publisher = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper returned a null Publisher");
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }
            publisher.subscribe(this);
        }

        @Override
        public void onSubscribe(Disposable atRxSubscription) {
            // replace swaps in the new Disposable without disposing the old one, so the inner
            // source's Disposable takes over from the Maybe's. If this was already disposed, the
            // incoming one is disposed instead.
            DisposableHelper.replace(this, atRxSubscription);
        }

        @Override
        public void onNext(R t) {
            this.downstream.onNext(t);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

    }

}

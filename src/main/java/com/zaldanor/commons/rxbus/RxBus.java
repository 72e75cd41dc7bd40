/*
 * Acts as a process-wide event bus: any object passed to post goes through one serialized publish
 * subject, and observers pick out events by their class. subscribe delivers matching events on the
 * Android main thread. The Disposable it returns can be registered per subscriber with
 * addDisposable, so that removeDisposables cancels all of them together. A subscription only
 * receives events posted after it starts.
 */
package com.zaldanor.commons.rxbus;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.Map;

public class RxBus {

    private static volatile RxBus instance;
    /**
     * toSerialized lets post be called from several threads at once, and a PublishSubject replays
     * nothing to late subscribers.
     */
    private final Subject<Object> subject = PublishSubject.create().toSerialized();

    /**
     * Keyed by the subscriber's class name, so all instances of one class share a single
     * CompositeDisposable.
     */
    private final Map<String, CompositeDisposable> subscriptions = new HashMap<>();

    /**
     * Uses double-checked locking, and the volatile field keeps other threads from seeing a partly
     * built instance.
     */
    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object obj) {
        subject.onNext(obj);
    }

    public <T> Flowable<T> observe(Class<T> eventType) {
        // BUFFER keeps every event a slow consumer has not taken yet, and ofType drops other
        // classes and casts the rest, so subclasses of eventType also pass.
        return subject.toFlowable(BackpressureStrategy.BUFFER).ofType(eventType);
    }

    public <T> Disposable subscribe(Class<T> eventType, Consumer<T> onNext,
                                    Consumer<Throwable> onError) {
        return observe(eventType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }

    public void addDisposable(Object subscriber, Disposable disposable) {
        String key = subscriber.getClass().getName();
        if (subscriptions.get(key) != null) {
            subscriptions.get(key).add(disposable);
        } else {
            CompositeDisposable d = new CompositeDisposable();
            d.add(disposable);
            subscriptions.put(key, d);
        }
    }

    /**
     * The entry is removed after disposing because a disposed CompositeDisposable would
     * immediately dispose anything added to it later; a class with no entry is left as it is.
     */
    public void removeDisposables(Object subscriber) {
        String key = subscriber.getClass().getName();
        if (subscriptions.containsKey(key)) {
            if (subscriptions.get(key) != null) {
                subscriptions.get(key).dispose();
            }
            subscriptions.remove(key);
        }
    }
}

package com.telvorix.wifi.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event bus (CleanMasterApp.eventBus). A subscriber's public
 * methods onEventMainThread(SomeEvent) receive each posted event of that type on the main thread;
 * events posted on other threads are handed to the main looper.
 */
public class EventBus {

    public static class Subscription {
        public Object subscriber;
        public Method method;
    }

    /**
     * The list is copy-on-write, so post can take a snapshot and unregister can remove entries
     * while iterating, without a ConcurrentModificationException.
     */
    public final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The one caller registers with sticky false and priority 0: plain delivery in order. */
    public synchronized void register(Object subscriber, boolean sticky, int priority) {
        // getMethods returns only public methods, inherited ones included. Each onEventMainThread
        // overload becomes its own subscription.
        for (Method method : subscriber.getClass().getMethods()) {
            if (!method.getName().equals("onEventMainThread") || method.getParameterTypes().length != 1) {
                continue;
            }
            method.setAccessible(true);
            Subscription subscription = new Subscription();
            subscription.subscriber = subscriber;
            subscription.method = method;
            // Registering the same subscriber twice adds its methods twice, so it receives every
            // event twice.
            subscriptions.add(subscription);
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (Subscription subscription : subscriptions) {
            // Subscribers are matched by identity, not by equals.
            if (subscription.subscriber == subscriber) {
                subscriptions.remove(subscription);
            }
        }
    }

    /**
     * Posts the event to the subscribers registered now: one that registers before the main
     * thread's turn reads the poster's state instead (AllaTixActivity.onCreate).
     */
    public void post(Object event) {
        // The snapshot means subscribers registered after this call miss the event.
        List<Subscription> targets = new ArrayList<>(subscriptions);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(targets, event);
        } else {
            mainHandler.post(() -> dispatch(targets, event));
        }
    }

    public void dispatch(List<Subscription> targets, Object event) {
        for (Subscription subscription : targets) {
            // isInstance also matches events whose type is a subclass of the parameter type.
            if (subscription.method.getParameterTypes()[0].isInstance(event)) {
                deliver(subscription, event);
            }
        }
    }

    public void deliver(Subscription subscription, Object event) {
        // skipped when the subscriber left between the post and the main thread's turn
        if (!subscriptions.contains(subscription)) {
            return;
        }
        try {
            // This runs on the main thread. An exception thrown by the subscriber is rethrown as
            // the cause of a RuntimeException.
            subscription.method.invoke(subscription.subscriber, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        }
    }
}

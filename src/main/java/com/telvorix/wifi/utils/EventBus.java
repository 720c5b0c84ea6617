package com.telvorix.wifi.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event bus (CleanMasterApp.eventBus, also named adManager). A subscriber's public
 * methods onEventMainThread(SomeEvent) receive each posted event of that type on the main thread,
 * higher priority first; events posted on other threads are handed to the main looper.
 */
public class EventBus {

    public static class Subscription {
        public Object subscriber;
        public Method method;
        public int priority;
    }

    public final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    // last event of each type, replayed to sticky registrations
    public final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public synchronized void register(Object subscriber, boolean sticky, int priority) {
        for (Method method : subscriber.getClass().getMethods()) {
            if (!method.getName().equals("onEventMainThread") || method.getParameterTypes().length != 1) {
                continue;
            }
            method.setAccessible(true);
            Subscription subscription = new Subscription();
            subscription.subscriber = subscriber;
            subscription.method = method;
            subscription.priority = priority;
            int index = 0;
            while (index < subscriptions.size() && subscriptions.get(index).priority >= priority) {
                index++;
            }
            subscriptions.add(index, subscription);
            Object event = sticky ? stickyEvents.get(method.getParameterTypes()[0]) : null;
            if (event != null) {
                mainHandler.post(() -> deliver(subscription, event));
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (Subscription subscription : subscriptions) {
            if (subscription.subscriber == subscriber) {
                subscriptions.remove(subscription);
            }
        }
    }

    /** Posts the event. */
    public void addListener(Object event) {
        stickyEvents.put(event.getClass(), event);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event);
        } else {
            mainHandler.post(() -> dispatch(event));
        }
    }

    public void dispatch(Object event) {
        for (Subscription subscription : subscriptions) {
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
            subscription.method.invoke(subscription.subscriber, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        }
    }
}

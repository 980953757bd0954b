/*
 * Abstract start, success and end hooks that every subclass must implement; DefaultCallback
 * supplies empty ones.
 */
package com.daltalor.app.core.net;

public abstract class SimpleCallback<T> {
    public abstract void onStart();

    public abstract void onSuccess(T t);

    public abstract void onEnd();
}

/*
 * No-op SimpleCallback, so callers subclass it and override only the stages they need.
 */
package com.daltalor.app.core.callback;

import com.daltalor.app.core.net.SimpleCallback;

public class DefaultCallback<T> extends SimpleCallback<T> {

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(T t) {

    }

    @Override
    public void onEnd() {

    }
}

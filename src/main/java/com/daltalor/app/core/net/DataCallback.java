/*
 * Callback with empty start, single-result, list-result and error hooks, for subclasses to
 * override selectively.
 */
package com.daltalor.app.core.net;

import java.util.List;

public abstract class DataCallback<T> {

    public void onStart() {

    }

    public void onSuccess(T bean) {

    }

    public void onError(Throwable error) {

    }

    public void onListSuccess(List<T> list) {

    }
}

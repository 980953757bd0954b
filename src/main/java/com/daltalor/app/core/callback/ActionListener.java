/*
 * Contract for reporting whether an action succeeded or was cancelled.
 */
package com.daltalor.app.core.callback;

public interface ActionListener {
    public void onCancel();

    public void onSuccess();
}

/*
 * Receives a whole response as text; TextCallback calls onResult before any subclass parsing.
 */
package com.daltalor.app.core.net;

public interface ResultListener<T> {
    public void onResult(String result);
}

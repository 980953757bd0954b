/*
 * Declares no methods; StatusCallback implements it, so it serves only as a type tag.
 */
package com.daltalor.app.core.net;

public interface ResponseMarker {
}

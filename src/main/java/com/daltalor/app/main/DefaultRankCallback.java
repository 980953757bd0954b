/*
 * A package-private StatusCallback subclass that declares no members, so it behaves exactly as
 * StatusCallback does.
 */
package com.daltalor.app.main;

import com.daltalor.app.core.callback.StatusCallback;

class DefaultRankCallback extends StatusCallback {

}

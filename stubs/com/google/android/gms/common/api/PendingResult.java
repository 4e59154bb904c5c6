/*
 * Stand-in for Google Play services' PendingResult: the stand-in services answer at once, so the
 * result is there when the call returns.
 */
package com.google.android.gms.common.api;

public class PendingResult<R> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    /** The call's result. */
    public R await() {
        return result;
    }
}

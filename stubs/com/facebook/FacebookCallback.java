/*
 * Stand-in for the Facebook SDK (see the README: the SDK version with this API needs the support
 * library). Login signs in as the device's first Facebook account (AccountManager, type
 * "com.facebook.auth.login"); with none, login reports an error.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}

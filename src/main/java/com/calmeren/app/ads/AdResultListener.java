/*
 * Declares a single callback that reports one boolean: whether the result completed.
 */
package com.calmeren.app.ads;

public interface AdResultListener {

    void onResult(boolean isCompleted);
}

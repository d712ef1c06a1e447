/*
 * Receives fingerprint results: success, failure message, help text, or coded error.
 */
package com.ralrefen.openlauncher.core.util;

public interface FingerprintListener {

    void onSuccess();

    void onFailed(String message);

    void onHelp(String helpString);

    void onError(int errorCode, String errorString);
}

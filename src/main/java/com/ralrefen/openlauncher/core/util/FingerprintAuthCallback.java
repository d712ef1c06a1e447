/*
 * Starts a fingerprint scan and relays its framework callbacks to a FingerprintListener. Callers
 * invoke startAuthentication with a manager, crypto object and cancellation signal. The framework
 * then calls back on this object, and each callback is logged and forwarded when a listener is
 * present.
 */
package com.ralrefen.openlauncher.core.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import androidx.core.content.ContextCompat;

import com.launcher14.ioslauncher.launcherios.forandroids.R;

import app.base.util.Logger;

@TargetApi(23)
public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    private Context context;
    private FingerprintListener listener;

    public FingerprintAuthCallback(Context context, FingerprintListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void startAuthentication(FingerprintManager fingerprintManager, FingerprintManager.CryptoObject cryptoObject, CancellationSignal cancellationSignal) {
        // Without the fingerprint permission nothing starts and the listener hears nothing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
            try {
                // Passing this object as the callback routes all outcomes to the overrides below.
                // The null handler uses the framework's default thread.
                fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
            } catch (Exception ev) {
                // A failure to start is reported to the listener as error code 1 rather than
                // thrown.
                if (listener != null)
                    listener.onError(1, "blahhhh");
            }
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        Logger.debug("onAuthenticationError: " + errMsgId + " " + errString);
        if (listener != null) {
            listener.onError(errMsgId, errString.toString());
        }
    }

    @Override
    public void onAuthenticationFailed() {
        Logger.debug("Fingerprint Authentication failed.");
        // This fires for a finger that was read but not matched, and scanning continues. The
        // listener gets a localized message instead of a code.
        if (listener != null) {
            listener.onFailed(context.getString(R.string.security_finger_failed));
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        Logger.debug("onAuthenticationHelp: " + helpString);
        if (listener != null) {
            listener.onHelp(helpString.toString());
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        Logger.debug("Fingerprint Authentication successful.");
        if (listener != null) {
            listener.onSuccess();
        }
    }
}

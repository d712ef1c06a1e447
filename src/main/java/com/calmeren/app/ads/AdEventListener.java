/*
 * Declares two callbacks: one for a click, and one for completion that carries a boolean flag.
 */
package com.calmeren.app.ads;

public interface AdEventListener {
    void onClick();

    void onComplete(boolean isFirst);
}

/*
 * Single no-argument callback used to signal that an ad was closed.
 */
package com.api.moboengineapp.Interfaces;

public interface OnAdClosed {
    void onAdClosed();
}

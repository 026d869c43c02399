/*
 * Single no-argument callback used to signal that an ad finished loading.
 */
package com.api.moboengineapp.Interfaces;

public interface OnAdLoaded {
    void OnAdLoaded ();
}

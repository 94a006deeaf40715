package com.google.android.gms.ads.initialization;

import ads.AdapterInitStatus;

/** Stand-in for Google Mobile Ads (not available here): told when initialization completes. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(AdapterInitStatus status);
}

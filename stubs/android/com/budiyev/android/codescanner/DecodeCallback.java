/*
 * Stand-in for DecodeCallback of the camera code-scanner library (not served by the registry): the
 * decoder's result handed over as its text.
 */
package com.budiyev.android.codescanner;

import androidx.annotation.NonNull;

public interface DecodeCallback {
    void onDecoded(@NonNull String text);
}

/*
 * Stand-in for ErrorCallback of the camera code-scanner library (not served by the registry): a
 * camera or decoder failure.
 */
package com.budiyev.android.codescanner;

import androidx.annotation.NonNull;

public interface ErrorCallback {
    void onError(@NonNull Throwable thrown);
}

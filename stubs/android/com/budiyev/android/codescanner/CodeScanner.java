/*
 * Stand-in for CodeScanner of the camera code-scanner library (com.budiyev.android:code-scanner),
 * which the registry does not serve. The camera and the barcode decoder are a device: nothing here
 * opens a camera. The host hands a decoded text to the decode callback, as the decoder would.
 */
package com.budiyev.android.codescanner;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CodeScanner {
    private final CodeScannerView scannerView;
    @Nullable
    private DecodeCallback decodeCallback;
    @Nullable
    private ErrorCallback errorCallback;
    private boolean previewActive;

    public CodeScanner(@NonNull Context context, @NonNull CodeScannerView view) {
        this.scannerView = view;
    }

    @Nullable
    public DecodeCallback getDecodeCallback() {
        return decodeCallback;
    }

    public void setDecodeCallback(@Nullable DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    @Nullable
    public ErrorCallback getErrorCallback() {
        return errorCallback;
    }

    public void setErrorCallback(@Nullable ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void startPreview() {
        previewActive = true;
    }

    public void releaseResources() {
        previewActive = false;
    }

    public boolean isPreviewActive() {
        return previewActive;
    }
}

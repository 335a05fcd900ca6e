/*
 * Stand-in for CodeScannerView of the camera code-scanner library (com.budiyev.android:code-scanner),
 * which the registry does not serve: a plain view where the camera preview would be. It shows no
 * camera (a camera is a device); CodeScanner beside it is the scanner's stand-in.
 */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CodeScannerView extends FrameLayout {
    public CodeScannerView(@NonNull Context context) {
        this(context, null);
    }

    public CodeScannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CodeScannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

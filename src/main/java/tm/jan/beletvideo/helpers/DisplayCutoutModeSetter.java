/*
 * Writes a given display cutout mode into a window's layout parameters.
 */
package tm.jan.beletvideo.helpers;

import android.view.WindowManager;

public final class DisplayCutoutModeSetter {
    /**
     * The passed params object is changed in place and nothing is returned.
     */
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int layoutInDisplayCutoutMode) {
        layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }
}

/*
 * Hilt_StreamOptionsBottomSheet.inject casts generatedComponent() to this type and calls it once
 * per sheet.
 */
package tm.jan.beletvideo.ui.sheets;

public interface StreamOptionsBottomSheet_GeneratedInjector {
  void injectStreamOptionsBottomSheet(StreamOptionsBottomSheet streamOptionsBottomSheet);
}

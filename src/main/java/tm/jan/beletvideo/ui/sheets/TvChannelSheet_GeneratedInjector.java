/*
 * Hilt_TvChannelSheet.inject casts generatedComponent() to this type and calls it once per sheet.
 */
package tm.jan.beletvideo.ui.sheets;

public interface TvChannelSheet_GeneratedInjector {
  void injectTvChannelSheet(TvChannelSheet tvChannelSheet);
}

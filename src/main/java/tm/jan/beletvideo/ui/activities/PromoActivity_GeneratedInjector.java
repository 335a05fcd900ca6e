package tm.jan.beletvideo.ui.activities;

/**
 * Hilt_PromoActivity casts its component to this; PromoActivity declares no injected fields, so the
 * method sets nothing.
 */
public interface PromoActivity_GeneratedInjector {
  void injectPromoActivity(PromoActivity promoActivity);
}

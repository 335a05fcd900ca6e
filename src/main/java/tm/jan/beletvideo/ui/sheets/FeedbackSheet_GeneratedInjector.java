package tm.jan.beletvideo.ui.sheets;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_FeedbackSheet casts its component to this; FeedbackSheet declares no injected fields, so the
 * method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FeedbackSheet_GeneratedInjector {
  void injectFeedbackSheet(FeedbackSheet feedbackSheet);
}

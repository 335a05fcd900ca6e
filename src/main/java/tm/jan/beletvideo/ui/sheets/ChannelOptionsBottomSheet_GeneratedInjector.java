package tm.jan.beletvideo.ui.sheets;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_ChannelOptionsBottomSheet casts its component to this; ChannelOptionsBottomSheet declares no
 * injected fields, so the method sets nothing.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChannelOptionsBottomSheet_GeneratedInjector {
  void injectChannelOptionsBottomSheet(ChannelOptionsBottomSheet channelOptionsBottomSheet);
}

package tm.jan.beletvideo.ui.fragments;

/**
 * Hilt_ChannelContentFragment casts its component to this; ChannelContentFragment declares no
 * injected fields, so the method sets nothing.
 */
public interface ChannelContentFragment_GeneratedInjector {
  void injectChannelContentFragment(ChannelContentFragment channelContentFragment);
}

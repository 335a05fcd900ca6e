package tm.jan.beletvideo.ui.fragments;

/**
 * Hilt_ChannelHomeFragment casts its component to this; ChannelHomeFragment declares no injected
 * fields, so the method sets nothing.
 */
public interface ChannelHomeFragment_GeneratedInjector {
  void injectChannelHomeFragment(ChannelHomeFragment channelHomeFragment);
}

package tm.jan.beletvideo.ui.fragments;

/**
 * Empty marker type; it declares no members, so it has nothing to inject.
 */
public interface ChannelContentFragment_GeneratedInjector {
}

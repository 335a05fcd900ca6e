package tm.jan.beletvideo.ui.fragments;

/**
 * Declares no members, so nothing is injected through this interface.
 */
public interface DownloadsFragment_GeneratedInjector {}

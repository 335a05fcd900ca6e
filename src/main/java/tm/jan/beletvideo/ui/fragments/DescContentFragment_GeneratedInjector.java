package tm.jan.beletvideo.ui.fragments;

/**
 * Empty marker type with no members, so it has nothing to inject.
 */
public interface DescContentFragment_GeneratedInjector {
}

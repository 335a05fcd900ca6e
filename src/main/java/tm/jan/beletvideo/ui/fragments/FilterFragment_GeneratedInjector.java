package tm.jan.beletvideo.ui.fragments;

/**
 * Empty marker: it declares no members, so nothing is injected here.
 */
public interface FilterFragment_GeneratedInjector {
}

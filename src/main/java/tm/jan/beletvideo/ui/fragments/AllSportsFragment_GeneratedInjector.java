package tm.jan.beletvideo.ui.fragments;

/**
 * Empty marker: it declares no members, so nothing is injected through it.
 */
public interface AllSportsFragment_GeneratedInjector {
}

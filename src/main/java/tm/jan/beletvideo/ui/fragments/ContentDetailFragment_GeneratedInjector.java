package tm.jan.beletvideo.ui.fragments;

/**
 * Empty marker: there are no injection members to satisfy here.
 */
public interface ContentDetailFragment_GeneratedInjector {
}

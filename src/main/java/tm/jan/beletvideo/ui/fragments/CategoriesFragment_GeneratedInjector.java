package tm.jan.beletvideo.ui.fragments;

/**
 * Declares no members, so casting to it injects nothing into the fragment.
 */
public interface CategoriesFragment_GeneratedInjector {
}

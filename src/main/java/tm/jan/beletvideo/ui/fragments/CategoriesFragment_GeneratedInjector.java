package tm.jan.beletvideo.ui.fragments;

/**
 * Hilt_CategoriesFragment casts its component to this; CategoriesFragment declares no injected
 * fields, so the method sets nothing.
 */
public interface CategoriesFragment_GeneratedInjector {
  void injectCategoriesFragment(CategoriesFragment categoriesFragment);
}

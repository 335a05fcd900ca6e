package tm.jan.beletvideo.ui.fragments;

/**
 * Empty marker with no members, so there is nothing to inject through it.
 */
public interface AllTransactionsFragment_GeneratedInjector {
}

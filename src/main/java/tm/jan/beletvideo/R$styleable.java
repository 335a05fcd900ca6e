/*
 * Groups attribute resource ids into one array per custom view or preference style. An attribute's
 * position in its array is the index used to read that attribute's value from the styled attribute
 * set.
 */
package tm.jan.beletvideo;

public final class R$styleable {
    public static final int[] DrawableTextView = {
        16842927, 16843121, 2130969034, 2130969036, 2130969041, 2130969045
    };
    public static final int[] ReadMoreTextView = {
        2130968859, 2130970054, 2130970055, 2130970056, 2130970057
    };
    public static final int[] SliderPreference = {
        2130968997, 2130969832, 2130970069, 2130970070
    };
    public static final int[] TickerView = {
        16842804, 16842901, 16842903, 16842904, 16842927, 16843087, 16843105, 16843106, 16843107, 16843108, 16843692, 2130969993, 2130969994, 2130969995, 2130969996
    };
    public static final int[] YouTubeTimeBar = {
        2130970108, 2130970109, 2130970110, 2130970111, 2130970112, 2130970113
    };
}

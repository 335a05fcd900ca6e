/*
 * Keeps a height that is positive and no higher than the top supported tier; 720 and below always
 * pass. With only 1080 support, 1440 fails and 1080 passes, while 0 always fails.
 */
package tm.jan.beletvideo.ui.fragments

class LivePlayerQualityFilter(private val supports2160: Boolean, private val supports1440: Boolean, private val supports1080: Boolean) : Function1<Int, Boolean> {
    public override fun invoke(intValue: Int): Boolean {
        return intValue > 0 && (supports2160 && intValue <= 2160 || supports1440 && intValue <= 1440 || supports1080 && intValue <= 1080 || intValue <= 720)
    }
}

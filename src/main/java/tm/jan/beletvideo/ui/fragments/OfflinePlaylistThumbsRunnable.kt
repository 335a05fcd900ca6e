/*
 * When run, asks the fragment to set up its playlist thumbnails.
 */
package tm.jan.beletvideo.ui.fragments

class OfflinePlaylistThumbsRunnable(private val fragment: PlayerFragment) : Runnable {
    override fun run() {
        fragment.initializePlaylistThumbs()
    }

}

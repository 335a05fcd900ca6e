/*
 * Updates the queue sheet's next-up label when run, showing the end-of-queue string at the last
 * queue index and the next video's title anywhere else.
 */
package tm.jan.beletvideo.ui.fragments

import com.alderia.R
import tm.jan.beletvideo.databinding.QueueSheetBinding
import tm.jan.beletvideo.util.PlayingQueue

class PlayVideoQueueNextRunnable(private val binding: QueueSheetBinding, private val fragment: PlayerFragment) :
    Runnable {
    override fun run() {
        binding.queueNext.text =
            if (PlayingQueue.currentIndex() == PlayingQueue.queue.size - 1) fragment.getString(R.string.queue_end) else
                fragment.getString(R.string.queue_next, PlayingQueue.getNextVideo()?.title)
    }
}

package tm.jan.beletvideo.util

import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.db.DatabaseHolder
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.extensions.runCatchingIO
import tm.jan.beletvideo.ui.stateModel.Next

object PlayingQueue {
	// Queue
	val queue = Collections.synchronizedList(mutableListOf<Content>())
	val relQueue = Collections.synchronizedList(mutableListOf<Content>())
	
	// Queue Playback Modes
	var currentStream: Content? = null
	var repeatMode = Player.REPEAT_MODE_OFF
	var savedRepeatMode: @Player.RepeatMode Int = Player.REPEAT_MODE_OFF
	var isOfflinePlayer = false
	
	// Queue Pages
	var queueChannelId: String? = null
	var queueOfflineNext = 1L
	var queueLikedNext: Int? = null
	var queuePlaylistNext: Int? = null
	var queueChannelNext: Int? = null
	var queuePlaylistId: String? = null
	var isFetchingMore = false
	
	// Queue Callbacks
	var onQueueTapListener: (Content) -> Unit = {}
	var onRelatedTapListener: (Content) -> Unit = {}
	
	fun add(vararg content: Content) {
		synchronized(queue) {
			for (item in content) {
				// Matching is by id only, so the first copy of an id keeps its position and later
				// copies are dropped.
				if (!contains(item)) {
					queue.remove(item)
					queue.add(item) // duplicates are not allowed
				}
			}
		}
	}
	
	fun addAsNext(content: Content) {
		synchronized(queue) {
			// The current item and items with a null or empty id are never inserted. An existing
			// copy is removed first, so the item moves rather than duplicates.
			if ((currentStream?.id != content.id) && content.id?.isNotEmpty() == true) {
				if (contains(content)) {
					queue.remove(content)
				}
				// If the current stream isn't in the queue, currentIndex is 0, so the item lands
				// at index 1, or at index 0 when the queue is empty.
				queue.add(minOf(currentIndex() + 1, queue.size), content)
			}
		}
	}
	
	fun addNext(list: ArrayList<Content>) {
		synchronized(queue) {
			for (item in list) {
				if (!contains(item) && currentStream?.id != item.id) {
					// currentIndie is -1 when the current stream is missing; nothing is inserted
					// then, but the loop still stops. At most one item is ever added.
					if (currentIndie() >= 0) {
						queue.add(currentIndie() + 1, item)
					}
					break
				}
			}
		}
	}
	
	fun addToRel(vararg content: Content) {
		synchronized(relQueue) {
			// The related list is replaced, not merged. Items are filtered against the main queue,
			// so nothing already queued appears as related.
			relQueue.clear()
			for (item in content) {
				if (!contains(item)) {
					relQueue.remove(item)
					relQueue.add(item)
				}
			}
		}
	}
	
	fun contains(streamItem: Content): Boolean {
		var containsItem = false
		synchronized(queue) {
			val list = videos
			if (list.isNotEmpty()) {
				for (item in list) {
					// Two items with null ids count as equal here.
					if (item.id == streamItem.id) {
						containsItem = true
						break
					}
				}
			}
		}
		return containsItem
	}
	
	/**
	 * Index of the current stream in the queue, or 0 if it isn't present
	 */
	fun currentIndex(): Int {
		synchronized(queue) {
			// Falling back to 0 means next and previous lookups treat the first item as current
			// when the current stream is absent.
			val index = videos.indexOfFirst { content -> content.id == currentStream?.id }
			return index.takeIf { it >= 0 } ?: 0
		}
	}
	
	/**
	 * Same lookup as currentIndex, but keeps -1 for a missing current stream.
	 */
	fun currentIndie(): Int {
		synchronized(queue) {
			return videos.indexOfFirst { content -> content.id == currentStream?.id }
		}
	}
	
	/**
	 * Retrieves the next item in the queue as [Next]
	 */
	fun getNext(): Next? {
		synchronized(queue) {
			// Prefetch starts when at most one item follows the current one, e.g. size 10 with the
			// current item at index 8 gives 11 > 10. Offline paging only continues once a full
			// first page has moved queueOfflineNext to 2 or more.
			if (currentIndex() + 3 > queue.size) {
				// We're near the end of the queue, we load more items.
				if (!isOfflinePlayer) fetchMorePlayingQueue() else if (isOfflinePlayer && queueOfflineNext >= 2L) {
					insertNextDownloads()
				}
			}
			// Retrieving the next playing queue item, falling back to the repeat mode.
			return queue.getOrNull(currentIndex() + 1)?.toNext() ?: run {
				when (repeatMode) {
					Player.REPEAT_MODE_ALL -> {
						queue.firstOrNull()?.toNext()
					}
					else -> {
						Next()
					}
				}
			}
		}
	}
	
	fun getNextVideo(): Content? {
		synchronized(queue) {
			// A following item wins even in REPEAT_MODE_ONE; the current stream is repeated only
			// when nothing follows it.
			return queue.getOrNull(currentIndex() + 1) ?: run {
				when (repeatMode) {
					Player.REPEAT_MODE_ONE -> {
						currentStream
					}
					Player.REPEAT_MODE_ALL -> {
						queue.firstOrNull()
					}
					else -> {
						null
					}
				}
			}
		}
	}
	
	fun getPrev(): Next? {
		synchronized(queue) {
			return queue.getOrNull(currentIndex() - 1)?.toNext() ?: run {
				when (repeatMode) {
					Player.REPEAT_MODE_ALL -> {
						queue.lastOrNull()?.toNext()
					}
					else -> {
						Next()
					}
				}
			}
		}
	}
	
	/**
	 * A copy, so callers can iterate without holding the queue lock.
	 */
	val videos: List<Content>
		get() = queue.toList()
	
	
	fun hasNext(): Boolean {
		return currentIndex() + 1 < queue.size
	}
	
	/**
	 * The queue, the current stream, the source ids and queueOfflineNext are left as they are.
	 */
	fun resetToDefaults() {
		repeatMode = Player.REPEAT_MODE_OFF
		savedRepeatMode = Player.REPEAT_MODE_OFF
		isOfflinePlayer = false
		queueChannelNext = null
		queuePlaylistNext = null
		queueLikedNext = null
		onQueueTapListener = {}
		onRelatedTapListener = {}
	}
	
	fun updateCurrent(streamItem: Content) {
		synchronized(queue) {
			currentStream = streamItem
			// A new current item goes to the front; one already queued keeps its place.
			if (!contains(streamItem)) {
				queue.add(0, streamItem)
			}
		}
	}
	
	/**
	 * Play from queue item tap click.
	 *
	 * @param index the index of the item
	 */
	fun onQueueItemSelected(index: Int) {
		// An out-of-range index or a listener failure is logged, not thrown.
		try {
			val item = queue[index]
			updateCurrent(item)
			onQueueTapListener.invoke(item)
		} catch (e: Exception) {
			Timber.tag(TAG()).e("lifecycle already ended $e")
		}
	}
	
	fun onRelatedItemSelected(index: Int) {
		try {
			val item = relQueue[index]
			onRelatedTapListener.invoke(item)
		} catch (e: Exception) {
			Timber.tag(TAG()).e("lifecycle already ended $e")
		}
	}
	
	/**
	 * Fetches more items to add to the playing queue.
	 *
	 * @param queueAdapter is indicating the adapter instance that notifies a change
	 */
	fun fetchMorePlayingQueue(queueAdapter: RecyclerView.Adapter<*>? = null) {
		runCatchingIO {
			// Sources are tried in order: channel, then playlist, then liked. A next page of 0 or
			// null ends paging for that source.
			when {
				(queueChannelNext != 0 && queueChannelNext != null) && queueChannelId != null -> {
					// We're doing channel queue
					isFetchingMore = true
					val moreContent =
						RetrofitInstance.beletService.getChannelVideos(queueChannelId!!, "latest", page = queueChannelNext!!, pageSize = 15).content ?: listOf()
					val startIndex = queue.size
					PlayingQueue.add(*moreContent.toTypedArray())
					val addedCount = queue.size - startIndex
					withContext(Dispatchers.Main) {
						queueAdapter?.notifyItemRangeInserted(startIndex, addedCount)
					}
					queueChannelNext = Utils.getNextPage(queueChannelNext ?: 0, moreContent)
					isFetchingMore = false
				}
				(queuePlaylistNext != 0 && queuePlaylistNext != null) && queuePlaylistId != null -> {
					// We're doing playlist queue
					isFetchingMore = true
					val moreContent =
						RetrofitInstance.beletService.getPlaylistVideos(queuePlaylistId!!, page = queuePlaylistNext!!, pageSize = 15).content ?: listOf()
					val startIndex = queue.size
					PlayingQueue.add(*moreContent.toTypedArray())
					val addedCount = queue.size - startIndex
					withContext(Dispatchers.Main) {
						queueAdapter?.notifyItemRangeInserted(startIndex, addedCount)
					}
					queuePlaylistNext = Utils.getNextPage(queuePlaylistNext ?: 0, moreContent)
					isFetchingMore = false
				}
				queueLikedNext != 0 && queueLikedNext != null -> {
					isFetchingMore = true
					// We're doing liked videos
					val moreContent =
						RetrofitInstance.beletService.getLikedVideos(page = queueLikedNext!!, 15).content ?: listOf()
					val startIndex = queue.size
					PlayingQueue.add(*moreContent.toTypedArray())
					val addedCount = queue.size - startIndex
					withContext(Dispatchers.Main) {
						queueAdapter?.notifyItemRangeInserted(startIndex, addedCount)
					}
					queueLikedNext = Utils.getNextPage(queueLikedNext ?: 0, moreContent)
					isFetchingMore = false
				}
			}
		}
	}
	
	/**
	 * Sets up the playing queue from a channel's latest videos.
	 *
	 * @param channelId the id of the channel we will get more content from
	 */
	fun insertChannel(channelId: String, currentStream: Content) {
		runCatchingIO {
			val feed = RetrofitInstance.beletService.getChannelVideos(channelId, "latest", page = 1, pageSize = 15)
			// The current item is placed first, so its copy in the feed is skipped as a duplicate.
			updateCurrent(currentStream)
			val items = feed.content ?: mutableListOf()
			PlayingQueue.add(*items.toTypedArray())
			queueChannelNext = Utils.getNextPage(1, items)
			queueChannelId = channelId
		}
	}
	
	/**
	 * Sets up the playing queue from the downloaded videos.
	 */
	fun insertDownloads(currentStream: Content) {
		runCatchingIO {
			val downloads = DatabaseHolder.database.downloadedVideosDao().getLimited(1L, 10)
			updateCurrent(currentStream)
			PlayingQueue.add(*downloads.map { it.fromDownloadItem() }.toTypedArray())
			// The counter advances only after a full page of 10.
			if (downloads.size >= 10) {
				// if download size is lower than 10, we don't want to increase queueNext offset, because there might not be more downloaded videos
				queueOfflineNext++
			}
		}
	}
	
	/**
	 * Sets up the playing queue from the liked videos.
	 */
	fun insertLikedVideos(currentStream: Content, toShuffle: Boolean) {
		runCatchingIO {
			val feed = RetrofitInstance.beletService.getLikedVideos(page = 1, 15)
			updateCurrent(currentStream)
			val items = feed.content ?: mutableListOf()
			// Only this first page is shuffled; later pages are appended in server order.
			if (toShuffle) {
				PlayingQueue.add(*items.shuffled().toTypedArray())
			} else {
				PlayingQueue.add(*items.toTypedArray())
			}
			queueLikedNext = Utils.getNextPage(1, items)
		}
	}
	
	/**
	 * Inserts more offline videos into the active player queue
	 *
	 * @param queueAdapter is indicating the adapter instance that notifies a change
	 */
	fun insertNextDownloads(queueAdapter: RecyclerView.Adapter<*>? = null) {
		runCatchingIO {
			isFetchingMore = true
			val downloads = DatabaseHolder.database.downloadedVideosDao().getLimited(queueOfflineNext, 10)
			val startIndex = queue.size
			PlayingQueue.add(*downloads.map { it.fromDownloadItem() }.toTypedArray())
			val addedCount = queue.size - startIndex
			withContext(Dispatchers.Main) {
				queueAdapter?.notifyItemRangeInserted(startIndex, addedCount)
			}
			
			if (downloads.size >= 10) {
				// if download size is lower than 10, we don't want to increase queueNext offset, because there might not be more downloaded videos
				queueOfflineNext++
			} else {
				// Reset it when we finish this set.
				queueOfflineNext = 1L
			}
			isFetchingMore = false
		}
	}
	
	/**
	 * Sets up the playing queue from a playlist.
	 */
	fun insertPlaylist(playlistId: String, currentStream: Content, toShuffle: Boolean) {
		runCatchingIO {
			val feed = RetrofitInstance.beletService.getPlaylistVideos(playlistId, page = 1, pageSize = 15)
			updateCurrent(currentStream)
			val items = feed.content ?: mutableListOf()
			if (toShuffle) {
				PlayingQueue.add(*items.shuffled().toTypedArray())
			} else {
				PlayingQueue.add(*items.toTypedArray())
			}
			queuePlaylistNext = Utils.getNextPage(1, items)
			queuePlaylistId = playlistId
		}
	}
}

/*
 * Shows the playlists a video can be added to. The first page of 15 loads when the view is
 * created, and later pages load as the list nears its end. fetchPlaylistsToAdd installs a fresh
 * adapter and an onScrollEnd closure that holds the next page number. The scroll listener calls
 * that closure, and fetchPlaylistsNextPage appends rows to the same adapter and updates the
 * number. The isLoading flag gates these scroll-driven requests, and a playlist created through
 * the dialog triggers a reload from page one.
 */
package tm.jan.beletvideo.ui.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alderia.R

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.jvm.internal.Ref

import timber.log.Timber

import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.databinding.PlaylistSheetBinding
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.adapters.AddToPlaylistsAdapter
import tm.jan.beletvideo.ui.dialogs.CreatePlaylistDialog
import tm.jan.beletvideo.ui.views.CustomDivider
import tm.jan.beletvideo.util.Utils

@AndroidEntryPoint
class PlaylistSheet(videoId: String? = null) : Hilt_PlaylistSheet() {
	init {
		// Arguments are only set when an id is passed, so a sheet built without one has none and
		// videoId's requireArguments throws.
		if (videoId != null) arguments = bundleOf("videoId" to videoId)
	}

	// Kept in the arguments, so a sheet that the system recreates still adds the same video.
	private val videoId get() = requireArguments().getString("videoId")!!
	lateinit var binding: PlaylistSheetBinding

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View {
		binding = PlaylistSheetBinding.bind(layoutInflater.inflate(R.layout.playlist_sheet, null))
		return binding.root
	}

	private var isLoading: Boolean = false
	private var onScrollEnd: () -> Unit = {}
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val layoutManager = LinearLayoutManager(context)
		binding.playlistsContainer.layoutManager = layoutManager
		binding.playlistsContainer.addItemDecoration(CustomDivider(requireContext()))
		binding.playlistsContainer.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				// No further page is requested while one is still loading.
				if (dx < 0 || isLoading) return
				val visibleItemCount = recyclerView.childCount
				val totalItemCount = layoutManager.itemCount
				val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
				val visibleThreshold = 4

				// Example: with 15 rows, 6 attached children and first visible position 5, 15 - 6
				// = 9 <= 5 + 4, so the next page is requested. The >= 0 check skips the -1
				// returned when nothing is visible.
				if ((totalItemCount - visibleItemCount) <= (firstVisibleItemPosition + visibleThreshold)
					&& firstVisibleItemPosition >= 0
				) {
					onScrollEnd()
				}
			}
		})
		lifecycleScope.launch { fetchPlaylistsToAdd(binding) }
		binding.doneButton.setOnClickListener {
			dismiss()
		}
		binding.newPlaylist.setOnClickListener {
			// The listener is registered on each click, with the activity as its lifecycle owner,
			// and reloads only when the dialog reports playlistTask as true.
			childFragmentManager.setFragmentResultListener(
				"create_playlist_dialog_request_key",
				requireActivity()
			) { _, result ->
				if (result.getBoolean("playlistTask")) {
					lifecycleScope.launch { fetchPlaylistsToAdd(binding) }
				}
			}
			CreatePlaylistDialog().show(childFragmentManager, null)
		}
	}

	/**
	 * Each call replaces the adapter and the onScrollEnd closure, so a reload discards the
	 * appended pages and restarts paging.
	 */
	private suspend fun CoroutineScope.fetchPlaylistsToAdd(binding: PlaylistSheetBinding) {
		val response = try {
			RetrofitInstance.beletService
				.getUserPlaylistsToAdd(videoId, page = 1, size = 15)
		} catch (e: Exception) {
			Timber.tag(TAG()).e("IOException, $e")
			binding.plSheetProgress.isVisible = false
			binding.addPlaylistsError.isVisible = true
			binding.addPlaylistsError.text = NavigationHelper.readErrorResponse(e, requireContext())
			return
		} finally {
			// Runs on both success and failure, so a failed load never leaves paging blocked.
			isLoading = false
		}
		val playlists = response.content ?: emptyList()
		binding.plSheetProgress.isVisible = false
		binding.addPlaylistsError.isVisible = playlists.isEmpty()
		binding.playlistsContainer.isVisible = playlists.isNotEmpty()
		val adapter = AddToPlaylistsAdapter(videoId, ArrayList(playlists))
		binding.playlistsContainer.adapter = adapter
		// The mutable box is shared by the closure and the page callback, so each loaded page
		// moves the next request forward. A value of zero or less stops further paging.
		val newNextPage = Ref.IntRef()
		newNextPage.element = Utils.getNextPage(1, playlists)
		onScrollEnd = {
			if (newNextPage.element > 0) {
				fetchPlaylistsNextPage(
					newNextPage.element,
					onNewNextPage = { newNextPage.element = it }, adapter
				)
			}
		}
	}

	private fun fetchPlaylistsNextPage(
		page: Int, onNewNextPage: (Int) -> Unit, adapter: AddToPlaylistsAdapter
	) {
		isLoading = true
		// The request runs on IO, and the adapter is only touched after switching back to Main.
		lifecycleScope.launch(Dispatchers.IO) {
			val response = try {
				RetrofitInstance.beletService
					.getUserPlaylistsToAdd(videoId, page = page, size = 15)
			} catch (e: Exception) {
				Timber.tag(TAG()).e("From: $e")
				return@launch
			} finally {
				isLoading = false
			}

			val nextPage = Utils.getNextPage(page, response.content)
			withContext(Dispatchers.Main) {
				onNewNextPage(nextPage)
				val playlistsFromResponse = response.content
				if (playlistsFromResponse != null) {
					// The old size marks where the new rows start: with 15 existing rows and 15
					// new ones, rows 15 to 29 are announced as inserted.
					val start = adapter.playlists.size
					adapter.playlists.addAll(playlistsFromResponse)
					adapter.notifyItemRangeInserted(start, playlistsFromResponse.size)
				}
			}
		}
	}
}

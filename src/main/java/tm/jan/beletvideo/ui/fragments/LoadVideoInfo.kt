package tm.jan.beletvideo.ui.fragments

// The view model switches to Dispatchers.IO itself
internal suspend fun PlayerFragment.loadVideoInfo() =
    viewModel.fetchVideoInfo(sourceList, videoId, requireContext())

package tm.jan.beletvideo.ui.fragments

// The view model switches to Dispatchers.IO itself
internal suspend fun PlayerFragment.loadContentInfo() =
    viewModel.fetchContentInfo(requireContext(), videoId)

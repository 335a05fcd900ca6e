package tm.jan.beletvideo.ui.fragments

import tm.jan.beletvideo.ui.stateModel.VideoResolution

    /**
     * Returns an empty string when [value] equals the resolution of [resolution], null otherwise.
     *
     * @param value A resolution to match
     * @param resolution An instance of the [VideoResolution] object that represents a resolution option
     * */

    class ResolutionMatch(private val value: Int, private val resolution: VideoResolution): () -> String? {
        override fun invoke(): String? {
            // Returns an empty string, not true, on a match so callers test for null; e.g. 720
            // against 720.
            if (value == resolution.resolution) return ""
            return null
        }
    }

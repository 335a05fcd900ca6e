package tm.jan.beletvideo.enums

/**
 * Player controls sent from the picture-in-picture actions as a serializable extra under
 * [ACTION_KEY].
 */
enum class PlayerEvent {
    Fast_Rewind,
    Fast_Forward,
    Play_Pause;

    companion object {
        const val ACTION_KEY = "control_type"
    }
}

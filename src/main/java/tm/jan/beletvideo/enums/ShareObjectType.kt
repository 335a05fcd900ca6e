package tm.jan.beletvideo.enums

/**
 * What a shared link points at; Utils.shareBelet builds the link path from it.
 */
enum class ShareObjectType {
    VIDEO,
    CHANNEL,
    STREAM,
    EPISODE,
    FILM,
    EVENT
}

// Part of the stub server: a replacement of the app's remote content API (api/BeletService.kt), for this
// project's tests and runs on loopback. Every answer is computed from the catalogue of data.json and from
// what earlier calls changed (subscriptions, likes, playlists, saved contents, history, purchases...), in
// the JSON shapes that the app's models in api/model decode.
package tm.jan.beletvideo.stubs

import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Renders catalogue items for one request: its user and the address the media URLs must use. */
class View(val state: State, val user: User?, val origin: String) {
    fun img(name: String) = "$origin/media/img/$name.png"
    /** Each video, film and episode streams the clip from a path of its own (a download is kept by its URL). */
    fun hls(id: String) = "$origin/media/videos/$id/clip.m3u8"

    fun channelFields(b: JsonObjectBuilder, channelId: String?) {
        val ch = channelId?.let { state.channels[it] } ?: return
        b.put("channelYoutubeId", ch.id)
        b.put("channelName", ch.title)
        b.put("channelAvatarUrl", img(ch.id))
        b.put("channelSubscribersCount", state.subscribers(ch.id))
        b.put("channelIsVerified", ch.isVerified)
        b.put("channelIsForeign", ch.isForeign)
        b.put("isSubscribed", user?.channels?.contains(ch.id) == true)
    }

    /** A video as the list item Content. */
    fun video(v: VideoRec) = buildJsonObject {
        put("id", v.id)
        put("title", v.title)
        put("description", v.description)
        put("thumbnail", img(v.id))
        put("duration", v.duration)
        put("viewsCount", v.views)
        put("uploadedDate", formatDate(v.uploaded))
        user?.videoHistory?.get(v.id)?.let { put("watchedTime", it) }
        put("source", "youtube")
        put("hls", hls(v.id))
        put("contentType", "video")
        channelFields(this, v.channelId)
    }

    /** A film or series as the list item Content; the stream only for those who may watch it. */
    fun content(c: ContentRec) = buildJsonObject {
        put("id", c.id)
        put("title", c.title)
        put("description", c.description)
        put("thumbnail", img(c.id))
        put("verticalThumbnail", img("${c.id}-v"))
        put("duration", c.duration)
        put("viewsCount", c.views)
        put("uploadedDate", formatDate(c.added))
        user?.contentHistory?.get(c.id)?.let { put("watchedTime", it) }
        if (c.type == "film" && state.canWatch(user, c)) put("hls", hls(c.id))
        put("contentType", c.type)
        put("qualities", JsonArray(c.qualities.map(::JsonPrimitive)))
        put("age", c.o.int("age") ?: 0)
        put("episodesCount", c.episodes.size)
        put("isPremium", c.access == "premium")
        put("price", c.price)
        channelFields(this, c.channelId)
    }

    fun episodeContent(e: EpisodeRec) = buildJsonObject {
        val series = state.contents[e.seriesId]!!
        val list = series.episodes
        val i = list.indexOf(e)
        put("id", e.id)
        put("title", e.title)
        put("description", e.description)
        put("thumbnail", img(e.id))
        put("duration", e.duration)
        put("viewsCount", e.views)
        user?.contentHistory?.get(e.id)?.let { put("watchedTime", it) }
        if (state.canWatch(user, series)) put("hls", hls(e.id))
        put("contentType", "series")
        put("seriesId", e.seriesId)
        list.getOrNull(i - 1)?.let { put("prevEpisodeId", it.id) }
        list.getOrNull(i + 1)?.let { put("nextEpisodeId", it.id) }
        channelFields(this, series.channelId)
    }

    fun episode(e: EpisodeRec) = buildJsonObject {
        val series = state.contents[e.seriesId]!!
        val list = series.episodes
        val i = list.indexOf(e)
        put("id", e.id)
        put("title", e.title)
        put("description", e.description)
        put("thumbnail", img(e.id))
        put("duration", e.duration)
        put("likes", e.likes)
        put("views", e.views)
        put("isAgeRestricted", (series.o.int("age") ?: 0) >= 18)
        put("adsFree", true)
        put("isFree", series.access == "free")
        if (state.canWatch(user, series)) put("hls", hls(e.id))
        series.channelId?.let { id ->
            val ch = state.channels[id]!!
            put("channelId", id)
            put("channelName", ch.title)
            put("channelAvatarUrl", img(id))
            put("channelSubscribersCount", state.subscribers(id))
            put("channelIsForeign", ch.isForeign)
            put("channelIsVerified", ch.isVerified)
            put("isSubscribed", user?.channels?.contains(id) == true)
        }
        put("watchedTime", user?.contentHistory?.get(e.id) ?: 0L)
        put("contentType", "episode")
        put("seasonId", e.seasonId)
        put("seriesId", e.seriesId)
        list.getOrNull(i - 1)?.let { put("prevEpisodeId", it.id) }
        list.getOrNull(i + 1)?.let { put("nextEpisodeId", it.id) }
    }

    /** A film or series as ContentDetails. */
    fun details(c: ContentRec) = buildJsonObject {
        val o = c.o
        put("id", c.id)
        put("categoryId", c.categoryId)
        c.channelId?.let { put("channelId", it) }
        put("title", c.title)
        put("description", c.description)
        put("keywords", JsonArray(c.keywords.map(::JsonPrimitive)))
        put("thumbnail", img(c.id))
        put("duration", c.duration.toInt())
        put("likes", c.likes)
        put("dislikes", c.dislikes)
        put("views", c.views)
        put("qualities", JsonArray(c.qualities.map(::JsonPrimitive)))
        put("isAgeRestricted", (o.int("age") ?: 0) >= 18)
        if (c.type == "film" && state.canWatch(user, c)) put("hls", hls(c.id))
        o.str("originalLanguage")?.let { put("originalLanguage", it) }
        put("age", o.int("age") ?: 0)
        put("adsFree", true)
        put("watchedTime", (user?.contentHistory?.get(c.id) ?: 0L).toInt())
        put("audioTracks", JsonArray(o.strs("audioTracks").map(::JsonPrimitive)))
        put("subtitles", JsonArray(o.strs("subtitles").map(::JsonPrimitive)))
        put("countries", JsonArray(c.countries.map(::JsonPrimitive)))
        // The details screen reads the release date as an ISO date (yyyy-MM-dd).
        put("releaseDate", java.time.LocalDate.ofInstant(java.time.Instant.ofEpochSecond(c.added), java.time.ZoneOffset.UTC).toString())
        o.dbl("imdb")?.let { put("imdb", it) }
        o.dbl("kinopoisk")?.let { put("kinopoisk", it) }
        c.channelId?.let { id ->
            val ch = state.channels[id]!!
            put("channelName", ch.title)
            put("channelAvatarUrl", img(id))
            put("channelSubscribersCount", state.subscribers(id))
            put("channelIsForeign", ch.isForeign)
            put("channelIsVerified", ch.isVerified)
            put("isSubscribed", user?.channels?.contains(id) == true)
        }
        put("isSaved", user?.saved?.containsKey(c.id) == true)
        put("isPaid", "${c.type}:${c.id}" in (user?.purchases ?: emptySet()))
        put("isPremium", c.access == "premium")
        put("isFree", c.access == "free")
        put("price", c.price)
        put("startYear", c.startYear)
        c.endYear?.let { put("endYear", it) }
        if (c.type == "series") {
            val last = user?.lastEpisode?.get(c.id)?.let { state.episodes[it] } ?: c.episodes.firstOrNull()
            last?.let {
                put("lastWatchedEpisode", buildJsonObject {
                    put("id", it.id); put("index", it.index); put("seasonId", it.seasonId); put("seriesId", c.id)
                })
            }
            put("seasons", buildJsonArray {
                for (s in c.seasons) add(buildJsonObject {
                    put("id", s.id); put("seasonNumber", s.number); put("title", s.title); put("description", s.description)
                })
            })
        }
        put("actors", buildJsonArray {
            for (a in c.actorIds.mapNotNull { state.actors[it] }) add(buildJsonObject {
                put("actorId", a.str("actorId")); put("name", a.str("name")); put("thumbnail", img(a.str("actorId")!!))
                put("actorType", a.str("actorType"))
            })
        })
    }

    /** A video, channel or playlist as TrendingItem (browse, related, recommendations). */
    fun trendingVideo(v: VideoRec) = buildJsonObject {
        put("type", "video")
        put("id", v.id)
        put("title", v.title)
        put("thumbnail", img(v.id))
        put("uploadedDate", formatDate(v.uploaded))
        put("viewsCount", v.views)
        put("duration", v.duration)
        user?.videoHistory?.get(v.id)?.let { put("watchedTime", it) }
        put("source", "youtube")
        val ch = state.channels[v.channelId]!!
        put("channelYoutubeId", ch.id)
        put("channelName", ch.title)
        put("channelAvatarUrl", img(ch.id))
        put("channelIsVerified", ch.isVerified)
    }

    fun trendingChannel(ch: ChannelRec) = buildJsonObject {
        put("type", "channel")
        put("id", ch.id)
        put("title", ch.title)
        put("thumbnail", img(ch.id))
        put("channelYoutubeId", ch.id)
        put("channelName", ch.title)
        put("channelAvatarUrl", img(ch.id))
        put("videosCount", state.videos.values.count { it.channelId == ch.id }.toLong())
        put("subscribersCount", state.subscribers(ch.id))
        put("isSubscribed", user?.channels?.contains(ch.id) == true)
        put("channelIsVerified", ch.isVerified)
    }

    fun trendingPlaylist(p: JsonObject) = buildJsonObject {
        val ch = state.channels[p.str("channelId")]!!
        val ids = p.strs("videos")
        put("type", "playlist")
        put("id", p.str("id"))
        put("title", p.str("title"))
        put("thumbnail", img(ids.firstOrNull() ?: p.str("id")!!))
        put("channelYoutubeId", ch.id)
        put("channelName", ch.title)
        put("channelAvatarUrl", img(ch.id))
        put("videosCount", ids.size.toLong())
        put("channelIsVerified", ch.isVerified)
    }

    fun channel(ch: ChannelRec) = buildJsonObject {
        put("youtubeId", ch.id)
        put("title", ch.title)
        put("thumbnail", img(ch.id))
        put("description", ch.description)
        put("subscribersCount", state.subscribers(ch.id))
        put("isSubscribed", user?.channels?.contains(ch.id) == true)
        put("newnessDot", false)
        put("isVerified", ch.isVerified)
    }

    fun channelInfo(ch: ChannelRec) = buildJsonObject {
        val live = state.liveStreams.values.firstOrNull { it.str("channelId") == ch.id && it.str("videoType") == "live" }
        put("youtubeId", ch.id)
        put("title", ch.title)
        put("avatarUrl", img(ch.id))
        put("bannerUrl", img("${ch.id}-banner"))
        put("description", ch.description)
        put("subscribersCount", state.subscribers(ch.id))
        put("videosCount", state.videos.values.count { it.channelId == ch.id }.toLong())
        put("uploadedDate", formatDate(ch.created))
        put("isSubscribed", user?.channels?.contains(ch.id) == true)
        put("channelIsForeign", ch.isForeign)
        put("isVerified", ch.isVerified)
        put("isLive", live != null)
        live?.let { put("liveStreamId", it.str("streamId")) }
    }

    fun playlist(id: String, title: String, videos: List<String>, videoYoutubeId: String? = null) = buildJsonObject {
        put("id", id)
        put("title", title)
        put("thumbnail", img(videos.firstOrNull() ?: id))
        videoYoutubeId?.let { put("videoYoutubeId", it) } ?: videos.firstOrNull()?.let { put("videoYoutubeId", it) }
        put("videosCount", videos.size.toLong())
    }

    fun stream(s: JsonObject) = buildJsonObject {
        val id = s.str("streamId")!!
        val ch = state.channels[s.str("channelId")]!!
        put("streamId", id)
        put("videoType", s.str("videoType"))
        put("title", s.str("title"))
        put("thumbnail", img(id))
        put("startTime", formatDate(parseDate(s.str("startTime")) ?: 0L))
        put("viewsCount", state.liveViews[id] ?: s.long("views") ?: 0L)
        put("channelName", ch.title)
        put("channelYoutubeId", ch.id)
    }

    fun streamInfo(s: JsonObject) = buildJsonObject {
        val id = s.str("streamId")!!
        val ch = state.channels[s.str("channelId")]!!
        put("streamId", id)
        put("videoType", s.str("videoType"))
        put("title", s.str("title"))
        put("description", s.str("description"))
        put("thumbnail", img(id))
        put("startTime", formatDate(parseDate(s.str("startTime")) ?: 0L))
        parseDate(s.str("endTime"))?.let { put("endTime", formatDate(it)); put("endTimeInUnix", it) }
        if (s.str("videoType") != "upcoming") put("hls", "$origin/media/clip.m3u8")
        s.str("relatedVideoId")?.let { put("relatedVideoId", it) }
        put("isSubscribed", user?.channels?.contains(ch.id) == true)
        put("channelName", ch.title)
        put("channelAvatarUrl", img(ch.id))
        put("channelYoutubeId", ch.id)
        put("channelSubscribersCount", state.subscribers(ch.id))
        put("channelIsForeign", ch.isForeign)
        put("viewsCount", state.liveViews[id] ?: s.long("views") ?: 0L)
        put("channelIsVerified", ch.isVerified)
    }

    fun eventFields(b: JsonObjectBuilder, e: JsonObject) {
        val id = e.str("eventId")!!
        val t = state.tournaments[e.str("tournamentId")]!!
        val start = parseDate(e.str("startTime")) ?: 0L
        b.put("eventId", id)
        b.put("title", e.str("title"))
        b.put("thumbnail", img(id))
        b.put("tournamentTitle", t.str("title"))
        b.put("isNotificationEnabled", user?.eventNotifications?.contains(id) == true)
        b.put("status", e.str("status"))
        b.put("startTime", formatDate(start))
        b.put("startTimeInUnix", start)
        b.put("views", state.liveViews[id] ?: e.long("views") ?: 0L)
        b.put("tournamentId", t.str("tournamentId"))
        b.put("tournamentThumbnail", img(t.str("tournamentId")!!))
    }

    fun event(e: JsonObject) = buildJsonObject {
        eventFields(this, e)
        put("isAvailable", state.hasSubscription(user))
        val end = parseDate(e.str("endTime"))
        if (end != null) put("duration", end - (parseDate(e.str("startTime")) ?: end))
    }

    /**
     * EventInfo: the stream only for live or recorded (ondemand) events (the caller checks the plan), at a path of the
     * event that carries the viewer's [session] (see [Media.serveEvent]).
     */
    fun eventInfo(e: JsonObject, session: Session) = buildJsonObject {
        eventFields(this, e)
        val tid = e.str("tournamentId")!!
        parseDate(e.str("endTime"))?.let { put("endTime", formatDate(it)); put("endTimeInUnix", it) }
        if (e.str("status") in setOf("live", "ondemand")) put("hls", "$origin/media/events/${e.str("eventId")}/${session.streamKey}/index.m3u8")
        put("description", e.str("description"))
        put("isTournamentSubscribed", user?.tournaments?.contains(tid) == true)
        put("tournamentSubscribersCount", state.tournamentSubscribers(tid))
    }

    fun sportEvent(e: JsonObject) = buildJsonObject {
        val id = e.str("eventId")!!
        val t = state.tournaments[e.str("tournamentId")]!!
        put("eventId", id)
        put("title", e.str("title"))
        put("thumbnail", img(id))
        put("status", e.str("status"))
        put("startTime", formatDate(parseDate(e.str("startTime")) ?: 0L))
        put("views", state.liveViews[id] ?: e.long("views") ?: 0L)
        put("tournamentId", t.str("tournamentId"))
        put("tournamentTitle", t.str("title"))
        put("tournamentThumbnail", img(t.str("tournamentId")!!))
    }

    fun tournament(t: JsonObject) = buildJsonObject {
        val id = t.str("tournamentId")!!
        put("tournamentId", id)
        put("title", t.str("title"))
        put("thumbnail", img(id))
        put("liveEventsCount", state.events.values.count { it.str("tournamentId") == id && it.str("status") == "live" })
        put("upcomingEventsCount", state.events.values.count { it.str("tournamentId") == id && it.str("status") == "upcoming" })
        put("description", t.str("description"))
        put("isSubscribed", user?.tournaments?.contains(id) == true)
    }

    fun sportTournament(t: JsonObject) = buildJsonObject {
        val id = t.str("tournamentId")!!
        put("tournamentId", id)
        put("title", t.str("title"))
        put("thumbnail", img(id))
        put("tournamentTitle", t.str("title"))
        put("tournamentThumbnail", img(id))
        put("liveEventsCount", state.events.values.count { it.str("tournamentId") == id && it.str("status") == "live" })
        put("upcomingEventsCount", state.events.values.count { it.str("tournamentId") == id && it.str("status") == "upcoming" })
    }

    fun tvChannel(tv: JsonObject) = buildJsonObject {
        val id = tv.str("id")!!
        put("id", id)
        put("title", tv.str("title"))
        put("thumbnail", img(id))
        put("isFree", tv.bool("isFree") == true)
        put("isPaid", "tv_channel:$id" in (user?.purchases ?: emptySet()))
        put("isPremium", tv.bool("isPremium") == true)
        put("price", tv.int("price") ?: 0)
    }

    fun genre(g: JsonObject) = buildJsonObject {
        put("id", g.int("id")!!)
        put("title", g.str("title"))
        g["subGenres"]?.let { put("subGenres", it) }
    }
}

/** The items of one page (pages count from 1) and the next page number, or 0 on the last page. */
fun <T> List<T>.page(page: Int, limit: Int): Pair<List<T>, Int> {
    val size = if (limit > 0) limit else 15
    val from = (maxOf(page, 1) - 1) * size
    if (from >= this.size) return emptyList<T>() to 0
    val to = minOf(from + size, this.size)
    return subList(from, to) to (if (to < this.size) maxOf(page, 1) + 1 else 0)
}

private fun pageOf(items: List<JsonElement>, req: Req, key: String = "content", withNext: Boolean = true): Res {
    val (list, next) = items.page(req.int("page", 1), req.int("limit", 15))
    return json(buildJsonObject {
        put(key, JsonArray(list))
        if (withNext) put("nextPage", next)
    })
}

private fun matches(query: String, vararg texts: String?): Boolean {
    val words = query.lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
    val haystack = texts.filterNotNull().joinToString(" ").lowercase()
    return words.isNotEmpty() && words.all { it in haystack }
}

private fun <T> List<T>.sortedFor(sortBy: String?, views: (T) -> Long, date: (T) -> Long): List<T> = when (sortBy) {
    "popular", "views", "most_viewed" -> sortedByDescending(views)
    "oldest" -> sortedBy(date)
    "latest", "newest", "new" -> sortedByDescending(date)
    else -> this
}

fun contentRoutes(state: State, router: Router) = with(router) {
    fun view(req: Req) = View(state, state.userOf(req), req.origin)
    fun videosOf(channelId: String) = state.videos.values.filter { it.channelId == channelId }
    fun video(id: String?) = state.videos[id] ?: fail(404, "Video not found")
    fun channel(id: String?) = state.channels[id] ?: fail(404, "Channel not found")

    /** The videos and films/series of the catalogue that a search for [q] finds, as SearchItem rows. */
    fun search(v: View, q: String, type: String): List<JsonElement> {
        val out = mutableListOf<JsonElement>()
        val all = type == "all" || type.isEmpty()
        if (all || type == "channel") state.channels.values.filter { matches(q, it.title, it.description, it.genre) }
            .forEach { ch -> out += JsonObject(v.trendingChannel(ch) + ("description" to JsonPrimitive(ch.description))) }
        if (all || type == "film" || type == "series") state.contents.values
            .filter { (all || it.type == type) && matches(q, it.title, it.description, it.keywords.joinToString(" ")) }
            .forEach { c ->
                out += buildJsonObject {
                    put("type", c.type); put("id", c.id); put("title", c.title); put("description", c.description)
                    put("thumbnail", v.img(c.id)); put("verticalThumbnail", v.img("${c.id}-v")); put("horizontalThumbnail", v.img(c.id))
                    put("uploadedDate", formatDate(c.added)); put("viewsCount", c.views); put("duration", c.duration)
                    v.user?.contentHistory?.get(c.id)?.let { put("watchedTime", it) }
                    put("qualities", JsonArray(c.qualities.map(::JsonPrimitive))); put("age", c.o.int("age") ?: 0)
                }
            }
        if (all || type == "playlist") state.channelPlaylists.filter { matches(q, it.str("title"), it.str("description")) }
            .forEach { p ->
                out += JsonObject(v.trendingPlaylist(p) + ("playlistVideos" to JsonArray(p.strs("videos").take(3).map { v.video(state.videos[it]!!) })))
            }
        if (all || type in setOf("video", "music", "karaoke")) state.videos.values
            .filter { matches(q, it.title, it.description, it.keywords.joinToString(" ")) }
            .filter { type !in setOf("music", "karaoke") || type in it.keywords }
            .forEach { out += JsonObject(v.trendingVideo(it) + ("description" to JsonPrimitive(it.description))) }
        return out
    }

    // ---- feed and library (signed in) ----

    get("v2/feed/library") { req ->
        val user = state.requireUser(req)
        val v = View(state, user, req.origin)
        json(buildJsonObject {
            put("history", JsonArray(historyItems(state, v, user).take(10)))
            put("playlists", JsonArray(user.playlists.map { v.playlist(it.id, it.title, it.videos) }))
            put("liked", JsonArray(likedVideos(state, user).take(10).map(v::video)))
            put("content", JsonArray(savedItems(state, v, user).take(10)))
        })
    }
    get("v1/feed/history") { req ->
        val user = state.requireUser(req)
        val v = View(state, user, req.origin)
        pageOf(user.videoHistory.keys.reversed().mapNotNull { state.videos[it] }.map(v::video), req)
    }
    get("v1/contents/history") { req ->
        val user = state.requireUser(req)
        pageOf(contentHistory(state, View(state, user, req.origin), user), req, withNext = false)
    }
    get("v1/feed/liked") { req ->
        val user = state.requireUser(req)
        pageOf(likedVideos(state, user).map(View(state, user, req.origin)::video), req)
    }
    get("v1/feed/channels") { req ->
        val user = state.requireUser(req)
        val v = View(state, user, req.origin)
        pageOf(user.channels.reversed().mapNotNull { state.channels[it] }.map(v::channel), req)
    }
    get("v1/feed/subscriptions") { req ->
        val user = state.requireUser(req)
        val v = View(state, user, req.origin)
        pageOf(state.videos.values.filter { it.channelId in user.channels }.sortedByDescending { it.uploaded }.map(v::video), req)
    }
    get("v1/user/playlists/saved") { req ->
        val user = state.requireUser(req)
        pageOf(savedItems(state, View(state, user, req.origin), user), req, withNext = false)
    }

    // ---- search ----

    get("v1/search") { req ->
        val q = req.q("searchQuery")?.trim().orEmpty()
        if (q.isNotEmpty()) state.searchCounts[q.lowercase()] = (state.searchCounts[q.lowercase()] ?: 0) + 1
        pageOf(search(view(req), q, req.q("type") ?: "all"), req)
    }
    get("v1/suggestions") { req ->
        val q = req.q("searchQuery")?.trim()?.lowercase().orEmpty()
        val titles = state.searchCounts.keys + state.contents.values.map { it.title } + state.videos.values.map { it.title } +
            state.channels.values.map { it.title }
        json(buildJsonObject {
            put("content", JsonArray(titles.filter { q.isNotEmpty() && it.lowercase().contains(q) }
                .sortedBy { !it.lowercase().startsWith(q) }.distinctBy { it.lowercase() }.take(10).map(::JsonPrimitive)))
        })
    }
    get("v1/mostSearched") { req ->
        json(buildJsonObject {
            put("searchTerms", JsonArray(state.searchCounts.entries.sortedByDescending { it.value }
                .take(req.int("limit", 10)).map { JsonPrimitive(it.key) }))
        })
    }

    // ---- categories, genres, filters, contents ----

    get("v1/categories") { req ->
        val genres = state.genres.associateBy { it.int("id")!! }
        json(buildJsonObject {
            put("content", buildJsonArray {
                for (c in state.categories) add(buildJsonObject {
                    val own = c.ints("genres").mapNotNull { genres[it] }
                    put("id", c.int("id")!!)
                    put("type", c.str("type"))
                    put("title", c.str("title"))
                    put("thumbnail", View(state, null, req.origin).img("category-${c.int("id")}"))
                    put("genres", JsonArray(own.map { g -> JsonObject(g.filterKeys { it != "scope" }) }))
                    val subs = own.flatMap { it.objs("subGenres") }
                    if (subs.isNotEmpty()) put("subGenres", JsonArray(subs))
                })
            })
        })
    }
    get("v1/genres") { req ->
        val v = view(req)
        json(buildJsonObject { put("content", JsonArray(state.genres.filter { it.str("scope") == "video" }.map(v::genre))) })
    }
    get("v1/productionCountries") { req ->
        val limit = req.int("limit", 0)
        val all = state.countries
        json(buildJsonObject { put("countries", JsonArray(if (limit > 0) all.take(limit) else all)) })
    }
    post("v3/contents") { req ->
        val f = req.json
        val v = view(req)
        val category = state.categories.firstOrNull { it.int("id") == f.int("categoryId") }
        val q = f.str("searchStr")?.trim().orEmpty()
        val countries = f.strs("productionCountries")
        val items: List<JsonElement> = if (category?.str("type") == "video") {
            state.videos.values.filter { it.categoryId == category.int("id") }
                .filter { q.isEmpty() || matches(q, it.title, it.description) }
                .filter { countries.isEmpty() || it.country in countries }
                .let { list -> f.ints("genreIds").let { g -> if (g.isEmpty()) list else list.filter { it.genreId in g } } }
                .sortedFor(f.str("sortBy"), { it.views }, { it.uploaded })
                .map(v::video)
        } else {
            state.contents.values
                .filter { category == null || it.categoryId == category.int("id") }
                .filter { f.ints("genreIds").let { g -> g.isEmpty() || it.genreIds.any(g::contains) } }
                .filter { f.strs("qualities").let { ql -> ql.isEmpty() || it.qualities.any(ql::contains) } }
                .filter { countries.isEmpty() || it.countries.any(countries::contains) }
                .filter { c -> f.int("startYear")?.let { c.startYear >= it } ?: true }
                .filter { c -> f.int("endYear")?.let { c.startYear <= it } ?: true }
                .filter { q.isEmpty() || matches(q, it.title, it.description) }
                .let { list ->
                    when (f.str("sortBy")) {
                        "rating", "imdb" -> list.sortedByDescending { it.o.dbl("imdb") ?: 0.0 }
                        "year" -> list.sortedByDescending { it.startYear }
                        else -> list.sortedFor(f.str("sortBy"), { it.views }, { it.added })
                    }
                }
                .map(v::content)
        }
        val (list, _) = items.page(f.int("page") ?: 1, f.int("limit") ?: 15)
        json(buildJsonObject { put("content", JsonArray(list)) })
    }
    post("v4/trending/video") { req ->
        val t = req.json
        val v = view(req)
        val q = t.str("searchStr")?.trim().orEmpty()
        val countries = t.strs("productionCountries")
        val items = state.videos.values
            .filter { (t.int("genreId") ?: 0).let { g -> g == 0 || it.genreId == g } }
            .filter { (t.int("subgenreId") ?: 0).let { g -> g == 0 || it.subgenreId == g } }
            .filter { countries.isEmpty() || it.country in countries }
            .filter { q.isEmpty() || matches(q, it.title, it.description) }
            .sortedFor(t.str("sortBy") ?: "popular", { it.views }, { it.uploaded })
            .map(v::video)
        val (list, next) = items.page(t.int("page") ?: 1, t.int("limit") ?: 15)
        json(buildJsonObject { put("content", JsonArray(list)); put("nextPage", next) })
    }
    get("v3/trending") { req ->
        val v = view(req)
        val genreId = req.int("genreId", 0)
        val genre = state.genres.firstOrNull { it.int("id") == genreId }
        val videos = state.videos.values.filter { genreId == 0 || it.genreId == genreId }
        val page = req.int("page", 1)
        val (list, _) = videos.sortedByDescending { it.views }.page(page, req.int("limit", 15))
        json(buildJsonObject {
            // The carousels come with the first page only.
            put("horizontalLists", buildJsonArray {
                if (page > 1) return@buildJsonArray
                val channels = state.channels.values.filter { ch -> videos.any { it.channelId == ch.id } }
                if (channels.isNotEmpty()) add(carousel("Channels", channels.map { "channel" to v.trendingChannel(it) }))
                val playlists = state.channelPlaylists.filter { p -> p.strs("videos").any { id -> videos.any { it.id == id } } }
                if (playlists.isNotEmpty()) add(carousel("Playlists", playlists.map { "playlist" to v.trendingPlaylist(it) }))
                val latest = videos.sortedByDescending { it.uploaded }.take(8)
                if (latest.isNotEmpty()) add(carousel("Latest", latest.map { "video" to v.trendingVideo(it) }))
                if (genreId == 0 || genre?.str("title") == "Sports") {
                    val events = state.events.values.filter { it.str("status") == "live" || it.str("status") == "upcoming" }
                    if (events.isNotEmpty()) add(carousel("Matches", events.map { "event" to v.sportEvent(it) }, sport = true))
                    add(carousel("Tournaments", state.tournaments.values.map { "tournament" to v.sportTournament(it) }, sport = true))
                }
            })
            put("content", JsonArray(list.map(v::trendingVideo)))
        })
    }
    get("v1/contents/{contentId}") { req ->
        val id = req.params["contentId"]!!
        val v = view(req)
        state.contents[id]?.let { it.views++; return@get json(v.content(it)) }
        state.episodes[id]?.let { it.views++; return@get json(v.episodeContent(it)) }
        json(v.video(video(id)))
    }
    get("v1/films/{id}") { req -> json(view(req).details(state.contents[req.params["id"]] ?: fail(404, "Film not found"))) }
    get("v1/series/{contentId}") { req ->
        val c = state.contents[req.params["contentId"]]?.takeIf { it.type == "series" } ?: fail(404, "Series not found")
        json(view(req).details(c))
    }
    get("v1/series/episodes/{seasonId}") { req ->
        val season = state.contents.values.flatMap { it.seasons }.firstOrNull { it.id.toString() == req.params["seasonId"] }
            ?: fail(404, "Season not found")
        val v = view(req)
        pageOf(season.episodes.map(v::episode), req, withNext = false)
    }
    get("v1/series/episode/{episodeId}") { req ->
        val e = state.episodes[req.params["episodeId"]] ?: fail(404, "Episode not found")
        e.views++
        json(view(req).episode(e))
    }
    get("v1/contents/{contentId}/related") { req ->
        val id = req.params["contentId"]!!
        val base = state.contents[id] ?: state.episodes[id]?.let { state.contents[it.seriesId] } ?: fail(404, "Content not found")
        val v = view(req)
        val related = state.contents.values.filter { it.id != base.id && it.genreIds.any(base.genreIds::contains) }
            .sortedByDescending { c -> c.genreIds.count(base.genreIds::contains) }
        pageOf(related.map(v::content), req, withNext = false)
    }
    get("v1/actors/{actorId}") { req ->
        val id = req.params["actorId"]!!
        if (id !in state.actors) fail(404, "Actor not found")
        val v = view(req)
        pageOf(state.contents.values.filter { id in it.actorIds }.map(v::content), req, withNext = false)
    }
    get("v1/recommendations/you") { req ->
        val user = state.userOf(req)
        val v = View(state, user, req.origin)
        // Videos of subscribed channels and of the genres watched come first, then the rest by views.
        val watchedGenres = user?.videoHistory?.keys?.mapNotNull { state.videos[it]?.genreId }?.toSet().orEmpty()
        val ranked = state.videos.values.sortedWith(
            compareByDescending<VideoRec> { (user?.channels?.contains(it.channelId) == true) || it.genreId in watchedGenres }
                .thenByDescending { it.views }
        )
        val offset = req.q("cursor")?.toIntOrNull() ?: 0
        val limit = req.int("limit", 15).let { if (it > 0) it else 15 }
        val list = ranked.drop(offset).take(limit)
        json(buildJsonObject {
            put("content", JsonArray(list.map(v::trendingVideo)))
            put("nextCursor", if (offset + limit < ranked.size) JsonPrimitive((offset + limit).toString()) else JsonNull)
        })
    }

    // ---- videos ----

    get("v1/videos/{youtubeId}") { req ->
        val v = video(req.params["youtubeId"])
        val user = state.userOf(req)
        v.views++
        val ch = state.channels[v.channelId]!!
        json(buildJsonObject {
            put("id", v.id)
            put("title", v.title)
            put("description", v.description)
            put("thumbnail", View(state, user, req.origin).img(v.id))
            put("duration", v.duration)
            put("hls", View(state, user, req.origin).hls(v.id))
            put("isSubscribed", user?.channels?.contains(ch.id) == true)
            put("likes", state.likes(v.id))
            user?.reactions?.get(v.id)?.let { put("videoReaction", it) }
            put("watchedTime", user?.videoHistory?.get(v.id) ?: 0L)
            put("uploadedDate", formatDate(v.uploaded))
            put("channelName", ch.title)
            put("channelAvatarUrl", View(state, user, req.origin).img(ch.id))
            put("channelYoutubeId", ch.id)
            put("channelSubscribersCount", state.subscribers(ch.id))
            put("channelIsForeign", ch.isForeign)
            put("viewsCount", v.views)
            put("channelIsVerified", ch.isVerified)
            put("sessionId", UUID.randomUUID().toString())
            put("country", v.country)
        })
    }
    get("v2/videos/{youtubeId}/related") { req ->
        val base = video(req.params["youtubeId"])
        val v = view(req)
        val related = state.videos.values.filter { it.id != base.id }
            .sortedWith(compareByDescending<VideoRec> { it.channelId == base.channelId }.thenByDescending { it.genreId == base.genreId }.thenByDescending { it.views })
        val (list, _) = related.page(req.int("page", 1), req.int("limit", 15))
        json(buildJsonObject { put("content", JsonArray(list.map(v::trendingVideo))) })
    }
    post("v1/videos/{youtubeId}/reaction") { req ->
        val user = state.requireUser(req)
        val id = video(req.params["youtubeId"]).id
        val action = req.q("action") ?: fail(400, "action is required")
        if (action != "like" && action != "dislike") fail(400, "Unknown action $action")
        val text = if (user.reactions[id] == action) {
            user.reactions.remove(id)
            if (action == "like") "Like removed" else "Dislike removed"
        } else {
            user.reactions.remove(id)
            user.reactions[id] = action
            if (action == "like") "Liked" else "Thanks, we will show fewer videos like this"
        }
        message(text)
    }
    get("v1/videos/{youtubeId}/watchTime") { req ->
        val id = req.params["youtubeId"]!!
        val et = req.q("et")?.toFloatOrNull() ?: fail(400, "et is required")
        val seconds = et.toLong()
        // A guest's viewing is taken but leaves no history.
        val user = state.userOf(req) ?: return@get if (id in state.videos || id in state.contents || id in state.episodes)
            message("Watch time saved") else fail(404, "Not found")
        when {
            id in state.videos -> { user.videoHistory.remove(id); user.videoHistory[id] = seconds }
            id in state.contents -> { user.contentHistory.remove(id); user.contentHistory[id] = seconds }
            id in state.episodes -> {
                user.contentHistory.remove(id); user.contentHistory[id] = seconds
                user.lastEpisode[state.episodes[id]!!.seriesId] = id
            }
            else -> fail(404, "Not found")
        }
        val deviceId = state.sessions[req.bearer]?.deviceId
        user.devices.firstOrNull { it.id == deviceId }?.watchingNow = req.q("state") == "play"
        message("Watch time saved")
    }

    // ---- channels ----

    get("v1/channels/guide") { req ->
        val v = view(req)
        json(buildJsonObject {
            put("content", buildJsonArray {
                for ((genre, channels) in state.channels.values.groupBy { it.genre }) add(buildJsonObject {
                    put("genreTitle", genre)
                    put("channels", JsonArray(channels.map(v::channelInfo)))
                })
            })
        })
    }
    get("v2/channels/{youtubeId}") { req -> json(view(req).channelInfo(channel(req.params["youtubeId"]))) }
    get("v1/channels/{youtubeId}/videos") { req ->
        val ch = channel(req.params["youtubeId"])
        val v = view(req)
        pageOf(videosOf(ch.id).sortedFor(req.q("sortBy") ?: "latest", { it.views }, { it.uploaded }).map(v::video), req)
    }
    get("v1/channels/{youtubeId}/playlists") { req ->
        val ch = channel(req.params["youtubeId"])
        val v = view(req)
        pageOf(state.channelPlaylists.filter { it.str("channelId") == ch.id }
            .map { v.playlist(it.str("id")!!, it.str("title")!!, it.strs("videos")) }, req)
    }
    get("v1/channels/{youtubeId}/home") { req ->
        val ch = channel(req.params["youtubeId"])
        val v = view(req)
        json(buildJsonObject {
            put("liveStreams", JsonArray(state.liveStreams.values.filter { it.str("channelId") == ch.id }.map(v::stream)))
            put("content", JsonArray((videosOf(ch.id).sortedFor(req.q("sortBy") ?: "popular", { it.views }, { it.uploaded }).map(v::video) +
                state.contents.values.filter { it.channelId == ch.id }.map(v::content)).take(20)))
        })
    }
    get("v1/channels/{youtubeId}/{type}") { req ->
        val ch = channel(req.params["youtubeId"])
        val v = view(req)
        // The app names the tabs "videos", "films" and "series".
        val type = when (val t = req.params["type"]!!) { "videos" -> "video"; "films" -> "film"; else -> t }
        val items = if (type == "video") videosOf(ch.id).sortedByDescending { it.uploaded }.map(v::video)
        else state.contents.values.filter { it.channelId == ch.id && it.type == type }.map(v::content)
        pageOf(items, req, withNext = false)
    }
    post("v1/channels/{youtubeId}/subscription") { req ->
        val user = state.requireUser(req)
        val ch = channel(req.params["youtubeId"])
        when (req.q("action")) {
            "subscribe" -> { user.channels += ch.id; message("Subscribed to ${ch.title}") }
            "unsubscribe" -> { user.channels -= ch.id; message("Unsubscribed from ${ch.title}") }
            else -> fail(400, "Unknown action ${req.q("action")}")
        }
    }
    post("v1/channels/{youtubeId}/claim") { req ->
        val ch = channel(req.params["youtubeId"])
        val p = req.parts
        if (p["description"].isNullOrBlank() || p["fullname"].isNullOrBlank()) fail(400, "Description and full name are required")
        state.claims += buildJsonObject {
            put("channelId", ch.id)
            for (k in listOf("description", "fullname", "email", "phone")) put(k, p[k].orEmpty())
            p.entries.firstOrNull { it.key !in setOf("description", "fullname", "email", "phone") }?.let { put("file", it.value) }
        }
        message("Your claim was sent")
    }

    // ---- playlists ----

    get("v1/playlists/{playlistId}") { req ->
        val id = req.params["playlistId"]!!
        val v = view(req)
        state.channelPlaylists.firstOrNull { it.str("id") == id }?.let { p ->
            val ids = p.strs("videos")
            return@get json(buildJsonObject {
                put("id", id); put("title", p.str("title")); put("description", p.str("description"))
                put("thumbnail", v.img(ids.firstOrNull() ?: id)); put("channelName", state.channels[p.str("channelId")]?.title)
                put("videosCount", ids.size.toLong()); put("actualVideosCount", ids.count { it in state.videos })
            })
        }
        val p = state.userOf(req)?.playlists?.firstOrNull { it.id == id } ?: fail(404, "Playlist not found")
        json(buildJsonObject {
            put("id", id); put("title", p.title); put("description", p.description)
            put("thumbnail", v.img(p.videos.firstOrNull() ?: id)); put("channelName", "")
            put("videosCount", p.videos.size.toLong()); put("actualVideosCount", p.videos.count { it in state.videos })
        })
    }
    get("v1/playlists/{playlistId}/videos") { req ->
        val id = req.params["playlistId"]!!
        val v = view(req)
        val ids = state.channelPlaylists.firstOrNull { it.str("id") == id }?.strs("videos")
            ?: v.user?.playlists?.firstOrNull { it.id == id }?.videos?.toList()
            ?: fail(404, "Playlist not found")
        pageOf(ids.mapNotNull { state.videos[it] }.map(v::video), req)
    }
    get("v1/user/playlists") { req ->
        val user = state.requireUser(req)
        val v = View(state, user, req.origin)
        pageOf(user.playlists.map { v.playlist(it.id, it.title, it.videos) }, req)
    }
    get("v1/user/playlists/list") { req ->
        val user = state.requireUser(req)
        val v = View(state, user, req.origin)
        val videoId = req.q("videoYoutubeId")
        pageOf(user.playlists.map { p ->
            buildJsonObject {
                put("title", p.title)
                put("thumbnail", v.img(p.videos.firstOrNull() ?: p.id))
                put("youtubeId", p.id)
                put("isExist", videoId != null && videoId in p.videos)
            }
        }, req)
    }
    post("v1/user/playlists") { req ->
        val user = state.requireUser(req)
        val title = req.json.str("title")?.trim()?.ifEmpty { null } ?: fail(400, "Title is required")
        if (user.playlists.any { it.title.equals(title, ignoreCase = true) }) fail(409, "A playlist with this name already exists")
        user.playlists += UserPlaylist(state.newId("upl"), title, req.json.str("description") ?: "")
        message("Playlist created")
    }
    patch("v1/user/playlists/{playlistId}") { req ->
        val p = userPlaylist(state, req)
        val title = req.json.str("title")?.trim()?.ifEmpty { null } ?: fail(400, "Title is required")
        p.title = title
        req.json.str("description")?.let { p.description = it }
        message("Playlist renamed")
    }
    delete("v1/user/playlists/{playlistId}") { req ->
        val p = userPlaylist(state, req)
        state.requireUser(req).playlists.remove(p)
        message("Playlist deleted")
    }
    post("v1/user/playlists/{playlistId}/video") { req ->
        val p = userPlaylist(state, req)
        val id = video(req.json.str("videoYoutubeId")).id
        if (id in p.videos) fail(409, "The video is already in the playlist")
        p.videos += id
        message("Added to ${p.title}")
    }
    delete("v1/user/playlists/{playlistId}/video") { req ->
        val p = userPlaylist(state, req)
        val id = req.json.str("videoYoutubeId") ?: fail(400, "videoYoutubeId is required")
        if (!p.videos.remove(id)) fail(404, "The video is not in the playlist")
        message("Removed from ${p.title}")
    }
    post("v1/user/playlists/{channelPlaylistId}/import") { req ->
        val user = state.requireUser(req)
        val src = state.channelPlaylists.firstOrNull { it.str("id") == req.params["channelPlaylistId"] } ?: fail(404, "Playlist not found")
        val copy = UserPlaylist(state.newId("upl"), src.str("title")!!, src.str("description") ?: "")
        copy.videos += src.strs("videos")
        user.playlists += copy
        message("Playlist saved")
    }
    post("v1/save/content") { req ->
        val user = state.requireUser(req)
        val b = req.json
        val id = b.str("contentId") ?: fail(400, "contentId is required")
        val c = state.contents[id] ?: fail(404, "Content not found")
        if (b.bool("add") == true) { user.saved.remove(id); user.saved[id] = c.type; message("Saved") }
        else { user.saved.remove(id); message("Removed from saved") }
    }

    // ---- live streams, sports ----

    get("v1/liveStreams/{streamId}") { req ->
        val s = state.liveStreams[req.params["streamId"]] ?: fail(404, "Stream not found")
        val id = s.str("streamId")!!
        if (s.str("videoType") == "live") state.liveViews[id] = (state.liveViews[id] ?: s.long("views") ?: 0L) + 1
        json(view(req).streamInfo(s))
    }
    get("v1/liveStreams/{streamId}/liveInfo") { req ->
        val s = state.liveStreams[req.params["streamId"]] ?: fail(404, "Stream not found")
        json(buildJsonObject {
            put("views", state.liveViews[s.str("streamId")] ?: s.long("views") ?: 0L); put("status", s.str("videoType"))
        })
    }
    get("v1/streams/categories") { req ->
        val v = view(req)
        pageOf(state.sportCategories.map { c ->
            buildJsonObject {
                put("categoryId", c.str("categoryId")); put("title", c.str("title"))
                put("thumbnails", buildJsonArray { add(JsonPrimitive(v.img(c.str("categoryId")!!))) })
            }
        }, req, withNext = false)
    }
    get("v1/streams/tournaments") { req ->
        val v = view(req)
        val category = req.q("categoryId").orEmpty()
        pageOf(state.tournaments.values.filter { category.isEmpty() || it.str("categoryId") == category }.map(v::tournament), req, withNext = false)
    }
    get("v1/streams/tournaments/{tournamentId}") { req ->
        json(view(req).tournament(state.tournaments[req.params["tournamentId"]] ?: fail(404, "Tournament not found")))
    }
    post("v1/streams/tournaments/{tournamentId}/subscription") { req ->
        val user = state.requireUser(req)
        val t = state.tournaments[req.params["tournamentId"]] ?: fail(404, "Tournament not found")
        if (!state.hasSubscription(user)) fail(403, "Sports need an active subscription")
        val id = t.str("tournamentId")!!
        when (req.q("action")) {
            "subscribe" -> { user.tournaments += id; message("Subscribed to ${t.str("title")}") }
            "unsubscribe" -> { user.tournaments -= id; message("Unsubscribed from ${t.str("title")}") }
            else -> fail(400, "Unknown action ${req.q("action")}")
        }
    }
    fun eventsFor(req: Req, statuses: Set<String>?): List<JsonObject> {
        val category = req.q("categoryId").orEmpty()
        val tournament = req.q("tournamentId").orEmpty()
        return state.events.values
            .filter { statuses == null || it.str("status") in statuses }
            .filter { tournament.isEmpty() || it.str("tournamentId") == tournament }
            .filter { category.isEmpty() || state.tournaments[it.str("tournamentId")]?.str("categoryId") == category }
    }
    get("v1/streams/events") { req ->
        state.migration?.let { return@get json(it, 301) }
        val status = req.q("status").orEmpty()
        val events = eventsFor(req, status.ifEmpty { null }?.let { setOf(it) })
            .let { list -> if (status == "upcoming") list.sortedBy { parseDate(it.str("startTime")) } else list.sortedByDescending { parseDate(it.str("startTime")) } }
        val v = view(req)
        pageOf(events.map(v::event), req, withNext = false)
    }
    get("v1/streams/events/replays") { req ->
        val v = view(req)
        pageOf(eventsFor(req, setOf("ondemand")).sortedByDescending { parseDate(it.str("startTime")) }.map(v::event), req, withNext = false)
    }
    get("v1/streams/events/{eventId}/related") { req ->
        val e = state.events[req.params["eventId"]] ?: fail(404, "Event not found")
        val v = view(req)
        val related = state.events.values.filter { it !== e && it.str("status") != "canceled" }
            .sortedByDescending { it.str("tournamentId") == e.str("tournamentId") }
        pageOf(related.map(v::event), req, withNext = false)
    }
    get("v1/streams/events/{eventId}") { req ->
        val e = state.events[req.params["eventId"]] ?: fail(404, "Event not found")
        // Sports are in the subscription: the event page is for a signed-in user with a running plan.
        if (!state.hasSubscription(state.requireUser(req))) fail(403, "Sports need an active subscription")
        val id = e.str("eventId")!!
        if (e.str("status") == "live") state.liveViews[id] = (state.liveViews[id] ?: e.long("views") ?: 0L) + 1
        json(view(req).eventInfo(e, state.sessions[req.bearer]!!))
    }
    get("v1/streams/events/{eventId}/liveInfo") { req ->
        val e = state.events[req.params["eventId"]] ?: fail(404, "Event not found")
        json(buildJsonObject { put("views", state.liveViews[e.str("eventId")] ?: e.long("views") ?: 0L); put("status", e.str("status")) })
    }
    post("v1/streams/events/{eventId}/notification") { req ->
        val user = state.requireUser(req)
        val e = state.events[req.params["eventId"]] ?: fail(404, "Event not found")
        if (!state.hasSubscription(user)) fail(403, "Sports need an active subscription")
        val id = e.str("eventId")!!
        when (req.q("action")) {
            "enable" -> { user.eventNotifications += id; message("You will be notified when ${e.str("title")} starts") }
            "disable" -> { user.eventNotifications -= id; message("Notification turned off") }
            else -> fail(400, "Unknown action ${req.q("action")}")
        }
    }

    // ---- TV ----

    get("v1/tv") { req ->
        val v = view(req)
        json(buildJsonObject { put("content", JsonArray(state.tvChannels.values.map(v::tvChannel))) })
    }
    get("v1/tv/{channelId}") { req ->
        val tv = state.tvChannels[req.params["channelId"]] ?: fail(404, "Channel not found")
        val user = state.userOf(req)
        val id = tv.str("id")!!
        state.liveViews[id] = (state.liveViews[id] ?: tv.long("views") ?: 0L) + 1
        json(buildJsonObject {
            put("id", id)
            put("videoType", "tv")
            put("title", tv.str("title"))
            put("description", tv.str("description"))
            put("thumbnail", View(state, user, req.origin).img(id))
            if (state.canWatchTv(user, tv)) put("streamUrl", "${req.origin}/media/clip.m3u8")
            put("viewsCount", state.liveViews[id])
        })
    }

    // ---- reports, feedback ----

    get("v1/reports/reasons") { _ -> json(buildJsonObject { put("content", JsonArray(state.reportReasons)) }) }
    post("v1/reports") { req ->
        val b = req.json
        val reason = b.int("reportTypeId")?.takeIf { id -> state.reportReasons.any { it.int("id") == id } } ?: fail(400, "Unknown reason")
        val id = b.str("youtubeId") ?: fail(400, "youtubeId is required")
        state.reports += buildJsonObject {
            put("contentType", b.str("contentType")); put("reportTypeId", reason); put("youtubeId", id)
            state.userOf(req)?.let { put("userId", it.id) }
        }
        message("Thanks for reporting")
    }
    post("v1/feedbacks") { req ->
        val description = req.parts["description"]?.trim().orEmpty()
        if (description.isEmpty()) fail(400, "Description is required")
        state.feedbacks += buildJsonObject {
            put("description", description)
            req.parts.entries.firstOrNull { it.key != "description" }?.let { put("file", it.value) }
            state.userOf(req)?.let { put("userId", it.id) }
        }
        message("Thanks for your feedback")
    }

    // ---- payments (balance, purchases, plans) ----

    get("v1/serviceSubscriptions/planHistory") { req ->
        val user = state.requireUser(req)
        pageOf(user.plans.reversed().map { p ->
            buildJsonObject {
                put("id", p.id); put("title", p.title); put("startedAt", formatDate(p.startedAt)); put("endedAt", formatDate(p.endedAt))
                put("activatedAt", formatDate(p.startedAt)); put("currentState", if (p.endedAt > state.now()) "active" else "expired")
                put("subscriptionSource", p.source); put("subscriptionSourceLocalized", p.title)
            }
        }, req, key = "subscriptionsPlans", withNext = false)
    }
    get("v1/transactions") { req ->
        val user = state.requireUser(req)
        val type = req.q("type").orEmpty()
        pageOf(user.transactions.reversed().filter { type.isEmpty() || type == "all" || it.type == type }.map { t ->
            buildJsonObject {
                put("id", t.id); put("type", t.type); put("amount", t.amount); put("source", t.source); put("status", t.status)
                put("createdAtInUnix", t.at)
                if (t.contentId != null) put("content", buildJsonObject {
                    put("id", t.contentId); put("contentType", t.contentType); put("title", t.contentTitle)
                })
            }
        }, req, withNext = false)
    }
    post("v1/purchase/paidContent/{contentId}") { req ->
        val user = state.requireUser(req)
        val id = req.params["contentId"]!!
        val type = req.json.str("type") ?: "film"
        val (title, price) = when (type) {
            "tv_channel" -> state.tvChannels[id]?.let { it.str("title")!! to (it.int("price") ?: 0) }
            else -> state.contents[id]?.let { it.title to it.price }
        } ?: fail(404, "Content not found")
        val kind = if (type == "tv_channel") "tv_channel" else state.contents[id]!!.type
        val key = "$kind:$id"
        val result = when {
            key in user.purchases -> "Failed" to "Already purchased"
            price <= 0 -> "Failed" to "This content is not for sale"
            user.balance < price -> "Failed" to "Insufficient balance"
            else -> {
                user.balance -= price
                user.purchases += key
                user.transactions += Transaction(user.transactions.size + 1, "payment", price, "paidContent", "success", state.now(), id, kind, title)
                "Success" to "Purchased $title"
            }
        }
        json(buildJsonObject { put("status", result.first); put("message", result.second) })
    }
    patch("v2/auth/autoRenew") { req ->
        val user = state.requireUser(req)
        user.autoRenew = req.json.bool("autoRenew") ?: fail(400, "autoRenew is required")
        message(if (user.autoRenew) "Auto renewal turned on" else "Auto renewal turned off")
    }
}

private fun userPlaylist(state: State, req: Req): UserPlaylist =
    state.requireUser(req).playlists.firstOrNull { it.id == req.params["playlistId"] } ?: fail(404, "Playlist not found")

private fun likedVideos(state: State, user: User) =
    user.reactions.entries.reversed().filter { it.value == "like" }.mapNotNull { state.videos[it.key] }

private fun contentHistory(state: State, v: View, user: User): List<JsonElement> =
    user.contentHistory.keys.reversed().mapNotNull { id ->
        state.contents[id]?.let(v::content) ?: state.episodes[id]?.let(v::episodeContent)
    }

private fun historyItems(state: State, v: View, user: User): List<JsonElement> =
    user.videoHistory.keys.reversed().mapNotNull { state.videos[it] }.map(v::video) + contentHistory(state, v, user)

private fun savedItems(state: State, v: View, user: User): List<JsonElement> =
    user.saved.keys.reversed().mapNotNull { state.contents[it] }.map(v::content)

private fun carousel(title: String, items: List<Pair<String, JsonObject>>, sport: Boolean = false) = buildJsonObject {
    put("title", title)
    put("content", buildJsonArray {
        for ((type, entity) in items) add(buildJsonObject {
            put("type", type)
            put(if (sport) "sportEntity" else "youtubeEntity", entity)
        })
    })
}

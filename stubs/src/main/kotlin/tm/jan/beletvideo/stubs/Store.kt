// Part of the stub server: a replacement of the app's remote content API and sign-in service, for this
// project's tests and runs on loopback. This file holds the catalogue read from data.json and the
// in-memory state that the calls change (accounts, devices, subscriptions, likes, playlists, history...).
package tm.jan.beletvideo.stubs

import java.security.SecureRandom
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content
fun JsonObject.int(key: String): Int? = (this[key] as? JsonPrimitive)?.intOrNull
fun JsonObject.long(key: String): Long? = (this[key] as? JsonPrimitive)?.longOrNull
fun JsonObject.dbl(key: String): Double? = (this[key] as? JsonPrimitive)?.doubleOrNull
fun JsonObject.bool(key: String): Boolean? = (this[key] as? JsonPrimitive)?.booleanOrNull
fun JsonObject.objs(key: String): List<JsonObject> = (this[key] as? JsonArray)?.map { it.jsonObject }.orEmpty()
fun JsonObject.strs(key: String): List<String> = (this[key] as? JsonArray)?.map { it.jsonPrimitive.content }.orEmpty()
fun JsonObject.ints(key: String): List<Int> = (this[key] as? JsonArray)?.mapNotNull { it.jsonPrimitive.intOrNull }.orEmpty()

private val DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss Z 'UTC'").withZone(ZoneOffset.UTC)

/** Dates as the app parses them: "2024-05-01 10:00:00 +0000 UTC". */
fun formatDate(epochSeconds: Long): String = DATE.format(Instant.ofEpochSecond(epochSeconds))
fun parseDate(text: String?): Long? = text?.let { runCatching { Instant.parse(it).epochSecond }.getOrNull() }

class ChannelRec(o: JsonObject) {
    val id = o.str("youtubeId")!!
    val title = o.str("title")!!
    val description = o.str("description") ?: ""
    val genre = o.str("genre") ?: ""
    val baseSubscribers = o.long("subscribersCount") ?: 0L
    val isVerified = o.bool("isVerified") ?: false
    val isForeign = o.bool("isForeign") ?: false
    val created = parseDate(o.str("createdAt")) ?: 0L
}

class VideoRec(o: JsonObject) {
    val id = o.str("id")!!
    val channelId = o.str("channelId")!!
    val title = o.str("title")!!
    val description = o.str("description") ?: ""
    val duration = o.long("duration") ?: 0L
    var views = o.long("views") ?: 0L
    val baseLikes = o.long("likes") ?: 0L
    val uploaded = parseDate(o.str("uploadedDate")) ?: 0L
    val categoryId = o.int("categoryId") ?: 0
    val genreId = o.int("genreId") ?: 0
    val subgenreId = o.int("subgenreId") ?: 0
    val country = o.str("country") ?: ""
    val keywords = o.strs("keywords")
}

class EpisodeRec(o: JsonObject, val seasonId: Int, val seriesId: String, val index: Int) {
    val id = o.str("id")!!
    val title = o.str("title")!!
    val description = o.str("description") ?: ""
    val duration = o.long("duration") ?: 0L
    var views = o.long("views") ?: 0L
    val likes = o.int("likes") ?: 0
}

class SeasonRec(o: JsonObject, seriesId: String) {
    val id = o.int("id")!!
    val number = o.int("seasonNumber") ?: 1
    val title = o.str("title") ?: "Season $number"
    val description = o.str("description") ?: ""
    val episodes = o.objs("episodes").mapIndexed { i, e -> EpisodeRec(e, id, seriesId, i + 1) }
}

/** A film or a series. access: "free", "premium" (in the subscription) or "paid" (bought one by one). */
class ContentRec(val o: JsonObject) {
    val id = o.str("id")!!
    val type = o.str("contentType") ?: "film"
    val title = o.str("title")!!
    val description = o.str("description") ?: ""
    val categoryId = o.int("categoryId") ?: 0
    val genreIds = o.ints("genreIds")
    val countries = o.strs("productionCountries")
    val qualities = o.strs("qualities")
    val startYear = o.int("startYear") ?: 0
    val endYear = o.int("endYear")
    val duration = o.long("duration") ?: 0L
    var views = o.long("views") ?: 0L
    val likes = o.int("likes") ?: 0
    val dislikes = o.int("dislikes") ?: 0
    val access = o.str("access") ?: "free"
    val price = o.int("price") ?: 0
    val channelId = o.str("channelId")
    val actorIds = o.strs("actors")
    val keywords = o.strs("keywords")
    val added = parseDate(o.str("addedAt")) ?: 0L
    val seasons = o.objs("seasons").map { SeasonRec(it, id) }
    val episodes get() = seasons.flatMap { it.episodes }
}

class Device(
    val id: String,
    var model: String,
    var platform: String,
    var appVersion: String,
    val signedInAt: Long = System.currentTimeMillis() / 1000,
) {
    /** Playing on this device now: its last watch-time report said "play". */
    var watchingNow = false
}

class UserPlaylist(val id: String, var title: String, var description: String) {
    val videos = mutableListOf<String>()
}

class Transaction(
    val id: Int, val type: String, val amount: Int, val source: String, val status: String,
    val at: Long, val contentId: String? = null, val contentType: String? = null, val contentTitle: String? = null,
)

class Plan(val id: Long, val title: String, val startedAt: Long, val endedAt: Long, val source: String)

class User(val id: Int, val phone: Long) {
    val devices = mutableListOf<Device>()
    /** "free" until a trial or a paid plan runs; see [State.subscriptionType]. */
    var planEndsAt: Long? = null
    var planKind: String? = null
    var trialAvailable = true
    var balance = 0
    var autoRenew = false
    val plans = mutableListOf<Plan>()
    val transactions = mutableListOf<Transaction>()
    val purchases = mutableSetOf<String>()
    val channels = LinkedHashSet<String>()
    val tournaments = mutableSetOf<String>()
    val eventNotifications = mutableSetOf<String>()
    val reactions = LinkedHashMap<String, String>()
    val playlists = mutableListOf<UserPlaylist>()
    val saved = LinkedHashMap<String, String>()
    /** Watched seconds by video id, the most recent last. */
    val videoHistory = LinkedHashMap<String, Long>()
    /** Watched seconds by film or episode id, the most recent last. */
    val contentHistory = LinkedHashMap<String, Long>()
    val lastEpisode = mutableMapOf<String, String>()
}

class Session(val token: String, val userId: Int, val deviceId: String) {
    /** What the stream URLs handed to this session carry (see [Media.serveEvent]); gone with the session. */
    val streamKey: String = UUID.randomUUID().toString().replace("-", "")
}
class PendingOtp(val phone: Long, val code: String)
class PendingSwap(val userId: Int, val device: Device)
class QrLogin(val code: String, var status: String = "pending", var userId: Int? = null)

/** Catalogue (read-only, from data.json) and state (changed by calls). Access is synchronized on the instance. */
class State(data: JsonObject) {
    private val random = SecureRandom()

    val deviceLimit = data.int("deviceLimit") ?: 3
    val trialDays = data.int("trialDays") ?: 7
    var latestVersion = data.obj("version").int("latest") ?: 0
    var minimumVersion = data.obj("version").int("minimum") ?: 0
    /** Versions below this one are refused (403) rather than told to update. */
    var blockedVersion = data.obj("version").int("blocked") ?: 0
    /** Set when the sports service has moved to another app: its message, redirect and learn-more links. */
    var migration: JsonObject? = null
    val recommendedPlan: JsonObject = data.obj("recommendedPlan")
    val plansOffered: List<JsonObject> = data.objs("plans")

    val categories = data.objs("categories")
    val genres = data.objs("genres")
    val countries = data.objs("countries")
    val reportReasons = data.objs("reportReasons")
    val actors = data.objs("actors").associateBy { it.str("actorId")!! }
    val channels = data.objs("channels").map(::ChannelRec).associateBy { it.id }
    val videos = data.objs("videos").map(::VideoRec).associateByTo(LinkedHashMap()) { it.id }
    val contents = data.objs("contents").map(::ContentRec).associateByTo(LinkedHashMap()) { it.id }
    val episodes = contents.values.flatMap { it.episodes }.associateBy { it.id }
    val channelPlaylists = data.objs("channelPlaylists")
    val liveStreams = data.objs("liveStreams").associateByTo(LinkedHashMap()) { it.str("streamId")!! }
    val sportCategories = data.objs("sportCategories")
    val tournaments = data.objs("tournaments").associateByTo(LinkedHashMap()) { it.str("tournamentId")!! }
    val events = data.objs("events").associateByTo(LinkedHashMap()) { it.str("eventId")!! }
    val tvChannels = data.objs("tvChannels").associateByTo(LinkedHashMap()) { it.str("id")!! }
    val searchCounts = LinkedHashMap<String, Int>().apply {
        data.obj("searchCounts").forEach { (k, v) -> put(k, v.jsonPrimitive.intOrNull ?: 0) }
    }

    /** Live counters that calls move: views of streams/events/TV, subscribers of tournaments. */
    val liveViews = HashMap<String, Long>()

    val users = mutableListOf<User>()
    val sessions = HashMap<String, Session>()
    val otps = HashMap<String, PendingOtp>()
    val lastOtpByPhone = HashMap<Long, String>()
    val swaps = HashMap<String, PendingSwap>()
    val qrLogins = LinkedHashMap<String, QrLogin>()
    val reports = mutableListOf<JsonObject>()
    val feedbacks = mutableListOf<JsonObject>()
    val claims = mutableListOf<JsonObject>()
    val subscriptionRequests = mutableListOf<JsonObject>()
    val promoCodes = HashMap<String, Int>()
    private var nextId = 1000

    init {
        for (u in data.objs("users")) {
            val user = newUser(u.long("phoneNumber")!!)
            user.trialAvailable = u.bool("isTrialAvailable") ?: true
            for (d in u.objs("devices")) {
                user.devices += Device(
                    d.str("uniqueId")!!, d.str("model") ?: "", d.str("platform") ?: "", d.str("appVersion") ?: "",
                    parseDate(d.str("signedInAt")) ?: 0L,
                )
            }
            u.strs("channels").forEach { user.channels += it }
        }
    }

    fun newId(prefix: String) = "$prefix-${nextId++}"
    fun token(): String = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "")
    fun code(digits: Int): String = (1..digits).map { random.nextInt(10) }.joinToString("")

    fun newUser(phone: Long): User = User(users.size + 1, phone).also { users += it }
    fun user(phone: Long) = users.firstOrNull { it.phone == phone }
    fun user(id: Int) = users.first { it.id == id }

    fun now() = System.currentTimeMillis() / 1000

    /** "trial" or "paid" while a plan runs, else "free". */
    fun subscriptionType(user: User?): String {
        val ends = user?.planEndsAt ?: return "free"
        return if (ends > now()) user.planKind ?: "paid" else "free"
    }

    fun hasSubscription(user: User?) = subscriptionType(user) != "free"

    fun subscribers(channelId: String): Long =
        (channels[channelId]?.baseSubscribers ?: 0L) + users.count { channelId in it.channels }

    fun likes(videoId: String): Long =
        (videos[videoId]?.baseLikes ?: 0L) + users.count { it.reactions[videoId] == "like" }

    fun tournamentSubscribers(id: String): Long =
        (tournaments[id]?.long("subscribersCount") ?: 0L) + users.count { id in it.tournaments }

    /** Whether [user] may watch a film or series: free ones always, premium ones with a running plan, paid ones once bought. */
    fun canWatch(user: User?, content: ContentRec): Boolean = when (content.access) {
        "free" -> true
        "premium" -> hasSubscription(user) || "${content.type}:${content.id}" in (user?.purchases ?: emptySet())
        else -> "${content.type}:${content.id}" in (user?.purchases ?: emptySet())
    }

    fun canWatchTv(user: User?, tv: JsonObject): Boolean = when {
        tv.bool("isFree") == true -> true
        tv.bool("isPremium") == true -> user != null
        else -> "tv_channel:${tv.str("id")}" in (user?.purchases ?: emptySet())
    }

    companion object {
        fun load(): State {
            val text = State::class.java.getResourceAsStream("/stubs/data.json")!!.readBytes().toString(Charsets.UTF_8)
            return State(Json.parseToJsonElement(text).jsonObject)
        }
    }
}

fun JsonObject.obj(key: String): JsonObject = this[key] as? JsonObject ?: JsonObject(emptyMap())

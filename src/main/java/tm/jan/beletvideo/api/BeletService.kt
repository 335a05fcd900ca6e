/*
 * Declares the Retrofit endpoints for feeds, search, channels, playlists, films and series, live
 * streams and events, plus user actions such as subscribing, reacting, reporting and sending
 * feedback. Each suspend method performs one HTTP request built from its annotations and decodes
 * the body into the named model. Most listing calls page with page and limit query parameters,
 * while getRecommendationsYou takes a cursor and getPopularSearches and getCountries take only a
 * limit. Most methods return the model directly and throw on a non-2xx status; saveFilm and
 * updateAutoRenew return Response so the caller reads the status itself.
 */
package tm.jan.beletvideo.api

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import tm.jan.beletvideo.api.model.APlaylists
import tm.jan.beletvideo.api.model.AddToPlaylist
import tm.jan.beletvideo.api.model.AutoRenew
import tm.jan.beletvideo.api.model.Categories
import tm.jan.beletvideo.api.model.ChannelHome
import tm.jan.beletvideo.api.model.ChannelInfo
import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.api.model.ContentDetails
import tm.jan.beletvideo.api.model.Episode
import tm.jan.beletvideo.api.model.EventInfo
import tm.jan.beletvideo.api.model.Explore
import tm.jan.beletvideo.api.model.FilteredContent
import tm.jan.beletvideo.api.model.Genres
import tm.jan.beletvideo.api.model.Library
import tm.jan.beletvideo.api.model.LiveInfo
import tm.jan.beletvideo.api.model.Message
import tm.jan.beletvideo.api.model.NBVideos
import tm.jan.beletvideo.api.model.NCategories
import tm.jan.beletvideo.api.model.NContent
import tm.jan.beletvideo.api.model.NCountry
import tm.jan.beletvideo.api.model.NEpisode
import tm.jan.beletvideo.api.model.NEvents
import tm.jan.beletvideo.api.model.NPlaylists
import tm.jan.beletvideo.api.model.NTournaments
import tm.jan.beletvideo.api.model.NVideos
import tm.jan.beletvideo.api.model.PaidContent
import tm.jan.beletvideo.api.model.PlaylistInfo
import tm.jan.beletvideo.api.model.PopularSearches
import tm.jan.beletvideo.api.model.PrivatePlaylist
import tm.jan.beletvideo.api.model.RVideos
import tm.jan.beletvideo.api.model.ReportType
import tm.jan.beletvideo.api.model.Reports
import tm.jan.beletvideo.api.model.Result
import tm.jan.beletvideo.api.model.SVideos
import tm.jan.beletvideo.api.model.SaveContent
import tm.jan.beletvideo.api.model.StreamInfo
import tm.jan.beletvideo.api.model.SubscriptionPlans
import tm.jan.beletvideo.api.model.Subscriptions
import tm.jan.beletvideo.api.model.Suggestions
import tm.jan.beletvideo.api.model.TVChannelInfo
import tm.jan.beletvideo.api.model.Tournament
import tm.jan.beletvideo.api.model.Transactions
import tm.jan.beletvideo.api.model.Trending
import tm.jan.beletvideo.api.model.TvChannels
import tm.jan.beletvideo.api.model.Video

import unnamed.Recommendations

interface BeletService {

    /**
     * The page and limit values go out exactly as given; no range check is made here.
     */
    @GET("v1/serviceSubscriptions/planHistory")
    suspend fun getSubscriptionsHistory(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): SubscriptionPlans

    @GET("v2/feed/library")
    suspend fun getLibrary(): Library

    @GET("v1/feed/history")
    suspend fun getWatchHistory(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): NVideos

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * in the base URL is dropped; the same holds for every other slash-prefixed path in this
     * interface.
     */
    @GET("/v1/contents/history")
    suspend fun getContentWatchHistory(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): NContent

    @GET("v1/feed/liked")
    suspend fun getLikedVideos(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): NVideos


    @GET("v1/feed/channels")
    suspend fun subscriptions(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Subscriptions

    @GET("v1/mostSearched")
    suspend fun getPopularSearches(
        @Query("limit") limit: Int
    ): PopularSearches

    @GET("/v1/transactions")
    suspend fun getTransactions(
        @Query("type") type: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Transactions

    /**
     * All four values are query parameters; type is a free string and is not checked here.
     */
    @GET("v1/search")
    suspend fun getSearchResults(
        @Query("searchQuery") searchQuery: String,
        @Query("type") type: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): SVideos

    /**
     * Retrofit URL-encodes the actor id into the path, and the results are paged like the other
     * content listings.
     */
    @GET("/v1/actors/{actorId}")
    suspend fun getContentByActorId(
        @Path("actorId") actorId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ) : NContent

    @GET("v1/suggestions")
    suspend fun getSuggestions(
        @Query("searchQuery") searchQuery: String
    ): Suggestions

    @GET("/v1/user/playlists/saved")
    suspend fun getSavedContents(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): NContent

    /**
     * The type query accompanies the id; getContentsDetail and getSeriesDetail return the fuller
     * ContentDetails model instead of Content.
     */
    @GET("v1/contents/{contentId}")
    suspend fun getContent(
        @Path("contentId") contentId: String,
        @Query("type") type : String
    ) : Content

    /**
     * Both TV calls send a version query value alongside any path id.
     */
    @GET("v1/tv")
    suspend fun getTvChannels(
        @Query("version") version: String
    ): TvChannels

    @GET("v1/tv/{channelId}")
    suspend fun getTvChannelInfo(
        @Path("channelId") channelId: String,
        @Query("version") version: String
    ): TVChannelInfo

    @GET("v1/productionCountries")
    suspend fun getCountries(
        @Query("limit") limit: Int,
    ) : NCountry

    /**
     * Paged by a cursor string instead of a page number, with limit still capping the size.
     */
    @GET("/v1/recommendations/you")
    suspend fun getRecommendationsYou(
        @Query("cursor") cursor: String,
        @Query("limit") limit: Int
    ) : Recommendations

    @GET("/v1/contents/{contentId}/related")
    suspend fun getRelatedFilms(
        @Path("contentId") contentId: String,
        @Query("contentType") contentType: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ) : NContent

    @GET("v1/channels/guide")
    suspend fun getExplorer(): Explore

    /**
     * The transition source is sent as the X-Bv-Transition-Source header, not as a query value.
     */
    @GET("v1/videos/{youtubeId}")
    suspend fun getVideo(
        @Path("youtubeId") youtubeId: String,
        @Header("X-Bv-Transition-Source") transitionSource: String
    ): Video

    @GET("v1/channels/{youtubeId}/videos")
    suspend fun getChannelVideos(
        @Path("youtubeId") youtubeId: String,
        @Query("sortBy") sortBy: String,
        @Query("page") page: Int,
        @Query("limit") pageSize: Int
    ): NVideos

    @GET("v1/channels/{youtubeId}/playlists")
    suspend fun getChannelPlaylists(
        @Path("youtubeId") youtubeId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): NPlaylists

    @GET("v1/playlists/{playlistId}")
    suspend fun getPlaylistInfo(
        @Path("playlistId") playlistId: String
    ): PlaylistInfo

    @GET("v1/playlists/{playlistId}/videos")
    suspend fun getPlaylistVideos(
        @Path("playlistId") playlistId: String,
        @Query("page") page: Int,
        @Query("limit") pageSize: Int
    ): NVideos

    /**
     * Adds videoYoutubeId as a query value on top of page and limit, and returns APlaylists rather
     * than NPlaylists.
     */
    @GET("v1/user/playlists/list")
    suspend fun getUserPlaylistsToAdd(
        @Query("videoYoutubeId") videoYoutubeId: String,
        @Query("page") page: Int,
        @Query("limit") size: Int
    ): APlaylists

    @GET("v1/user/playlists")
    suspend fun getUserPlaylists(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): NPlaylists


    @GET("v2/channels/{youtubeId}")
    suspend fun getChannelInfo(
        @Path("youtubeId") youtubeId: String
    ): ChannelInfo

    /**
     * The type fills a second path segment, so one method reaches several listings under
     * v1/channels/{youtubeId}/. For example, a type of home would hit the same URL as
     * getChannelHome, only without sortBy.
     */
    @GET("v1/channels/{youtubeId}/{type}")
    suspend fun getChannelContents(
        @Path("youtubeId") youtubeId: String,
        @Path("type") type: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ) : NContent

    @GET("v1/channels/{youtubeId}/home")
    suspend fun getChannelHome(
        @Path("youtubeId") youtubeId: String,
        @Query("sortBy") sortBy: String
    ): ChannelHome

    @GET("v1/categories")
    suspend fun getCategories(): Categories

    @GET("v1/genres")
    suspend fun getGenres(): Genres

    @GET("v1/liveStreams/{streamId}")
    suspend fun getStream(
        @Path("streamId") streamId: String
    ): StreamInfo

    @GET("v1/liveStreams/{streamId}/liveInfo")
    suspend fun getLiveWatching(
        @Path("streamId") streamId: String
    ): LiveInfo

    /**
     * Callers may omit categoryId and tournamentId. They are then sent as empty query values,
     * because Retrofit skips only null values, not empty strings. The page defaults to 1, while
     * status and limit must always be given.
     */
    @GET("v1/streams/events")
    suspend fun getEvents(
        @Query("categoryId") categoryId: String = "",
        @Query("tournamentId") tournamentId: String = "",
        @Query("status") status: String,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int
    ): NEvents

    /**
     * Unlike getEvents, every parameter is required here and none has a default.
     */
    @GET("v1/streams/events/replays")
    suspend fun getEventReplays(
        @Query("categoryId") categoryId: String,
        @Query("tournamentId") tournamentId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): NEvents

    @GET("v1/streams/events/{eventId}/related")
    suspend fun getRelatedEvents(
        @Path("eventId") eventId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): NEvents

    @GET("v1/streams/events/{eventId}")
    suspend fun getEvent(
        @Path("eventId") eventId: String
    ): EventInfo

    @GET("v1/streams/events/{eventId}/liveInfo")
    suspend fun getLiveInfo(
        @Path("eventId") eventId: String
    ): LiveInfo

    @GET("v1/streams/categories")
    suspend fun getEventCategories(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): NCategories

    @GET("v1/streams/tournaments")
    suspend fun getTournaments(
        @Query("categoryId") categoryId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): NTournaments

    @GET("v1/streams/tournaments/{tournamentId}")
    suspend fun getTournament(
        @Path("tournamentId") tournamentId: String
    ): Tournament

    /**
     * The action query string decides what the POST does, and no body is sent. subscribe,
     * notifyEvent and reactionByUser follow the same pattern.
     */
    @POST("v1/streams/tournaments/{tournamentId}/subscription")
    suspend fun subscribeTournament(
        @Path("tournamentId") tournamentId: String,
        @Query("action") action: String
    ): Message

    /**
     * Uses the v2 path, and its type query chooses what kind of related items come back.
     */
    @GET("v2/videos/{youtubeId}/related")
    suspend fun getRelatedItems(
        @Path("youtubeId") youtubeId: String,
        @Query("type") type: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): RVideos

    @GET("v1/feed/subscriptions")
    suspend fun getFeed(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): NVideos

    /**
     * Sends genreId as an Int query value on the v3 trending path, while getTrending posts a
     * Trending body to v4.
     */
    @GET("v3/trending")
    suspend fun getNovaBrowse(
        @Query("genreId") genreId: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): NBVideos

    @GET("v1/series/{contentId}")
    suspend fun getSeriesDetail(
        @Path("contentId") contentId: String
    ): ContentDetails

    /**
     * The season id is an Int path value, unlike the String ids used by getSeriesDetail and
     * getEpisode.
     */
    @GET("v1/series/episodes/{seasonId}")
    suspend fun getSeason(
        @Path("seasonId") seasonId: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): NEpisode

    @GET("v1/series/episode/{episodeId}")
    suspend fun getEpisode(
        @Path("episodeId") episodeId: String
    ): Episode

    @POST("v1/channels/{youtubeId}/subscription")
    suspend fun subscribe(
        @Path("youtubeId") id: String,
        @Query("action") action: String
    ): Message

    @POST("v1/user/playlists")
    suspend fun createPlaylist(
        @Body playlist: PrivatePlaylist
    ): Message

    @POST("v1/user/playlists/{playlistId}/video")
    suspend fun addToPlaylist(
        @Path("playlistId") playlistId: String,
        @Body body: AddToPlaylist
    ): Message

    /**
     * Sends no body: the channel playlist id in the path is the only input.
     */
    @POST("v1/user/playlists/{channelPlaylistId}/import")
    suspend fun clonePlaylist(
        @Path("channelPlaylistId") channelPlaylistId: String
    ): Message

    /**
     * Sends the same POST to v3/contents with a FilteredContent body as getFilteredContent; the
     * two differ only in name.
     */
    @POST("v3/contents")
    suspend fun getContents(
        @Body filter: FilteredContent
    ): NContent

    @POST("v3/contents")
    suspend fun getFilteredContent(
        @Body filter: FilteredContent
    ): NContent

    @GET("v1/films/{id}")
    suspend fun getContentsDetail(
        @Path("id") id: String
    ): ContentDetails

    /**
     * The trending parameters go in a JSON body rather than in query values.
     */
    @POST("v4/trending/video")
    suspend fun getTrending(
        @Body trending: Trending
    ): NVideos

    @POST("v1/streams/events/{eventId}/notification")
    suspend fun notifyEvent(
        @Path("eventId") eventId: String,
        @Query("action") action: String
    ): Message

    @POST("v1/videos/{youtubeId}/reaction")
    suspend fun reactionByUser(
        @Path("youtubeId") youtubeId: String,
        @Query("action") action: String
    ): Message

    /**
     * The description is a named RequestBody part. The file is an unnamed MultipartBody.Part that
     * must carry its own part name, and a null file is left out of the request.
     */
    @Multipart
    @POST("v1/feedbacks")
    suspend fun sendFeedback(
        @Part("description") description: RequestBody,
        @Part file: MultipartBody.Part?
    ): Message

    /**
     * Each text field is a separate RequestBody part named by its annotation. The four text parts
     * are always sent; a null attachedFile is left out of the request.
     */
    @Multipart
    @POST("v1/channels/{youtubeId}/claim")
    suspend fun sendClaimInfo(
        @Path("youtubeId") channelId: String,
        @Part("description") description: RequestBody,
        @Part("fullname") fullName: RequestBody,
        @Part("email") email: RequestBody,
        @Part("phone") phone: RequestBody,
        @Part attachedFile: MultipartBody.Part?
    ): Message

    /**
     * Reported with a GET. The session id and transition source go in headers, and state plus the
     * st and et floats go in the query. HTTP header names are case-insensitive, so
     * X-BV-Transition-Source is the same header getVideo sends as X-Bv-Transition-Source.
     */
    @GET("v1/videos/{youtubeId}/watchTime")
    suspend fun sendWatchInfo(
        @Header("X-Bv-Session-Id") sessionId: String,
        @Header("X-BV-Transition-Source") transitionSource: String,
        @Path("youtubeId") youtubeId: String,
        @Query("state") state: String,
        @Query("st") st: Float,
        @Query("et") et: Float
    ) : Message

    /**
     * Returns Response so the caller can read the status code and error body instead of catching
     * an HttpException.
     */
    @POST("/v1/save/content")
    suspend fun saveFilm(
        @Body content: SaveContent
    ): Response<Message>

    /**
     * Posts a ReportType body; getReportTypes returns the Reports model from the reasons path.
     */
    @POST("v1/reports")
    suspend fun sendReport(
        @Body report: ReportType
    ): Message

    @GET("v1/reports/reasons")
    suspend fun getReportTypes(): Reports

    /**
     * Despite the get prefix, this is a POST that sends a PaidContent body to the purchase path
     * for the given content id.
     */
    @POST("/v1/purchase/paidContent/{contentId}")
    suspend fun getPaidContent(
        @Path("contentId") contentId: String,
        @Body body: PaidContent
    ) : Result

    /**
     * The PATCH carries an AutoRenew body, and wrapping the result in Response leaves the check of
     * the status to the caller.
     */
    @PATCH("/v2/auth/autoRenew")
    suspend fun updateAutoRenew(
        @Body autoRenew: AutoRenew
    ) : Response<Message>

    @DELETE("v1/user/playlists/{playlistId}")
    suspend fun deletePlaylist(
        @Path("playlistId") playlistId: String
    ): Message

    @HTTP(method = "DELETE", path = "v1/user/playlists/{playlistId}/video", hasBody = true)
    suspend fun removeFromPlaylist(
        @Path("playlistId") playlistId: String,
        @Body body: AddToPlaylist
    ): Message

    /**
     * The PATCH reuses PrivatePlaylist as its body, the same type createPlaylist posts, with the
     * target playlist chosen by the path id.
     */
    @PATCH("v1/user/playlists/{playlistId}")
    suspend fun renamePlaylist(
        @Path("playlistId") playlistId: String,
        @Body playlist: PrivatePlaylist
    ) : Message
}

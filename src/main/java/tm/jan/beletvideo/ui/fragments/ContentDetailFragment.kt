/*
 * Shows the detail screen for one film or series. It reads the id and type from the fragment
 * arguments and asks ContentDetailViewModel to load the details and related items. Each emission
 * of contentDetail then fills the header, the info rows, the purchase buttons, the actors and
 * related lists and, for series, a season picker with its episode list. uiState switches between
 * the progress, content and retry views, and isSaved swaps the bookmark icon. Paging collectors
 * started for one emission are kept in contentJobs and cancelled when the next emission arrives.
 */
package tm.jan.beletvideo.ui.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.alderia.R

import dagger.hilt.android.AndroidEntryPoint

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import timber.log.Timber

import tm.jan.beletvideo.api.model.ContentDetails
import tm.jan.beletvideo.databinding.FragmentContentDetailBinding
import tm.jan.beletvideo.enums.FetchStatus
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.extensions.dpToPx
import tm.jan.beletvideo.extensions.resetTitle
import tm.jan.beletvideo.extensions.setFeaturedToolbar
import tm.jan.beletvideo.extensions.setPlayingPadding
import tm.jan.beletvideo.extensions.setupSubscription
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.helpers.NetworkHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.ui.adapters.ActorsAdapter
import tm.jan.beletvideo.ui.adapters.ContentsAdapter
import tm.jan.beletvideo.ui.dialogs.RegisterDialog
import tm.jan.beletvideo.ui.viewModel.ContentDetailViewModel
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.ui.views.SpacingItemDecoration

@AndroidEntryPoint
class ContentDetailFragment : Hilt_ContentDetailFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so coroutine code that can outlive the view reads _binding with safe calls instead.
     */
    private var _binding: FragmentContentDetailBinding? = null
    private val binding get() = _binding!!
    private val viewModel: ContentDetailViewModel by viewModels()
    /**
     * Scoped to the activity, so the mini player visibility observed here is the same instance
     * other screens share.
     */
    private val playerViewModel: PlayerViewModel by activityViewModels()

    private lateinit var relatedAdapter: ContentsAdapter

    private lateinit var episodesAdapter: ContentsAdapter

    /**
     * Collectors for the related and episode paging flows and their load states; they are
     * cancelled and cleared at the start of every contentDetail emission so repeat emissions never
     * leave two collectors feeding one adapter.
     */
    private val contentJobs = mutableListOf<Job>()

    /**
     * Stays null when no "contentId" argument is given, in which case fetchData does nothing.
     */
    private var contentId: String? = null
    /**
     * Compared against "series" throughout to choose the detail call, the release row value, the
     * episode section and the id sent to the player.
     */
    private var contentType: String? = null
    /**
     * Read once when the fragment is constructed; every login check in the click handlers tests
     * this stored value.
     */
    private val token = PreferenceHelper.getToken()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            contentId = it.getString("contentId")
            it.getInt("pageId")
            contentType = it.getString("content_type")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_content_detail, container, false)
        _binding = FragmentContentDetailBinding.bind(view)
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The contentDetail observer writes the content title into the activity toolbar, so it is
        // reset when this view goes away.
        activity?.resetTitle()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // The listener is attached only while resumed; the safe calls cover a missing binding.
        _binding?.appbarLayout?.removeOnOffsetChangedListener(offsetChangedListener)
    }

    override fun onResume() {
        super.onResume()
        _binding?.appbarLayout?.addOnOffsetChangedListener(offsetChangedListener)
    }

    /**
     * Handles changes in the AppBarLayout's vertical offset
     */
    private val offsetChangedListener =
        AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            activity?.setFeaturedToolbar(
                appBarLayout, verticalOffset, R.id.contentDetailFragment
            )
        }

    /**
     * Views are configured once here, while all content-dependent work happens inside the
     * contentDetail observer each time new details arrive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Retry calls fetchData again, which reloads the details and the related list.
        binding.retryContentDetailButton.setOnClickListener { fetchData() }
        binding.btnBookmark.setOnClickListener {
            // Without a token the register dialog opens with the save-content texts (isContent =
            // true) instead of toggling the bookmark.
            if (token == null) showRegisterDialog(true)
            else viewModel.toggleBookmark()
        }
        // Only the layout is set here; the actors adapter is replaced on every contentDetail
        // emission.
        binding.recActors.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration(10f.dpToPx()))
        }
        relatedAdapter = ContentsAdapter(requireActivity(), ContentsAdapter.Companion.ViewMode.RELATED)
        binding.recRelContent.apply {
            adapter = relatedAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration(10f.dpToPx()))
        }
        episodesAdapter = ContentsAdapter(requireActivity(), ContentsAdapter.Companion.ViewMode.EPISODE)
        binding.resEpisodes.apply {
            adapter = episodesAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration(10f.dpToPx()))
        }
        // The scroll view's padding follows the shared mini player visibility.
        playerViewModel.isMiniPlayerVisible.observe(viewLifecycleOwner) { isVisible ->
            binding.scrollView.setPlayingPadding(isVisible, 103f)
        }
        // Runs for every details object the view model emits; click listeners are reassigned at
        // the end so they capture the latest content.
        viewModel.contentDetail.observe(viewLifecycleOwner) { content ->
            ImageHelper.loadImage(content.thumbnail, binding.contentImage)
            activity?.findViewById<MaterialToolbar>(R.id.toolbar)?.title =
                content.title
            val description = binding.description
            description.isVisible = !content.description.isNullOrBlank()
            description.text = content.description
            if (description.trimMode == 0) {
                description.onGlobalLayoutLineEndIndex()
            }
            binding.filmName.text = content.title
            binding.imdb.text = content.imdb.toString()
            binding.kinopoisk.text = content.kinopoisk.toString()
            // 4K is checked before 2K, so qualities holding both give "4K"; null qualities or
            // neither tag give null, which hides the badge below.
            val resolution =
                content.qualities?.let {
                    when {
                        it.contains("4K") -> "4K"
                        it.contains("2K") -> "2K"
                        else -> null
                    }
                }

            val fadedResolution = resolution.orEmpty()
            binding.qualityTextView.apply {
                text = fadedResolution
                isVisible = resolution != null
                // 4K maps to yellow and 2K to white; a null resolution falls back to black, but
                // the badge is hidden in that case.
                val colorRes = when(resolution) {
                    "4K" -> R.color.yt_yellow
                    "2K" -> R.color.text_color_white
                    else -> null
                }
                val finalColor = colorRes?.let { ContextCompat.getColor(context, it) }
                    ?: Color.BLACK
                setTextColor(finalColor)

                (parent as? MaterialCardView)?.strokeColor = finalColor
            }
            val isSubbed = content.isSubscribed
            // A subscribed user never sees a zero count: isSubscribed true with 0 subscribers
            // shows 1, while isSubscribed false with 0 shows 0.
            val subscriptionCount = if (isSubbed == true && (content.channelSubscribersCount == 0L)) 1L else content.channelSubscribersCount

            ImageHelper.loadImage(content.channelAvatarUrl, binding.channelImage)
            // Release Date Row
            val releaseDateRow = binding.releaseDateRow
            val releaseDateLabel = getString(R.string.release_date)
            releaseDateRow.setLabel(releaseDateLabel)
            // Series show startYear; everything else shows only the year of releaseDate.
            if (contentType == "series") {
                releaseDateRow.setValue(content.startYear.toString())
            } else {
                // releaseDate must be ISO yyyy-MM-dd, e.g. "2021-05-14" becomes "2021";
                // LocalDate.parse throws on any other shape. A null or blank date gives an empty
                // value.
                val formattedDate = content.releaseDate?.takeIf { it.isNotBlank() }?.let {
                    LocalDate.parse(it, DateTimeFormatter.ISO_LOCAL_DATE)
                        .format(DateTimeFormatter.ofPattern("yyyy").withLocale(Localization.getAppLocale()))
                }.orEmpty()
                releaseDateRow.setValue(formattedDate)
            }

            // Original Language Row
            val originalLang = binding.orgLanRow
            val originalLangLabel = getString(R.string.org_language)
            originalLang.setLabel(originalLangLabel)
            // originalLanguage may arrive as a single String or a list, which is why the Any-typed
            // formatLanguages is used.
            originalLang.setValue(formatLanguages(content.originalLanguage))

            // Languages Row
            val languages = binding.languagesRow
            val languageName = getString(R.string.lang)
            languages.setLabel(languageName)
            languages.setValue(formatLanguages(content.audioTracks))

            // Subtitles Row
            val subtitles = binding.subtitlesRow
            val subtitlesName = getString(R.string.subtitles)
            subtitles.setLabel(subtitlesName)
            // A single entry that trims to two double-quote characters counts as no subtitles, so
            // ["\"\""] and an empty list both show "--", while ["en"] shows the localized name.
            subtitles.setValue(content.subtitles?.takeIf { it.isNotEmpty() && (it.size != 1 || it[0].trim() != "\"\"") }?.let { formatLanguageList(it) }
                ?: "--")

            // Countries Row
            val countries = binding.countriesRow
            val countriesName = getString(R.string.countries)
            countries.setLabel(countriesName)
            // Each entry is treated as a region code and named in the device locale; for a code
            // Locale does not know, getDisplayCountry returns the code itself.
            countries.setValue(content.countries?.takeIf { it.isNotEmpty() }?.let { list ->
                val locale = Locale.getDefault()
                list.joinToString(", ") { code ->
                    Locale(
                        "", code
                    ).getDisplayCountry(locale)
                }
            } ?: "--")

            binding.channelTitle.text = content.channelName
            binding.subscriptionCount.text =
                Localization.shortSubscriberCount(requireContext(), subscriptionCount).toString()

            // age row
            val ageRow = binding.ageRow
            val ageName = getString(R.string.age_rating)
            ageRow.setLabel(ageName)
            // A missing age is shown as "0+".
            ageRow.setValue("${content.age ?: 0}+")

            // Receives the same adjusted count shown in subscriptionCount above.
            binding.playerSubscribe.setupSubscription(
                requireActivity(),
                content.channelId,
                binding.subscriptionCount,
                subscriptionCount,
                content.isSubscribed,
                isInPlayer = true
            )
            binding.channelInfo.setOnClickListener {
                val context = requireContext()
                // Offline taps are ignored; otherwise the channel screen opens and the main motion
                // layout is moved to its end state.
                if (!NetworkHelper.isNetworkAvailable(context)) return@setOnClickListener

                (activity as? MainActivity)?.let { activity ->
                    NavigationHelper.navigateChannel(0, requireContext(), content.channelId)
                    activity.binding.mainMotionLayout.transitionToEnd()
                }
            }

            // All buttons start hidden; the content's state decides which ones are shown
            val filmPlay = binding.filmPlay
            filmPlay.isVisible = false
            val filmStartWithSub = binding.filmStartWithSub
            filmStartWithSub.isVisible = false
            val filmStartWithMoney = binding.filmStartWithMoney
            filmStartWithMoney.isVisible = false
            val subsIncluded = binding.subsIncluded
            subsIncluded.text = ""
            // Branch order decides the buttons. Free content, or premium with a subscription, gets
            // Play, with the "subs included" note only when premium. Purchased content gets Play
            // with the purchased note. A positive price shows both Subscribe and Buy. For example,
            // premium, unsubscribed, unpaid and priced at 5 falls through to the buy branch. Any
            // other state leaves every button hidden and logs a warning.
            when {
                // ---- PLAY BUTTON ----
                content.isFree == true || (content.isPremium == true && content.isSubscribed == true) -> {
                    filmPlay.isVisible = true
                    subsIncluded.text = if (content.isPremium == true)
                        getString(R.string.subs_included)
                    else
                        ""
                }

                content.isPaid == true -> {
                    filmPlay.isVisible = true
                    subsIncluded.text = getString(R.string.content_purchased)
                }

                // ---- BUY BUTTON ----
                content.price != null && content.price > 0 -> {
                    filmStartWithSub.isVisible = true
                    filmStartWithMoney.isVisible = true
                    filmStartWithMoney.text =
                        getString(R.string.buy_content_for, content.price)
                }
                else -> Timber.tag(binding.TAG()).w("Invalid content state: $content")
            }
            // A null actor list leaves the section as it was; an empty list hides it.
            content.actors?.let {
                binding.layActors.isGone = it.isEmpty()
                binding.recActors.adapter = ActorsAdapter(it)
            }

            contentJobs.forEach { it.cancel() }
            contentJobs.clear()
            // collectLatest cancels an unfinished submitData when a newer PagingData arrives.
            contentJobs += lifecycleScope.launch {
               viewModel.relatedFilms.collectLatest(relatedAdapter::submitData)
            }
            contentJobs += lifecycleScope.launch {
                // lifecycleScope follows the fragment rather than its view, so this can run after
                // onDestroyView; hence _binding?. The related section shows only after a finished
                // refresh with at least one item, and stays hidden while loading or after an
                // error.
                relatedAdapter.loadStateFlow.collect { loadStates ->
                    val isShowing = loadStates.refresh is LoadState.NotLoading &&
                            relatedAdapter.itemCount > 0
                    _binding?.layRelated?.isVisible = isShowing
                }
            }
            // Episodes appear only for series that list at least one season.
            if (contentType == "series" && !content.seasons.isNullOrEmpty()) {
                binding.layEpisodes.isVisible = true
                val seasons = content.seasons
                val lastWatched = content.lastWatchedEpisode
                // The view model starts on the last watched episode's season if it is listed, or
                // otherwise on the first season by number. The dropdown below picks its label from
                // the same sorted list.
                val sortedSeasons = seasons.sortedBy { it.seasonNumber }
                // Seasons numbered 3, 1, 2 sort to 1, 2, 3. If the last watched episode's seasonId
                // matches season 2, season 2 is chosen; with no match or no last watched episode,
                // season 1 is chosen.
                val seasonId = (sortedSeasons.firstOrNull { it.id == lastWatched?.seasonId } ?: sortedSeasons[0]).id
                viewModel.selectedSeasonId.value = seasonId
                // The dropdown label uses the same match as seasonId above; indexOfFirst returns
                // -1 on no match, which falls back to index 0, the first sorted season.
                val selectedId = content.lastWatchedEpisode?.seasonId
                // Setup Season Dropdown
                val autoComplete = binding.seasonMenuAutoComplete
                val seasonMenuLayout = binding.seasonMenuLayout
                val seasonTitles = sortedSeasons.map { s ->  getString(R.string.season_number, s.seasonNumber) }
                val adapter = ArrayAdapter(
                    requireContext(),
                    R.layout.spinner_dropdown_row,
                    seasonTitles
                )
                autoComplete.apply {
                    setDropDownBackgroundResource(R.drawable.dropdown_background)
                    setAdapter(adapter)
                    val index = sortedSeasons.indexOfFirst {
                        it.id == selectedId
                    }.takeIf { it >= 0 } ?: 0
                    setText(seasonTitles.getOrElse(index) { seasonTitles.first() }, false)
                }
                // A tap shows the dropdown and clears the flag, so a second tap while it is open
                // dismisses it; the dismiss listener sets the flag again so the next tap reopens
                // it.
                var isAllowedClick = true
                val openAuto = {
                    if (isAllowedClick) {
                        autoComplete.showDropDown()
                        isAllowedClick = false
                    } else {
                        autoComplete.dismissDropDown()
                    }
                }

                // Both the layout and the input open the dropdown.
                seasonMenuLayout.setOnClickListener { openAuto() }
                autoComplete.setOnClickListener { openAuto() }
                // position indexes sortedSeasons directly because seasonTitles was built from that
                // list in the same order.
                autoComplete.setOnItemClickListener { _, _, position, _ ->
                    val id = sortedSeasons[position].id
                    viewModel.selectedSeasonId.value = id
                    autoComplete.setText(seasonTitles[position], false)
                    autoComplete.dismissDropDown()
                }
                autoComplete.setOnDismissListener { isAllowedClick = true }
                contentJobs += lifecycleScope.launch {
                    viewModel.episodes.collectLatest(episodesAdapter::submitData)
                }
                contentJobs += lifecycleScope.launch {
                    // Unlike the related list, this section stays visible while loading or after
                    // an error, and hides only when a finished refresh returns zero episodes.
                    episodesAdapter.loadStateFlow.collect { loadStates ->
                        _binding?.layEpisodes?.isVisible = loadStates.refresh !is LoadState.NotLoading ||
                                episodesAdapter.itemCount != 0
                    }
                }
            }

            binding.filmPlay.setOnClickListener { navigateVideo(content) }

            binding.filmStartWithSub.setOnClickListener {
                // Without a token the register dialog opens with the play-content texts; otherwise
                // the subscribe screen opens and the motion layout moves to its end state.
                if (token.isNullOrEmpty()) showRegisterDialog(false)
                else
                    (activity as? MainActivity)?.let { activity ->
                        NavigationHelper.navigateSubscribe(
                            requireContext()
                        )
                        activity.binding.mainMotionLayout.transitionToEnd()
                    }
            }

            // With a token, buying goes to the same player navigation as Play.
            binding.filmStartWithMoney.setOnClickListener {
                if (token.isNullOrEmpty()) showRegisterDialog(false)
                else {
                    navigateVideo(content)
                }
            }

        }

        // Exactly one of progress, content or retry is visible for LOADING, DONE or ERROR; any
        // other status hides all three.
        viewModel.uiState.observe(viewLifecycleOwner) { contentState ->
            binding.progressChannel.isVisible = (contentState == FetchStatus.LOADING)
            binding.scrollView.isVisible = (contentState == FetchStatus.DONE)
            binding.retryContentDetail.isVisible = (contentState == FetchStatus.ERROR)
        }

        viewModel.isSaved.observe(viewLifecycleOwner) { isSaved ->
            val iconRes = if (isSaved) R.drawable.ic_bookmark_fill else R.drawable.ic_bookmark
            // Fetched on each change so the icon always matches the latest saved state.
            val drawable = requireContext().getDrawable(iconRes)
            binding.btnBookmark.icon = drawable
        }

        // The first load; later loads come only from the retry button.
        fetchData()
    }

    /**
     * For series the player gets the last watched episode's id, which is null when
     * lastWatchedEpisode is null; other content passes its own id.
     */
    private fun navigateVideo(content: ContentDetails) {
        NavigationHelper.navigateVideo(
            context = requireActivity(),
            id = if (contentType == "series") content.lastWatchedEpisode?.id else content.id,
            contentType = contentType,
            videoTitle = content.title,
            viewCount = content.views,
            thumbnail = content.thumbnail,
            seasons = content.seasons
        )
    }
    /**
     * A missing contentId returns before any request. The type picks the series or content detail
     * call, and related items are always requested, with an empty type when contentType is null.
     */
    private fun fetchData() {
        val contentId = contentId ?: return
        if (contentType == "series") {
            viewModel.fetchSeriesDetail(contentId)
        } else {
            viewModel.fetchContentDetail(contentId)
        }
        viewModel.getRelatedFilms(contentId, contentType.orEmpty())
    }

    /**
     * Shows a registration dialog for user authentication.
     *
     * @param isContent Condition for determining content texts
     */
    private fun showRegisterDialog(isContent: Boolean = false) {
        // The tag lookup in the child manager keeps repeated taps from stacking a second dialog
        // while one is showing.
        val fragmentManager = childFragmentManager
        val dialogTag = RegisterDialog::class.java.name
        if (fragmentManager.findFragmentByTag(dialogTag) == null) {
            val title =  if (isContent) R.string.reg_save_content_title else R.string.reg_play_content_title
            val desc =  if (isContent) R.string.reg_save_content_desc else R.string.reg_play_content_desc
            val dialog = RegisterDialog(contentId = contentId, contentType = contentType, titleRes = title, messageRes = desc)
            dialog.show(fragmentManager, dialogTag)
        }
    }

    /**
     * Formats a language code into a human-readable language name in the default locale.
     *
     * Example: "en" -> "English", "ru" -> "Russian"
     *
     * If the input is null or blank, returns "--". If it cannot be interpreted as a
     * language code, the code itself is returned in upper case.
     *
     * @param langCode The language code to format.
     * @return The localized display name of the language, capitalized if needed.
     */
    private fun formatLanguageCode(langCode: String?): String {
        // Quotes are stripped before trimming, so "\"en\"" becomes "en" and then "English".
        val cleanCode = langCode?.replace("\"", "")?.trim().orEmpty()
        if (cleanCode.isBlank()) return "--"

        val display = Locale(cleanCode).getDisplayLanguage(Locale.getDefault())
        // Locale returns the code itself when it has no name for it, so an unknown "xx" becomes
        // "XX"; names are capitalized because some locales return lower case.
        return if (display.isBlank() || display.equals(cleanCode, ignoreCase = true)) {
            cleanCode.uppercase()
        } else display.replaceFirstChar { it.uppercaseChar() }
    }

    /**
     * Converts a list of language codes into a comma-separated list of human-readable names.
     *
     * Example: listOf("en", "ru") -> "English, Russian"
     *
     * @param langCodes List of language codes.
     * @return String of localized language names separated by commas.
     */
    private fun formatLanguageList(langCodes: List<String>): String {
        // Only a list with no non-blank entry gives "--" as a whole; blank entries in a mixed list
        // still map one by one, so ["en", ""] gives "English, --".
        return langCodes
            .takeIf { it.isNotEmpty() && it.any { code -> code.isNotBlank() } }
            ?.joinToString(", ") { formatLanguageCode(it) }
            ?: "--"
    }

    /**
     * Processes an item that may be a single String or a List<String>, and returns
     * a comma-separated list of human-readable language names.
     *
     * - If the item is a single String, it will be formatted as a single language.
     * - If the item is a List<String>, each code inside will be formatted, ignoring non-String elements.
     * - If the item is null, not a String/List, or lists contain only blank strings, returns "--".
     *
     * Example:
     * formatLanguages("en") -> "English"
     * formatLanguages(listOf("en", "fr")) -> "English, French"
     * formatLanguages(listOf(null, "")) -> "--"
     *
     * @param item Any object that may be a String or List<String>.
     * @return Localized string representing languages, or "--" if invalid.
     */
    private fun formatLanguages(item: Any?): String {
        // Non-String list elements are dropped first, so a list holding only nulls ends as an
        // empty list and yields "--".
        return when (item) {
            is String -> formatLanguageCode(item)
            is List<*> -> {
                val codes = item.filterIsInstance<String>()
                formatLanguageList(codes)
            }
            else -> "--"
        }
    }
}

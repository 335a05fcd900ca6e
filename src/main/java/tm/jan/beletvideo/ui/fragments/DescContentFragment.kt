/*
 * Shows the detail page of one content item using data from a view model shared with the host
 * activity. onCreateView inflates and binds the layout, and onViewCreated then observes
 * contentDetail and fills every field again on each emission. Language codes, lists and countries
 * are turned into readable text, with "--" as the fallback. The fragment puts the content title
 * into the activity toolbar, and onDestroyView restores the title and releases the binding.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.appbar.MaterialToolbar
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import tm.jan.beletvideo.databinding.FragmentContentDescBinding
import tm.jan.beletvideo.extensions.resetTitle
import tm.jan.beletvideo.extensions.setupSubscription
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.viewModel.ContentDetailViewModel
import tm.jan.beletvideo.util.Utils
import java.util.Locale

@AndroidEntryPoint
class DescContentFragment : Hilt_DescContentFragment() {
    /**
     * activityViewModels scopes this instance to the host activity, so whatever the activity or
     * sibling fragments load into contentDetail shows up here.
     */
    private val viewModel: ContentDetailViewModel by activityViewModels()
    /**
     * Non-null only between onCreateView and onDestroyView; the !! reads below depend on being
     * inside that window.
     */
    private var _binding: FragmentContentDescBinding? = null

    companion object {
        // Эта функция для получения названия языка в полноформе если оно дано по коду
        private fun formatLanguageCode(lang: String?): String {
            // Removes quote characters and surrounding spaces, so "\"en\"" becomes en; null or
            // blank input yields "--".
            val code = lang?.replace("\"", "")?.trim() ?: ""
            if (code.isBlank()) return "--"

            val defaultLocale = Locale.getDefault()
            val locale = Locale(code)
            val displayName = locale.getDisplayLanguage(defaultLocale)

            // When the locale does not know the code, the display name is blank or repeats the
            // code, so the uppercased code is shown instead; for example, "xx" gives "XX", while a
            // known code gives its name with the first letter capitalised.
            return if (displayName.isNotBlank() && !displayName.equals(
                    code,
                    ignoreCase = true
                )
            )
                displayName.replaceFirstChar { it.uppercaseChar() }
            else code.uppercase()
        }
    }

    // Собирает названия языков через запятую или "--", если список пуст
    private fun formatLanguageList(list: List<String>): String {
        // A list holding a single blank entry counts as empty; in longer lists each blank entry
        // becomes "--", so ["en", ""] gives something like "English, --".
        return if (list.isEmpty() || (list.size == 1 && list[0].isBlank())) "--"
        else list.joinToString(", ", transform = ::formatLanguageCode)
    }

    // Принимает код языка или список кодов
    private fun formatLanguages(raw: Any?): String {
        // Non-string list elements are dropped; null and any other type give "--".
        return when (raw) {
            is String -> formatLanguageCode(raw)
            is List<*> -> formatLanguageList(raw.filterIsInstance<String>())
            else -> "--"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.getString("contentId")
        arguments?.getString("content_type")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_content_desc, container, false)
        _binding = FragmentContentDescBinding.bind(view)
        return _binding!!.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Если фрагмент уничтожается, то переключиться на старый тайтл в тулбаре
        activity.resetTitle()
        // Releasing the binding here stops the fragment from holding views that have already been
        // destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val contentBinding = _binding!!
        // Tied to the view lifecycle, so updates stop when the view is destroyed and resume with
        // the latest value when it is recreated.
        viewModel.contentDetail.observe(viewLifecycleOwner) { content ->
            var subcount = content.channelSubscribersCount

            // A subscribed user with a reported count of 0 sees 1, and that adjusted value is also
            // passed to setupSubscription.
            if (content.isSubscribed == true && subcount == 0L) {
                subcount = 1L
            }

            ImageHelper.loadImage(content.channelAvatarUrl, contentBinding.channelImage)
            // === Затем показать UI ===
            // Title
            activity?.findViewById<MaterialToolbar>(R.id.toolbar)?.title = content.title
            // Description
            Utils.setupDescription(
                _binding!!.description,
                content.description ?: ""
            ) { }
            // Release Date
            val translatedDate = Localization.getDateWithPattern(content.releaseDate, "dd.MM.yyyy")
            contentBinding.releaseDate.text = translatedDate
            val orgLanguage = formatLanguages(content.originalLanguage)
            contentBinding.orgLanguage.text = orgLanguage
            val language = formatLanguages(content.audioTracks)
            contentBinding.language.text = language
            // Channel title
            contentBinding.channelTitle.text = content.channelName
            // Subscriber count
            val subscriptionCount = Localization.shortSubscriberCount(requireContext(), subcount).toString()
            contentBinding.subscriptionCount.text = subscriptionCount
            // Subtitles
            val subtitles = content.subtitles?.let { formatLanguageList(it) } ?: "--"
            contentBinding.filmSubtitles.text = subtitles
            // Country
            val locale = Locale.getDefault()
            // Each country's first character is title-cased in the default locale; a null or empty
            // list gives "--".
            val country = content.countries?.takeIf { it.isNotEmpty() }?.joinToString(
                separator = ", ",
                transform = { it.replaceFirstChar { ch -> ch.titlecase(locale) } }
            ) ?: "--"
            contentBinding.country.text = country
            // Genre
            val genre = content.keywords
                ?.joinToString(", ") {
                    it.replaceFirstChar { ch -> ch.uppercaseChar() }
                }
            contentBinding.genre.text = genre
            // Subscribe button
            val isSubscribed = content.isSubscribed
            val playerSubscribeBtn = contentBinding.playerSubscribe
            // Receives the count view and the same adjusted subcount that is shown in
            // subscriptionCount.
            playerSubscribeBtn.setupSubscription(
                requireActivity(),
                content.channelId,
                contentBinding.subscriptionCount,
                subcount,
                isSubscribed
            )
            // Channel info
            contentBinding.channelInfo.setOnClickListener {
                // Opens the channel screen for this content's channelId.
                NavigationHelper.navigateChannel(0, requireActivity(), content.channelId)
            }
        }

    }
}

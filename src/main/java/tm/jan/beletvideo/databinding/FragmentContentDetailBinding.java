/*
 * Gives typed access to the views of the fragment_content_detail layout. The inflate overloads
 * build the view tree from that layout, optionally add it to a parent, and pass its top view to
 * bind. bind looks up each required descendant by id in a fixed order, casts the top view to
 * NestedScrollCoordinatorLayout, and hands the results to the constructor, which only stores them.
 * The first id that cannot be found ends bind with a NullPointerException naming it, so bind
 * returns a binding only when every lookup succeeded. All fields are final and set once, so one
 * binding always describes one inflated tree.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.alderia.R;

import tm.jan.beletvideo.ui.views.InfoRowView;
import tm.jan.beletvideo.ui.views.NestedScrollCoordinatorLayout;
import tm.jan.beletvideo.ui.views.ReadMoreTextView;
import tm.jan.beletvideo.ui.views.ticker.TickerView;

/**
 * A view binding for content_detail fragment
 */
public final class FragmentContentDetailBinding implements ViewBinding {

    /**
     * Returns the root layout
     */
    @NonNull @Override
    public final View getRoot() {
        // Returns the same object held in the rootView field, which bind obtained by casting the
        // view it was given; every other field refers to a view somewhere below it.
        return rootView;
    }

    /**
     * The root layout
     */
    @NonNull
    public final NestedScrollCoordinatorLayout rootView;

    /**
     * This displays the age category of the content
     */
    @NonNull
    public final InfoRowView ageRow;

    /**
     * The app bar
     */
    @NonNull
    public final AppBarLayout appbarLayout;

    /**
     * The bookmark button
     */
    @NonNull
    public final MaterialButton btnBookmark;

    /**
     * Icon of the channel
     */
    @NonNull
    public final ShapeableImageView channelImage;

    /**
     * Container of the channel info
     */
    @NonNull
    public final LinearLayout channelInfo;

    /**
     * Title of the channel
     */
    @NonNull
    public final TextView channelTitle;

    /**
     * The main image of the content
     */
    @NonNull
    public final ImageView contentImage;

    /**
     * Row listing the countries of the content
     */
    @NonNull
    public final InfoRowView countriesRow;

    /**
     * The description of the content
     */
    @NonNull
    public final ReadMoreTextView description;

    /**
     * The title of the content
     */
    @NonNull
    public final TextView filmName;

    /**
     * A button that starts playing the content
     */
    @NonNull
    public final MaterialButton filmPlay;

    /**
     * Button found under R.id.film_start_with_money; bind throws instead of building a binding
     * when the layout lacks that id.
     */
    @NonNull
    public final MaterialButton filmStartWithMoney;

    /**
     * Button found under R.id.film_start_with_sub; like the other fields it is set once, by the
     * constructor, and never reassigned.
     */
    @NonNull
    public final MaterialButton filmStartWithSub;

    /**
     * The IMDb rating of the content
     */
    @NonNull
    public final TextView imdb;

    /**
     * The Kinopoisk rating of the content
     */
    @NonNull
    public final TextView kinopoisk;

    /**
     * Row listing the languages of the content
     */
    @NonNull
    public final InfoRowView languagesRow;

    /**
     * Actors section, its items are shown in {@link #recActors}
     */
    @NonNull
    public final LinearLayout layActors;

    /**
     * Episodes section
     */
    @NonNull
    public final LinearLayout layEpisodes;

    /**
     * Related content section
     */
    @NonNull
    public final LinearLayout layRelated;

    /**
     * Row showing the original language of the content
     */
    @NonNull
    public final InfoRowView orgLanRow;

    /**
     * The subscribe button of the channel
     */
    @NonNull
    public final MaterialButton playerSubscribe;

    /**
     * Progress bar of the channel info
     */
    @NonNull
    public final ProgressBar progressChannel;

    /**
     * The quality of the video
     */
    @NonNull
    public final TextView qualityTextView;

    /**
     * The list of actors
     */
    @NonNull
    public final RecyclerView recActors;

    /**
     * The list of related content
     */
    @NonNull
    public final RecyclerView recRelContent;

    /**
     * The release date of the content
     */
    @NonNull
    public final InfoRowView releaseDateRow;

    /**
     * The list of episodes
     */
    @NonNull
    public final RecyclerView resEpisodes;

    /**
     * Layout shown to retry loading the content
     */
    @NonNull
    public final LinearLayout retryContentDetail;

    /**
     * The button that retries loading the content
     */
    @NonNull
    public final MaterialButton retryContentDetailButton;

    /**
     * The scroll view of the content
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * The season selection menu
     */
    @NonNull
    public final MaterialAutoCompleteTextView seasonMenuAutoComplete;

    /**
     * The TextInputLayout of the season menu
     */
    @NonNull
    public final TextInputLayout seasonMenuLayout;

    /**
     * Text view found under R.id.subs_included; it is looked up after the season menu views, so an
     * absence here is reported only when all earlier ids were found.
     */
    @NonNull
    public final TextView subsIncluded;

    /**
     * Found under R.id.subscription_count and assigned as a TickerView, so a view of another type
     * under that id fails with a ClassCastException at the lookup rather than with the
     * missing-view error.
     */
    @NonNull
    public final TickerView subscriptionCount;

    /**
     * Row listing the subtitles of the content
     */
    @NonNull
    public final InfoRowView subtitlesRow;

    public FragmentContentDetailBinding(@NonNull NestedScrollCoordinatorLayout rootView,
        @NonNull InfoRowView ageRow, @NonNull AppBarLayout appbarLayout,
        @NonNull MaterialButton btnBookmark, @NonNull ShapeableImageView channelImage,
        @NonNull LinearLayout channelInfo, @NonNull TextView channelTitle,
        @NonNull ImageView contentImage, @NonNull InfoRowView countriesRow,
        @NonNull ReadMoreTextView description, @NonNull TextView filmName,
        @NonNull MaterialButton filmPlay, @NonNull MaterialButton filmStartWithMoney,
        @NonNull MaterialButton filmStartWithSub, @NonNull TextView imdb,
        @NonNull TextView kinopoisk, @NonNull InfoRowView languagesRow,
        @NonNull LinearLayout layActors, @NonNull LinearLayout layEpisodes,
        @NonNull LinearLayout layRelated, @NonNull InfoRowView orgLanRow,
        @NonNull MaterialButton playerSubscribe, @NonNull ProgressBar progressChannel,
        @NonNull TextView qualityTextView, @NonNull RecyclerView recActors,
        @NonNull RecyclerView recRelContent, @NonNull InfoRowView releaseDateRow,
        @NonNull RecyclerView resEpisodes, @NonNull LinearLayout retryContentDetail,
        @NonNull MaterialButton retryContentDetailButton, @NonNull NestedScrollView scrollView,
        @NonNull MaterialAutoCompleteTextView seasonMenuAutoComplete,
        @NonNull TextInputLayout seasonMenuLayout, @NonNull TextView subsIncluded,
        @NonNull TickerView subscriptionCount, @NonNull InfoRowView subtitlesRow) {
        this.rootView = rootView;
        this.ageRow = ageRow;
        this.appbarLayout = appbarLayout;
        this.btnBookmark = btnBookmark;
        this.channelImage = channelImage;
        this.channelInfo = channelInfo;
        this.channelTitle = channelTitle;
        this.contentImage = contentImage;
        this.countriesRow = countriesRow;
        this.description = description;
        this.filmName = filmName;
        this.filmPlay = filmPlay;
        this.filmStartWithMoney = filmStartWithMoney;
        this.filmStartWithSub = filmStartWithSub;
        this.imdb = imdb;
        this.kinopoisk = kinopoisk;
        this.languagesRow = languagesRow;
        this.layActors = layActors;
        this.layEpisodes = layEpisodes;
        this.layRelated = layRelated;
        this.orgLanRow = orgLanRow;
        this.playerSubscribe = playerSubscribe;
        this.progressChannel = progressChannel;
        this.qualityTextView = qualityTextView;
        this.recActors = recActors;
        this.recRelContent = recRelContent;
        this.releaseDateRow = releaseDateRow;
        this.resEpisodes = resEpisodes;
        this.retryContentDetail = retryContentDetail;
        this.retryContentDetailButton = retryContentDetailButton;
        this.scrollView = scrollView;
        this.seasonMenuAutoComplete = seasonMenuAutoComplete;
        this.seasonMenuLayout = seasonMenuLayout;
        this.subsIncluded = subsIncluded;
        this.subscriptionCount = subscriptionCount;
        this.subtitlesRow = subtitlesRow;
    }

    /**
     * Inflates with no parent and without attaching, so the top view gets no layout parameters
     * generated for a parent; use the three-argument form when those are needed.
     */
    @NonNull
    public static FragmentContentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes parent null with attachToParent false, so the addView branch of the other
        // overload never runs on this path.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContentDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching is wanted: passing parent still lets
        // LayoutInflater build layout parameters for that parent, while the return value stays the
        // layout's own top view instead of the parent, which bind needs for its cast.
        View root = inflater.inflate(R.layout.fragment_content_detail, parent, false);
        // When attachToParent is true the view is added through parent.addView, so parent must be
        // non-null in that case; with false, parent only shapes the layout parameters.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind gets the layout's top view, which it both searches and casts to
        // NestedScrollCoordinatorLayout.
        return bind(root);
    }

    @NonNull
    public static FragmentContentDetailBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup returned null, and the message after the block can name it.
        int id;
        // Labeled block: each null check breaks out to the throw that follows it, while the
        // success path returns from inside, so the throw is reached only when some lookup failed.
        missingId: {
            // Lookups run in alphabetical order of the id names, and that order decides which id
            // the error reports when several are absent.
            id = R.id.ageRow;
            // findChildViewById searches the tree under rootView for the id and returns null when
            // nothing matches; the generic result is cast to the declared type at this assignment.
            InfoRowView ageRow = ViewBindings.findChildViewById(rootView, id);
            if (ageRow == null) {
                break missingId;
            }

            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.btnBookmark;
            MaterialButton btnBookmark = ViewBindings.findChildViewById(rootView, id);
            if (btnBookmark == null) {
                break missingId;
            }

            id = R.id.channel_Image;
            ShapeableImageView channelImage = ViewBindings.findChildViewById(rootView, id);
            if (channelImage == null) {
                break missingId;
            }

            id = R.id.channel_info;
            LinearLayout channelInfo = ViewBindings.findChildViewById(rootView, id);
            if (channelInfo == null) {
                break missingId;
            }

            id = R.id.channel_title;
            TextView channelTitle = ViewBindings.findChildViewById(rootView, id);
            if (channelTitle == null) {
                break missingId;
            }

            id = R.id.collapsing_bar;
            CollapsingToolbarLayout collapsingBar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingBar == null) {
                break missingId;
            }

            id = R.id.content_image;
            ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
            if (contentImage == null) {
                break missingId;
            }

            id = R.id.countriesRow;
            InfoRowView countriesRow = ViewBindings.findChildViewById(rootView, id);
            if (countriesRow == null) {
                break missingId;
            }

            id = R.id.description;
            ReadMoreTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.episode_number;
            TextView episodeNumber = ViewBindings.findChildViewById(rootView, id);
            if (episodeNumber == null) {
                break missingId;
            }

            id = R.id.error_ic;
            ImageView errorIc = ViewBindings.findChildViewById(rootView, id);
            if (errorIc == null) {
                break missingId;
            }

            id = R.id.error_msg;
            TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
            if (errorMsg == null) {
                break missingId;
            }

            id = R.id.film_info;
            LinearLayout filmInfo = ViewBindings.findChildViewById(rootView, id);
            if (filmInfo == null) {
                break missingId;
            }

            id = R.id.film_name;
            TextView filmName = ViewBindings.findChildViewById(rootView, id);
            if (filmName == null) {
                break missingId;
            }

            id = R.id.film_play;
            MaterialButton filmPlay = ViewBindings.findChildViewById(rootView, id);
            if (filmPlay == null) {
                break missingId;
            }

            // The cast sits between the film_play and film_start_with_money lookups, so a root of
            // the wrong type shows up only after the first sixteen lookups succeed, and then as a
            // ClassCastException; the cast value is what the constructor stores as rootView and
            // getRoot returns.
            NestedScrollCoordinatorLayout rootView2 = (NestedScrollCoordinatorLayout) rootView;

            id = R.id.film_start_with_money;
            MaterialButton filmStartWithMoney = ViewBindings.findChildViewById(rootView, id);
            if (filmStartWithMoney == null) {
                break missingId;
            }

            id = R.id.film_start_with_sub;
            MaterialButton filmStartWithSub = ViewBindings.findChildViewById(rootView, id);
            if (filmStartWithSub == null) {
                break missingId;
            }

            id = R.id.image_container;
            ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }

            id = R.id.imdb;
            TextView imdb = ViewBindings.findChildViewById(rootView, id);
            if (imdb == null) {
                break missingId;
            }

            id = R.id.kinopoisk;
            TextView kinopoisk = ViewBindings.findChildViewById(rootView, id);
            if (kinopoisk == null) {
                break missingId;
            }

            id = R.id.languagesRow;
            InfoRowView languagesRow = ViewBindings.findChildViewById(rootView, id);
            if (languagesRow == null) {
                break missingId;
            }

            id = R.id.lay_actors;
            LinearLayout layActors = ViewBindings.findChildViewById(rootView, id);
            if (layActors == null) {
                break missingId;
            }

            id = R.id.lay_episodes;
            LinearLayout layEpisodes = ViewBindings.findChildViewById(rootView, id);
            if (layEpisodes == null) {
                break missingId;
            }

            id = R.id.lay_related;
            LinearLayout layRelated = ViewBindings.findChildViewById(rootView, id);
            if (layRelated == null) {
                break missingId;
            }

            id = R.id.no_Internet_text;
            TextView noInternetText = ViewBindings.findChildViewById(rootView, id);
            if (noInternetText == null) {
                break missingId;
            }

            id = R.id.orgLanRow;
            InfoRowView orgLanRow = ViewBindings.findChildViewById(rootView, id);
            if (orgLanRow == null) {
                break missingId;
            }

            id = R.id.play_with_subs;
            LinearLayout playWithSubs = ViewBindings.findChildViewById(rootView, id);
            if (playWithSubs == null) {
                break missingId;
            }

            id = R.id.player_channel_title;
            LinearLayout playerChannelTitle = ViewBindings.findChildViewById(rootView, id);
            if (playerChannelTitle == null) {
                break missingId;
            }

            id = R.id.player_subscribe;
            MaterialButton playerSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (playerSubscribe == null) {
                break missingId;
            }

            id = R.id.progress_channel;
            ProgressBar progressChannel = ViewBindings.findChildViewById(rootView, id);
            if (progressChannel == null) {
                break missingId;
            }

            id = R.id.qualityTextView;
            TextView qualityTextView = ViewBindings.findChildViewById(rootView, id);
            if (qualityTextView == null) {
                break missingId;
            }

            id = R.id.ratings_container;
            LinearLayout ratingsContainer = ViewBindings.findChildViewById(rootView, id);
            if (ratingsContainer == null) {
                break missingId;
            }

            id = R.id.rec_actors;
            // bind only finds the RecyclerViews here, rec_actors, rec_rel_content and
            // res_episodes; it attaches no adapter or layout manager, so that setup is left to
            // whoever uses the binding.
            RecyclerView recActors = ViewBindings.findChildViewById(rootView, id);
            if (recActors == null) {
                break missingId;
            }

            id = R.id.rec_rel_content;
            RecyclerView recRelContent = ViewBindings.findChildViewById(rootView, id);
            if (recRelContent == null) {
                break missingId;
            }

            id = R.id.releaseDateRow;
            InfoRowView releaseDateRow = ViewBindings.findChildViewById(rootView, id);
            if (releaseDateRow == null) {
                break missingId;
            }

            id = R.id.res_episodes;
            RecyclerView resEpisodes = ViewBindings.findChildViewById(rootView, id);
            if (resEpisodes == null) {
                break missingId;
            }

            id = R.id.retry_content_detail;
            LinearLayout retryContentDetail = ViewBindings.findChildViewById(rootView, id);
            if (retryContentDetail == null) {
                break missingId;
            }

            id = R.id.retry_content_detail_button;
            MaterialButton retryContentDetailButton = ViewBindings.findChildViewById(rootView, id);
            if (retryContentDetailButton == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.season_menu_auto_complete;
            MaterialAutoCompleteTextView seasonMenuAutoComplete = ViewBindings.findChildViewById(rootView, id);
            if (seasonMenuAutoComplete == null) {
                break missingId;
            }

            id = R.id.season_menu_layout;
            TextInputLayout seasonMenuLayout = ViewBindings.findChildViewById(rootView, id);
            if (seasonMenuLayout == null) {
                break missingId;
            }

            id = R.id.subs_included;
            TextView subsIncluded = ViewBindings.findChildViewById(rootView, id);
            if (subsIncluded == null) {
                break missingId;
            }

            id = R.id.subscription_count;
            TickerView subscriptionCount = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionCount == null) {
                break missingId;
            }

            id = R.id.subtitlesRow;
            InfoRowView subtitlesRow = ViewBindings.findChildViewById(rootView, id);
            if (subtitlesRow == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view. Arguments must stay in constructor
            // order, and since six parameters are InfoRowView and six are MaterialButton, swapping
            // two of the same type would still compile and bind the wrong views.
            return new FragmentContentDetailBinding(rootView2, ageRow, appbarLayout, btnBookmark,
                channelImage, channelInfo, channelTitle, contentImage, countriesRow, description,
                filmName, filmPlay, filmStartWithMoney, filmStartWithSub, imdb, kinopoisk,
                languagesRow, layActors, layEpisodes, layRelated, orgLanRow,
                playerSubscribe, progressChannel, qualityTextView,
                recActors, recRelContent, releaseDateRow, resEpisodes,
                retryContentDetail, retryContentDetailButton, scrollView,
                seasonMenuAutoComplete, seasonMenuLayout, subsIncluded,
                subscriptionCount, subtitlesRow);
        }
        // The resource name is looked up only on failure. For example, a missing ageRow gives a
        // message ending in "com.alderia:id/ageRow".
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break, so id names the first lookup that failed: if ageRow and
        // btnBookmark were both missing, the ageRow check breaks first and only ageRow is
        // reported; once it is present, a later bind would report btnBookmark.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the views of the fragment_filter layout so callers can reach them
 * without repeated id lookups. inflate builds the layout from R.layout.fragment_filter and hands
 * its root to bind. bind finds every required child by id and throws a NullPointerException naming
 * the first id it cannot find. Otherwise it passes the views kept as fields to the constructor.
 * Each field is final and set once, and getRoot returns the ConstraintLayout that bind received,
 * so callers either inflate a new tree or bind one already built from this layout.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.divider.MaterialDivider;
import com.alderia.R;

/**
 * Implementing ViewBinding lets generic code accept any binding and reach its root through
 * getRoot. The eighteen public fields are the only views kept, although bind requires more to be
 * present.
 */
public final class FragmentFilterBinding implements ViewBinding {
  /**
   * The root stored with its concrete type; bind casts the view it receives, so a layout whose
   * root is not a ConstraintLayout fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView country;

  @NonNull
  public final TextView countryFilterTitle;

  @NonNull
  public final LinearLayout countryLinear;

  @NonNull
  public final MaterialDivider divBot;

  @NonNull
  public final MaterialDivider divTop;

  @NonNull
  public final TextView genre;

  @NonNull
  public final LinearLayout genreLinear;

  @NonNull
  public final TextView quality;

  @NonNull
  public final LinearLayout qualityLinear;

  @NonNull
  public final MaterialButton reset;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final ChipGroup selectedCountriesChipGroup;

  @NonNull
  public final HorizontalScrollView selectedCountriesScroll;

  @NonNull
  public final TextView sort;

  @NonNull
  public final LinearLayout sortLinear;

  @NonNull
  public final TextView sortYear;

  @NonNull
  public final LinearLayout yearLinear;

  /**
   * Stores the views exactly as given and checks nothing, including whether they come from one
   * view tree; bind passes them in this parameter order, which here matches the field order.
   */
  public FragmentFilterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView country,
      @NonNull TextView countryFilterTitle, @NonNull LinearLayout countryLinear,
      @NonNull MaterialDivider divBot, @NonNull MaterialDivider divTop, @NonNull TextView genre,
      @NonNull LinearLayout genreLinear, @NonNull TextView quality,
      @NonNull LinearLayout qualityLinear, @NonNull MaterialButton reset,
      @NonNull MaterialButton save, @NonNull ChipGroup selectedCountriesChipGroup,
      @NonNull HorizontalScrollView selectedCountriesScroll, @NonNull TextView sort,
      @NonNull LinearLayout sortLinear, @NonNull TextView sortYear,
      @NonNull LinearLayout yearLinear) {
    this.rootView = rootView;
    this.country = country;
    this.countryFilterTitle = countryFilterTitle;
    this.countryLinear = countryLinear;
    this.divBot = divBot;
    this.divTop = divTop;
    this.genre = genre;
    this.genreLinear = genreLinear;
    this.quality = quality;
    this.qualityLinear = qualityLinear;
    this.reset = reset;
    this.save = save;
    this.selectedCountriesChipGroup = selectedCountriesChipGroup;
    this.selectedCountriesScroll = selectedCountriesScroll;
    this.sort = sort;
    this.sortLinear = sortLinear;
    this.sortYear = sortYear;
    this.yearLinear = yearLinear;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes are not resolved against any
    // container, and the result is attached nowhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than parent, while
    // parent, when given, still supplies the root's layout params; bind needs that root.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    // Attaching by hand keeps root as the value handed to bind; attachToParent true requires a
    // non-null parent, since addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing id;
    // full success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // all_filter, button_container, country_divider, country_filter, country_recycler,
      // scroll_view, the ic_* images and the *_divider views are checked but not stored, so
      // removing any of them from the layout still makes bind throw.
      id = R.id.all_filter;
      LinearLayout allFilter = ViewBindings.findChildViewById(rootView, id);
      if (allFilter == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.country_divider;
      MaterialDivider countryDivider = ViewBindings.findChildViewById(rootView, id);
      if (countryDivider == null) {
        break missingId;
      }

      id = R.id.country_filter;
      LinearLayout countryFilter = ViewBindings.findChildViewById(rootView, id);
      if (countryFilter == null) {
        break missingId;
      }

      id = R.id.country_filter_title;
      TextView countryFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (countryFilterTitle == null) {
        break missingId;
      }

      id = R.id.country_linear;
      LinearLayout countryLinear = ViewBindings.findChildViewById(rootView, id);
      if (countryLinear == null) {
        break missingId;
      }

      // findChildViewById returns a generic type that is cast on assignment, so a view of another
      // class under this id throws ClassCastException rather than the missing-view error; the same
      // holds for every lookup here.
      id = R.id.country_recycler;
      RecyclerView countryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (countryRecycler == null) {
        break missingId;
      }

      id = R.id.div_bot;
      MaterialDivider divBot = ViewBindings.findChildViewById(rootView, id);
      if (divBot == null) {
        break missingId;
      }

      id = R.id.div_top;
      MaterialDivider divTop = ViewBindings.findChildViewById(rootView, id);
      if (divTop == null) {
        break missingId;
      }

      id = R.id.genre;
      TextView genre = ViewBindings.findChildViewById(rootView, id);
      if (genre == null) {
        break missingId;
      }

      id = R.id.genre_divider;
      MaterialDivider genreDivider = ViewBindings.findChildViewById(rootView, id);
      if (genreDivider == null) {
        break missingId;
      }

      id = R.id.genre_linear;
      LinearLayout genreLinear = ViewBindings.findChildViewById(rootView, id);
      if (genreLinear == null) {
        break missingId;
      }

      id = R.id.ic_country;
      ImageView icCountry = ViewBindings.findChildViewById(rootView, id);
      if (icCountry == null) {
        break missingId;
      }

      id = R.id.ic_genre;
      ImageView icGenre = ViewBindings.findChildViewById(rootView, id);
      if (icGenre == null) {
        break missingId;
      }

      id = R.id.ic_quality;
      ImageView icQuality = ViewBindings.findChildViewById(rootView, id);
      if (icQuality == null) {
        break missingId;
      }

      id = R.id.ic_sort;
      ImageView icSort = ViewBindings.findChildViewById(rootView, id);
      if (icSort == null) {
        break missingId;
      }

      id = R.id.ic_year;
      ImageView icYear = ViewBindings.findChildViewById(rootView, id);
      if (icYear == null) {
        break missingId;
      }

      id = R.id.quality;
      TextView quality = ViewBindings.findChildViewById(rootView, id);
      if (quality == null) {
        break missingId;
      }

      id = R.id.quality_divider;
      MaterialDivider qualityDivider = ViewBindings.findChildViewById(rootView, id);
      if (qualityDivider == null) {
        break missingId;
      }

      id = R.id.quality_linear;
      LinearLayout qualityLinear = ViewBindings.findChildViewById(rootView, id);
      if (qualityLinear == null) {
        break missingId;
      }

      id = R.id.reset;
      MaterialButton reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.save;
      MaterialButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // This lookup expects a LinearLayout under scroll_view, and the cast on assignment follows
      // that declared type.
      id = R.id.scroll_view;
      LinearLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selected_countries_chip_group;
      ChipGroup selectedCountriesChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectedCountriesChipGroup == null) {
        break missingId;
      }

      id = R.id.selected_countries_scroll;
      HorizontalScrollView selectedCountriesScroll = ViewBindings.findChildViewById(rootView, id);
      if (selectedCountriesScroll == null) {
        break missingId;
      }

      id = R.id.sort;
      TextView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.sort_linear;
      LinearLayout sortLinear = ViewBindings.findChildViewById(rootView, id);
      if (sortLinear == null) {
        break missingId;
      }

      id = R.id.sort_year;
      TextView sortYear = ViewBindings.findChildViewById(rootView, id);
      if (sortYear == null) {
        break missingId;
      }

      id = R.id.year_divider;
      MaterialDivider yearDivider = ViewBindings.findChildViewById(rootView, id);
      if (yearDivider == null) {
        break missingId;
      }

      id = R.id.year_linear;
      LinearLayout yearLinear = ViewBindings.findChildViewById(rootView, id);
      if (yearLinear == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; arguments follow the constructor's parameter
      // order.
      return new FragmentFilterBinding((ConstraintLayout) rootView, country, countryFilterTitle,
          countryLinear, divBot, divTop, genre, genreLinear, quality, qualityLinear, reset, save,
          selectedCountriesChipGroup, selectedCountriesScroll, sort, sortLinear, sortYear,
          yearLinear);
    }
    // getResourceName turns the int id into a full name of the form package:id/name. For example,
    // a layout lacking only the save button passes every earlier check and reports a name ending
    // in id/save. An id unknown to the resources makes this call throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception is used, so callers need no throws clause; no binding is returned
    // when any required view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

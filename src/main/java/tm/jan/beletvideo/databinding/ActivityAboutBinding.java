/*
 * Binds the about screen's layout to typed view references. Either inflate loads the layout and
 * passes its root to bind, or a caller passes an already inflated root straight to bind. bind
 * checks a fixed list of IDs under that root and keeps eight views, root included, as final
 * fields. It either returns a complete binding or throws, so no field of a returned binding is
 * null.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.alderia.R;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Root of the layout, cast to ScrollView in bind, so a layout whose top element is another type
   * fails there with a ClassCastException.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final LinearLayout call;

  @NonNull
  public final LinearLayout deviceInfo;

  @NonNull
  public final LinearLayout feedback;

  @NonNull
  public final LinearLayout link;

  @NonNull
  public final LinearLayout speedTest;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores views that are already resolved; bind is the path that checks each one exists before
   * calling this.
   */
  public ActivityAboutBinding(@NonNull ScrollView rootView, @NonNull ImageView appIcon,
      @NonNull LinearLayout call, @NonNull LinearLayout deviceInfo, @NonNull LinearLayout feedback,
      @NonNull LinearLayout link, @NonNull LinearLayout speedTest,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.call = call;
    this.deviceInfo = deviceInfo;
    this.feedback = feedback;
    this.link = link;
    this.speedTest = speedTest;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // layout params. Attaching is done below with addView, so bind receives the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so a null result breaks out of this
    // labeled block with id naming the view that was not found. Lookups search the root's
    // descendants, not the root itself.
    missingId: {
      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.call;
      LinearLayout call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.device_info;
      LinearLayout deviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfo == null) {
        break missingId;
      }

      id = R.id.email;
      LinearLayout email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.feedback;
      LinearLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.ic_call;
      ImageView icCall = ViewBindings.findChildViewById(rootView, id);
      if (icCall == null) {
        break missingId;
      }

      id = R.id.ic_device;
      ImageView icDevice = ViewBindings.findChildViewById(rootView, id);
      if (icDevice == null) {
        break missingId;
      }

      id = R.id.link;
      LinearLayout link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.link_to_1;
      ImageView linkToS = ViewBindings.findChildViewById(rootView, id);
      if (linkToS == null) {
        break missingId;
      }

      id = R.id.link_to_3;
      ImageView linkToS1 = ViewBindings.findChildViewById(rootView, id);
      if (linkToS1 == null) {
        break missingId;
      }

      id = R.id.link_to_7;
      ImageView linkToS2 = ViewBindings.findChildViewById(rootView, id);
      if (linkToS2 == null) {
        break missingId;
      }

      id = R.id.speed_test;
      LinearLayout speedTest = ViewBindings.findChildViewById(rootView, id);
      if (speedTest == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view.
      return new ActivityAboutBinding((ScrollView) rootView, appIcon, call, deviceInfo, feedback,
          link, speedTest, toolbar);
    }
    // For example, if the layout lacks R.id.call, the break after that lookup leaves id equal to
    // R.id.call. getResourceName turns it into its full package:type/entry name, which is appended
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

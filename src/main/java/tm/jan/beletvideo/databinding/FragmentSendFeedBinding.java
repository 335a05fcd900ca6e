/*
 * Binds the feedback form layout to typed view references: attach and send buttons, an issue text,
 * and a screenshot preview with its delete button and container. The inflate methods inflate the
 * layout and hand its root to bind. bind searches eight ids in order and builds the binding from
 * the ConstraintLayout root and six of them. The first id that is not found makes bind throw a
 * NullPointerException naming it.
 */
package tm.jan.beletvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alderia.R;

/**
 * Holds the root and six child views, each final and set once by the constructor.
 */
public final class FragmentSendFeedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton feedAttach;

    @NonNull
    public final TextView feedIssue;

    @NonNull
    public final MaterialButton feedSend;

    /**
     * Screenshot preview image, which sits with screenshotDel inside screenshotLayout, as the
     * names suggest; all three are found independently by id.
     */
    @NonNull
    public final ImageView screenshot;

    @NonNull
    public final MaterialButton screenshotDel;

    @NonNull
    public final LinearLayout screenshotLayout;

    public FragmentSendFeedBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton feedAttach, @NonNull TextView feedIssue,
            @NonNull MaterialButton feedSend, @NonNull ImageView screenshot,
            @NonNull MaterialButton screenshotDel,
            @NonNull LinearLayout screenshotLayout) {
        this.rootView = rootView;
        this.feedAttach = feedAttach;
        this.feedIssue = feedIssue;
        this.feedSend = feedSend;
        this.screenshot = screenshot;
        this.screenshotDel = screenshotDel;
        this.screenshotLayout = screenshotLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSendFeedBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces an unattached tree with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSendFeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never lets the inflater attach, then adds the root by hand if requested, so bind always
        // gets the layout root. attachToParent true needs a non-null parent, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_send_feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSendFeedBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so a break leaves it at the first view not found; the
        // remaining ids are not searched.
        missingId: {
            id = R.id.feed_attach;
            MaterialButton feedAttach = ViewBindings.findChildViewById(rootView, id);
            if (feedAttach == null) {break missingId;}

            // feed_desc1 and screenshot_text must be present for bind to succeed, even though the
            // binding keeps no field for them.
            id = R.id.feed_desc1;
            TextView feedDesc1 = ViewBindings.findChildViewById(rootView, id);
            if (feedDesc1 == null) {break missingId;}

            id = R.id.feed_issue;
            TextView feedIssue = ViewBindings.findChildViewById(rootView, id);
            if (feedIssue == null) {break missingId;}

            id = R.id.feed_send;
            MaterialButton feedSend = ViewBindings.findChildViewById(rootView, id);
            if (feedSend == null) {break missingId;}

            id = R.id.screenshot;
            ImageView screenshot = ViewBindings.findChildViewById(rootView, id);
            if (screenshot == null) {break missingId;}

            id = R.id.screenshot_del;
            MaterialButton screenshotDel = ViewBindings.findChildViewById(rootView, id);
            if (screenshotDel == null) {break missingId;}

            id = R.id.screenshot_layout;
            LinearLayout screenshotLayout = ViewBindings.findChildViewById(rootView, id);
            if (screenshotLayout == null) {break missingId;}

            id = R.id.screenshot_text;
            TextView screenshotText = ViewBindings.findChildViewById(rootView, id);
            if (screenshotText == null) {break missingId;}

            // Runs only after all eight lookups have succeeded; the cast requires a
            // ConstraintLayout root.
            return new FragmentSendFeedBinding((ConstraintLayout) rootView, feedAttach, feedIssue,
                    feedSend, screenshot, screenshotDel, screenshotLayout);
        }
        // The message carries the full resource name, for example one ending in ':id/feed_send'
        // when that button is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Shows a share chooser as a dialog fragment: phones get a bottom-sheet style and tablets a dialog
 * without a title, both with a transparent status bar. The text to share comes from the SHARE_TEXT
 * argument, and the fragment dismisses itself if it is created without arguments. The view
 * connects a close button, a tappable background, a title and two options, rb_text and rb_image,
 * to click listener classes that each receive this fragment and a code. pendingResults is a shared
 * PublishSubject whose items pair a ShareTarget with a string.
 */
package ui.viewer.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.click.FlInkClickListener;
import app.click.ClickHandler;
import app.click.ScreenClickListener;

import app.click2.ViewClickDispatcher;

import kotlin.Pair;
import kotlin.Unit;

import com.lanbevia.runaengine.common.BDBUtil;
import com.evdator.aladin.R;

import app.deeplink.ThemeHelper;

import io.reactivex.subjects.PublishSubject;

import androidx.core.content.ContextCompat;

import app.db.CommonUtil;

public final class ShareDialogFragment extends DialogFragment {
    public static final ShareDialogFragment Companion = null;
    /**
     * A PublishSubject only delivers items emitted after a subscriber attaches, so a listener must
     * subscribe before a choice is made or it misses that item.
     */
    public static final PublishSubject<Pair<ShareTarget, String>> pendingResults = PublishSubject.create();
    /**
     * Set in onCreate. If SHARE_TEXT is missing from the arguments, String.valueOf turns the null
     * into the four-letter string "null", not a null field.
     */
    public String shareText;

    public ShareDialogFragment() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        Activity activity = this.getActivity();
        CommonUtil.checkNotNull(activity);
        // The style is picked before super.onCreate because DialogFragment takes its style into
        // account only when it creates the dialog.
        if (!BDBUtil.isTablet(activity.getBaseContext())) {
            this.setStyle(0, R.style.CustomBottomSheetStyle);
            FragmentActivity fragmentActivity = this.getActivity();
            CommonUtil.checkNotNull(fragmentActivity);
            ThemeHelper.applyStatusBarColor(fragmentActivity, ThemeHelper.StatusBarStyle.TREANSPARENT_STATUS_BAR);
            Dialog dialog = this.getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // The transparent background is applied only if a dialog already exists at
                    // this point; otherwise this step is skipped.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
            }
        } else {
            // Style 1 is DialogFragment.STYLE_NO_TITLE, and theme 0 means no custom theme; the
            // phone branch uses style 0, STYLE_NORMAL, with a custom bottom-sheet theme.
            this.setStyle(1, 0);
            FragmentActivity fragmentActivity = this.getActivity();
            CommonUtil.checkNotNull(fragmentActivity);
            ThemeHelper.applyStatusBarColor(fragmentActivity, ThemeHelper.StatusBarStyle.TREANSPARENT_STATUS_BAR);
        }
        super.onCreate(bundle);
        Bundle arguments = this.getArguments();
        Unit unit;
        if (arguments == null) {
            unit = null;
        } else {
            this.shareText = String.valueOf(arguments.getString("SHARE_TEXT"));
            unit = Unit.INSTANCE;
        }
        // without arguments there is nothing to share
        if (unit == null) {
            this.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = this.getDialog();
        // The dismiss message is cleared only for a retained instance, and before the base class
        // tears the view down.
        if (dialog != null && this.getRetainInstance()) {
            CommonUtil.checkNotNull(dialog);
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.share_dialog, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Every lookup below goes through getView(), which by this point returns the view that was
        // just created.
        View rootView = this.getView();
        (rootView == null ? null : rootView.findViewById(R.id.toolbar_area)).setBackgroundColor(Color.parseColor("#415573"));
        rootView = this.getView();
        ((ImageView) (rootView == null ? null : rootView.findViewById(R.id.iv_toolbar_close))).setOnClickListener(new ClickHandler(this, 20));
        rootView = this.getView();
        View backgroundView = rootView == null ? null : rootView.findViewById(R.id.backgroundView);
        // Of all the views looked up here, only the background view is checked for null before a
        // listener is attached.
        if (backgroundView != null) {
            backgroundView.setOnClickListener(new ScreenClickListener(this, 19));
        }
        rootView = this.getView();
        ((TextView) (rootView == null ? null : rootView.findViewById(R.id.tv_toolbar_title))).setText(this.getString(R.string.menu_share));
        rootView = this.getView();
        TextView titleView = (TextView) (rootView == null ? null : rootView.findViewById(R.id.tv_toolbar_title));
        Context context = this.getContext();
        CommonUtil.checkNotNull(context);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.white));
        rootView = this.getView();
        ((TextView) (rootView == null ? null : rootView.findViewById(R.id.rb_text))).setOnClickListener(new ViewClickDispatcher(this, 22));
        rootView = this.getView();
        ((TextView) (rootView == null ? null : rootView.findViewById(R.id.rb_image))).setOnClickListener(new FlInkClickListener(this, 16));
    }

    /**
     * Says which form the share takes; each value is paired with a string in pendingResults.
     */
    public enum ShareTarget {
        TEXT,
        IMAGE
    }
}

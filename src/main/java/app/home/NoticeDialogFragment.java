/*
 * Dialog that shows the first notice from the arguments under "key_notice_fragment": its title
 * goes to closeText, its HTML content to subtitleText, and confirmButton appears only when the
 * notice has a non-blank more URL. The window gets a transparent background and ignores outside
 * touches. updateDialogHeight runs after the view is created and again on each configuration
 * change; each run registers a one-shot layout listener that caps the content scroll height on
 * non-tablet devices in landscape. getNotice is shared by the view setup and that listener, both
 * reading through the lazily loaded arguments.
 */
package app.home;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;

import app.click.ActionClickListener;
import app.click.FlInkClickListener;
import app.click2.ViewClickDispatcher;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import app.databinding.DialogBinding;
import app.deeplink.DeviceUtils;
import app.deeplink.ViewUtilsKt;
import kotlin.jvm.functions.Function0;
import app.popup.PopupModel;
import kotlin.jvm.internal.Lambda;

import com.evdator.aladin.R;
import com.evdator.ebook.api.response.ResGetAppNotice;

import java.util.List;
import java.util.NoSuchElementException;

public final class NoticeDialogFragment extends BaseDialogFragment {

    public static final int DEFAULT_VALUE = 0;

    public DialogBinding binding;

    public final Lazy noticeArgs;

    public NoticeDialogFragment() {
        final class ArgumentsLoader extends Lambda implements Function0 {
            ArgumentsLoader() {
                super(0);
            }

            @Override
            public Object invoke() {
                return (PopupModel.PopupNotice) NoticeDialogFragment.this.requireArguments().getParcelable("key_notice_fragment");
            }
        }
        // Runs once on first getValue and caches the parcelable, so later getNotice calls reuse
        // it.
        noticeArgs = LazyKt.lazy(new ArgumentsLoader());
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation changes the orientation that decides the height cap, so it is recomputed here.
        this.updateDialogHeight();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own
                // background shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        Dialog dialog1 = this.getDialog();
        if (dialog1 != null) {
            // Set on the Dialog itself as well, alongside the isCanceledOnTouchOutside override.
            dialog1.setCanceledOnTouchOutside(false);
        }

        DialogBinding inflated = DataBindingUtil.inflate(inflater, R.layout.home_notice_dialog_fragment, container,
                false, null);
        this.binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.updateDialogHeight();
        ResGetAppNotice.Notice notice = this.getNotice();
        if (notice != null) {
            this.binding.closeText.setText(notice.getTitle());

            String noticeMore = notice.getContent();
            String html;
            // Missing content becomes empty text instead of failing in the replacements below.
            if (noticeMore == null) {
                html = "";
            } else {
                // Paragraphs become line breaks, without a trailing one
                html = kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(noticeMore, "<p>", "", false), "</p>", "<br>", false);
                // Example: "<p>A</p><p>B</p>" becomes "A<br>B<br>" and then "A<br>B"; only one
                // trailing break is removed.
                if (kotlin.text.StringsKt.endsWith(html, "<br>", false)) {
                    html = html.substring(0, html.length() - "<br>".length());
                }
            }

            // The two-argument fromHtml exists from API 24; flag 0 is the legacy mode, matching
            // the one-argument form used on older versions.
            this.binding.subtitleText.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(html, 0) : Html.fromHtml(html));
            this.binding.subtitleText.getText();

            Button confirmButton = this.binding.confirmButton;
            String moreUrl = notice.getMoreurl();
            // A URL of only whitespace counts as absent, so the button is hidden.
            confirmButton.setVisibility(moreUrl == null || kotlin.text.StringsKt.isBlank(moreUrl) ? View.GONE : View.VISIBLE);
        }

        this.binding.confirmButton.setOnClickListener(new ViewClickDispatcher(this, 4));
        this.binding.titleText.setOnClickListener(new FlInkClickListener(this, 5));
        this.binding.messageText.setOnClickListener(new ActionClickListener(this, 5));
    }

    public final ResGetAppNotice.Notice getNotice() {
        ResGetAppNotice.Notice notice = null;
        try {
            PopupModel.PopupNotice noticeArgs = (PopupModel.PopupNotice) this.noticeArgs.getValue();
            if (noticeArgs != null) {
                List<ResGetAppNotice.Notice> notices = noticeArgs.notices;
                if (notices != null) {
                    // first throws NoSuchElementException on an empty list, which the catch turns
                    // into a null notice.
                    notice = CollectionsKt.first(notices);
                }
            }
        } catch (NoSuchElementException e) {
            // An empty list means there is no notice to show
        }
        return notice;
    }

    // On phones in landscape the content area is capped so the buttons stay visible
    public final void updateDialogHeight() {
        // The listener waits for a layout pass so that getHeight reflects the measured content
        // height.
        this.binding.contentScroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = NoticeDialogFragment.this.binding.contentScroll.getLayoutParams();
                boolean isTablet = DeviceUtils.isTablet(NoticeDialogFragment.this.requireContext());
                // WRAP_CONTENT is the default, so tablets and portrait layouts drop any earlier
                // cap.
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (!isTablet && NoticeDialogFragment.this.requireContext().getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE) {
                    ResGetAppNotice.Notice notice = NoticeDialogFragment.this.getNotice();
                    String moreUrl;
                    if (notice == null) {
                        moreUrl = null;
                    } else {
                        moreUrl = notice.getMoreurl();
                    }
                    // The cap is smaller when the confirm button is visible: 138dp with a more
                    // URL, 199dp without, each converted to pixels.
                    int maxHeight = ViewUtilsKt.dpToPx(moreUrl == null || kotlin.text.StringsKt.isBlank(moreUrl) ? 199 : 138);
                    // The cap applies only when the content is taller than it; shorter content
                    // keeps wrapping its height.
                    if (NoticeDialogFragment.this.binding.contentScroll.getHeight() > maxHeight) {
                        height = maxHeight;
                    }
                }
                layoutParams.height = height;
                NoticeDialogFragment.this.binding.contentScroll.requestLayout();
                // Removing itself makes each updateDialogHeight call act once; otherwise
                // requestLayout would trigger the listener again on every layout pass.
                NoticeDialogFragment.this.binding.contentScroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }
}

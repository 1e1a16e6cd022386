/*
 * Routes values from observed data to the screen that owns them: one Observer class serves many
 * screens, and the int given at construction picks which branch of onChanged handles every value.
 * The owner object passed with it is cast to the type that branch expects, then the value is cast
 * and written into that owner's views, preferences or fields. Thirteen branches exist: kinds 0 to
 * 11 each have their own, and any other int falls to the PDF undo-button handler. The only state
 * kept across calls is the text watcher used by the challenge-mode branch, which is swapped each
 * time that branch runs.
 */
package app.click;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.audio.AudioTocItem;
import app.db.CommonUtil;
import app.bdb.model.BdbFont;
import app.binding.CoroutineBindings;
import app.challenge.dialog.ChallengeFragment;
import app.challenge.dialog.PageGoalWatcher;
import app.challenge.dialog.TimeGoalWatcher;
import app.dispatch.ComicViewModel;
import androidx.core.content.ContextCompat;
import app.data.AppPreferences;
import app.databinding.AbstractAudioTocBinding;
import app.databinding.FilterPanelBinding;
import app.databinding.PlayerControlsBinding;
import app.databinding.NewAudioSettingFragmentBinding;
import app.databinding.SettingsBinding;
import app.deeplink.ViewUtilsKt;
import androidx.core.content.res.ResourcesCompat;
import app.challenge.ChallengeType;
import app.viewer.AudioViewModel;
import ui.readbook.MainReadBookFragment;
import app.state2.ToggleEvent;
import app.drm.TimeFormatter;
import app.tts2.EpubTtsFragment;
import app.util.ViewUtils;
import com.evdator.aladin.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportListDetailActivityV2;
import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;
import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;
import com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.readnote.NewAudioReadNoteFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.setting.NewAudioSettingFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.toc.NewAudioTocFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Constructed once per observed stream with a fixed kind and owner, so the pair must agree: a kind
 * whose branch casts obj to a different class fails with ClassCastException on the first value,
 * not at construction.
 */
public final class DispatchingObserver implements Observer<Object> {
    /**
     * Branch selector read by the switch in onChanged; 0 to 11 pick a dedicated handler and every
     * other value, negative ones included, reaches the default PDF branch.
     */
    public final int kind;
    /**
     * Owner of the views being updated; each branch casts it to its own screen type and
     * null-checks it before use.
     */
    public final Object obj;
    /**
     * Watcher currently attached to the goal input by kind 3; kept here so the next mode switch
     * can detach it before attaching a new one, leaving at most one watcher from this observer on
     * that field.
     */
    private TextWatcher goalWatcher;

    /**
     * Stores the pair without checking it; a mismatch between obj and kind only shows when
     * onChanged first runs.
     */
    public DispatchingObserver(Object obj, int i) {
        this.kind = i;
        this.obj = obj;
    }

    /**
     * Each call does one branch's work and returns; several branches end in throwLateinitError
     * followed by throw null, so a missing view binding stops the call with an exception and never
     * leaves a screen half updated silently.
     */
    @Override
    public final void onChanged(Object obj) {
        // Used only by kind 7, first as an index into six known colour strings and then
        // overwritten with the drawable id for the play button.
        int i = 0;
        // Used only by kind 3's page mode as the next-button enabled flag; it starts true and is
        // cleared when the page goal reaches the maximum.
        boolean z = true;
        switch (this.kind) {
            case 0:
                // Kind 0: the emitted value is an AudioTocItem whose title and percent are shown
                // on the owning activity.
                BaseViewModelActivity baseViewModelActivity = (BaseViewModelActivity) this.obj;
                AudioTocItem audioTocItem = (AudioTocItem) obj;
                CommonUtil.checkParameterNotNull(baseViewModelActivity, "this$0");
                // A null item leaves both views unchanged; a non-null one updates whichever of the
                // title text and progress bar the activity returns, each independently
                // null-checked.
                if (audioTocItem != null) {
                    TextView titleView = baseViewModelActivity.getTitleText();
                    if (titleView != null) {
                        titleView.setText(audioTocItem.title);
                    }
                    // The item's percent goes straight into setProgress, so a value outside the
                    // bar's range is clamped by the ProgressBar itself.
                    ProgressBar progressBar = baseViewModelActivity.getProgressBar();
                    if (progressBar != null) {
                        progressBar.setProgress(audioTocItem.percent);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Kind 1: a Boolean that shows or hides a progress overlay on the report detail
                // activity.
                BookReportListDetailActivityV2 bookReportListDetailActivityV2 = (BookReportListDetailActivityV2) this.obj;
                Boolean bool = (Boolean) obj;
                int i2 = BookReportListDetailActivityV2.DEFAULT_VALUE;
                CommonUtil.checkParameterNotNull(bookReportListDetailActivityV2, "this$0");
                // TRUE shows the overlay, FALSE removes it, and null or anything else does
                // nothing; equalsNullable keeps a null value from throwing here.
                if (CommonUtil.equalsNullable(bool, Boolean.TRUE)) {
                    FlagHelper.showProgress(bookReportListDetailActivityV2);
                    return;
                } else if (CommonUtil.equalsNullable(bool, Boolean.FALSE)) {
                    // remove the tagged progress overlay views from the content root
                    View decorView = bookReportListDetailActivityV2.getWindow().getDecorView();
                    // Overlays are looked up under the window's content root, the standard
                    // android.R.id.content container.
                    ViewGroup viewGroup = (ViewGroup) decorView.findViewById(android.R.id.content);
                    // Walks child indices from the last down to 0 so removing a child never shifts
                    // the index of a child still to be visited; with 3 children the order is 2, 1,
                    // 0.
                    Iterator<Integer> it = kotlin.ranges.RangesKt.downTo(viewGroup.getChildCount() - 1, 0).iterator();
                    while (it.hasNext()) {
                        View childAt = viewGroup.getChildAt(((kotlin.collections.IntIterator) it).nextInt());
                        // Only children whose tag equals this exact string are removed, so every
                        // other content view stays; several tagged overlays are all removed in one
                        // pass.
                        if (childAt != null && CommonUtil.equalsNullable("progress_2312731", childAt.getTag())) {
                            viewGroup.removeView(childAt);
                        }
                    }
                    return;
                } else {
                    return;
                }
            case 2:
                // Kind 2: a String naming the read-book file type.
                MainReadBookFragment mainReadBookFragment = (MainReadBookFragment) this.obj;
                String str = (String) obj;
                int i3 = MainReadBookFragment.ZERO;
                CommonUtil.checkParameterNotNull(mainReadBookFragment, "this$0");
                // A null value is ignored so neither the stored preference nor the fragment field
                // is cleared.
                if (str != null) {
                    // The preference is written before the field, both with the same string, so
                    // the saved value and the in-memory one agree after the call.
                    AppPreferences.putString2("KEY_READBOOK_FILE_TYPE", str);
                    mainReadBookFragment.fileType = str;
                }
                return;
            case 3:
                // Kind 3: a ChallengeType that switches the challenge dialog between page-goal and
                // time-goal layouts.
                ChallengeFragment challengeFragment = (ChallengeFragment) this.obj;
                ChallengeType challengeType = (ChallengeType) obj;
                int i4 = ChallengeFragment.INITIAL_VALUE;
                CommonUtil.checkParameterNotNull(challengeFragment, "this$0");
                // A null type fails this check; after it, the ordinal picks the layout: 1 for page
                // mode, 2 for time mode, and any other ordinal returns with nothing changed.
                CommonUtil.checkNotNullWithMessage(challengeType, "type");
                // Branching uses the enum's declaration order, so reordering ChallengeType
                // constants changes which layout each value shows.
                int ordinal = challengeType.ordinal();
                String str2 = "binding";
                Drawable drawable = null;
                // Page mode: every binding read below is re-checked, and a null binding at any
                // step jumps to the lateinit error after the nested blocks.
                if (ordinal == 1) {
                    FilterPanelBinding filterPanelBinding = challengeFragment.binding;
                    if (filterPanelBinding != null) {
                        filterPanelBinding.topLayout.setSelected(true);
                        FilterPanelBinding filterPanelBinding2 = challengeFragment.binding;
                        if (filterPanelBinding2 != null) {
                            filterPanelBinding2.bottomLayout.setSelected(false);
                            FilterPanelBinding filterPanelBinding3 = challengeFragment.binding;
                            if (filterPanelBinding3 != null) {
                                TextView textView = filterPanelBinding3.dateText;
                                // The top layout's date text gets the theme's main colour and the
                                // bottom's count text the black_white colour, marking the page
                                // option as selected.
                                Context context = challengeFragment.requireContext();
                                TypedValue typedValue = new TypedValue();
                                // resolveAttribute with resolveRefs true follows references, so
                                // resourceId is non-zero when the attribute points at a colour
                                // resource and zero when it holds a literal colour in data.
                                context.getTheme().resolveAttribute(R.attr.main_color, typedValue, true);
                                int i5 = typedValue.resourceId;
                                // Falls back to the literal colour when there is no resource id,
                                // and the next line then uses it as-is instead of looking it up.
                                if (i5 == 0) {
                                    i5 = typedValue.data;
                                }
                                // Picks between a literal ARGB value and ContextCompat.getColor on
                                // a resource id, using the same resourceId test as above.
                                textView.setTextColor(typedValue.resourceId == 0 ? i5 : ContextCompat.getColor(context, i5));
                                FilterPanelBinding filterPanelBinding4 = challengeFragment.binding;
                                if (filterPanelBinding4 != null) {
                                    TextView textView2 = filterPanelBinding4.countText;
                                    Context context2 = challengeFragment.requireContext();
                                    TypedValue typedValue2 = new TypedValue();
                                    context2.getTheme().resolveAttribute(R.attr.black_white, typedValue2, true);
                                    int i6 = typedValue2.resourceId;
                                    if (i6 == 0) {
                                        i6 = typedValue2.data;
                                    }
                                    // Unlike the main colour, this result always goes through
                                    // ContextCompat.getColor, so the black_white attribute is
                                    // expected to resolve to a colour resource id.
                                    textView2.setTextColor(ContextCompat.getColor(context2, i6));
                                    FilterPanelBinding filterPanelBinding5 = challengeFragment.binding;
                                    if (filterPanelBinding5 != null) {
                                        // The selected option's label is set bold and the other
                                        // regular, matching the colour swap above.
                                        filterPanelBinding5.dateText.setTypeface(ResourcesCompat.getFont(challengeFragment.requireContext(), R.font.pretendard_bold));
                                        FilterPanelBinding filterPanelBinding6 = challengeFragment.binding;
                                        if (filterPanelBinding6 != null) {
                                            filterPanelBinding6.countText.setTypeface(ResourcesCompat.getFont(challengeFragment.requireContext(), R.font.pretendard_regular));
                                            FilterPanelBinding filterPanelBinding7 = challengeFragment.binding;
                                            if (filterPanelBinding7 != null) {
                                                TextView textView3 = filterPanelBinding7.searchInput;
                                                CommonUtil.checkNotNullWithMessage(textView3, "binding.etGoal");
                                                // Detaches the watcher added on the previous switch,
                                                // in either mode, so page and time watchers never
                                                // both react to edits of the same field.
                                                if (this.goalWatcher != null) {
                                                    textView3.removeTextChangedListener(this.goalWatcher);
                                                }
                                                // A new page watcher is created on every switch and
                                                // kept in the field for the next removal; it is
                                                // attached before the field's text is replaced
                                                // further down.
                                                this.goalWatcher = new PageGoalWatcher(challengeFragment);
                                                textView3.addTextChangedListener(this.goalWatcher);
                                                // Percent of the maximum that the current page goal
                                                // covers, in float maths to keep the fraction: a
                                                // total of 30 with maxPage 200 gives 15.0; maxPage
                                                // of zero yields Infinity or NaN instead of an
                                                // exception.
                                                String format = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf((((float) challengeFragment.getViewModel3().getPageState().total) / ((float) challengeFragment.getViewModel3().maxPage)) * 100.0f)}, 1));
                                                CommonUtil.checkNotNullWithMessage(format, "java.lang.String.format(format, *args)");
                                                // The text built from the number and "%" is used
                                                // twice: inserted into the goal title and then
                                                // passed to setKeywordColor so that same text is
                                                // coloured.
                                                String formatMessage = CommonUtil.formatMessage(format, "%");
                                                String string = challengeFragment.getString(R.string.challenge_page_goal);
                                                CommonUtil.checkNotNullWithMessage(string, "getString(R.string.challenge_page_goal)");
                                                // String.format with no locale uses the default one,
                                                // so the "%.1f" above can produce a comma separator
                                                // in some locales.
                                                String format2 = String.format(string, Arrays.copyOf(new Object[]{formatMessage}, 1));
                                                CommonUtil.checkNotNullWithMessage(format2, "java.lang.String.format(format, *args)");
                                                FilterPanelBinding filterPanelBinding8 = challengeFragment.binding;
                                                if (filterPanelBinding8 != null) {
                                                    filterPanelBinding8.subtitleText.setText(format2);
                                                    FilterPanelBinding filterPanelBinding9 = challengeFragment.binding;
                                                    if (filterPanelBinding9 != null) {
                                                        TextView textView4 = filterPanelBinding9.subtitleText;
                                                        CommonUtil.checkNotNullWithMessage(textView4, "binding.tvGoalTitle");
                                                        // setKeywordColor receives the same string that was
                                                        // inserted into the title, so the two must stay
                                                        // identical for the highlight to land.
                                                        ViewUtils.setKeywordColor(textView4, formatMessage, ContextCompat.getColor(challengeFragment.requireContext(), R.color.challenge_red));
                                                        FilterPanelBinding filterPanelBinding10 = challengeFragment.binding;
                                                        if (filterPanelBinding10 != null) {
                                                            TextView textView5 = filterPanelBinding10.authorText;
                                                            // The four info lines share their templates with
                                                            // time mode; only the inserted mode strings differ,
                                                            // which is what ties these labels to the selected
                                                            // mode.
                                                            String string2 = challengeFragment.getString(R.string.challenge_goal_info1);
                                                            CommonUtil.checkNotNullWithMessage(string2, "getString(R.string.challenge_goal_info1)");
                                                            String format3 = String.format(string2, Arrays.copyOf(new Object[]{challengeFragment.getString(R.string.challenge_mode_page)}, 1));
                                                            CommonUtil.checkNotNullWithMessage(format3, "java.lang.String.format(format, *args)");
                                                            textView5.setText(format3);
                                                            FilterPanelBinding filterPanelBinding11 = challengeFragment.binding;
                                                            if (filterPanelBinding11 != null) {
                                                                TextView textView6 = filterPanelBinding11.publisherText;
                                                                String string3 = challengeFragment.getString(R.string.challenge_goal_info2);
                                                                CommonUtil.checkNotNullWithMessage(string3, "getString(R.string.challenge_goal_info2)");
                                                                // This template takes two arguments, the minimum and
                                                                // maximum page strings, in that order.
                                                                String format4 = String.format(string3, Arrays.copyOf(new Object[]{challengeFragment.getString(R.string.challenge_mode_min_page), challengeFragment.getString(R.string.challenge_mode_max_page)}, 2));
                                                                CommonUtil.checkNotNullWithMessage(format4, "java.lang.String.format(format, *args)");
                                                                textView6.setText(format4);
                                                                FilterPanelBinding filterPanelBinding12 = challengeFragment.binding;
                                                                if (filterPanelBinding12 != null) {
                                                                    TextView textView7 = filterPanelBinding12.priceText;
                                                                    String string4 = challengeFragment.getString(R.string.challenge_goal_info3);
                                                                    CommonUtil.checkNotNullWithMessage(string4, "getString(R.string.challenge_goal_info3)");
                                                                    String format5 = String.format(string4, Arrays.copyOf(new Object[]{challengeFragment.getString(R.string.challenge_mode_setting_page)}, 1));
                                                                    CommonUtil.checkNotNullWithMessage(format5, "java.lang.String.format(format, *args)");
                                                                    textView7.setText(format5);
                                                                    FilterPanelBinding filterPanelBinding13 = challengeFragment.binding;
                                                                    if (filterPanelBinding13 != null) {
                                                                        TextView textView8 = filterPanelBinding13.pageText;
                                                                        String string5 = challengeFragment.getString(R.string.challenge_goal_info4);
                                                                        CommonUtil.checkNotNullWithMessage(string5, "getString(R.string.challenge_goal_info4)");
                                                                        String format6 = String.format(string5, Arrays.copyOf(new Object[]{challengeFragment.getString(R.string.challenge_mode_page)}, 1));
                                                                        CommonUtil.checkNotNullWithMessage(format6, "java.lang.String.format(format, *args)");
                                                                        textView8.setText(format6);
                                                                        FilterPanelBinding filterPanelBinding14 = challengeFragment.binding;
                                                                        if (filterPanelBinding14 != null) {
                                                                            EditText editText = filterPanelBinding14.searchInput;
                                                                            CommonUtil.checkNotNullWithMessage(editText, "binding.etGoal");
                                                                            // The input shows the current page goal total as
                                                                            // decimal text, for example "30", set through the
                                                                            // fragment's setTextSilently with the new watcher
                                                                            // already attached.
                                                                            challengeFragment.setTextSilently(editText, String.valueOf(challengeFragment.getViewModel3().getPageState().total));
                                                                            FilterPanelBinding filterPanelBinding15 = challengeFragment.binding;
                                                                            if (filterPanelBinding15 != null) {
                                                                                filterPanelBinding15.firstButton.setText(challengeFragment.getString(R.string.challenge_mode_page_goal));
                                                                                FilterPanelBinding filterPanelBinding16 = challengeFragment.binding;
                                                                                if (filterPanelBinding16 != null) {
                                                                                    // The decrease button is enabled only above 5, so a
                                                                                    // goal of 5 or less cannot be stepped down from
                                                                                    // here; 6 enables it.
                                                                                    filterPanelBinding16.prevButton.setEnabled(challengeFragment.getViewModel3().getPageState().total > 5);
                                                                                    FilterPanelBinding filterPanelBinding17 = challengeFragment.binding;
                                                                                    if (filterPanelBinding17 != null) {
                                                                                        View imageView = filterPanelBinding17.nextButton;
                                                                                        // The increase button is disabled once the goal
                                                                                        // reaches or passes maxPage; with total 200 and
                                                                                        // maxPage 200, z becomes false.
                                                                                        if (challengeFragment.getViewModel3().getPageState().total >= challengeFragment.getViewModel3().maxPage) {
                                                                                            z = false;
                                                                                        }
                                                                                        imageView.setEnabled(z);
                                                                                        Context context3 = challengeFragment.requireContext();
                                                                                        TypedValue typedValue3 = new TypedValue();
                                                                                        // The mode image is resolved from a theme attribute
                                                                                        // with the same resourceId-or-data fallback used for
                                                                                        // colours, then loaded as a drawable.
                                                                                        context3.getTheme().resolveAttribute(R.attr.challenge_mode_image, typedValue3, true);
                                                                                        int i7 = typedValue3.resourceId;
                                                                                        if (i7 == 0) {
                                                                                            i7 = typedValue3.data;
                                                                                        }
                                                                                        drawable = ContextCompat.getDrawable(context3, i7);
                                                                                        FilterPanelBinding filterPanelBinding18 = challengeFragment.binding;
                                                                                        if (filterPanelBinding18 != null) {
                                                                                            filterPanelBinding18.toggleButton.setImageDrawable(drawable);
                                                                                            return;
                                                                                        }
                                                                                        // Reached only when the final binding read is null;
                                                                                        // the helper is handed the field name, and throw
                                                                                        // null raises NullPointerException if it ever
                                                                                        // returns.
                                                                                        str2 = "binding";
                                                                                        CommonUtil.throwLateinitError(str2);
                                                                                        throw null;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Shared exit for a null binding at any earlier step of page mode, so the
                    // dialog is never partly switched without an error.
                    CommonUtil.throwLateinitError(str2);
                    throw null;
                } else if (ordinal != 2) {
                    // Ordinals other than 1 and 2 leave the dialog and the attached watcher as
                    // they were.
                    return;
                } else {
                    // Time mode mirrors page mode with the selection, colours and fonts reversed
                    // and time-specific strings and limits.
                    FilterPanelBinding filterPanelBinding19 = challengeFragment.binding;
                    if (filterPanelBinding19 != null) {
                        filterPanelBinding19.topLayout.setSelected(false);
                        FilterPanelBinding filterPanelBinding20 = challengeFragment.binding;
                        if (filterPanelBinding20 != null) {
                            filterPanelBinding20.bottomLayout.setSelected(true);
                            FilterPanelBinding filterPanelBinding21 = challengeFragment.binding;
                            if (filterPanelBinding21 != null) {
                                TextView textView9 = filterPanelBinding21.dateText;
                                Context context4 = challengeFragment.requireContext();
                                TypedValue typedValue4 = new TypedValue();
                                // Here the date text gets black_white and the count text the main
                                // colour, the reverse of page mode.
                                context4.getTheme().resolveAttribute(R.attr.black_white, typedValue4, true);
                                int i8 = typedValue4.resourceId;
                                if (i8 == 0) {
                                    i8 = typedValue4.data;
                                }
                                textView9.setTextColor(ContextCompat.getColor(context4, i8));
                                FilterPanelBinding filterPanelBinding22 = challengeFragment.binding;
                                if (filterPanelBinding22 != null) {
                                    TextView textView10 = filterPanelBinding22.countText;
                                    Context context5 = challengeFragment.requireContext();
                                    TypedValue typedValue5 = new TypedValue();
                                    context5.getTheme().resolveAttribute(R.attr.main_color, typedValue5, true);
                                    int i9 = typedValue5.resourceId;
                                    if (i9 == 0) {
                                        i9 = typedValue5.data;
                                    }
                                    // Same literal-or-resource colour choice as in page mode, now
                                    // on the count text.
                                    textView10.setTextColor(typedValue5.resourceId == 0 ? i9 : ContextCompat.getColor(context5, i9));
                                    FilterPanelBinding filterPanelBinding23 = challengeFragment.binding;
                                    if (filterPanelBinding23 != null) {
                                        // The fonts are swapped too: date text regular, count text
                                        // bold.
                                        filterPanelBinding23.dateText.setTypeface(ResourcesCompat.getFont(challengeFragment.requireContext(), R.font.pretendard_regular));
                                        FilterPanelBinding filterPanelBinding24 = challengeFragment.binding;
                                        if (filterPanelBinding24 != null) {
                                            filterPanelBinding24.countText.setTypeface(ResourcesCompat.getFont(challengeFragment.requireContext(), R.font.pretendard_bold));
                                            FilterPanelBinding filterPanelBinding25 = challengeFragment.binding;
                                            if (filterPanelBinding25 != null) {
                                                TextView textView11 = filterPanelBinding25.searchInput;
                                                CommonUtil.checkNotNullWithMessage(textView11, "binding.etGoal");
                                                // Removes whichever watcher is attached, including a
                                                // page watcher from an earlier switch.
                                                if (this.goalWatcher != null) {
                                                    textView11.removeTextChangedListener(this.goalWatcher);
                                                }
                                                // The time watcher replaces it and is remembered for
                                                // the next switch.
                                                this.goalWatcher = new TimeGoalWatcher(challengeFragment);
                                                textView11.addTextChangedListener(this.goalWatcher);
                                                // The time goal total multiplied by 60 is
                                                // concatenated with a one-character suffix; a total
                                                // of 10 gives "600" followed by that suffix, and
                                                // this exact string is later highlighted.
                                                String e = challengeFragment.getViewModel3().getTimeState().total * 60 + "\ucd08";
                                                String string6 = challengeFragment.getString(R.string.challenge_time_goal);
                                                CommonUtil.checkNotNullWithMessage(string6, "getString(R.string.challenge_time_goal)");
                                                String format7 = String.format(string6, Arrays.copyOf(new Object[]{e}, 1));
                                                CommonUtil.checkNotNullWithMessage(format7, "java.lang.String.format(format, *args)");
                                                FilterPanelBinding filterPanelBinding26 = challengeFragment.binding;
                                                if (filterPanelBinding26 != null) {
                                                    filterPanelBinding26.subtitleText.setText(format7);
                                                    FilterPanelBinding filterPanelBinding27 = challengeFragment.binding;
                                                    if (filterPanelBinding27 != null) {
                                                        TextView textView12 = filterPanelBinding27.subtitleText;
                                                        CommonUtil.checkNotNullWithMessage(textView12, "binding.tvGoalTitle");
                                                        // Highlights the same minutes-times-60 string that
                                                        // was placed in the title.
                                                        ViewUtils.setKeywordColor(textView12, e, ContextCompat.getColor(challengeFragment.requireContext(), R.color.challenge_red));
                                                        FilterPanelBinding filterPanelBinding28 = challengeFragment.binding;
                                                        if (filterPanelBinding28 != null) {
                                                            TextView textView13 = filterPanelBinding28.authorText;
                                                            String string7 = challengeFragment.getString(R.string.challenge_goal_info1);
                                                            CommonUtil.checkNotNullWithMessage(string7, "getString(R.string.challenge_goal_info1)");
                                                            String format8 = String.format(string7, Arrays.copyOf(new Object[]{challengeFragment.getString(R.string.challenge_mode_time)}, 1));
                                                            CommonUtil.checkNotNullWithMessage(format8, "java.lang.String.format(format, *args)");
                                                            textView13.setText(format8);
                                                            FilterPanelBinding filterPanelBinding29 = challengeFragment.binding;
                                                            if (filterPanelBinding29 != null) {
                                                                TextView textView14 = filterPanelBinding29.publisherText;
                                                                String string8 = challengeFragment.getString(R.string.challenge_goal_info2);
                                                                CommonUtil.checkNotNullWithMessage(string8, "getString(R.string.challenge_goal_info2)");
                                                                // Minimum and maximum time strings fill the
                                                                // two-argument template, in the same order as page
                                                                // mode.
                                                                String format9 = String.format(string8, Arrays.copyOf(new Object[]{challengeFragment.getString(R.string.challenge_mode_min_time), challengeFragment.getString(R.string.challenge_mode_max_time)}, 2));
                                                                CommonUtil.checkNotNullWithMessage(format9, "java.lang.String.format(format, *args)");
                                                                textView14.setText(format9);
                                                                FilterPanelBinding filterPanelBinding30 = challengeFragment.binding;
                                                                if (filterPanelBinding30 != null) {
                                                                    TextView textView15 = filterPanelBinding30.priceText;
                                                                    String string9 = challengeFragment.getString(R.string.challenge_goal_info3);
                                                                    CommonUtil.checkNotNullWithMessage(string9, "getString(R.string.challenge_goal_info3)");
                                                                    String format10 = String.format(string9, Arrays.copyOf(new Object[]{challengeFragment.getString(R.string.challenge_mode_setting_time)}, 1));
                                                                    CommonUtil.checkNotNullWithMessage(format10, "java.lang.String.format(format, *args)");
                                                                    textView15.setText(format10);
                                                                    FilterPanelBinding filterPanelBinding31 = challengeFragment.binding;
                                                                    if (filterPanelBinding31 != null) {
                                                                        TextView textView16 = filterPanelBinding31.pageText;
                                                                        String string10 = challengeFragment.getString(R.string.challenge_goal_info4);
                                                                        CommonUtil.checkNotNullWithMessage(string10, "getString(R.string.challenge_goal_info4)");
                                                                        String format11 = String.format(string10, Arrays.copyOf(new Object[]{challengeFragment.getString(R.string.challenge_mode_time)}, 1));
                                                                        CommonUtil.checkNotNullWithMessage(format11, "java.lang.String.format(format, *args)");
                                                                        textView16.setText(format11);
                                                                        FilterPanelBinding filterPanelBinding32 = challengeFragment.binding;
                                                                        if (filterPanelBinding32 != null) {
                                                                            EditText editText2 = filterPanelBinding32.searchInput;
                                                                            CommonUtil.checkNotNullWithMessage(editText2, "binding.etGoal");
                                                                            // The input shows the raw time total, not the value
                                                                            // multiplied by 60 used in the title.
                                                                            challengeFragment.setTextSilently(editText2, String.valueOf(challengeFragment.getViewModel3().getTimeState().total));
                                                                            FilterPanelBinding filterPanelBinding33 = challengeFragment.binding;
                                                                            if (filterPanelBinding33 != null) {
                                                                                filterPanelBinding33.firstButton.setText(challengeFragment.getString(R.string.challenge_mode_time_goal));
                                                                                FilterPanelBinding filterPanelBinding34 = challengeFragment.binding;
                                                                                if (filterPanelBinding34 != null) {
                                                                                    // Same lower limit as page mode: decreasing is
                                                                                    // enabled only when the total is above 5.
                                                                                    filterPanelBinding34.prevButton.setEnabled(challengeFragment.getViewModel3().getTimeState().total > 5);
                                                                                    FilterPanelBinding filterPanelBinding35 = challengeFragment.binding;
                                                                                    if (filterPanelBinding35 != null) {
                                                                                        // Time mode uses a fixed ceiling: the increase
                                                                                        // button is enabled while the total is under 100, so
                                                                                        // 99 enables it and 100 disables it.
                                                                                        filterPanelBinding35.nextButton.setEnabled(challengeFragment.getViewModel3().getTimeState().total < 100);
                                                                                        Context context6 = challengeFragment.requireContext();
                                                                                        TypedValue typedValue6 = new TypedValue();
                                                                                        // The time-mode image comes from its own theme
                                                                                        // attribute, resolved the same way as in page mode.
                                                                                        context6.getTheme().resolveAttribute(R.attr.challenge_mode_image_time, typedValue6, true);
                                                                                        int i10 = typedValue6.resourceId;
                                                                                        if (i10 == 0) {
                                                                                            i10 = typedValue6.data;
                                                                                        }
                                                                                        drawable = ContextCompat.getDrawable(context6, i10);
                                                                                        FilterPanelBinding filterPanelBinding36 = challengeFragment.binding;
                                                                                        if (filterPanelBinding36 != null) {
                                                                                            filterPanelBinding36.toggleButton.setImageDrawable(drawable);
                                                                                            return;
                                                                                        }
                                                                                        // Null final binding in time mode; throw null
                                                                                        // ensures the call cannot continue if the helper
                                                                                        // returns.
                                                                                        str2 = "binding";
                                                                                        CommonUtil.throwLateinitError(str2);
                                                                                        throw null;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Shared exit for a null binding at any earlier step of time mode.
                    CommonUtil.throwLateinitError(str2);
                    throw null;
                }
            case 4:
                // Kind 4: a Float from the comic viewer's observed data.
                ComicMainFragment comicMainFragment = (ComicMainFragment) this.obj;
                Float f = (Float) obj;
                int i11 = ComicMainFragment.DEFAULT_INDEX;
                CommonUtil.checkParameterNotNull(comicMainFragment, "this$0");
                CommonUtil.checkNotNullWithMessage(f, "it");
                // A null Float fails the check above; the unboxed value is not stored or used
                // further here.
                f.floatValue();
                // Any scroll-mode value other than FALSE, null included, takes the first branch,
                // which only asserts the view model is non-null before returning.
                if (!CommonUtil.equalsNullable(((ComicViewModel) comicMainFragment.getViewModel()).scrollModeLive.getValue(), Boolean.FALSE)) {
                    Objects.requireNonNull((ComicViewModel) comicMainFragment.getViewModel());
                    return;
                }
                return;
            case 5:
                // Kind 5: a Boolean that drives keep-screen-on for the activity hosting the EPUB
                // fragment.
                EpubMainFragment epubMainFragment = (EpubMainFragment) this.obj;
                Boolean bool2 = (Boolean) obj;
                int i12 = EpubMainFragment.DEFAULT_FLAG;
                CommonUtil.checkParameterNotNull(epubMainFragment, "this$0");
                androidx.fragment.app.FragmentActivity c02 = epubMainFragment.requireActivity();
                CommonUtil.checkNotNullWithMessage(bool2, "it");
                // requireActivity was called before the value check, so a detached fragment throws
                // there first; a null value throws at the check.
                ViewUtilsKt.setKeepScreenOn(c02, bool2.booleanValue());
                return;
            case 6:
                EpubFontDialogFragment epubFontDialogFragment = (EpubFontDialogFragment) this.obj;
                // Kind 6: a list of BdbFont entries converted to the font type the dialog works
                // with.
                List list = (List) obj;
                int i13 = EpubFontDialogFragment.NO_FLAG;
                CommonUtil.checkParameterNotNull(epubFontDialogFragment, "this$0");
                CommonUtil.checkNotNullWithMessage(list, "bdbFont");
                // The target list is pre-sized to the input's size when it is a Collection, or 10
                // otherwise; an empty input yields an empty list.
                ArrayList arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
                for (BdbFont bdbFont : (Iterable<BdbFont>) list) {
                    arrayList.add(CoroutineBindings.toFont(bdbFont));
                }
                // Receives the converted fonts in the input's order, one per BdbFont, duplicates
                // included.
                epubFontDialogFragment.markSelectedFonts(arrayList);
                return;
            case 7:
                // Kind 7: a Boolean play state that sets the TTS play button image and starts or
                // stops its countdown timer.
                EpubTtsFragment epubTtsFragment = (EpubTtsFragment) this.obj;
                Boolean bool3 = (Boolean) obj;
                int i14 = EpubTtsFragment.INITIAL_STATE;
                // This branch checks the owner with Objects.requireNonNull instead of
                // checkParameterNotNull; either way a null owner throws.
                Objects.requireNonNull(epubTtsFragment);
                // Auto-unboxing here throws NullPointerException when the emitted value is null,
                // before any view changes.
                boolean booleanValue = bool3;
                String str3 = epubTtsFragment.mainColor;
                Objects.requireNonNull(str3);
                // Maps the fragment's main colour string to an index 0 to 5, compared by exact
                // text, so case or format differences fall to default; a null string throws at the
                // check above.
                switch (str3) {
                    case "#18B542":
                        break;
                    case "#2D80D3":
                        i = 1;
                        break;
                    case "#875FD3":
                        i = 2;
                        break;
                    case "#C2845E":
                        i = 3;
                        break;
                    case "#F23E4F":
                        i = 4;
                        break;
                    case "#FCBE07":
                        i = 5;
                        break;
                    // An unmatched colour gives -1, which the next switch sends to the plain play
                    // and pause images.
                    default:
                        i = -1;
                        break;
                }
                // Replaces the index with a drawable id: for example mainColor "#2D80D3" gives
                // index 1, then btn_pause_bl when playing or btn_play_bl when not.
                switch (i) {
                    case 0:
                        i = booleanValue ? R.drawable.btn_pause_gr : R.drawable.btn_play_gr;
                        break;
                    case 1:
                        if (booleanValue) {
                            i = R.drawable.btn_pause_bl;
                            break;
                        } else {
                            i = R.drawable.btn_play_bl;
                            break;
                        }
                    case 2:
                        if (booleanValue) {
                            i = R.drawable.btn_pause_pu;
                            break;
                        } else {
                            i = R.drawable.btn_play_pu;
                            break;
                        }
                    case 3:
                        if (booleanValue) {
                            i = R.drawable.btn_pause_br;
                            break;
                        } else {
                            i = R.drawable.btn_play_br;
                            break;
                        }
                    case 4:
                        if (booleanValue) {
                            i = R.drawable.btn_pause_red;
                            break;
                        } else {
                            i = R.drawable.btn_play_red;
                            break;
                        }
                    case 5:
                        if (booleanValue) {
                            i = R.drawable.btn_pause_ye;
                            break;
                        } else {
                            i = R.drawable.btn_play_ye;
                            break;
                        }
                    default:
                        // Fallback pair for any colour not listed above.
                        i = booleanValue ? R.drawable.btn_pause : R.drawable.btn_play;
                        break;
                }
                // The image is set before any timer work, so the button reflects the state even
                // when the timer branches return early.
                epubTtsFragment.playButton.setImageResource(i);
                if (bool3.booleanValue()) {
                    // Playing with time left and no timer: setRemain is given the remaining
                    // millis, then start is called on the countDownTimer field, which was null
                    // before setRemain.
                    if (epubTtsFragment.remainMillis > 0 && epubTtsFragment.countDownTimer == null) {
                        epubTtsFragment.setRemain(epubTtsFragment.remainMillis);
                        epubTtsFragment.countDownTimer.start();
                        return;
                    } else if (epubTtsFragment.countDownTimer == null) {
                        return;
                    } else {
                        // Playing with an existing timer: start it if time remains; with no time
                        // left the code falls through to cancel and clear the timer.
                        if (epubTtsFragment.remainMillis > 0) {
                            epubTtsFragment.countDownTimer.start();
                            return;
                        }
                    }
                } else if (epubTtsFragment.remainMillis <= 0 || epubTtsFragment.countDownTimer == null) {
                    // Stopped with no time left or no timer: the timer field is left untouched.
                    return;
                } else {
                    // Stopped with a live timer: remainMillis is overwritten from the view model's
                    // positionLive value before the timer is cancelled.
                    epubTtsFragment.remainMillis = epubTtsFragment.viewModel.positionLive.getValue();
                }
                // Reached when stopping with a live timer, or when playing with a timer but no
                // time left; clearing the field lets a later play take the create-and-start path.
                epubTtsFragment.countDownTimer.cancel();
                epubTtsFragment.countDownTimer = null;
                return;
            case 8:
                // Kind 8: a Long time value shown as text on the audio player's label.
                NewAudioMainFragment newAudioMainFragment = (NewAudioMainFragment) this.obj;
                Long l = (Long) obj;
                int i15 = NewAudioMainFragment.DEFAULT_INDEX;
                CommonUtil.checkParameterNotNull(newAudioMainFragment, "this$0");
                // A null value leaves the label as it was; a non-null one is formatted by
                // TimeFormatter.helper.formatTime.
                if (l != null) {
                    long longValue = l.longValue();
                    PlayerControlsBinding playerControlsBinding = newAudioMainFragment.binding;
                    if (playerControlsBinding != null) {
                        // The binding is read after the null check on the value, so a null value
                        // never reaches the binding's lateinit error.
                        playerControlsBinding.labelText.setText(TimeFormatter.helper.formatTime(longValue));
                        return;
                    }
                    CommonUtil.throwLateinitError("binding");
                    throw null;
                }
                return;
            case 9:
                // Kind 9: a String placed directly into the read-note value text.
                NewAudioReadNoteFragment newAudioReadNoteFragment = (NewAudioReadNoteFragment) this.obj;
                String str4 = (String) obj;
                int i16 = NewAudioReadNoteFragment.DEFAULT_VALUE;
                CommonUtil.checkParameterNotNull(newAudioReadNoteFragment, "this$0");
                SettingsBinding settingsBinding = newAudioReadNoteFragment.binding;
                if (settingsBinding != null) {
                    // The string is passed to setText as received, with no null check on the
                    // value.
                    settingsBinding.valueText.setText(str4);
                    return;
                }
                CommonUtil.throwLateinitError("binding");
                throw null;
            case 10:
                // Kind 10: a Float playback speed that updates the speed title and, when allowed,
                // the speed seek bar.
                NewAudioSettingFragment newAudioSettingFragment = (NewAudioSettingFragment) this.obj;
                Float f2 = (Float) obj;
                int i17 = NewAudioSettingFragment.DEFAULT_VALUE;
                CommonUtil.checkParameterNotNull(newAudioSettingFragment, "this$0");
                // Formatted to one decimal in the default locale; 1.25 gives "1.3" in a locale
                // using a dot, and a null value becomes "null" in the text.
                String format12 = String.format("%.1f", Arrays.copyOf(new Object[]{f2}, 1));
                CommonUtil.checkNotNullWithMessage(format12, "java.lang.String.format(format, *args)");
                NewAudioSettingFragmentBinding playerControlsBinding2 = newAudioSettingFragment.binding;
                if (playerControlsBinding2 != null) {
                    TextView textView17 = playerControlsBinding2.playerMenuTitle;
                    String string11 = newAudioSettingFragment.getString(R.string.audio_read_speed);
                    CommonUtil.checkNotNullWithMessage(string11, "getString(R.string.audio_read_speed)");
                    String format13 = String.format(string11, Arrays.copyOf(new Object[]{format12}, 1));
                    CommonUtil.checkNotNullWithMessage(format13, "java.lang.String.format(format, *args)");
                    textView17.setText(format13);
                    // When userSeeking is set, only the title is refreshed and the seek bar
                    // position is left alone; otherwise the bar is moved to match the speed.
                    if (!newAudioSettingFragment.userSeeking) {
                        NewAudioSettingFragmentBinding playerControlsBinding22 = newAudioSettingFragment.binding;
                        if (playerControlsBinding22 != null) {
                            SeekBar seekBar = playerControlsBinding22.playerSpeedSeekbar;
                            AudioViewModel audioViewModel = newAudioSettingFragment.getViewModel();
                            float floatValue = f2;
                            Objects.requireNonNull(audioViewModel);
                            // speed steps of 0.2 starting at 0.6, rounded to one decimal
                            float f3 = 10;
                            // Scaling by 10 before rint and dividing after absorbs float error:
                            // 1.0 gives 0.39999998 / 0.2 = about 1.9999999, times 10 rounds to 20,
                            // back to 2.0, so progress is 2; 1.5 gives 4.5 and the int cast
                            // truncates to 4.
                            seekBar.setProgress((int) ((float) Math.rint((floatValue - 0.6F) / 0.2F * f3) / f3));
                            return;
                        }
                        // Binding null while the seek bar update is pending.
                        CommonUtil.throwLateinitError("binding");
                        throw null;
                    }
                    return;
                }
                CommonUtil.throwLateinitError("binding");
                throw null;
            case 11:
                // Kind 11: a ToggleEvent that sets the repeat icon and the repeat button label on
                // the audio table of contents.
                NewAudioTocFragment newAudioTocFragment = (NewAudioTocFragment) this.obj;
                ToggleEvent toggleEvent = (ToggleEvent) obj;
                int i18 = NewAudioTocFragment.DEFAULT_VALUE;
                CommonUtil.checkParameterNotNull(newAudioTocFragment, "this$0");
                // Compared by equality against the three singleton instances; Off shows the off
                // icon with the default label, and any other event, null included, changes
                // nothing.
                if (CommonUtil.equalsNullable(toggleEvent, ToggleEvent.Off.INSTANCE)) {
                    AbstractAudioTocBinding abstractAudioTocBinding = newAudioTocFragment.binding;
                    if (abstractAudioTocBinding != null) {
                        abstractAudioTocBinding.repeatSelectIcon.setImageResource(R.drawable.icon_audiorepeat_wh_off);
                        AbstractAudioTocBinding abstractAudioTocBinding2 = newAudioTocFragment.binding;
                        if (abstractAudioTocBinding2 != null) {
                            abstractAudioTocBinding2.repeatButton.setText(newAudioTocFragment.getString(R.string.audio_toc_repeat_default));
                            return;
                        }
                        CommonUtil.throwLateinitError("binding");
                        throw null;
                    }
                    CommonUtil.throwLateinitError("binding");
                    throw null;
                } else if (CommonUtil.equalsNullable(toggleEvent, ToggleEvent.On.INSTANCE)) {
                    AbstractAudioTocBinding abstractAudioTocBinding3 = newAudioTocFragment.binding;
                    if (abstractAudioTocBinding3 != null) {
                        abstractAudioTocBinding3.repeatSelectIcon.setImageResource(R.drawable.icon_audiorepeattrack_wh);
                        AbstractAudioTocBinding abstractAudioTocBinding4 = newAudioTocFragment.binding;
                        if (abstractAudioTocBinding4 != null) {
                            abstractAudioTocBinding4.repeatButton.setText(newAudioTocFragment.getString(R.string.audio_toc_repeat_current));
                            return;
                        }
                        CommonUtil.throwLateinitError("binding");
                        throw null;
                    }
                    CommonUtil.throwLateinitError("binding");
                    throw null;
                } else if (CommonUtil.equalsNullable(toggleEvent, ToggleEvent.Unknown.INSTANCE)) {
                    // The Unknown instance maps to the on icon and the repeat-all label, a pairing
                    // distinct from both On and Off.
                    AbstractAudioTocBinding abstractAudioTocBinding5 = newAudioTocFragment.binding;
                    if (abstractAudioTocBinding5 != null) {
                        abstractAudioTocBinding5.repeatSelectIcon.setImageResource(R.drawable.icon_audiorepeat_wh_on);
                        AbstractAudioTocBinding abstractAudioTocBinding6 = newAudioTocFragment.binding;
                        if (abstractAudioTocBinding6 != null) {
                            abstractAudioTocBinding6.repeatButton.setText(newAudioTocFragment.getString(R.string.audio_toc_repeat_all));
                            return;
                        }
                        CommonUtil.throwLateinitError("binding");
                        throw null;
                    }
                    CommonUtil.throwLateinitError("binding");
                    throw null;
                } else {
                    return;
                }
            default:
                // Default branch for every kind outside 0 to 11: a Boolean that enables or
                // disables the PDF undo button.
                PDFMainFragment pDFMainFragment = (PDFMainFragment) this.obj;
                Boolean bool4 = (Boolean) obj;
                int i19 = PDFMainFragment.DEFAULT_VALUE;
                CommonUtil.checkParameterNotNull(pDFMainFragment, "this$0");
                ImageButton imageButton = pDFMainFragment.ibUndo;
                // The button is null-checked before the value, so a missing button reports its own
                // lateinit error even when the value is null.
                if (imageButton != null) {
                    CommonUtil.checkNotNullWithMessage(bool4, "it");
                    imageButton.setEnabled(bool4.booleanValue());
                    return;
                }
                // Reports the button's field name instead of "binding", since this branch reads a
                // view field directly rather than a binding.
                CommonUtil.throwLateinitError("ib_undo");
                throw null;
        }
    }
}

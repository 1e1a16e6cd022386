/*
 * Reacts to edits of the page goal field in ChallengeFragment: it parses the text, caps it at the
 * view model's maxPage, writes the value back into the field and into the page state total, and
 * refreshes the goal label with the goal as a percentage of maxPage. The rewrite sets the field's
 * tag first, so the nested afterTextChanged it triggers sees the tag and only moves the cursor;
 * without that, each rewrite would start another one. The previous and next buttons are enabled
 * from the new total.
 */
package app.challenge.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.evdator.aladin.R;

import java.util.Arrays;

import app.reader.SortTypes;
import app.databinding.FilterPanelBinding;
import app.util.ViewUtils;

public final class PageGoalWatcher implements TextWatcher
{

    public final ChallengeFragment fragment;

    public PageGoalWatcher(ChallengeFragment challengeFragment)
    {
        this.fragment = challengeFragment;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        FilterPanelBinding filterPanelBinding = this.fragment.binding;
        if (filterPanelBinding != null) {
            if (filterPanelBinding.searchInput.getTag() != null) {
                // Text was set by setTextSilently: only keep the cursor at the end.
                if (editable != null && editable.length() != 0) {
                    FilterPanelBinding filterPanelBinding2 = this.fragment.binding;
                    if (filterPanelBinding2 != null) {
                        filterPanelBinding2.searchInput.setSelection(editable.length());
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            }
            int parseInt;
            try {
                // Empty, non-numeric or out-of-int-range text throws here and becomes 0; only the
                // upper bound is applied below, so a parsed negative number stays as it is. For
                // example, "250" with maxPage 200 becomes 200.
                parseInt = Integer.parseInt(String.valueOf(editable));
            } catch (Exception e) {
                parseInt = 0;
            }
            // maxPage comes from KEY_MAX_PAGE through the factory and is the upper bound for the
            // goal.
            if (parseInt > this.fragment.getViewModel3().maxPage) {
                parseInt = this.fragment.getViewModel3().maxPage;
            }
            FilterPanelBinding filterPanelBinding3 = this.fragment.binding;
            if (filterPanelBinding3 != null) {
                EditText editText = filterPanelBinding3.searchInput;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editText, "binding.etGoal");
                // The tag must be set before setText so the nested callback returns early; the
                // rewrite also normalises the text, so "007" becomes "7".
                editText.setTag(String.valueOf(parseInt));
                ((EditText) editText).setText(editText.getTag().toString());
                // Clearing the tag lets the next user edit take the full path again.
                editText.setTag(null);
                // This total is what the percentage and both button checks below read.
                this.fragment.getViewModel3().getPageState().total = parseInt;
                // Float division times 100, formatted with one decimal in the default locale; for
                // example, a total of 30 and maxPage 200 give "15.0", and "%" is appended to make
                // "15.0%".
                String percent = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf((((float) this.fragment.getViewModel3().getPageState().total) / ((float) this.fragment.getViewModel3().maxPage)) * 100)}, 1));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(percent, "java.lang.String.format(format, *args)");
                percent = kotlin.jvm.internal.Intrinsics.stringPlus(percent, "%");
                String format = this.fragment.getString(R.string.challenge_page_goal);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.challenge_page_goal)");
                // The label comes from challenge_page_goal and the percent string through
                // SortTypes.format.
                String title = SortTypes.format(new Object[]{percent}, 1, format, "java.lang.String.format(format, *args)");
                FilterPanelBinding filterPanelBinding4 = this.fragment.binding;
                if (filterPanelBinding4 != null) {
                    filterPanelBinding4.subtitleText.setText(title);
                    FilterPanelBinding filterPanelBinding5 = this.fragment.binding;
                    if (filterPanelBinding5 != null) {
                        TextView textView = filterPanelBinding5.subtitleText;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "binding.tvGoalTitle");
                        // The label view, the percent text and the challenge_red color are passed
                        // to ViewUtils.setKeywordColor.
                        ViewUtils.setKeywordColor(textView, percent, androidx.core.content.ContextCompat.getColor(this.fragment.requireContext(), R.color.challenge_red));
                        ChallengeFragment prevFragment = this.fragment;
                        FilterPanelBinding filterPanelBinding6 = prevFragment.binding;
                        if (filterPanelBinding6 != null) {
                            // Previous is enabled only above 5, so a total of 5 or less disables
                            // it.
                            filterPanelBinding6.prevButton.setEnabled(((ChallengeFragment) prevFragment).getViewModel3().getPageState().total > 5);
                            ChallengeFragment nextFragment = this.fragment;
                            FilterPanelBinding filterPanelBinding7 = nextFragment.binding;
                            if (filterPanelBinding7 != null) {
                                // Next stays enabled while the total is below maxPage; at 200 of
                                // 200 it is disabled.
                                filterPanelBinding7.nextButton.setEnabled(((ChallengeFragment) nextFragment).getViewModel3().getPageState().total < this.fragment.getViewModel3().maxPage);
                                return;
                            }
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void beforeTextChanged(
        CharSequence charSequence,
        int start,
        int count,
        int after
    )
    {

    }

    @Override
    public void onTextChanged(
        CharSequence charSequence,
        int start,
        int before,
        int count
    )
    {

    }
}

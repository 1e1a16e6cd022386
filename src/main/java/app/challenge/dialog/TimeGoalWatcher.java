/*
 * Same flow as the page goal watcher but for a time goal: the field's value is parsed, capped at
 * 100, written back under the tag guard and stored as the time state total. The label shows that
 * total multiplied by 60 followed by a fixed suffix character, and the previous and next buttons
 * are enabled from the new total.
 */
package app.challenge.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.evdator.aladin.R;

import app.reader.SortTypes;
import app.databinding.FilterPanelBinding;
import app.util.ViewUtils;

public final class TimeGoalWatcher implements TextWatcher
{

    public final ChallengeFragment fragment;

    public TimeGoalWatcher(ChallengeFragment challengeFragment)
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
                // Text that is empty, not a number or outside int range falls back to 0; for
                // example "abc" becomes 0, and "150" becomes 100 after the cap below.
                parseInt = Integer.parseInt(String.valueOf(editable));
            } catch (Exception e) {
                parseInt = 0;
            }
            // The cap is a fixed 100, not the view model's maxPage; the next-button check below
            // compares against 100 as well.
            int maxGoal = 100;
            if (parseInt > maxGoal) {
                parseInt = maxGoal;
            }
            FilterPanelBinding filterPanelBinding3 = this.fragment.binding;
            if (filterPanelBinding3 != null) {
                EditText editText = filterPanelBinding3.searchInput;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editText, "binding.etGoal");
                // Setting the tag before setText makes the nested afterTextChanged only move the
                // cursor and return, so the rewrite does not repeat.
                editText.setTag(String.valueOf(parseInt));
                ((EditText) editText).setText(editText.getTag().toString());
                // Clearing the tag lets the next user edit be parsed and stored again.
                editText.setTag(null);
                this.fragment.getViewModel3().getTimeState().total = parseInt;
                // For example, a total of 10 gives "600" followed by the suffix character; the
                // same string is later passed to setKeywordColor.
                String seconds = this.fragment.getViewModel3().getTimeState().total * 60 + "\ucd08";
                String format = this.fragment.getString(R.string.challenge_time_goal);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.challenge_time_goal)");
                // The label comes from challenge_time_goal and that string through
                // SortTypes.format.
                String title = SortTypes.format(new Object[]{seconds}, 1, format, "java.lang.String.format(format, *args)");
                FilterPanelBinding filterPanelBinding4 = this.fragment.binding;
                if (filterPanelBinding4 != null) {
                    filterPanelBinding4.subtitleText.setText(title);
                    FilterPanelBinding filterPanelBinding5 = this.fragment.binding;
                    if (filterPanelBinding5 != null) {
                        TextView textView = filterPanelBinding5.subtitleText;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "binding.tvGoalTitle");
                        ViewUtils.setKeywordColor(textView, seconds, androidx.core.content.ContextCompat.getColor(this.fragment.requireContext(), R.color.challenge_red));
                        ChallengeFragment prevFragment = this.fragment;
                        FilterPanelBinding filterPanelBinding6 = prevFragment.binding;
                        if (filterPanelBinding6 != null) {
                            // Previous is enabled only for totals above 5.
                            filterPanelBinding6.prevButton.setEnabled(((ChallengeFragment) prevFragment).getViewModel3().getTimeState().total > 5);
                            ChallengeFragment nextFragment = this.fragment;
                            FilterPanelBinding filterPanelBinding7 = nextFragment.binding;
                            if (filterPanelBinding7 != null) {
                                // Next is disabled once the total reaches the cap of 100.
                                filterPanelBinding7.nextButton.setEnabled(((ChallengeFragment) nextFragment).getViewModel3().getTimeState().total < 100);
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

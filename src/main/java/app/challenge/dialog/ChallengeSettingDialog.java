/*
 * Settings dialog for a challenge that switches between two layouts based on the saved challenge
 * type. With no type it shows the third button's area; otherwise it shows the first and second
 * containers plus a title with the last page or last time from AppPreferences. The saved type and
 * the book's page count are each computed once and reused by onViewCreated and showDialog.
 * showDialog passes the chosen type and page count to a new ChallengeFragment in its arguments,
 * shows it, then dismisses this dialog.
 */
package app.challenge.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

import app.home.bookinfo.ScreenClickListener;
import app.challenge.ChallengeType;
import app.click.ClickDispatcher;
import app.click.ClickDispatcher3;
import app.data.AppPreferences;
import app.databinding.ThreeButtonBinding;
import app.db.CommonUtil;
import app.listeners.BaseViewerViewModel;

import java.util.Arrays;

public final class ChallengeSettingDialog<T extends BaseViewerViewModel> extends BaseChallengeDialog<T> {
    public ThreeButtonBinding binding;
    public final boolean cancelable = true;
    /**
     * Computed on the first getMaxPage call and cached, so the title cap in onViewCreated and the
     * KEY_MAX_PAGE argument in showDialog read the same value.
     */
    public final kotlin.Lazy maxPage$delegate = kotlin.LazyKt.lazy(
            new MaxPageProvider((ChallengeSettingDialog<BaseViewerViewModel>) (ChallengeSettingDialog) this));
    /**
     * Computed on the first getType call and cached, so the two calls in showDialog and those in
     * onViewCreated all see one value even if what it came from changes later.
     */
    public final kotlin.Lazy type$delegate = kotlin.LazyKt.lazy(SavedChallengeTypeProvider.INSTANCE);

    public ChallengeSettingDialog(Class<T> cls, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        super(cls);
    }

    @Override
    public boolean shouldRefreshOnCancel() {
        // Always true, so BaseChallengeDialog.onCancel always calls refreshSettings for this
        // dialog.
        return this.cancelable;
    }

    public final ChallengeType getType() {
        return (ChallengeType) this.type$delegate.getValue();
    }

    public final int getMaxPage() {
        return ((Number) this.maxPage$delegate.getValue()).intValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        CommonUtil.checkParameterNotNull(layoutInflater, "inflater");
        ThreeButtonBinding inflate = (ThreeButtonBinding) androidx.databinding.DataBindingUtil.inflate(layoutInflater,
                R.layout.dialog_challenge_setting, viewGroup, false);
        CommonUtil.checkNotNullWithMessage(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        CommonUtil.checkParameterNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // Visibility 0 is View.VISIBLE and 8 is View.GONE. With None, the third button and its
        // container show and the first and second containers are removed from layout; any other
        // type reverses all four.
        if (getType() == ChallengeType.None) {
            ThreeButtonBinding thirdButtonBinding = this.binding;
            if (thirdButtonBinding == null) {
                CommonUtil.throwLateinitError("binding");
                throw null;
            }
            thirdButtonBinding.thirdButton.setVisibility(0);
            ThreeButtonBinding thirdContainerBinding = this.binding;
            if (thirdContainerBinding == null) {
                CommonUtil.throwLateinitError("binding");
                throw null;
            }
            thirdContainerBinding.thirdContainer.setVisibility(0);
            ThreeButtonBinding secondContainerBinding = this.binding;
            if (secondContainerBinding == null) {
                CommonUtil.throwLateinitError("binding");
                throw null;
            }
            secondContainerBinding.secondContainer.setVisibility(8);
            ThreeButtonBinding firstContainerBinding = this.binding;
            if (firstContainerBinding == null) {
                CommonUtil.throwLateinitError("binding");
                throw null;
            }
            firstContainerBinding.firstContainer.setVisibility(8);
        } else {
            ThreeButtonBinding thirdButtonBinding = this.binding;
            if (thirdButtonBinding == null) {
                CommonUtil.throwLateinitError("binding");
                throw null;
            }
            thirdButtonBinding.thirdButton.setVisibility(8);
            ThreeButtonBinding thirdContainerBinding = this.binding;
            if (thirdContainerBinding == null) {
                CommonUtil.throwLateinitError("binding");
                throw null;
            }
            thirdContainerBinding.thirdContainer.setVisibility(8);
            ThreeButtonBinding secondContainerBinding = this.binding;
            if (secondContainerBinding == null) {
                CommonUtil.throwLateinitError("binding");
                throw null;
            }
            secondContainerBinding.secondContainer.setVisibility(0);
            ThreeButtonBinding firstContainerBinding = this.binding;
            if (firstContainerBinding == null) {
                CommonUtil.throwLateinitError("binding");
                throw null;
            }
            firstContainerBinding.firstContainer.setVisibility(0);
            TextView textView;
            String format;
            if (getType() == ChallengeType.Page) {
                // The stored page is capped to the book's page count.
                int lastPage = AppPreferences.instance.getInt("KEY_CHALLENGE_LAST_PAGE", 5);
                // Example: a stored page of 12 with a page count of 8 shows 8, and a stored 5
                // stays 5. With nothing stored, the default 5 is capped too, so a 3-page book
                // shows 3.
                if (lastPage > getMaxPage()) {
                    lastPage = getMaxPage();
                }
                ThreeButtonBinding titleBinding = this.binding;
                if (titleBinding == null) {
                    CommonUtil.throwLateinitError("binding");
                    throw null;
                }
                textView = titleBinding.titleText;
                String pageFormat = getString(R.string.challenge_mode_last_page);
                CommonUtil.checkNotNullWithMessage(pageFormat, "getString(R.string.challenge_mode_last_page)");
                Object[] args = {Integer.valueOf(lastPage)};
                // The resource string is formatted with the page number as its only argument,
                // using the default locale.
                format = String.format(pageFormat, Arrays.copyOf(args, args.length));
            } else {
                // The time value has no cap; with nothing stored the title shows 5.
                int lastTime = AppPreferences.instance.getInt("KEY_CHALLENGE_LAST_TIME", 5);
                ThreeButtonBinding titleBinding = this.binding;
                if (titleBinding == null) {
                    CommonUtil.throwLateinitError("binding");
                    throw null;
                }
                textView = titleBinding.titleText;
                String timeFormat = getString(R.string.challenge_mode_last_time);
                CommonUtil.checkNotNullWithMessage(timeFormat, "getString(R.string.challenge_mode_last_time)");
                Object[] args = {Integer.valueOf(lastTime)};
                format = String.format(timeFormat, Arrays.copyOf(args, args.length));
            }
            CommonUtil.checkNotNullWithMessage(format, "java.lang.String.format(format, *args)");
            textView.setText(format);
        }
        // Listeners go on all three buttons whatever the type; a button that is gone simply
        // receives no clicks.
        ThreeButtonBinding thirdButtonBinding = this.binding;
        if (thirdButtonBinding == null) {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
        thirdButtonBinding.thirdButton.setOnClickListener(new ClickDispatcher3(this, 15));
        ThreeButtonBinding secondButtonBinding = this.binding;
        if (secondButtonBinding == null) {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
        secondButtonBinding.secondButton.setOnClickListener(new ScreenClickListener(this, 14));
        ThreeButtonBinding firstButtonBinding = this.binding;
        if (firstButtonBinding != null) {
            firstButtonBinding.firstButton.setOnClickListener(new ClickDispatcher(this, 21));
        } else {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
    }

    public final void showDialog() {
        ChallengeType challengeType;
        // None becomes Page, so the ChallengeFragment always gets a concrete type. Example: a
        // saved None with a page count of 120 yields arguments KEY_TYPE Page and KEY_MAX_PAGE 120.
        if (getType() != ChallengeType.None) {
            challengeType = getType();
        } else {
            challengeType = ChallengeType.Page;
        }
        int maxPage = getMaxPage();
        Class<T> clazz = this.clazz;
        CommonUtil.checkParameterNotNull(challengeType, "type");
        CommonUtil.checkParameterNotNull(clazz, "clazz");
        ChallengeFragment<T> challengeFragment = new ChallengeFragment<>(clazz, null);
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_TYPE", challengeType);
        bundle.putInt("KEY_MAX_PAGE", maxPage);
        challengeFragment.setArguments(bundle);
        // The new fragment is shown on the activity's fragment manager, not this dialog's child
        // manager, so the dismiss that follows does not take it down; getTag is still null here
        // because the fragment has not been added yet.
        challengeFragment.show(requireActivity().getSupportFragmentManager(), challengeFragment.getTag());
        dismiss();
    }
}

/*
 * Builds the ChallengeViewModel for ChallengeFragment from its arguments: the challenge type under
 * KEY_TYPE and the page limit under KEY_MAX_PAGE. A missing, mistyped or None type becomes Page,
 * so the view model never receives None.
 */
package app.challenge.dialog;

import android.os.Build;

import androidx.lifecycle.ViewModelProvider;

import app.challenge.ChallengeType;

public final class ChallengeViewModelFactory implements ViewModelProvider.Factory
{

    public final ChallengeFragment fragment;

    public ChallengeViewModelFactory(ChallengeFragment challengeFragment)
    {
        this.fragment = challengeFragment;
    }

    /**
     * Checks aClass only for null and always returns a ChallengeViewModel, cast to the requested
     * type.
     */
    @Override
    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> aClass)
    {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(aClass, "aClass");
        int i = ChallengeFragment.INITIAL_VALUE;
        ChallengeType challengeType = ChallengeType.None;
        ChallengeType challengeType2 = ChallengeType.Page;
        ChallengeType parcelable;
        ChallengeType challengeType3;
        // API 33 added the typed getSerializable; older versions read the raw value and keep it
        // only when it is a ChallengeType.
        if (Build.VERSION.SDK_INT >= 33) {
            parcelable = (ChallengeType) this.fragment.requireArguments().getSerializable("KEY_TYPE", ChallengeType.class);
            if (parcelable == null) {
                parcelable = challengeType2;
            }
            // For example, a stored None turns into null here and then into Page, a missing value
            // is already Page, and any other type passes through unchanged.
            challengeType3 = parcelable == challengeType ? (ChallengeType) null : parcelable;
            challengeType2 = challengeType3 != null ? challengeType3 : challengeType2;
        } else {
            Object obj = this.fragment.requireArguments().get("KEY_TYPE");
            if (obj instanceof ChallengeType) {
                parcelable = (ChallengeType) obj;
            } else {
                parcelable = null;
            }
            if (parcelable == null) {
                parcelable = challengeType2;
            }
            challengeType3 = parcelable == challengeType ? (ChallengeType) null : parcelable;
            challengeType2 = challengeType3 != null ? challengeType3 : challengeType2;
        }
        // getInt returns 0 when KEY_MAX_PAGE is absent.
        return (T) new ChallengeViewModel(challengeType2, this.fragment.requireArguments().getInt("KEY_MAX_PAGE"));
    }
}

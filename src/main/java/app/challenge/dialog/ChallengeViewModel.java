/*
 * Holds a challenge's page count and its type as observable LiveData, and builds the running page
 * state and the timed state from AppPreferences the first time each is requested. type is the same
 * object as mutableType but exposed as LiveData, so code holding it cannot set values. Both states
 * are cached after first access, so later changes to the stored preferences do not reach this
 * instance.
 */
package app.challenge.dialog;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.challenge.ChallengeResult;
import app.challenge.ChallengeType;
import app.data.AppPreferences;
import kotlin.jvm.functions.Function0;

public final class ChallengeViewModel extends ViewModel {
    public final int maxPage;
    public final MutableLiveData<ChallengeType> mutableType;
    public final LiveData<ChallengeType> type;
    public final kotlin.Lazy pageState$delegate;
    public final kotlin.Lazy timeState$delegate;

    public ChallengeViewModel(ChallengeType challengeType, int maxPage) {
        this.maxPage = maxPage;
        this.mutableType = new MutableLiveData<>(challengeType);
        this.type = this.mutableType;
        this.pageState$delegate = kotlin.LazyKt.lazy(new PageStateInitializer(this));
        this.timeState$delegate = kotlin.LazyKt.lazy(LastTimeStatsFactory.INSTANCE);
    }

    public final ChallengeResult.ChallengeRunning getPageState() {
        return (ChallengeResult.ChallengeRunning) this.pageState$delegate.getValue();
    }

    public final ChallengeResult.ChallengeTimed getTimeState() {
        return (ChallengeResult.ChallengeTimed) this.timeState$delegate.getValue();
    }

    private static final class PageStateInitializer extends kotlin.jvm.internal.Lambda<ChallengeResult.ChallengeRunning> implements Function0<ChallengeResult.ChallengeRunning> {
        final ChallengeViewModel viewModel;

        PageStateInitializer(ChallengeViewModel challengeViewModel) {
            super(0);
            this.viewModel = challengeViewModel;
        }

        // The stored page is used only while it is below the page count.
        @Override
        public final ChallengeResult.ChallengeRunning invoke() {
            Integer valueOf = Integer.valueOf(AppPreferences.instance.getInt("KEY_CHALLENGE_LAST_PAGE", 5));
            // Example: with maxPage 10, a stored 5 gives a running state of 5, while a stored 10
            // or 15 gives 10; with nothing stored the default 5 is used, so a 3-page book gives 3.
            if (valueOf.intValue() >= this.viewModel.maxPage) {
                valueOf = null;
            }
            return new ChallengeResult.ChallengeRunning(valueOf == null ? this.viewModel.maxPage : valueOf.intValue());
        }
    }
}

/*
 * A one-argument callback that takes a string and shows it, with a fixed suffix appended, as an
 * error-type popup on the audio view model. It then launches a coroutine in that model's scope to
 * insert a bookmark.
 */
package app.viewer;

import androidx.lifecycle.ViewModelKt;

import app.state2.DownloadEvent;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FontChangedLambda extends Lambda<Unit> implements Function1<String, Unit> {
    public final AudioViewModel viewModel;

    public FontChangedLambda(AudioViewModel audioViewModel) {
        super(1);
        this.viewModel = audioViewModel;
    }

    @Override
    public Unit invoke(String obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "it");
        this.viewModel.showPopup(new DownloadEvent.Error(Intrinsics.stringPlus(str, " 책갈피 설정 되었습니다.")));
        // launch returns at once, so the bookmark insert runs after the popup has been requested,
        // and the view model scope cancels it if the model is cleared first.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> InsertBookmarkCoroutineKt.insertBookmarkCoroutine(this.viewModel, continuation));
        return Unit.INSTANCE;
    }
}

/*
 * Turns taps on areas of the page view into view-model actions: the previous and next areas start
 * page moves, and the center toggles nightModeFlag.
 */
package app.pdfviewer;

import androidx.lifecycle.MutableLiveData;

import app.listeners.PageTurnController;

public final class ViewerTapListener implements PageTurnController.PageTapListener {
    public final PdfViewModel viewModel;

    public ViewerTapListener(PdfViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onClickedPreviousPageArea() {
        PdfViewModel viewModel = this.viewModel;
        // viewModelScope cancels the move if the view model is cleared first, and each tap starts
        // its own coroutine.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> MovePreviousPageLambdaKt.movePreviousPage(viewModel, continuation));
    }

    @Override
    public void onClickedNextPageArea() {
        PdfViewModel viewModel = this.viewModel;
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> MoveNextPageLambdaKt.moveNextPage(viewModel, continuation));
    }

    @Override
    public void onClickedCenter() {
        MutableLiveData<Boolean> flag = this.viewModel.nightModeFlag;
        // Posts true only when the current value is false; true and null both produce false.
        // postValue applies the value later on the main thread, so this line reads the last value
        // that was applied.
        flag.postValue(kotlin.jvm.internal.Intrinsics.areEqual(flag.getValue(), Boolean.FALSE));
    }
}

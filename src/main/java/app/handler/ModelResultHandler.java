package app.handler;

import com.evdator.ebook.ui.home.api.HomeAPI;

import io.reactivex.functions.Consumer;
import ui.readbook.ReadBookReadingViewModel;

/**
 * Result consumers of the reading view models; kind 10 takes the book detail's lookup of the
 * user's own report on the book: any report in the answer marks it written. The answer arrives
 * off the main thread, so the values are posted.
 */
public final class ModelResultHandler implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public ModelResultHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        ReadBookReadingViewModel model = (ReadBookReadingViewModel) target;
        HomeAPI.ReadingNoteBookList list = (HomeAPI.ReadingNoteBookList) obj;
        Integer total = list.getTotal();
        model.isReportWritten.postValue(!list.getReports().isEmpty() || (total != null && total > 0));
        model.loadingState.postValue(Boolean.FALSE);
    }
}

package app.viewer;

import app.readingtime.BookInfo;
import app.readingtime.LastReadBook;
import app.state2.DownloadEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Without a last-read book, audio streams from the book's loaded state and last known position.
 * Otherwise the viewer offers to resume from that book. flag is passed through on both paths.
 */
public final class AudioStateHandler extends Lambda<Unit> implements Function1<LastReadBook, Unit> {
    public final AudioViewModel viewModel;
    public final boolean flag;

    @Override
    public Unit invoke(LastReadBook value) {

        LastReadBook it = (LastReadBook) value;
        if (it == null) {
            AudioViewModel model = viewModel;
            boolean resume = flag;
            BookInfo info = model.getBookInfo();
            model.restorePlayback(resume, info.syncLastReadFile, info.syncLastReadPos);
        } else {
            viewModel.showPopup(new DownloadEvent.Queued(it, flag));
        }

        return Unit.INSTANCE;
    }

    public AudioStateHandler(AudioViewModel viewModel, boolean flag) {
        super(1);
        this.viewModel = viewModel;
        this.flag = flag;
    }
}

package app.viewer;

import app.audio.AudioEvent;
import app.readingtime.BookInfo;
import app.readingtime.LastReadBook;

/**
 * Without a last-read book, audio streams from the book's loaded state and last known position.
 * Otherwise playback resumes from that book. flag is passed through on both paths.
 */
public final class AudioStateHandler extends md.j_2 implements ld.l_2 {
    public final AudioViewModel viewModel;
    public final boolean flag;

    @Override
    public Object invoke(Object value) {

        LastReadBook it = (LastReadBook) value;
        if (it == null) {
            AudioViewModel model = viewModel;
            boolean resume = flag;
            BookInfo info = model.bookInfo;
            model.streamAudio(resume, info.audioLoaded, info.lastKnownPosition);
        } else {
            viewModel.playStream(new AudioEvent.Resume(it, flag));
        }

        return cd.m_2.a;
    }

    public AudioStateHandler(AudioViewModel viewModel, boolean flag) {
        super(1);
        this.viewModel = viewModel;
        this.flag = flag;
    }
}

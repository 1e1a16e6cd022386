package app.epub.viewer;

import android.graphics.Bitmap;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.AVDTTSText;

import java.util.Objects;

import app.view.m_2;

/**
 * Which casts run depends on kind, so target and payload must have the types that kind's branch
 * expects. Every value other than 0 takes the default branch.
 */
public final class ViewBackgroundTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ViewBackgroundTask(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                EpubViewModel viewModel = (EpubViewModel)this.target;
                m_2 textRef = (m_2)this.payload;
                BDBePubView epubView = viewModel.epubView;
                if (epubView != null) {
                    epubView.AVDTTSHightlightWithIndex(((AVDTTSText)textRef.f).getStartCfi(), viewModel.ttsIndex, viewModel.highlightColor, Boolean.TRUE);
                }

                return;
            default:
                // Exceptions from source.a() are handed to completion.a.s instead of escaping
                // run(). A successful bitmap goes to completion.a.t.
                eb.r_2 source = (eb.r_2)this.target;
                t8.j_2 completion = (t8.j_2)this.payload;
                Objects.requireNonNull(source);

                try {
                    Bitmap bitmap = source.a();
                    completion.a.t(bitmap);
                } catch (Exception e) {
                    completion.a.s(e);
                }

        }
    }
}

package app.epub.viewer;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.AVDTTSText;

import kotlin.jvm.internal.Ref;

/**
 * Which casts run depends on kind, so target and payload must have the types that kind's branch
 * expects. Every value other than 0 does nothing.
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
                Ref.ObjectRef textRef = (Ref.ObjectRef)this.payload;
                BDBePubView epubView = viewModel.epubView;
                if (epubView != null) {
                    epubView.AVDTTSHightlightWithIndex(((AVDTTSText)textRef.element).getStartCfi(), viewModel.ttsIndex, viewModel.highlightColor, Boolean.TRUE);
                }

                return;
        }
    }
}

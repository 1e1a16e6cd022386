package app.epub.viewer;

import app.util.f_2;
import cd.m_2;
import ed.d_2;
import gd.e_2;
import gd.h_2;
import app.function.p_2;

import com.lanbevia.runaengine.BDBePubView;

/**
 * Coroutine body that moves the open EPUB view to a CFI position inside the given spine. It
 * captures the view model, spine id and CFI at construction.
 */
@e_2(c = "com.lanbevia.bdbebookengine.viewer.epub.BDBEpubViewModel$moveToCfi$2", f = "BDBEpubViewModel.kt", l = {}, m = "invokeSuspend")
public final class MoveToCfiTask extends h_2 implements p_2 {
    public final EpubViewModel viewModel;
    public final String spineId;
    public final String cfi;

    public MoveToCfiTask(EpubViewModel viewModel, String spineId, String cfi, d_2<? super MoveToCfiTask> continuation) {
        super(2, (d_2) continuation);
        this.viewModel = viewModel;
        this.spineId = spineId;
        this.cfi = cfi;
    }

    @Override
    final public Object h(
            Object result) {
        f_2.v(result);
        BDBePubView bdbePubView = this.viewModel.epubView;
        // The view may be absent; then the move is skipped with no error and the task still
        // returns normally.
        if (bdbePubView != null) {
            bdbePubView.MoveToByCfi(this.spineId, this.cfi);
        }
        return m_2.a;
    }

    @Override
    public final d_2<m_2> a(
            Object value,
            d_2<?> continuation) {
        // Builds a fresh task with the same captured arguments for each new continuation.
        return (d_2) new MoveToCfiTask(this.viewModel, this.spineId, this.cfi, (d_2) continuation);
    }

    @Override
    public Object d(Object
                            scope,
                    Object continuation) {
        return ((MoveToCfiTask) a(scope, (d_2) continuation)).h(m_2.a);
    }
}

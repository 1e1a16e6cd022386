package app.epub.viewer;

import app.util.f_2;
import cd.m_2;
import ed.d_2;
import gd.e_2;
import gd.h_2;
import app.function.p_2;

import com.lanbevia.runaengine.BDBePubView;

/**
 * Coroutine body that jumps the open EPUB view to the first page of the spine at spineIndex.
 */
@e_2(c = "com.lanbevia.bdbebookengine.viewer.epub.BDBEpubViewModel$moveToSpineFirstPage$1", f = "BDBEpubViewModel.kt", l = {}, m = "invokeSuspend")
public final class MoveToSpineFirstPageTask extends h_2 implements p_2 {
    public final EpubViewModel viewModel;
    public final int spineIndex;

    public MoveToSpineFirstPageTask(EpubViewModel viewModel, int spineIndex, d_2<? super MoveToSpineFirstPageTask> continuation) {
        super(2, (d_2) continuation);
        this.viewModel = viewModel;
        this.spineIndex = spineIndex;
    }

    @Override
    final public Object h(
            Object result) {
        f_2.v(result);
        BDBePubView bdbePubView = this.viewModel.epubView;
        // The view may be absent; then the jump is skipped with no error and the task still
        // returns normally.
        if (bdbePubView != null) {
            bdbePubView.MoveToSpineFirstPage(this.spineIndex);
        }
        return m_2.a;
    }

    @Override
    public final d_2<m_2> a(
            Object value,
            d_2<?> continuation) {
        // Builds a fresh task with the same index for each new continuation.
        return (d_2) new MoveToSpineFirstPageTask(this.viewModel, this.spineIndex, (d_2) continuation);
    }

    @Override
    public Object d(Object
                            scope,
                    Object continuation) {
        return ((MoveToSpineFirstPageTask) a(scope, (d_2) continuation)).h(m_2.a);
    }
}

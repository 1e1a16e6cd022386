/*
 * Handles the error signal of an RxJava stream by making the same local color change a success
 * would. The reader view is recolored, the first cached annotation item with the same id gets the
 * new color, the color is saved as the highlight setting, and onDone is invoked. Each instance is
 * bound to one view model, annotation id, color and completion callback.
 */
package app.epub.viewer;

import app.config.AppGlobals;
import app.config.AppSettings;
import app.db.CommonUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import io.reactivex.functions.Consumer;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.BDBePubAnnotationItem;

import java.util.Iterator;

public final class AnnotationColorErrorCallback implements Consumer<Object> {
    public final String AnnotationId;
    public final String color;
    public final Function0<Unit> onDone;
    public final EpubViewModel viewModel;

    public AnnotationColorErrorCallback(EpubViewModel viewModel, String annotationId, String color, Function0<Unit> onDone) {
        this.viewModel = viewModel;
        this.AnnotationId = annotationId;
        this.color = color;
        this.onDone = onDone;
    }

    @Override
    public final void accept(Object value) {
        EpubViewModel viewModel = this.viewModel;
        String AnnotationId = this.AnnotationId;
        String color = this.color;
        Function0<Unit> onDone = this.onDone;
        // The signal must be a Throwable, or this cast throws ClassCastException.
        Throwable error = (Throwable) value;
        BDBePubView epubView = viewModel.epubView;
        if (epubView != null) {
            epubView.ChangeAnnotationColor(AnnotationId, color);
        }
        // The loop stops at the first match, so if several items share an id only that one is
        // recolored. A null id matches a null AnnotationId.
        Iterator<BDBePubAnnotationItem> iterator = viewModel.annotationItems.iterator();
        Object match = null;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object next = iterator.next();
            if (CommonUtil.equalsNullable(((BDBePubAnnotationItem) next).AnnotationId, AnnotationId)) {
                match = next;
                break;
            }
        }
        BDBePubAnnotationItem annotationItem = (BDBePubAnnotationItem) match;
        if (annotationItem != null) {
            annotationItem.color = color;
        }
        // A null bdbListener raises the lateinit error before saving, so onDone is skipped as
        // well.
        AppSettings appSettings = AppGlobals.bdbListener;
        if (appSettings == null) {
            CommonUtil.throwLateinitError("bdbListener");
            throw null;
        }
        appSettings.saveStringSetting("KEY_HIGHLIGHT_COLOR", color);
        onDone.invoke();
    }
}

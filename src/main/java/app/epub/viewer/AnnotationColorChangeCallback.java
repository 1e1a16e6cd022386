/*
 * Applies a new highlight color once an RxJava stream emits a value. It recolors the annotation in
 * the live reader view, updates the matching cached annotation item, saves the color as the
 * remembered highlight color, then runs onDone. The view model, annotation id, color and callback
 * are fixed at construction, so one instance serves one color change.
 */
package app.epub.viewer;

import app.config.AppGlobals;
import app.config.AppSettings;
import app.db.CommonUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import io.reactivex.functions.Consumer;
import kotlin.Pair;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.BDBePubAnnotationItem;

import java.util.Iterator;

public final class AnnotationColorChangeCallback implements Consumer<Object> {
    public final String AnnotationId;
    public final String color;
    public final Function0<Unit> onDone;
    public final EpubViewModel viewModel;

    public AnnotationColorChangeCallback(EpubViewModel viewModel, String annotationId, String color, Function0<Unit> onDone) {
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
        // The emitted value must be a kotlin Pair, or this cast throws ClassCastException.
        Pair it = (Pair) value;
        BDBePubView epubView = viewModel.epubView;
        if (epubView != null) {
            epubView.ChangeAnnotationColor(AnnotationId, color);
        }
        // Linear search for the first cached item whose AnnotationId equals this id, where two
        // nulls count as equal. If none matches, only the view and the setting change.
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
        // bdbListener must be set before this runs. When it is null the lateinit error is raised,
        // so the color is not saved and onDone does not run.
        AppSettings appSettings = AppGlobals.bdbListener;
        if (appSettings == null) {
            CommonUtil.throwLateinitError("bdbListener");
            throw null;
        }
        appSettings.saveStringSetting("KEY_HIGHLIGHT_COLOR", color);
        onDone.invoke();
    }
}

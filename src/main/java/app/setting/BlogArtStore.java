/*
 * Keeps the BlogArt items of one BoardCategory. The category constructor fills items from
 * AppSingletons.dateFormatter. onEvent, registered for the blogart data type through
 * getEventTypes, runs the same query again and then emits dataChanged.
 */
package app.setting;

import com.evdator.ebook.api.API;
import com.evdator.ebook.db.data.BlogArt;

import app.model.AppSingletons;
import app.model.BoardCategory;
import app.model.DataType;
import app.notes.AnnotationEvent;
import app.notes.AnnotationViewModelBase;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BlogArtStore extends AnnotationViewModelBase<BlogArt> {
    public BoardCategory type;
    public API api = new API();

    @Override
    public void onEvent(DataType dataType) {
        // items is replaced before the signal, so observers that react to dataChanged read the new
        // list.
        this.items = AppSingletons.dateFormatter.queryBlogArtsByType(this.getType());
        dataChangeSubject.onNext(AnnotationEvent.dataChanged);
    }

    @Override
    public List<DataType> getEventTypes() {
        List<DataType> eventTypes = CollectionsKt.listOf(DataType.blogart);
        return eventTypes;
    }

    public final BoardCategory getType() {
        return this.type;
    }

    public BlogArtStore() {
    }

    public BlogArtStore(BoardCategory type) {
        super();
        this.type = type;

        this.items = AppSingletons.dateFormatter.queryBlogArtsByType(type);
    }
}

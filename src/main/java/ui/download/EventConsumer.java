package ui.download;

import app.notes.AnnotationEvent;

import io.reactivex.functions.Consumer;

/**
 * Consumers of the download list's streams; kind 9 takes the download manager's status events:
 * any change of a download redraws the list (dataChanged), whatever the event.
 */
public final class EventConsumer implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public EventConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object event) {
        ((BaseDownloadViewModel) target).dataChangeSubject.onNext(AnnotationEvent.dataChanged);
    }
}

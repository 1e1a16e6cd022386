package app.repository;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The note requests sent to the server for one viewer (sync of added or deleted notes); they are
 * disposed with the view model that owns them.
 */
public final class NoteRemoteSource {
    public final CompositeDisposable disposables = new CompositeDisposable();
}

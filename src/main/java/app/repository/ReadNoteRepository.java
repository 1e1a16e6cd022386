package app.repository;

/**
 * The audio viewer's notes as its view model reaches them: the store is AppGlobals.bdbListener,
 * and source keeps the note requests that end with the view model.
 */
public final class ReadNoteRepository {
    public final NoteRemoteSource source = new NoteRemoteSource();
}

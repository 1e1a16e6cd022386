package app.config;

/**
 * The notes' model object of the reader bridge. Its queries were inlined into their callers
 * (NoteListViewModel reads the notes from Realm itself), so only the instance in AppSingletons
 * remains.
 */
public final class NetworkSource {
}

package app.reader;

import fi.iki.elonen.NanoHTTPD;

/**
 * Holds the audio player's local stream server while it runs. (The shrinker had merged a Play
 * services flag reader into this class; it stays in its library.)
 */
public final class GlobalHolder {
    public static NanoHTTPD httpServer = null;

    public GlobalHolder() {
    }
}

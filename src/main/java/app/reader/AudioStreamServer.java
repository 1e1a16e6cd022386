package app.reader;

import fi.iki.elonen.NanoHTTPD;

import java.io.FilterInputStream;
import java.net.InetAddress;

import com.lanbevia.UnDrmInputStream;

public final class AudioStreamServer extends NanoHTTPD {
    public final UnDrmInputStream stream;

    @Override
    public Response serve(IHTTPSession session) {
        Response.Status status = Response.Status.OK;
        UnDrmInputStream stream = this.stream;
        // Every request (the player reconnects, and seeks with "Range: bytes=N-") is read from its
        // start; the stream stays open for the next one until the server stops.
        String range = session.getHeaders().get("range");
        int start = range == null ? 0 : Integer.parseInt(range.substring(range.indexOf('=') + 1, range.indexOf('-')));
        stream.seek(start);
        Response response = newFixedLengthResponse(start > 0 ? Response.Status.PARTIAL_CONTENT : status, "audio/*", new FilterInputStream(stream) {
            @Override
            public void close() {
            }
        }, -1L);
        if (start > 0) {
            response.addHeader("Content-Range", "bytes " + start + "-" + (stream.getLength() - 1) + "/" + stream.getLength());
        }
        return response;
    }

    @Override
    public void stop() {
        super.stop();
        stream.close();
    }

    public AudioStreamServer(UnDrmInputStream stream) {
        super(InetAddress.getLoopbackAddress().getHostAddress(), 8080);
        this.stream = stream;
    }
}

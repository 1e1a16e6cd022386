package app.reader;

import fi.iki.elonen.NanoHTTPD;

import java.net.InetAddress;

import com.lanbevia.UnDrmInputStream;

public final class AudioStreamServer extends NanoHTTPD {
    public final UnDrmInputStream stream;

    @Override
    public Response serve(IHTTPSession session) {
        Response.Status status = Response.Status.OK;
        UnDrmInputStream stream = this.stream;
        Response response = newFixedLengthResponse(status, "audio/*", stream, -1L);
        return response;
    }

    public AudioStreamServer(UnDrmInputStream stream) {
        super(InetAddress.getLoopbackAddress().getHostAddress(), 8080);
        this.stream = stream;
    }
}

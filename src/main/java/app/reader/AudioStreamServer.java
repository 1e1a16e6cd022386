package app.reader;

import app.http.HttpServer;

import com.lanbevia.UnDrmInputStream;

public final class AudioStreamServer extends HttpServer {
    public final UnDrmInputStream stream;

    @Override
    public Response serve(Session session) {
        Response.Status status = Response.Status.OK;
        UnDrmInputStream stream = this.stream;
        Response response = new Response(status, "audio/*", stream, -1L);
        return response;
    }

    public AudioStreamServer(UnDrmInputStream stream) {
        super(8080);
        this.stream = stream;
    }
}

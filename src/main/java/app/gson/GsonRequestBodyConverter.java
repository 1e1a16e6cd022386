package app.gson;

import app.http.Converter;
import app.httpbody.ByteStringRequestBody;
import app.httpbody.MediaType;
import app.jsonstream.JsonStreamWriter;
import app.storage.Buffer;
import app.storage.BufferOutputStream;
import app.storage.ByteString;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

/**
 * Writes a value as JSON into an in-memory buffer, then wraps the bytes as a request body.
 */
public final class GsonRequestBodyConverter<T> implements Converter {
    public static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
    public static final Charset utf8 = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(final Gson gson,final TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object value) {
        Buffer buffer = new Buffer();
        // Encodes as UTF-8 so the bytes match the charset declared in mediaType.
        OutputStreamWriter writer = new OutputStreamWriter(new BufferOutputStream(buffer), utf8);
        JsonStreamWriter jsonWriter = gson.g(writer);
        adapter.c(jsonWriter, (T) value);
        // Must run before readByteString. OutputStreamWriter buffers characters, so output may not
        // reach the buffer until the writer chain is flushed or closed.
        jsonWriter.close();
        ByteString byteString = buffer.readByteString();
        return new ByteStringRequestBody(mediaType, byteString);
    }
}

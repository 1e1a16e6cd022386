/*
 * Serializes a value to a UTF-8 JSON request body by writing it through a Gson adapter into an
 * in-memory Okio buffer.
 */
package app.gson;

import retrofit2.Converter;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.google.gson.stream.JsonWriter;
import okio.Buffer;
import okio.ByteString;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    public static final MediaType mediaType = MediaType.get("application/json; charset=UTF-8");
    public static final Charset utf8 = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(final Gson gson,final TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        // The writer encodes as UTF-8 to match the charset declared in mediaType.
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), utf8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the JsonWriter and its OutputStreamWriter into the buffer; reading the
        // bytes before this could miss characters still held by the writer.
        jsonWriter.close();
        ByteString byteString = buffer.readByteString();
        return RequestBody.create(mediaType, byteString);
    }
}

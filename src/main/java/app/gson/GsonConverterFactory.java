package app.gson;

import app.convert.GsonResponseBodyConverter;
import app.http.Converter;
import app.http.ViewModelOwner;
import app.httpbody.RequestBody;
import app.httpbody.ResponseBody;
import app.jsontype.TypeCapture;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Builds Gson-backed converters for response and request bodies. A type adapter is looked up for
 * the declared type on each call.
 */
public final class GsonConverterFactory extends Converter.Factory {
    /**
     * Uses a Gson with default settings.
     */
    public static GsonConverterFactory create() {
        return new GsonConverterFactory(new Gson());
    }

    public final Gson gson;

    public GsonConverterFactory(final Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            ViewModelOwner retrofit) {
        TypeAdapter adapter = gson.d(new TypeCapture<>(type));
        return new GsonResponseBodyConverter(gson, adapter, 3);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, ViewModelOwner retrofit) {
        // Requests are written with the same Gson instance as responses, so both directions share
        // its configuration.
        TypeAdapter adapter = gson.d(new TypeCapture<>(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}

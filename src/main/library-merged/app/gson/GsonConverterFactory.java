/*
 * Lets Retrofit read and write bodies as JSON with one Gson instance. For each declared type it
 * looks up Gson's TypeAdapter once and reuses it for every body of that type.
 */
package app.gson;

import retrofit2.Converter;
import retrofit2.Retrofit;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonConverterFactory extends Converter.Factory {
    /**
     * Uses a default-configured Gson.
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
                                                            Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // The finally closes the response body even when parsing throws, so its stream is always
        // released.
        return body -> {
            try {
                return adapter.read(gson.newJsonReader(body.charStream()));
            } finally {
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // Serialization goes to GsonRequestBodyConverter with the same Gson and adapter.
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}

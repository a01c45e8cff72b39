package app.net.converter;

import com.alibaba.fastjson.JSON;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * fastjson for Retrofit: a @Body goes out as a JSON object, a response body is parsed into the
 * call's declared type by JsonResponseConverter.
 */
public class JsonConverterFactory extends Converter.Factory {
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returns a converter for every type, so Retrofit never asks a factory added after this
        // one.
        return new JsonResponseConverter<>(type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        // Every @Body type is accepted too; fastjson writes UTF-8 bytes, which match the charset
        // in MEDIA_TYPE.
        return value -> RequestBody.create(MEDIA_TYPE, JSON.toJSONBytes(value));
    }
}

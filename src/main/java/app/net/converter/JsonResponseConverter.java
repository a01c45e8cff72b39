package app.net.converter;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

import retrofit2.Converter;

public class JsonResponseConverter<T> implements Converter<ResponseBody, T> {
    public final Type type;

    public JsonResponseConverter( Type type ) {
        this.type = type;
    }

    @Override
    public T convert( ResponseBody value ) throws IOException {
        // The whole body is read into a string and the source closed before parsing, so the
        // response stream is released before JSON work, also when the read fails.
        BufferedSource source = Okio.buffer( value.source() );
        String json;
        try {
            json = source.readUtf8();
        } finally {
            source.close();
        }
        return JSON.parseObject( json, type );
    }
}

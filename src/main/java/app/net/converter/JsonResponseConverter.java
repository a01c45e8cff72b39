package app.net.converter;

import com.alibaba.fastjson.JSON;

import i.e_2;
import i.n;
import i.u;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class JsonResponseConverter<T> implements Converter<ResponseBody, T> {
    public final Type type;

    public JsonResponseConverter( Type type ) {
        this.type = type;
    }

    @Override
    public T convert( ResponseBody value ) throws IOException {
        // The whole body is read into a string and the source closed before parsing, so the
        // response stream is released before JSON work.
        e_2 source = n.d( value.source() );
        String tempStr = ((u) source).N();
        ((u) source).close();
        return JSON.parseObject( tempStr, type );
    }
}

/*
 * Lets each call proceed, then inspects both bodies without altering them: it decodes a copy of
 * the request body and reads the code field of a JSON response. The response is buffered in full,
 * decompressed from a copy when gzip-encoded, and parsed only when it looks like text. Every path
 * returns the response obtained from the chain unchanged, and a failure inside proceed is
 * rethrown.
 */
package app.api.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.IOUtils;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

public class ResultCheckInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Response response = null;
        try {
            response = chain.proceed(request);


            RequestBody requestBody = request.body();
            boolean hasRequestBody = requestBody != null;


            if (hasRequestBody){
                if (!hasUnsupportedEncoding(request.headers())) {
                    Buffer buffer = new Buffer();
                    requestBody.writeTo(buffer);

                    // The charset comes from the body's content type, with UTF-8 when the type or
                    // its charset is absent.
                    Charset charset = IOUtils.UTF8;
                    MediaType contentType = requestBody.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(charset);
                    }

                    if (isReadableText(buffer)) {
                        String requstBodyString = buffer.readString(charset);
                    }
                }

            }


            ResponseBody body = response.body();
            // contentLength is -1 when unknown, so the check further down skips only an explicitly
            // empty body; a chunked JSON response is still parsed.
            long contentLength = body.contentLength();

            boolean hasResponseBody = HttpHeaders.hasBody(response);

            Headers headers = response.headers();
            if (hasResponseBody && !hasUnsupportedEncoding(response.headers())) {
                BufferedSource source = body.source();
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();

                //解析对"Content-Encoding" 进行解压缩
                String contentEncoding = headers.get("Content-Encoding");
                if ("gzip".equalsIgnoreCase(contentEncoding)) {
                    GzipSource gzippedResponseBody = null;
                    try {
                        // Decompresses from a clone into a fresh buffer, so the compressed bytes
                        // stay in the source buffer for the caller while the checks below see
                        // plain text.
                        gzippedResponseBody = new GzipSource(buffer.clone());
                        buffer = new Buffer();
                        buffer.writeAll(gzippedResponseBody);
                    } finally {
                        if (gzippedResponseBody != null) {
                            gzippedResponseBody.close();
                        }
                    }
                }

                Charset charset = IOUtils.UTF8;
                MediaType contentType = body.contentType();
                if (contentType != null) {
                    charset = contentType.charset(charset);
                }

                // A binary-looking body is returned untouched, without parsing.
                if (!isReadableText(buffer)) {
                    return response;
                }

                if (contentLength != 0) {
                    String responseBodyString = buffer.clone().readString(charset);
                    if (TextUtils.isEmpty(responseBodyString)) {
                        return response;
                    }
                    if (!TextUtils.isEmpty(responseBodyString)) {
                        JSONObject jsonObject = JSON.parseObject(responseBodyString);
                        if (jsonObject.containsKey("code")) {
                            // The cast needs code to be a JSON integer; a string such as "200", or
                            // a body that is not a JSON object, throws and reaches the catch
                            // below.
                            Integer code = (Integer) jsonObject.get("code");
                            if (code != 200){
                                String desc = (String) jsonObject.get("desc");
                            }
                        }
                    }

                }
            }
            return response;
        }catch (Exception e){
            // A response that could not be inspected is handed on as it came; a failed call is
            // not sent again.
            if (response != null) {
                return response;
            }
            throw e;
        }

    }

    /**
     * Returns true if the body in question probably contains human readable text,
     * judged from a small sample of its first code points.
     */
    public static boolean isReadableText(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // Samples up to 64 bytes and at most 16 code points; 16 code points need no more than
            // 64 bytes, so truncation happens only when the body itself ends mid-sequence.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    /**
     * Example: no Content-Encoding, identity or gzip in any case returns false; br or deflate
     * returns true, and the caller then skips reading that body.
     */
    public final boolean hasUnsupportedEncoding(Headers headers){
        String contentEncoding = headers.get("Content-Encoding");
        return  contentEncoding != null
                && !contentEncoding.equalsIgnoreCase("identity")
                && !contentEncoding.equalsIgnoreCase("gzip");
    }
}

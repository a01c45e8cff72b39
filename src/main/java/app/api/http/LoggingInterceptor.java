/*
 * Logs each HTTP exchange when AppContext.isDebug() is true: method, URL, request content type,
 * headers with the Authorization value masked, request parameters, elapsed time and response text.
 * The response body is fully buffered and read from a copy, so the caller still receives it
 * intact. Long log text is split into 3072-character parts so each log entry stays bounded.
 */
package app.api.http;

import android.text.TextUtils;

import app.core.AppContext;
import app.util.LogUtil;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Method, body, media type and response are read per call, so concurrent requests each log
 * their own.
 */
public class LoggingInterceptor implements Interceptor {
    public static final Charset UTF8 = Charset.forName("UTF-8");
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        RequestBody requestBody = request.body();
        MediaType mediaType = null;
        String responseBody = null;
        // mediaType is only assigned when present; a request without a content type logs null.
        if (requestBody != null && requestBody.contentType() != null) {
            mediaType = requestBody.contentType();
        }
        // The measured time covers everything after this interceptor, including the network call,
        // truncated to whole milliseconds.
        long startNanos = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos);

        // 读取 ResponseBody 内容
        ResponseBody body = response.body();
        if (HttpHeaders.hasBody(response) && body != null) {
            BufferedSource source = body.source();
            // Loads the whole body into the source's buffer without consuming it; reading a clone
            // below leaves those bytes for whoever reads the response next.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            // A body whose first code points look binary returns at once, so nothing is logged for
            // that call even in debug mode.
            if (!isReadableBody(buffer)) {
                return response;
            }

            responseBody = buffer.clone().readString(UTF8);
        }

        // app debug 才打印
        if (AppContext.isDebug()) {
            String headerInfo = headersToString(request);
            String paramsStr = requestParams(request);
            StringBuilder formatLogSB = new StringBuilder()
                    .append("%n请求方式:【 %s 】")
                    .append("%n请求地址:【 %s 】")
                    .append("%n请求类型:【 %s 】")
                    .append("%n请求头  :【 %s 】")
                    .append("%n请求参数:【 %s 】")
                    .append("%n响应时间:【 %s ms 】")
                    .append("%n返回内容:【 %s 】 ");

            String formatLogItems = String.format(Locale.CHINA, formatLogSB.toString(),
                    request.method(), httpUrl, mediaType, headerInfo, paramsStr, tookMs, responseBody);

            // 打印
            int itemNum = 3 * 1024;
            int logLength = formatLogItems.length();
            // Example: a 7000-character text gives logItemCount 2, so parts 1 and 2 hold 3072
            // characters each, fromIndex ends at 6144, and part 3 holds the remaining 856.
            int logItemCount = logLength / itemNum;
            // Text up to 3 KB logs as a single entry; longer text in 3 KB parts.
            if (logLength <= itemNum) {
                LogUtil.logDebug("HttpLog", formatLogItems);
            } else {
                int fromIndex = 0;
                for (int i = 0; i < logItemCount; i++) {
                    LogUtil.logDebug("HttpLog", String.format(Locale.CHINA, "%n第%d部分:【 %s 】", i + 1, formatLogItems.substring(fromIndex, fromIndex + itemNum)));
                    fromIndex += itemNum;
                }
                // Skipped when the length is an exact multiple of 3072, so no empty final part is
                // logged.
                if (fromIndex != logLength) {
                    LogUtil.logDebug("HttpLog", String.format(Locale.CHINA, "%n第%d部分:【 %s 】", logItemCount + 1, formatLogItems.substring(fromIndex)));
                }
            }
        }
        return response;
    }
    /**
     * 请求头字符串
     *
     * @param request 请求
     * @return 头部参数
     */
    public final String headersToString(Request request) {
        StringBuilder headParams = new StringBuilder();
        Headers headers = request.headers();
        // names() is a set and get returns only the last value of a repeated header, so each name
        // appears once.
        Set<String> headerSet = headers.names();
        if (headerSet.size() > 0) {
            for (String key : headerSet) {
                String value = headers.get(key);
                // 不在日志中输出认证令牌
                if ("Authorization".equalsIgnoreCase(key)) {
                    value = "***";
                }
                headParams.append(key).append(" = ").append(value).append(" ,");
            }
            // Removes only the final comma, so the result keeps a trailing space, e.g. "Host = a
            // ,Accept = b ".
            headParams.delete(headParams.length() - 1, headParams.length());
        }
        return headParams.toString();
    }

    /**
     * 请求参数
     *
     * @param request 请求
     * @return 参数
     */
    public final String requestParams(Request request) {
        String params = "";
        String method = request.method();
        // Only POST bodies and GET queries are shown; any other method logs an empty string.
        if ("POST".equals(method)) {
            Buffer requestBuffer = new Buffer();
            try {
                request.body().writeTo(requestBuffer);
                if (isReadableBody(requestBuffer)) {
                    params = requestBuffer.readString(UTF8);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(method, "GET")) {
            HttpUrl httpUrl = request.url();
            String encodedQuery = httpUrl.encodedQuery();
            if (!TextUtils.isEmpty(encodedQuery)) {
                // Example: a=1&b=2 is shown as "a=1, b=2"; values stay percent-encoded.
                params = encodedQuery.replace("&", ", ");
            }
        }

        return params;
    }

    /**
     * 判断内容是否是文本类型
     *
     * @param buffer 内容缓冲区
     * @return 是否是文本类型
     */
    public final boolean isReadableBody(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // Samples at most 128 bytes and checks at most 16 code points; 16 code points take at
            // most 64 bytes, so EOFException arises only when a body shorter than the sample ends
            // inside a multi-byte sequence.
            long byteCount = buffer.size() < 128 ? buffer.size() : 128;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }

                int codePoint = prefix.readUtf8CodePoint();
                // Tab, newline and carriage return count as whitespace and pass; other control
                // characters such as NUL mark the body as binary.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }

            return true;
        } catch (EOFException e) {
            return false;
        }
    }
}

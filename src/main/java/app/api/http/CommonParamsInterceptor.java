/*
 * Merges the shared common parameters into each outgoing request: into the URL query, and also
 * into a form or JSON body when one is present. Values already in the request win: query names
 * already present are skipped, and in a JSON body the original keys are written over the common
 * ones. Multipart bodies pass through untouched, and when the common map is empty the request goes
 * on with its URL rebuilt unchanged.
 */
package app.api.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.api.params.RequestParams;
import app.util.StringUtils;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class CommonParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        //获取request
        Request request = chain.request();
        //从request中获取原有的HttpUrl实例oldHttpUrl
        Request.Builder requestBuilder = request.newBuilder();
        HttpUrl oldHttpUrl = request.url();

        Set<String> querySet = oldHttpUrl.queryParameterNames();
        //获取HttpUrl的构造器builder
        HttpUrl.Builder builder = oldHttpUrl.newBuilder();

        Map<String, String> commonParams = CommonParams.getParams();
        if (commonParams != null && commonParams.size() > 0) {
            for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                String key = entry.getKey();
                if (!querySet.contains(key)) {
                    builder.addQueryParameter(key, entry.getValue());
                }
            }

            RequestBody body = request.body();
            if (body instanceof FormBody) {//body 为 FormBody追加参数
                // The new form lists the common fields first and the original fields after;
                // FormBody keeps repeated names, so a field present in both is sent twice, e.g.
                // os=android&...&os=ios.
                FormBody.Builder newFormBody = new FormBody.Builder();
                for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                    newFormBody.add(entry.getKey(), entry.getValue());
                }

                //把原来的参数添加到新的构造器->否则,原来的参数会丢失
                FormBody originFormBody = (FormBody) body;
                for (int i = 0; i < originFormBody.size(); i++) {
                    newFormBody.add(originFormBody.name(i), originFormBody.value(i));
                }
                requestBuilder.method(request.method(), newFormBody.build());
            } else if (body instanceof MultipartBody) {//body 为 MultipartBody

            } else if (body != null) {//body 为 json 格式
                String postParams = bodyToString(body);
                // create() already holds the common params and the parsed keys are put over them,
                // so a body {"os":"ios"} keeps os "ios" while the other common fields are added.
                RequestParams requestParams = RequestParams.create();
                try {
                    // An empty body gives a body of the common params alone. A body that is not a
                    // JSON object (or an IOException result) fails to parse and goes on unchanged.
                    if (!StringUtils.isStringEmpty(postParams)) {
                        JSONObject jsonObject = JSON.parseObject(postParams);
                        Set<String> keySet = jsonObject.keySet();
                        for (String key : keySet) {
                            // putObjectOrEmpty keeps keys whose JSON value is null, filling them
                            // with a placeholder object instead of dropping them.
                            requestParams.putObjectOrEmpty(key, jsonObject.get(key));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return chain.proceed(requestBuilder.url(builder.build()).build());
                }
                // If building the new body throws, the request keeps its original body but still
                // gets the extended URL.
                try {
                    //new一个新的body，header-content-type是原来的body的contentype
                    requestBuilder.method(request.method(), RequestBody.create(body.contentType(), JSON.toJSON(requestParams).toString()));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        //创建新的request
        HttpUrl newHttpUrl = builder.build();
        request = requestBuilder.url(newHttpUrl).build();

        return chain.proceed(request);
    }

    /**
     * Writes the whole body into an in-memory buffer and decodes it as UTF-8; a null body yields
     * an empty string.
     */
    public static String bodyToString(final RequestBody body) {
        try {
            final Buffer buffer = new Buffer();
            if (body != null) {
                body.writeTo(buffer);
            } else {
                return "";
            }
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}

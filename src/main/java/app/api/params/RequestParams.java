/*
 * HashMap of request fields whose put methods filter what goes in: empty keys are dropped, and
 * each typed put decides separately how an empty or null value is handled. Every put returns this
 * for chaining.
 */
package app.api.params;

import app.api.http.CommonParams;
import app.util.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RequestParams extends HashMap implements Serializable {

    @Override
    public Object put(Object key, Object value) {
        // Routes Map.put through putObject, so null values are dropped and a key that is not a
        // String throws ClassCastException.
        return putObject((String) key, value);
    }

    /**
     * 不空map
     */
    public static RequestParams create() {
        RequestParams map = new RequestParams();
        // 添加公共参数
        map.putAll(CommonParams.getParams());
        return map;
    }

    public RequestParams putString(String key, String value) {
        // Empty values are dropped, unlike putInt, which stores 0, and putMap, which stores an
        // empty map for null.
        if (StringUtils.isStringEmpty(key) || StringUtils.isStringEmpty(value)) {
            return this;
        }

        super.put(key, value);
        return this;
    }

    public RequestParams putInt(String key, int value) {
        if (StringUtils.isStringEmpty(key)) {
            return this;
        }

        super.put(key, value);
        return this;
    }

    public RequestParams putMap(String key, Map value) {
        if (StringUtils.isStringEmpty(key)) {
            return this;
        }

        super.put(key, value == null ? new HashMap<>() : value);
        return this;
    }

    public RequestParams putObject(String key, Object value) {
        if (StringUtils.isStringEmpty(key) || value == null) {
            return this;
        }

        super.put(key, value);
        return this;
    }

    /**
     * value为null则使用啊new Object()替换null
     */
    public RequestParams putObjectOrEmpty(String key, Object value) {
        if (StringUtils.isStringEmpty(key)) {
            return this;
        }

        super.put(key, value == null ? new Object() : value);
        return this;
    }
}

package com.jaldelin.common.network.request;

/**
 * The envelope of every API response: {"code": 200, "desc": "...", "result": ...}. code 200 is
 * success, desc the server's message and result the payload of the call.
 */
public class NetBeanWrapper<T> {

    private int code;
    private String desc;
    private T result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Named getMessage but returns desc; fastjson fills the field from the desc key through
     * setDesc.
     */
    public String getMessage() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}

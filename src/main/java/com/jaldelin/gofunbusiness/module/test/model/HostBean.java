/*
 * A plain holder for one server environment: a numeric code, a display label, an API base host and
 * an H5 base host, all public and mutable.
 */
package com.jaldelin.gofunbusiness.module.test.model;

public class HostBean {

    public HostBean(int code, String name, String appHost, String h5Host) {
        this.name = name;
        this.appHost = appHost;
        this.code = code;
        this.h5Host = h5Host;
    }

    public String name;
    public String appHost;
    public String h5Host;
    public int code;
}

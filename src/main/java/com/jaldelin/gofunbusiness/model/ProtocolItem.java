package com.jaldelin.gofunbusiness.model;

/**
 * One linked document of the privacy protocol: its name in the text and the page it opens.
 */
public class ProtocolItem {

    /**
     * The field names follow the JSON keys; renaming a setter changes which key fastjson fills.
     */
    private String name;
    private String fileUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}

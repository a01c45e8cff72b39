package com.jaldelin.gofunbusiness.model;

import java.util.List;

/**
 * The privacy protocol shown on first run: title, text and the documents linked from the text.
 */
public class PrivacyProtocol {

    private String title;
    private String content;
    /**
     * Null, not an empty list, when the response has no such field.
     */
    private List<ProtocolItem> contractVoList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ProtocolItem> getContractVoList() {
        return contractVoList;
    }

    public void setContractVoList(List<ProtocolItem> contractVoList) {
        this.contractVoList = contractVoList;
    }
}

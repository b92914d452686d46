package com.lanlano.cms.pojos;

/**
 * Stand-in for the CMS server's text record of a document, kept by the CMS server stand-in
 * (com.lanlano.cms.server.InMemoryCmsProtoService). Article.setTextDoc fills it.
 */
public class TextDocData {

    private String id;
    private String content;

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

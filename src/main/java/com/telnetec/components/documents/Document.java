package com.telnetec.components.documents;

import java.util.Date;

/**
 * One document of a document type, as read from JSON in both the V1 and the V2 responses. The url
 * is what a tap on the document's row opens. A V2 entry flagged missingDocument stands for a
 * document the worker does not have yet, and is shown as a no-document row.
 */
public class Document {
    private String name;
    private String url;
    private Date date;
    private boolean missingDocument;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public Date getDate() {
        return date;
    }

    public boolean isMissingDocument() {
        return missingDocument;
    }
}

package com.telnetec.components.documents;

import java.util.List;
import java.util.Map;

/**
 * Response of the V1 documents request. The categories give the display order, each naming its
 * document types; documentTypeDataMapping holds the documents of each type, keyed by the type
 * name.
 */
public class DocumentsDataV1 {
    private List<Category> categories;
    private Map<String, Documents> documentTypeDataMapping;

    public List<Category> getCategories() {
        return categories;
    }

    public Map<String, Documents> getDocumentTypeDataMapping() {
        return documentTypeDataMapping;
    }

    /**
     * A category header and the names of its document types, in display order.
     */
    public static class Category {
        private String name;
        private List<String> documentTypes;

        public String getName() {
            return name;
        }

        public List<String> getDocumentTypes() {
            return documentTypes;
        }
    }

    /**
     * The documents of one document type.
     */
    public static class Documents {
        private List<Document> documents;

        public List<Document> getDocuments() {
            return documents;
        }
    }
}

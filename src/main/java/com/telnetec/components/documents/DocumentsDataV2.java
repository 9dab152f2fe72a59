package com.telnetec.components.documents;

import java.util.List;
import java.util.Map;

/**
 * The "documentData" object of the V2 documents response. sortedCategories come in display order,
 * each naming its document types. employees maps an employee id to that employee's document types,
 * each type name to its content. The screen picks one employee's map and keeps it in
 * documentTypeContentMap, which is not part of the JSON.
 */
public class DocumentsDataV2 {
    private List<Category> sortedCategories;
    private Map<String, Map<String, DocumentTypeContent>> employees;
    private transient Map<String, DocumentTypeContent> documentTypeContentMap;

    public List<Category> getSortedCategories() {
        return sortedCategories;
    }

    public Map<String, Map<String, DocumentTypeContent>> getEmployees() {
        return employees;
    }

    public Map<String, DocumentTypeContent> getDocumentTypeContentMap() {
        return documentTypeContentMap;
    }

    public void setDocumentTypeContentMap(Map<String, DocumentTypeContent> documentTypeContentMap) {
        this.documentTypeContentMap = documentTypeContentMap;
    }

    /**
     * A category header and the names of its document types, in display order. A category may have
     * no types.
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
     * One document type of one employee: its documents and a status, which is "No Document" when
     * the employee has none of this type.
     */
    public static class DocumentTypeContent {
        private String status;
        private List<Document> documents;

        public String getStatus() {
            return status;
        }

        public List<Document> getDocuments() {
            return documents;
        }
    }
}

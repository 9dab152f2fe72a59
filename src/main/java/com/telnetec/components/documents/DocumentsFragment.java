/*
 * Fetches the worker's documents from one of two endpoints and flattens categories, document types
 * and documents into one list of typed rows for a RecyclerView. Clicking a document opens it in
 * the browser. Outside demo mode, the URL first gets a session handoff token from a login request,
 * and when the last authentication has expired the user must pass biometrics or a password before
 * that request is made. documentHasBeenClicked stores the URL in documentUrl before any
 * asynchronous authentication, and openDocument later reads it from there. Every network request
 * is added to mPendingRequests, which the password dialog also receives.
 */
package com.telnetec.components.documents;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.telnetec.components.R;
import com.telnetec.components.login.LoginRequestData;
import com.telnetec.components.login.LoginStepData;
import com.telnetec.fragments.BaseNetworkFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.managers.UserSessionManager;
import com.telnetec.models.EmptyStateView;
import com.telnetec.models.GsonUtil;
import com.telnetec.utils.BiometricAuthenticationManager;
import com.telnetec.utils.DemoUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.NetworkUtil;
import com.telnetec.utils.PasswordDialog;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.SessionHandoffUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;
import com.telnetec.webview.WebViewUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own callback target for the password dialog, the biometric manager and the adapter's
 * document clicks, so every path back from authentication ends in openDocument or
 * showPasswordDialog here.
 */
public class DocumentsFragment
        extends BaseNetworkFragment
        implements PasswordDialog.PasswordAuthentication, BiometricAuthenticationManager.BiometricAuthenticationResult, DocumentsAdapter.DocumentClickedListener {

    /**
     * Row kinds stored in DocumentsListData.type by the bind methods: a category header, a
     * document type header, a clickable document, and a placeholder for a missing document.
     */
    public static final int DATA_TYPE_CATEGORY = 0;
    public static final int DATA_TYPE_SUB_CATEGORY = 1;
    public static final int DATA_TYPE_DOCUMENT = 2;
    public static final int DATA_TYPE_NO_DOCUMENT = 3;
    /**
     * Compared with equals, so the match is exact and case-sensitive against the V2 type status.
     */
    private static final String NO_DOCUMENT_STATUS = "No Document";

    private RecyclerView documentsRecyclerView;
    private PasswordDialog passwordDialog;
    private BiometricAuthenticationManager biometricAuthenticationManager;
    /**
     * Written on click and read only when the login response arrives. A second click before that
     * response replaces it, so the handoff uses the latest URL.
     */
    private String documentUrl;

    public static DocumentsFragment newInstance() {
        return new DocumentsFragment();
    }

    @Override
    public void initializeFragment() {
        // The password dialog gets mPendingRequests so that its requests are queued with this
        // fragment's own.
        biometricAuthenticationManager = new BiometricAuthenticationManager(this, getContext());
        passwordDialog = new PasswordDialog(getContext(), mPendingRequests, this);
        documentsRecyclerView = ViewFinder.byId(view, R.id.documents_recycler_view);
    }

    @Override
    public int getLayout() {
        return R.layout.documents;
    }

    @Override
    public void onBiometricAuthenticationCanceled() { }

    @Override
    public void fetchData() {
        // The essential data loader's availability flag picks the endpoint; each variant has its
        // own parser and bind method.
        if (Dependencies.instance().essentialDataLoader().getDocumentV2Availability()) {
            documentsRequestV2();
        } else {
            documentsRequestV1();
        }
    }

    private void documentsRequestV1() {
        // Captured before the request is queued, so the tracked duration covers the network round
        // trip as well as parsing.
        Date startTimeDate = new Date();
        mPendingRequests.add(
                Dependencies
                        .instance()
                        .requester()
                        .documentsRequestV1(
                                new Response.Listener<DocumentsDataV1>() {
                                    @Override
                                    public void onResponse(DocumentsDataV1 response) {
                                        Dependencies.instance().analytics().trackPerformanceWithEvent("documents_performanceTracking", startTimeDate);

                                        // A null or empty category list triggers a second request
                                        // for a server-supplied empty-state view instead of
                                        // binding an empty list.
                                        if (response.getCategories() == null || response.getCategories().isEmpty()) {
                                            fetchEmptyState();
                                        } else {
                                            bindDocumentsDataV1(response);
                                            viewFlipper.setDisplayedChild(INFO_VIEW);
                                        }
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
                                    }
                                }
                        )
        );
    }

    private void documentsRequestV2() {
        // Read once and captured by the listener, so the same id both scopes the request and
        // selects the entry from the employees map.
        String empId = Dependencies.instance().essentialDataLoader().getEmployeeId();
        Date startTimeDate = new Date();
        mPendingRequests.add(
                Dependencies
                        .instance()
                        .requester()
                        .documentsRequestV2(
                                empId,
                                new Response.Listener<JsonObject>() {
                                    @Override
                                    public void onResponse(JsonObject jsonObject) {
                                        Dependencies.instance().analytics().trackPerformanceWithEvent("documents_performanceTracking", startTimeDate);
                                        DocumentsDataV2 resp = null;
                                        try {
                                            // A missing level on the
                                            // data.getWorkerDocumentAuditData.documentData path
                                            // ends in an exception that the catch absorbs. That
                                            // leaves resp null, or leaves it without a content
                                            // map.
                                            resp = GsonUtil.getGson().fromJson(jsonObject.getAsJsonObject("data").getAsJsonObject("getWorkerDocumentAuditData").getAsJsonObject("documentData"),
                                                      DocumentsDataV2.class);
                                            // Only this employee's entry from the employees map
                                            // feeds the rows. Other employees in the response are
                                            // ignored, and without an entry the empty state shows.
                                            resp.setDocumentTypeContentMap(resp.getEmployees().get(empId));
                                        } catch (Exception e) {
                                            // Unparseable response: fall back to the empty state below
                                        }
                                        // Four cases lead to the empty state: parsing failed, the
                                        // employee had no entry, the categories are null, or the
                                        // categories are empty.
                                        if (resp == null || resp.getDocumentTypeContentMap() == null || resp.getSortedCategories() == null || resp.getSortedCategories().isEmpty()) {
                                            fetchEmptyState();
                                        } else {
                                            bindDocumentsDataV2(resp);
                                            viewFlipper.setDisplayedChild(INFO_VIEW);
                                        }
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
                                    }
                                }
                        )
        );
    }

    @Override
    public void fetchEmptyState() {
        // Both outcomes end in an empty view: the server's own view on success, or a retry view
        // built from the error on failure.
        mPendingRequests.add(
                Dependencies
                        .instance()
                        .requester()
                        .documentsStatusRequest(
                                new Response.Listener<EmptyStateView>() {
                                    @Override
                                    public void onResponse(EmptyStateView view) {
                                        setUpAndDisplayEmptyView(view);
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
                                    }
                                }
                        )
        );
    }

    @Override
    public void onPasswordAuthenticationSucceeded() {
        // The dialog is dismissed before the handoff request starts, so an error view from that
        // request is not hidden behind it.
        passwordDialog.dismiss();
        openDocument();
    }

    @Override
    public long getRefreshTime() {
        // 1800 seconds gives 1,800,000 milliseconds, which is thirty minutes.
        return TimeUnit.SECONDS.toMillis(1800);
    }

    /**
     * Rows come out in category order, then type order. For example, category A with types [X, Y],
     * where only X maps to two documents, yields: A, X, doc, doc, Y. A type with no mapping entry
     * keeps its header with nothing under it.
     */
    private void bindDocumentsDataV1(DocumentsDataV1 data) {
        List<DocumentsListData> documentsListData = new ArrayList<>();
        List<DocumentsDataV1.Category> categories = data.getCategories();
        Map<String, DocumentsDataV1.Documents> mapping = data.getDocumentTypeDataMapping();

        for (DocumentsDataV1.Category category : categories) {
            DocumentsListData primaryDocuments = new DocumentsListData();
            primaryDocuments.setType(DATA_TYPE_CATEGORY);
            primaryDocuments.setName(category.getName());
            documentsListData.add(primaryDocuments);

            for (String typesOfDocuments: category.getDocumentTypes()) {

                DocumentsListData subSectionOfPrimaryDocuments = new DocumentsListData();
                subSectionOfPrimaryDocuments.setType(DATA_TYPE_SUB_CATEGORY);
                subSectionOfPrimaryDocuments.setName(typesOfDocuments);
                documentsListData.add(subSectionOfPrimaryDocuments);

                // Map keys are unique, so this scan over the keys matches at most once per type,
                // and each type's documents appear once.
                for (String documentTypeKey : mapping.keySet()) {
                    if (!typesOfDocuments.equals(documentTypeKey)) {
                        continue;
                    }

                    DocumentsDataV1.Documents documentsStubData = mapping.get(documentTypeKey);

                    for (Document document : documentsStubData.getDocuments()) {
                        DocumentsListData mDocument = new DocumentsListData();
                        mDocument.setType(DATA_TYPE_DOCUMENT);
                        mDocument.setName(document.getName());
                        mDocument.setDocument(document);
                        // Each document row carries this fragment as its click listener, which
                        // routes a tap back to documentHasBeenClicked.
                        mDocument.documentClickedListener = this;
                        documentsListData.add(mDocument);
                    }
                }
            }
        }

        // A fresh adapter and layout manager are set on every bind, so a refetch replaces the
        // whole list.
        DocumentsAdapter documentsAdapter = new DocumentsAdapter(documentsListData);
        documentsRecyclerView.setAdapter(documentsAdapter);
        documentsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    /**
     * Follows the same category, type and document order as V1, but adds placeholder rows. A
     * category without types gets one placeholder directly under its header. A type whose status
     * is the no-document value gets one placeholder instead of its documents.
     */
    private void bindDocumentsDataV2(DocumentsDataV2 data) {
        List<DocumentsListData> documentsListData = new ArrayList<>();
        List<DocumentsDataV2.Category> categories = data.getSortedCategories();
        Map<String, DocumentsDataV2.DocumentTypeContent> mapping = data.getDocumentTypeContentMap();

        for (DocumentsDataV2.Category category : categories) {
            DocumentsListData primaryDocuments = new DocumentsListData();
            primaryDocuments.setType(DATA_TYPE_CATEGORY);
            primaryDocuments.setName(category.getName());
            documentsListData.add(primaryDocuments);

            List<String> docTypes = category.getDocumentTypes();
            if (docTypes == null || docTypes.isEmpty()) {
                DocumentsListData missingDocumentData = new DocumentsListData();
                missingDocumentData.setType(DATA_TYPE_NO_DOCUMENT);
                documentsListData.add(missingDocumentData);
                continue;
            }
            
            for (String typesOfDocuments: docTypes) {

                DocumentsListData subSectionOfPrimaryDocuments = new DocumentsListData();
                subSectionOfPrimaryDocuments.setType(DATA_TYPE_SUB_CATEGORY);
                subSectionOfPrimaryDocuments.setName(typesOfDocuments);
                documentsListData.add(subSectionOfPrimaryDocuments);

                for (String documentTypeKey : mapping.keySet()) {
                    if (!typesOfDocuments.equals(documentTypeKey)) {
                        continue;
                    }

                    DocumentsDataV2.DocumentTypeContent documentsStubData = mapping.get(documentTypeKey);
                    // A null content entry or a null document list leaves the type header with no
                    // rows beneath it.
                    if (documentsStubData == null) { continue; }
                    
                    List<Document> docList = documentsStubData.getDocuments();
                    if (docList == null) { continue; }   

                    /* A missing document is flagged either by the type's status
                       or by individual entries in its document list */
                    if (!TextUtilities.isNullOrEmpty(documentsStubData.getStatus()) && documentsStubData.getStatus().equals(NO_DOCUMENT_STATUS)) {
                        DocumentsListData missingDocumentData = new DocumentsListData();
                        missingDocumentData.setType(DATA_TYPE_NO_DOCUMENT);
                        documentsListData.add(missingDocumentData);
                        continue;
                    }

                    // Placeholders go straight into the main list, while real document rows are
                    // held here and appended after the loop. So a list of [doc1, missing, doc2]
                    // renders as placeholder, doc1, doc2: placeholders come before that type's
                    // documents.
                    List<DocumentsListData> docListViewData = new ArrayList<>();
                    for (Document document : docList) {
                        DocumentsListData mDocument = new DocumentsListData();
                        if (document.isMissingDocument()) {
                            mDocument.setType(DATA_TYPE_NO_DOCUMENT);
                            documentsListData.add(mDocument);
                            continue;
                        }
                        mDocument.setType(DATA_TYPE_DOCUMENT);
                        mDocument.setName(document.getName());
                        mDocument.setDocument(document);
                        mDocument.documentClickedListener = this;
                        docListViewData.add(mDocument);
                    }
                    documentsListData.addAll(docListViewData);
                }
            }
        }

        DocumentsAdapter documentsAdapter = new DocumentsAdapter(documentsListData);
        documentsRecyclerView.setAdapter(documentsAdapter);
        documentsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    @Override
    public void documentHasBeenClicked(String url) {
        // In demo mode the URL opens directly, with no authentication and no handoff token.
        if (DemoUtil.isRunningDemo()) {
            IntentUtil.handleValidBrowserIntent(getContext(), url, true, true);
        } else {
            // Stored before authentication because the biometric and password callbacks carry no
            // URL.
            documentUrl = url;

            // Authentication is asked for only once the session's last authentication time has
            // expired. Otherwise the handoff starts at once.
            if (UserSessionManager.sharedInstance().isLastAuthTimeExpired()) {
                displayBiometricAuthenticateView();
            } else {
                openDocument();
            }
        }
    }

    private void displayBiometricAuthenticateView() {
        // Results return through the callbacks in this class. Success opens the document, failure
        // or lack of support falls back to the password dialog, and cancel does nothing.
        biometricAuthenticationManager.displayBiometricAuthentication(
                this,
                ResUtil.getString(R.string.biometric_authenticate_title),
                "",
                ResUtil.getString(R.string.biometric_authenticate_description),
                ResUtil.getString(R.string.biometric_authenticate_password)
        );
    }

    private void openDocument() {
        // The login response supplies a handoff token that SessionHandoffUtil combines with
        // documentUrl before the browser intent is sent.
        LoginRequestData loginStepRequestData = WebViewUtil.getLoginRequestDataForSessionHandoff(true);

        mPendingRequests.add(
                Dependencies
                        .instance()
                        .requester()
                        .loginApiRequest(
                                loginStepRequestData,
                                new Response.Listener<LoginStepData>() {
                                    @Override
                                    public void onResponse(LoginStepData response) {
                                        String url = SessionHandoffUtil.getUrlStringWithSessionToken(documentUrl, response.getData().getHandoffToken());
                                        IntentUtil.handleValidBrowserIntent(getContext(), url, false, true);
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // A failed handoff replaces the whole document list with a
                                        // retry view, not just the clicked row.
                                        setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
                                    }
                                }
                        )
        );

    }

    @Override
    public void onBiometricAuthenticationSucceeded() {
        openDocument();
    }

    @Override
    public void onBiometricAuthenticationFailed() {
        // Failed biometrics still leaves a way in through the password dialog, and a successful
        // password calls openDocument.
        showPasswordDialog();
    }

    @Override
    public void onBiometricAuthenticationNotSupported() {
        showPasswordDialog();
    }

    private void showPasswordDialog() {
        // getActivity returns null once the fragment is detached, for example when the callback
        // arrives after the user has left, so no dialog is shown then.
        FragmentActivity activity  = getActivity();
        if (activity == null) { return; }

        // The dialog is posted to the UI thread, so it shows correctly no matter which thread
        // delivers the biometric callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                passwordDialog.showPasswordDialog();
            }
        });
    }

    @Override
    public boolean shouldAutoRefresh() {
        // Automatic refresh is turned off, so fetchData runs only on the base class's other
        // triggers.
        return false;
    }

    /**
     * One row of the flattened list. As a non-static inner class, every instance holds a reference
     * to this fragment. Placeholder rows leave name and document null, and only document rows set
     * document and the click listener.
     */
    public class DocumentsListData {
        private String name;
        private Document document;
        private int type;
        /**
         * Package-private and assigned directly by the bind methods; there is no setter.
         */
        DocumentsAdapter.DocumentClickedListener documentClickedListener;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Document getDocument() {
            return document;
        }

        public void setDocument(Document document) {
            this.document = document;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}

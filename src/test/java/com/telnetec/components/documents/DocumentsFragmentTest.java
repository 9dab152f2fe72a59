/*
 * Robolectric tests that open the demo's documents product and check the texts its list shows,
 * which app a tapped document opens in, and how the screen answers different server responses. Two
 * tests replace the requester and the essential data loader held in static fields of Dependencies
 * through reflection, so that fakes answer the V1 or V2 documents request with parsed JSON. The
 * helpers join the visible texts with bars so that a run of neighbouring texts can be checked with
 * one contains, find a list row by its title, register fake activities with the package manager,
 * and read the URL of the next started activity.
 */
package com.telnetec.components.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.telnetec.AppLauncher;
import com.telnetec.DemoSession;
import com.telnetec.activities.HomeActivity;
import com.telnetec.components.R;
import com.telnetec.loaders.DemoEssentialDataLoader;
import com.telnetec.loaders.Dependencies;
import com.telnetec.models.GsonUtil;
import com.telnetec.network.BaseRequest;
import com.telnetec.network.DemoRequester;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;

/**
 * Documents from the demo's start (a tall screen, so that the whole list shows): categories, their
 * document types and the documents of each, and opening a document.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h3000dp")
public class DocumentsFragmentTest {

    /**
     * Runs after every test, including failed ones, and sets both replaced Dependencies fields
     * back to null so that no fake carries over into the next test.
     */
    @After
    public void restore() throws Exception {
        setStatic("requester", null);
        setStatic("essentialDataLoader", null);
    }

    @Test
    public void categoriesListTheirTypesAndDocumentsAndATappedDocumentOpensInTheBrowser() throws Exception {
        // The expected string lists neighbouring visible texts in screen order, so contains passes
        // only if the categories, types and documents appear as one unbroken run.
        Activity screen = DemoSession.openProduct(DemoSession.openHome(), "documents");
        assertTrue(texts(screen), texts(screen).contains("|Company Policies|Employee Handbook|Employee Handbook 2026"
                + "|Jan 5, 2026|Code of Conduct|Code of Conduct acknowledgement|Payroll|Direct Deposit Form"
                + "|Direct deposit authorization|Tax Forms|W-4|Form W-4 (2026)|Feb 10, 2026|W-2|No document|"));

        // A browser but no PDF viewer: the document opens through the online viewer.
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // This filter matches VIEW intents for https links but declares no PDF type, so the tapped
        // document goes to the online viewer, with its own address percent-encoded as the viewer's
        // url parameter.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("https");
        addApp(apps, "Browser", web);
        row(screen, "Employee Handbook 2026").performClick();
        assertEquals("https://docs.google.com/viewer?url=https%3A%2F%2Fexample.com%2Fdemo%2Fdocuments%2Femployee-handbook.pdf",
                startedUrl());

        // The second app matches VIEW with the default category and the PDF type; the browser
        // stays registered, yet the document's own address is now started directly.
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
        pdf.addCategory(Intent.CATEGORY_DEFAULT);
        pdf.addDataType("application/pdf");
        addApp(apps, "PdfViewer", pdf);
        row(screen, "Form W-4 (2026)").performClick();
        assertEquals("https://example.com/demo/documents/w4-2026.pdf", startedUrl());
    }

    @Test
    public void eachLevelShowsWhatTheResponseHoldsForThisEmployeeAndTheSwitchPicksTheResponse() throws Exception {
        HomeActivity home = DemoSession.openHome();
        // A one-element array lets the anonymous requester read the JSON at call time while the
        // test replaces it further down for the next opening of the screen.
        String[] v2 = {"{'data': {'getWorkerDocumentAuditData': {'documentData': {"
                + "'sortedCategories': [{'name': 'Hiring', 'documentTypes': ['Offer Letter', 'Background Check']},"
                + " {'name': 'Taxes', 'documentTypes': ['W-2']}, {'name': 'Benefits', 'documentTypes': []}],"
                + "'employees': {'995024': {"
                + "   'Offer Letter': {'status': 'Signed', 'documents': [{'name': 'Offer letter', 'url': 'https://example.com/o'},"
                + "                                                      {'missingDocument': true}]},"
                + "   'W-2': {'status': 'No Document', 'documents': [{'name': 'W-2 2025', 'url': 'https://example.com/w'}]}},"
                + " '995026': {'Background Check': {'documents': [{'name': 'Report of another', 'url': 'https://example.com/b'}]}}}"
                + "}}}}"};
        setStatic("requester", new DemoRequester() {
            @Override
            public BaseRequest<JsonObject> documentsRequestV2(String employeeId, Response.Listener<JsonObject> listener,
                    Response.ErrorListener errorListener) {
                return answer(listener, errorListener, GsonUtil.getGson().fromJson(v2[0], JsonObject.class));
            }

            @Override
            public BaseRequest<DocumentsDataV1> documentsRequestV1(Response.Listener<DocumentsDataV1> listener,
                    Response.ErrorListener errorListener) {
                // The V1 response maps types to documents; Offer Letter is not among its
                // categories' types, and the test expects its document to stay hidden.
                String json = "{'categories': [{'name': 'Company', 'documentTypes': ['Handbook', 'Policies']}],"
                        + " 'documentTypeDataMapping': {'Handbook': {'documents': [{'name': 'Handbook 2026', 'url': 'https://example.com/h'}]},"
                        + " 'Offer Letter': {'documents': [{'name': 'Unlisted type', 'url': 'https://example.com/u'}]}}}";
                return answer(listener, errorListener, GsonUtil.getGson().fromJson(json, DocumentsDataV1.class));
            }
        });

        // A type flagged "No Document" shows one no-document row whatever it lists; a missing entry
        // shows before the type's documents; a category without types shows one; a type without
        // documents shows its name alone; other employees' documents are not shown.
        String shown = texts(DemoSession.openProduct(home, "documents"));
        // Traced: Hiring, then Offer Letter with its missing entry first and then Offer letter,
        // then Background Check by name alone because only the other employee key lists a document
        // for it, then Taxes and W-2, which shows one no-document row because of its status, then
        // Benefits with no types.
        assertTrue(shown, shown.contains("|Hiring|Offer Letter|No document|Offer letter|Background Check|Taxes|W-2"
                + "|No document|Benefits|No document|"));
        assertTrue(shown, !shown.contains("W-2 2025") && !shown.contains("Report of another"));

        // No categories: the documents' status instead of a list.
        v2[0] = "{'data': {'getWorkerDocumentAuditData': {'documentData': {'sortedCategories': [], 'employees': {}}}}}";
        Activity screen = DemoSession.openProduct(home, "documents");
        // Child index 2 of the flipper is the view that shows the documents' status text instead
        // of the list.
        assertEquals(2, ((ViewFlipper) screen.findViewById(R.id.view_flipper)).getDisplayedChild());
        assertTrue(texts(screen), texts(screen).contains("|Your documents are processing.|"));

        // With the company's V2 switch off the first version's response is shown, by its types.
        DemoEssentialDataLoader switchedOff = new DemoEssentialDataLoader() {
            // The fake differs from the demo loader only in this switch; it is loaded before it is
            // placed in Dependencies.
            @Override
            public boolean getDocumentV2Availability() {
                return false;
            }
        };
        switchedOff.loadData();
        setStatic("essentialDataLoader", switchedOff);
        shown = texts(DemoSession.openProduct(home, "documents"));
        // Policies has no entry in the mapping, so it shows as its name alone after Handbook's
        // document.
        assertTrue(shown, shown.contains("|Company|Handbook|Handbook 2026|Policies|"));
        assertTrue(shown, !shown.contains("Unlisted type"));
    }

    @Test
    public void aResponseWithCategoriesButNoEntryForThisEmployeeShowsTheDocumentsStatus() throws Exception {
        HomeActivity home = DemoSession.openHome();
        String json = "{'data': {'getWorkerDocumentAuditData': {'documentData': {"
                + "'sortedCategories': [{'name': 'Hiring', 'documentTypes': ['Offer Letter']}],"
                + "'employees': {'995026': {'Offer Letter': {'documents': [{'name': 'Offer letter', 'url': 'https://example.com/o'}]}}}"
                + "}}}}";
        // Only the V2 request is overridden here, and the employees map holds a single key,
        // 995026, so the test expects the status view rather than the category's rows.
        setStatic("requester", new DemoRequester() {
            @Override
            public BaseRequest<JsonObject> documentsRequestV2(String employeeId, Response.Listener<JsonObject> listener,
                    Response.ErrorListener errorListener) {
                return answer(listener, errorListener, GsonUtil.getGson().fromJson(json, JsonObject.class));
            }
        });

        // Only another employee's documents: the documents' status instead of a list.
        Activity screen = DemoSession.openProduct(home, "documents");
        assertEquals(2, ((ViewFlipper) screen.findViewById(R.id.view_flipper)).getDisplayedChild());
        assertTrue(texts(screen), texts(screen).contains("|Your documents are processing.|"));
        assertTrue(texts(screen), !texts(screen).contains("Hiring") && !texts(screen).contains("Offer letter"));
    }

    private static <T> BaseRequest<T> answer(Response.Listener<T> listener, Response.ErrorListener errorListener, T data) {
        // data.getClass() gives the request the runtime class of the parsed body, either
        // JsonObject or DocumentsDataV1, and DemoRequester.delayedResponse is handed both the
        // request and the data it is to deliver.
        return DemoRequester.delayedResponse(new BaseRequest<T>(data.getClass(), "", "", null, listener, errorListener), data);
    }

    private static String texts(Activity screen) {
        // Bars at both ends make each check match whole texts only: "|W-2|" does not match inside
        // "|W-2 2025|".
        return "|" + String.join("|", AppLauncher.visibleTexts(screen)) + "|";
    }

    /** The row of the documents list that shows the given document name. */
    private static View row(Activity screen, String name) {
        // Only attached child rows are searched, which is why the class asks for a tall screen on
        // which the whole list is laid out at once.
        RecyclerView list = screen.findViewById(R.id.documents_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            // contentEquals compares the characters of whatever CharSequence the TextView holds,
            // spanned or plain.
            if (title != null && name.contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("No row " + name);
    }

    private static void addApp(ShadowPackageManager apps, String name, IntentFilter filter) throws Exception {
        // For "Browser" this gives the package org.example.browser and the class
        // org.example.Browser, so each name registers its own app.
        ComponentName app = new ComponentName("org.example." + name.toLowerCase(), "org.example." + name);
        apps.addActivityIfNotPresent(app);
        apps.addIntentFilterForActivity(app, filter);
    }

    private static String startedUrl() {
        Application app = RuntimeEnvironment.getApplication();
        // Each call takes the oldest started intent off Robolectric's queue, so the second click's
        // check reads the intent of the second start and not the first one again.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started.getDataString();
    }

    private static void setStatic(String name, Object value) throws Exception {
        Field field = Dependencies.class.getDeclaredField(name);
        // The Dependencies fields are not public, so access is opened; the null target in set
        // works because the fields are static.
        field.setAccessible(true);
        field.set(null, value);
    }
}

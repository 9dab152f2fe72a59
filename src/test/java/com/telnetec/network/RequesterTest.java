/*
 * Runs Requester's calls against a local HR server seeded with fixed data and checks the parsed
 * models they return. Before each test the server is reset, and the test signs in through the
 * three-step login and saves the token in OAuthManager, so later calls are authorized. Each call
 * goes through Send; outcome waits for its listeners while idling the main looper, and await or
 * awaitError unwrap the answer or the error. The server is stopped once, after the whole class has
 * run.
 */
package com.telnetec.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.telnetec.HrServer;
import com.telnetec.components.benefits.submitclaim.SecureFile;
import com.telnetec.components.login.LoginRequestData;
import com.telnetec.components.login.LoginStepData;
import com.telnetec.components.login.loginweb.AccessTokenTask;
import com.telnetec.components.people.Employee;
import com.telnetec.components.people.UserInfo;
import com.telnetec.components.pto.Vacation;
import com.telnetec.components.pto.Vacations;
import com.telnetec.components.pto.request.HoursAndAvailabilityData;
import com.telnetec.models.FileUploadResult;
import com.telnetec.models.MobileEmployees;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.utils.MD5Util;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Requests of each kind go through Requester to the stand-in HR server and come back parsed into
 * the app's models; a 401 from it signs the app out through AuthErrorEvent and LogoutManager.
 * Each test signs in as the seed's manager, Maya Chen (employee 1002), on a freshly seeded server.
 */
@RunWith(RobolectricTestRunner.class)
public class RequesterTest {

    private Requester requester;

    @AfterClass
    public static void stopServer() {
        HrServer.stop();
    }

    @Before
    public void signIn() throws Exception {
        // A fresh seed per test, so created or deleted time off does not leak between tests.
        HrServer.reset();
        requester = new Requester();
        LoginRequestData begin = new LoginRequestData();
        LoginRequestData.Data client = begin.new Data();
        // The begin step names the login type and client; its answer gives the next step and a
        // state value, both carried into the following step.
        client.setLoginType("oauth2_v2");
        client.setOauth2ClientId("people-android");
        client.setOauth2ClientSecret("people-android-secret");
        begin.setStep("begin");
        begin.setData(client);
        LoginStepData step = await((ok, failed) -> requester.loginApiRequest(begin, ok, failed));

        LoginRequestData email = new LoginRequestData();
        LoginRequestData.Data address = email.new Data();
        address.setEmail("maya.chen@northwind.example");
        email.setStep(step.getNextStep());
        email.setState(step.getState());
        email.setData(address);
        step = await((ok, failed) -> requester.loginApiRequest(email, ok, failed));

        LoginRequestData password = new LoginRequestData();
        LoginRequestData.Data secret = password.new Data();
        secret.setUsername("maya.chen@northwind.example");
        secret.setPassword("Maple-Tree-42");
        password.setStep(step.getNextStep());
        password.setState(step.getState());
        password.setData(secret);
        step = await((ok, failed) -> requester.loginApiRequest(password, ok, failed));

        // After the password step the login reports finish and carries the access token.
        assertEquals("finish", step.getResult());
        saveToken(step.getData().getAccessToken());
    }

    @Test
    public void readsComeBackParsed() throws Exception {
        // A method reference fits Send here because userInfoRequest takes only the two listeners.
        UserInfo me = await(requester::userInfoRequest);
        assertEquals("1002", me.employeeId);
        assertEquals("Northwind Outfitters", me.getCompanyName());
        assertEquals("Seattle Office", me.getLocation().name);

        MobileEmployees directory = await(requester::mobileEmployeesRequest);
        // find fails the test if employee 1003 is missing from the directory.
        RealmEmployee sam = find(directory.getEmployees(), "1003");
        assertEquals("Patel", sam.getLastName());
        assertEquals("Operations", sam.getDepartment().getName());

        List<String> switches = new ArrayList<>();
        switches.add("worker_document_v2_enabled");
        // The switch request returns raw JSON, with the asked switch under
        // data.dashboard.switches.
        JsonObject answer = await((ok, failed) -> requester.zswitchRequest(switches, ok, failed));
        assertTrue(answer.getAsJsonObject("data").getAsJsonObject("dashboard").getAsJsonObject("switches")
                .get("worker_document_v2_enabled").getAsBoolean());
    }

    @Test
    public void aCreatedTimeOffRequestIsListedAfterwards() throws Exception {
        // Dates relative to today keep the request in the future on any run.
        String start = LocalDate.now().plusDays(35).toString();
        String end = LocalDate.now().plusDays(36).toString();
        HoursAndAvailabilityData planned = await((ok, failed) -> requester.submitVacationRequest(null, "requested",
                "1", "1002", false, start + "T00:00:00Z", end + "T00:00:00Z", 16, "Ski trip", ok, failed));
        // Two days totalling 16 hours: availability falls from 64 before to 48 after, since 64 -
        // 16 = 48.
        assertEquals(16, planned.getHoursAndAvailability().getHours(), 0);
        assertEquals(64, planned.getHoursAndAvailability().getStartAvailable(), 0);
        assertEquals(48, planned.getHoursAndAvailability().getEndAvailable(), 0);

        Vacations requested = await((ok, failed) -> requester.vacationsRequest(query("1002", "requested"), ok, failed));
        assertEquals(1, requested.getVacations().size());
        Vacation created = requested.getVacations().get(0);
        // The start date is parsed into a Date and formatted back, to compare it with the ISO day
        // that was sent.
        assertEquals(start, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(created.getStartDate()));
        assertEquals("Ski trip", created.getReason());
        // Hours come back as text with two decimals.
        assertEquals("16.00", created.getHours());
    }

    @Test
    public void anUpdatedProfileIsReadBack() throws Exception {
        Employee maya = await((ok, failed) -> requester.employeeRequestWithID("1002", ok, failed));
        maya.title = "Director of Operations";
        Employee saved = await((ok, failed) -> requester.updateEmployeeRequest(maya, null, ok, failed));
        assertEquals("Director of Operations", saved.title);

        // A fresh read shows the new title persisted and other fields untouched.
        Employee again = await((ok, failed) -> requester.employeeRequestWithID("1002", ok, failed));
        assertEquals("Director of Operations", again.title);
        assertEquals("Chen", again.lastName);
    }

    @Test
    public void aDeletedTimeOffIsListedAsDeletedAndAnUnknownOneIsNotFound() throws Exception {
        Vacation camping = new Vacation();
        camping.setId("702");
        // Only the id is set; time off 702 in the seed belongs to employee 1003, and the answer
        // marks it deleted.
        Vacation deleted = await((ok, failed) -> requester.deleteVacationRequest(camping, ok, failed));
        assertEquals("deleted", deleted.getStatus());
        assertEquals(1003, deleted.getEmployee_id());

        Vacations listed = await((ok, failed) -> requester.vacationsRequest(query("1003", "deleted"), ok, failed));
        assertEquals("702", listed.getVacations().get(0).getId());

        Vacation unknown = new Vacation();
        unknown.setId("999999");
        // The type argument is given explicitly because nothing in the lambda fixes T for
        // awaitError.
        VolleyError error = RequesterTest.<Vacation>awaitError((ok, failed) ->
                requester.deleteVacationRequest(unknown, ok, failed));
        // An unknown id comes back as a 404 error, not a success.
        assertEquals(404, error.networkResponse.statusCode);
    }

    @Test
    public void uploadedFilesAreServedBack() throws Exception {
        byte[] photo = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        FileUploadResult uploaded = await((ok, failed) -> requester.uploadFileRequest(photo, "image/png", ok, failed));
        // Reading the file through a resized-image URL returns exactly the bytes uploaded.
        assertArrayEquals(photo, download(requester.getUrlForResizedImage(uploaded.url, 128, 128, true)));

        byte[] receipt = {(byte) 0xFF, (byte) 0xD8, 'r', 'e', 'c', 'e', 'i', 'p', 't'};
        // The same MD5 is sent when provisioning the place and when uploading the bytes.
        String md5 = MD5Util.calculateMD5(receipt);
        // Secure upload takes three calls: provision a place, put the bytes at its upload URL,
        // then report done with its random key, which returns the file's URL.
        SecureFile place = await((ok, failed) -> requester.provisionSecureFileUploadRequest(receipt.length, "jpg",
                "zfb_claims_document", md5, ok, failed));
        RequesterTest.<JSONObject>await((ok, failed) -> requester.uploadSecureFileToS3Request(receipt,
                place.getUpload_url(), md5, ok, failed));
        String fileUrl = await((ok, failed) -> requester.doneSecureFileUploadRequest(place.getRandom_key(), ok, failed));
        assertEquals(place.getFile_url(), fileUrl);
        // The returned file URL is relative, so the server address is put in front.
        assertArrayEquals(receipt, download(requester.getUrlForResizedImage(Requester.YP3_OAUTH_SERVER_URL + fileUrl,
                128, 128, true)));
    }

    @Test
    public void aTokenTheServerRefusesSignsTheAppOut() throws Exception {
        // Replaces the valid token with one the server never issued.
        saveToken("a-token-the-server-never-gave");

        VolleyError error = RequesterTest.<UserInfo>awaitError(requester::userInfoRequest);

        // BaseRequest posts the 401 as an AuthErrorEvent; LogoutManager signs out, dropping the token.
        assertTrue(error instanceof AuthFailureError);
        assertEquals(401, error.networkResponse.statusCode);
        assertFalse(OAuthManager.instance().hasToken());
    }

    // Helpers

    private interface Send<T> {
        /**
         * Matches each request method's listener pair, so a method reference or lambda can start
         * any request.
         */
        Request<?> send(Response.Listener<T> ok, Response.ErrorListener failed) throws Exception;
    }

    private static void saveToken(String token) {
        AccessTokenTask.AccessTokenResult result = new AccessTokenTask.AccessTokenResult();
        result.token = token;
        result.refreshToken = "refresh";
        // 30 days expressed in seconds, 2,592,000.
        result.expires = TimeUnit.DAYS.toSeconds(30);
        OAuthManager.instance().saveValidAccessTokenResult(result);
    }

    /**
     * Builds the vacation filter with each value wrapped in a JSON array: 1002 and requested give
     * employee_id [1002] and status [requested].
     */
    private static JSONObject query(String employeeId, String status) throws Exception {
        return new JSONObject().put("employee_id", new JSONArray().put(employeeId))
                .put("status", new JSONArray().put(status));
    }

    private static RealmEmployee find(List<RealmEmployee> employees, String id) {
        for (RealmEmployee employee : employees) {
            if (id.equals(employee.getId())) {
                return employee;
            }
        }
        throw new AssertionError("No employee " + id);
    }

    /** Runs the main looper, where Volley delivers, until the request is answered. */
    private static Object outcome(Send<?> send) throws Exception {
        // Arrays let the listener lambdas record the answer; whichever listener fires ends the
        // wait.
        Object[] outcome = new Object[1];
        boolean[] done = new boolean[1];
        send.send(response -> {
            outcome[0] = response;
            done[0] = true;
        }, error -> {
            outcome[0] = error;
            done[0] = true;
        });
        // Gives the server 20 seconds to answer before the test fails.
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!done[0]) {
            if (System.nanoTime() > deadline) {
                throw new AssertionError("The stand-in HR server did not answer");
            }
            // Delivers any posted response, then sleeps 5 ms so the network threads can progress.
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        return outcome[0];
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(Send<T> send) throws Exception {
        Object outcome = outcome(send);
        if (outcome instanceof VolleyError) {
            VolleyError error = (VolleyError) outcome;
            // Carries the status and body when the server answered, and otherwise the error's own
            // text.
            throw new AssertionError(error.networkResponse == null ? error.toString()
                    : error.networkResponse.statusCode + " " + new String(error.networkResponse.data, "UTF-8"), error);
        }
        return (T) outcome;
    }

    private static <T> VolleyError awaitError(Send<T> send) throws Exception {
        Object outcome = outcome(send);
        assertTrue("Expected an error, got " + outcome, outcome instanceof VolleyError);
        return (VolleyError) outcome;
    }

    private static byte[] download(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads until read signals the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}

/*
 * Turns each server call the app makes into a Volley request and queues it. Most public methods
 * name a path and a reply model and hand off to one of three helpers: get for a bodyless GET to
 * the REST API, send for other methods with an optional Gson-built body, and graphQL for a POST to
 * the GraphQL endpoint. Requests that need another request class (NoTokenRequest,
 * MultipartRequest, or a BaseRequest with its own body and headers) are built in place. Every
 * request goes through add, which puts it on the one static queue that getRequestQueue creates on
 * first use. String ids are escaped with Uri.encode before they go into a path, and query strings
 * are built by withQuery.
 */
package com.telnetec.network;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.google.common.collect.ImmutableMap;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telnetec.PeopleApplication;
import com.telnetec.components.account.TabAvailability;
import com.telnetec.components.benefits.BenefitPages;
import com.telnetec.components.benefits.submitclaim.Claim;
import com.telnetec.components.benefits.submitclaim.SecureFile;
import com.telnetec.components.benefits.zfb.Pin;
import com.telnetec.components.benefits.zfb.ZfbCards;
import com.telnetec.components.developer.DeveloperSettingsUtil;
import com.telnetec.components.documents.DocumentsDataV1;
import com.telnetec.components.hiring.offer.HiringInformation;
import com.telnetec.components.hiring.overview.HiringOverviewModel;
import com.telnetec.components.inbox.models.InboxAction;
import com.telnetec.components.inbox.models.InboxActionList;
import com.telnetec.components.inbox.models.InboxNotification;
import com.telnetec.components.inbox.models.InboxNotificationList;
import com.telnetec.components.inbox.models.InboxSubAction;
import com.telnetec.components.login.LoginRequestData;
import com.telnetec.components.login.LoginStepData;
import com.telnetec.components.paystubs.PaystubDetails;
import com.telnetec.components.paystubs.Paystubs;
import com.telnetec.components.people.Department;
import com.telnetec.components.people.Employee;
import com.telnetec.components.people.Location;
import com.telnetec.components.people.UserInfo;
import com.telnetec.components.plans.InsuranceList;
import com.telnetec.components.plans.LifeAndDisabilityList;
import com.telnetec.components.pto.Vacation;
import com.telnetec.components.pto.Vacations;
import com.telnetec.components.pto.account.BlackoutDateRanges;
import com.telnetec.components.pto.account.PtoAccountsAndVacationTypes;
import com.telnetec.components.pto.employee.holiday.HolidayCalendar;
import com.telnetec.components.pto.overview.PtoMetrics;
import com.telnetec.components.pto.request.HoursAndAvailabilityData;
import com.telnetec.components.ta.State;
import com.telnetec.components.ta.laborfields.LaborFieldsDetailResponse;
import com.telnetec.components.ta.projectcodes.ProjectCodes;
import com.telnetec.components.ta.timekeeper.ReportTime;
import com.telnetec.components.ta.timesheets.CompanyPayPeriodResponse;
import com.telnetec.components.ta.timesheets.PayPeriod;
import com.telnetec.components.ta.timesheets.PayPeriodsList;
import com.telnetec.components.ta.timesheets.PayPeriodsResponse;
import com.telnetec.components.ta.timesheets.TaPayPeriodOverview;
import com.telnetec.components.ta.timesheets.TimeDuration;
import com.telnetec.components.ta.timesheets.TimeDurationNote;
import com.telnetec.components.ta.timesheets.TimeDurationRequestData;
import com.telnetec.components.ta.timesheets.TimeDurationUpdateRequestData;
import com.telnetec.components.update.AppVersionRequirements;
import com.telnetec.components.webanchor.WebAnchorsQuery;
import com.telnetec.components.webanchor.WebAnchorsQueryResponse;
import com.telnetec.models.Authenticated;
import com.telnetec.models.EmptyStateView;
import com.telnetec.models.FileUploadResult;
import com.telnetec.models.GsonUtil;
import com.telnetec.models.MobileEmployees;
import com.telnetec.models.PaginatedList;
import com.telnetec.models.Settings;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Talks to the server for a signed-in user. Each request method builds one Volley request (its
 * HTTP method, its path, a JSON body made from its arguments and the model type the reply is
 * parsed into), adds it to the shared request queue and returns it, so callers can cancel it.
 * DemoRequester overrides the methods to answer from local data instead.
 *
 * The server comes from the developer settings, read once when this class is loaded:
 * REST calls go to {@link #YP3_SERVER_URL}, GraphQL queries to {@link #GRAPHQL_PATH} on
 * {@link #YP3_SERVER_URL_NO_EXTERNAL}, and web pages and OAuth live on
 * {@link #YP3_OAUTH_SERVER_URL}.
 */
public class Requester {

    /**
     * The server's own base URL, for example "http://localhost:8080": web pages, sign-in and
     * OAuth.
     */
    public static final String YP3_OAUTH_SERVER_URL = DeveloperSettingsUtil.getServerUrl();
    /**
     * The same server without the external API prefix; GraphQL is served here, and requests to it
     * carry an origin header (see NetworkUtil).
     */
    public static final String YP3_SERVER_URL_NO_EXTERNAL = YP3_OAUTH_SERVER_URL;
    /**
     * The external REST API of the server, which every path below is added to.
     */
    public static final String YP3_SERVER_URL = YP3_SERVER_URL_NO_EXTERNAL + "/external";

    /**
     * graphQL appends this to YP3_SERVER_URL_NO_EXTERNAL, so GraphQL is reached at the base URL
     * plus "/graphql" and not under "/external" like the REST paths.
     */
    private static final String GRAPHQL_PATH = "/graphql";

    /**
     * The one queue every request of the app goes through. It is made on first use; constructing
     * a Requester makes it, so subclasses can use the field directly.
     */
    protected static RequestQueue requestQueue;

    /**
     * Building the queue here reads the application's cache folder, so a Requester can only be
     * made once PeopleApplication.getPeopleApplication() returns the running application.
     */
    public Requester() {
        getRequestQueue();
    }

    /**
     * Built as Volley.newRequestQueue builds it on current Android versions: a disk cache in the
     * app's cache folder and HttpURLConnection for the network. That method is not called because
     * its branch for old Android versions needs the Apache HTTP classes, which the platform no
     * longer ships.
     */
    public static synchronized RequestQueue getRequestQueue() {
        // The method is static and synchronized, so it locks the class. Two threads calling it at
        // once therefore cannot each build a queue, and every later call returns the same one.
        if (requestQueue == null) {
            // Cached replies are stored as files in a "volley" subfolder of the app's cache
            // directory. clearCache empties this folder.
            File cacheDir = new File(PeopleApplication.getPeopleApplication().getCacheDir(), "volley");
            // BasicNetwork carries out the HTTP calls over HurlStack, which is the
            // HttpURLConnection stack. The disk cache answers repeated GETs when the reply allows
            // caching.
            requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
            // start launches the queue's cache and network dispatcher threads. Without it, added
            // requests would wait in the queue and never run.
            requestQueue.start();
        }
        return requestQueue;
    }

    /**
     * The server's host with its port, if the URL names one, for example "localhost:8080".
     */
    public static String getYp3ServerUrlHostName() {
        // The path "/external" is dropped, and any user info written before an "@" would be kept
        // in the result. Because the value comes from the encoded authority, escaped characters
        // stay escaped.
        return Uri.parse(YP3_SERVER_URL).getEncodedAuthority();
    }

    /**
     * Empties the response cache, so nothing cached for the signed-out user is served again.
     */
    public void clearCache() {
        // The cache belongs to the shared queue, so this clears cached replies for every Requester
        // and subclass, not just this instance. DiskBasedCache deletes its files on the calling
        // thread.
        getRequestQueue().getCache().clear();
    }

    // PEOPLE

    public BaseRequest<PaginatedList<Department>> departmentsRequest(Response.Listener<PaginatedList<Department>> responseListener,
                                                                     Response.ErrorListener errorListener) {
        // The anonymous TypeToken keeps the full generic type. PaginatedList.TypeAdapter can then
        // read Department as the element type. Passing PaginatedList.class instead would make that
        // adapter fall back to Object elements.
        Type type = new TypeToken<PaginatedList<Department>>(){}.getType();
        return get(type, "/departments", responseListener, errorListener);
    }

    public BaseRequest<Department> departmentRequestWithID(String departmentID,
            Response.Listener<Department> responseListener, Response.ErrorListener errorListener) {
        // Uri.encode escapes characters such as "/" and spaces, so an id like "a/b" becomes
        // "a%2Fb" and cannot point the request at another path.
        return get(Department.class, "/departments/" + Uri.encode(departmentID), responseListener, errorListener);
    }

    public BaseRequest<PaginatedList<Location>> locationsRequest(
            Response.Listener<PaginatedList<Location>> responseListener, Response.ErrorListener errorListener) {
        // Built as in departmentsRequest, so the adapter reads each entry of "objects" as a
        // Location.
        Type type = new TypeToken<PaginatedList<Location>>(){}.getType();
        return get(type, "/locations", responseListener, errorListener);
    }

    public BaseRequest<Location> locationRequestWithID(String locationID, Response.Listener<Location> responseListener,
            Response.ErrorListener errorListener) {
        // The id is escaped the same way as in departmentRequestWithID.
        return get(Location.class, "/locations/" + Uri.encode(locationID), responseListener, errorListener);
    }

    public BaseRequest<MobileEmployees> mobileEmployeesRequest(Response.Listener<MobileEmployees> responseListener, Response
            .ErrorListener errorListener) {
        // The reply is read into MobileEmployees as a whole, which keeps the page's "meta". The
        // PaginatedList requests above keep only the models in "objects".
        return get(MobileEmployees.class, "/employees", responseListener, errorListener);
    }

    public BaseRequest<Employee> employeeRequestWithID(String employeeID, Response.Listener<Employee> responseListener, Response
            .ErrorListener errorListener) {
        // Returns one employee by id, with the id escaped into a single path segment.
        return get(Employee.class, "/employees/" + Uri.encode(employeeID), responseListener, errorListener);
    }

    public BaseRequest<UserInfo> userInfoRequest(Response.Listener<UserInfo> responseListener,
            Response.ErrorListener errorListener) {
        // The path names no user, so which user's info comes back depends on the credentials the
        // request is sent with.
        return get(UserInfo.class, "/me", responseListener, errorListener);
    }

    /**
     * Sends the whole employee, with photoUrl as its photo.
     */
    public BaseRequest<Employee> updateEmployeeRequest(Employee updateEmployee, String photoUrl, Response
            .Listener<Employee> responseListener, Response.ErrorListener errorListener) {
        // updateEmployee must not be null. Gson turns null into JsonNull, and getAsJsonObject then
        // throws; the id is also read for the path below.
        JsonObject body = GsonUtil.getGson().toJsonTree(updateEmployee).getAsJsonObject();
        // Set after serialization, so it replaces any photoUrl field the model itself wrote, and
        // the argument always decides the photo sent.
        body.addProperty("photoUrl", photoUrl);
        // A PUT of the whole object to the employee's own path. The reply is parsed back into an
        // Employee.
        return send(Request.Method.PUT, Employee.class, "/employees/" + Uri.encode(updateEmployee.id), body,
                responseListener, errorListener);
    }

    public BaseRequest<EmptyStateView> directoryStatusRequest(Response.Listener<EmptyStateView> responseListener,
            Response.ErrorListener errorListener) {
        // Like the other "/status" calls, the reply is read into an EmptyStateView for its area,
        // here the directory.
        return get(EmptyStateView.class, "/directory/status", responseListener, errorListener);
    }

    public BaseRequest<TabAvailability> tabAvailabilityRequest(Response.Listener<TabAvailability> responseListener,
                                                               Response.ErrorListener errorListener) {
        // Returns the signed-in user's tab settings from "/me/tabs" as a TabAvailability.
        return get(TabAvailability.class, "/me/tabs", responseListener, errorListener);
    }

    public BaseRequest<JsonObject> zswitchRequest(List<String> switchNames, final Response.Listener<JsonObject> responseListener,
                                                  final Response.ErrorListener errorListener) {
        // GraphQLQuery builds the query from the switch names. The reply is left as a raw
        // JsonObject for the caller to read the values it asked for.
        return graphQL(JsonObject.class, GraphQLQuery.buildSwitchQuery(switchNames), responseListener, errorListener);
    }

    /**
     * Checks the signed-in user's password again.
     */
    public BaseRequest<Authenticated> checkLoginRequest(String password,
                                                        Response.Listener responseListener, Response.ErrorListener errorListener) {
        // The body holds only the password, and the reply is parsed as Authenticated.
        JsonObject body = new JsonObject();
        body.addProperty("password", password);
        return send(Request.Method.POST, Authenticated.class, "/me/password-check", body, responseListener,
                errorListener);
    }

    /**
     * Sends one step of the sign-in. It carries no token, since there is none yet.
     */
    public BaseRequest<LoginStepData> loginApiRequest(LoginRequestData requestData, Response.Listener<LoginStepData>
            responseListener, Response.ErrorListener errorListener) {
        // Built directly and handed to add, because send always makes a BaseRequest. The request
        // data is serialized with the shared Gson and then converted to org.json.
        return add(new NoTokenRequest<LoginStepData>(Request.Method.POST, LoginStepData.class, YP3_SERVER_URL,
                "/login", toJSONObject(GsonUtil.getGson().toJsonTree(requestData)), responseListener, errorListener));
    }

    /**
     * Sends the demo form of someone who is not signed in, so it carries no token.
     */
    public BaseRequest<JSONObject> saveDemoFormDataMarketo(String firstName, String lastName, String email,
                                                           String phone, String numberOfEmployees,
                                                           String companyName,
                                                           Response.Listener<JSONObject> responseListener,
                                                           Response.ErrorListener errorListener) {
        // Each field is written as given. The count of employees is sent as a string, not a
        // number.
        JsonObject body = new JsonObject();
        body.addProperty("firstName", firstName);
        body.addProperty("lastName", lastName);
        body.addProperty("email", email);
        body.addProperty("phone", phone);
        body.addProperty("numberOfEmployees", numberOfEmployees);
        body.addProperty("companyName", companyName);
        // Uses NoTokenRequest for the same reason as loginApiRequest. The reply is kept as a raw
        // JSONObject.
        return add(new NoTokenRequest<JSONObject>(Request.Method.POST, JSONObject.class, YP3_SERVER_URL,
                "/demo-requests", toJSONObject(body), responseListener, errorListener));
    }

    /**
     * Asks which app versions the server still accepts; the app's version goes in the headers. It
     * carries no token.
     */
    public BaseRequest<AppVersionRequirements> checkForAppUpdates(Response.Listener<AppVersionRequirements> responseListener,
                                                                  Response.ErrorListener errorListener) {
        // Uses the NoTokenRequest constructor that takes no method, as get does with BaseRequest,
        // and passes a null body.
        return add(new NoTokenRequest<AppVersionRequirements>(AppVersionRequirements.class, YP3_SERVER_URL,
                "/app/version-requirements", null, responseListener, errorListener));
    }

    /**
     * The address of a copy of the image at originalUrl scaled to dstWidth by dstHeight, cropped to
     * fill that size when centerCrop is set.
     */
    public String getUrlForResizedImage(String originalUrl, int dstWidth, int dstHeight, boolean centerCrop) {
        // withQuery escapes originalUrl as a query value, so its own "?" and "&" do not break this
        // query. For example, 200, 100 and true give
        // "/images/resized?url=…&width=200&height=100&centerCrop=true" after the API base. A null
        // originalUrl drops the url parameter.
        return YP3_SERVER_URL + withQuery("/images/resized", "url", originalUrl, "width", dstWidth,
                "height", dstHeight, "centerCrop", centerCrop);
    }

    /**
     * Posts the file as the multipart part "file".
     */
    public BaseRequest<FileUploadResult> uploadFileRequest(byte[] data, String mimeType, Response
            .Listener<FileUploadResult> responseListener, Response.ErrorListener errorListener) {
        // The map holds the raw bytes under the part name. MultipartRequest receives the MIME type
        // as a separate argument.
        Map<String, Object> bodyParts = new HashMap<>();
        bodyParts.put("file", data);
        // Only the path is passed here, with no base URL argument as the other requests have.
        return add(new MultipartRequest<FileUploadResult>(FileUploadResult.class, "/files", bodyParts,
                responseListener, errorListener, mimeType));
    }

    // BENEFITS

    public BaseRequest<InsuranceList> insuranceCardsRequest(Response.Listener<InsuranceList> responseListener,
                                                            Response.ErrorListener errorListener) {
        // Returns the insurance cards as an InsuranceList.
        return get(InsuranceList.class, "/plans/insurance-cards", responseListener, errorListener);
    }

    public BaseRequest<LifeAndDisabilityList> lifeAndDisabilityCardsRequest(
            Response.Listener<LifeAndDisabilityList> responseListener, Response.ErrorListener errorListener) {
        // Returns the life and disability plans as a LifeAndDisabilityList.
        return get(LifeAndDisabilityList.class, "/plans/life-and-disability", responseListener, errorListener);
    }

    public BaseRequest<EmptyStateView> insuranceCardsStatusRequest(Response.Listener<EmptyStateView> responseListener,
                                                                   Response.ErrorListener errorListener) {
        // Status call for the insurance cards, read into an EmptyStateView.
        return get(EmptyStateView.class, "/plans/insurance-cards/status", responseListener, errorListener);
    }

    public BaseRequest<BenefitPages> benefitPagesRequest(Response.Listener<BenefitPages> responseListener,
                                                         Response.ErrorListener errorListener) {
        // Returns the benefit pages as a BenefitPages model.
        return get(BenefitPages.class, "/benefits/pages", responseListener, errorListener);
    }

    public BaseRequest<EmptyStateView> benefitsStatusRequest(Response.Listener<EmptyStateView> responseListener,
                                                             Response.ErrorListener errorListener) {
        // Status call for the benefits area, read into an EmptyStateView.
        return get(EmptyStateView.class, "/benefits/status", responseListener, errorListener);
    }

    public BaseRequest<ZfbCards> zfbCardsRequest(Response.Listener<ZfbCards> responseListener,
                                                 Response.ErrorListener errorListener) {
        // Returns the user's benefit cards as ZfbCards.
        return get(ZfbCards.class, "/benefits/cards", responseListener, errorListener);
    }

    public BaseRequest<Pin> pinRequest(String cardLastFour,
                                       Response.Listener<Pin> responseListener, Response.ErrorListener errorListener) {
        // The card's last four digits are escaped into the path, so "1234" gives
        // "/benefits/cards/1234/pin".
        return get(Pin.class, "/benefits/cards/" + Uri.encode(cardLastFour) + "/pin", responseListener, errorListener);
    }

    public BaseRequest zfbReplacementCardRequest(String lastFourDigits,
                                                 String reason, Response.Listener responseListener, Response
            .ErrorListener errorListener) {
        // The body holds only the reason. The card is named in the path, escaped the same way as
        // in pinRequest.
        JsonObject body = new JsonObject();
        body.addProperty("reason", reason);
        // Object.class lets Gson read whatever the reply holds into plain maps, lists and values,
        // since no model is given for it.
        return send(Request.Method.POST, Object.class, "/benefits/cards/" + Uri.encode(lastFourDigits) + "/replacement",
                body, responseListener, errorListener);
    }

    /**
     * Asks for a place to upload a file of dataSize bytes. The reply names the upload URL, the URL
     * the file will have and the key that finishes the upload.
     */
    public BaseRequest<SecureFile> provisionSecureFileUploadRequest(int dataSize, String extension,
                                                                    String category, String contentMD5,
                                                                    Response.Listener<SecureFile> responseListener, Response
            .ErrorListener errorListener) {
        // The same contentMD5 must later go in the upload's Content-MD5 header, and both must come
        // from the bytes that are uploaded.
        JsonObject body = new JsonObject();
        body.addProperty("dataSize", dataSize);
        body.addProperty("extension", extension);
        body.addProperty("category", category);
        body.addProperty("contentMD5", contentMD5);
        // The reply is parsed into a SecureFile, which the upload and doneSecureFileUploadRequest
        // then use.
        return send(Request.Method.POST, SecureFile.class, "/secure-files", body, responseListener, errorListener);
    }

    /**
     * PUTs the bytes to the upload URL that provisionSecureFileUploadRequest returned. That URL
     * grants the upload by itself, so no token is sent, only the content's MD5.
     */
    public BaseRequest<JSONObject> uploadSecureFileToS3Request(final byte[] data, String uploadUrl, final String contentMD5,
                                                               Response.Listener<JSONObject> responseListener, Response
            .ErrorListener errorListener) {
        // An empty base with the whole upload URL as the path points the request at uploadUrl
        // itself, not at the API. The (JSONObject) null cast picks the constructor that takes an
        // org.json body; the real body comes from getBody.
        return add(new BaseRequest<JSONObject>(Request.Method.PUT, JSONObject.class, "", uploadUrl, (JSONObject) null,
                responseListener, errorListener) {
            @Override
            public byte[] getBody() {
                // The bytes are sent exactly as passed in; the array is returned as it is, not
                // copied.
                return data;
            }

            @Override
            public String getBodyContentType() {
                // Sends the file as plain bytes rather than as the JSON content type a BaseRequest
                // body would carry.
                return "application/octet-stream";
            }

            @Override
            public Map<String, String> getHeaders() {
                // Replaces the whole header map with this one header. ImmutableMap.of rejects null
                // values, so a null contentMD5 makes this method throw.
                return ImmutableMap.of("Content-MD5", contentMD5);
            }
        });
    }

    public BaseRequest<String> doneSecureFileUploadRequest(String randomKey, Response.Listener<String> responseListener,
                                                           Response.ErrorListener errorListener) {
        // A POST with no body. The reply is read as a String, and the key from the SecureFile is
        // escaped into the path.
        return send(Request.Method.POST, String.class, "/secure-files/" + Uri.encode(randomKey) + "/done", null,
                responseListener, errorListener);
    }

    public BaseRequest<Claim> claimRequest(Claim newClaim,
                                           Response.Listener<Claim> responseListener, Response.ErrorListener errorListener) {
        // The whole claim is serialized with the shared Gson and posted. The reply is the claim as
        // the server stored it.
        return send(Request.Method.POST, Claim.class, "/benefits/claims",
                GsonUtil.getGson().toJsonTree(newClaim).getAsJsonObject(), responseListener, errorListener);
    }

    // PTO

    public BaseRequest<HoursAndAvailabilityData> dryrunSubmitVacationRequest(String vacationId, String status,
                                                                             String vacationTypeId, String employeeId,
                                                                             boolean isPartialDay, String startDate,
                                                                             String endDate,
                                                                             double numberHours,
                                                                             Response.Listener<HoursAndAvailabilityData>
            responseListener, Response.ErrorListener errorListener) {
        // Builds the same body as submitVacationRequest but without the note, and posts it to the
        // "/dry-run" path. The reply holds the hours and availability for the request.
        JsonObject body = vacationRequestBody(vacationId, status, vacationTypeId, employeeId, isPartialDay, startDate,
                endDate, numberHours);
        return send(Request.Method.POST, HoursAndAvailabilityData.class, "/pto/vacations/dry-run", body,
                responseListener, errorListener);
    }

    /**
     * Creates the vacation request, or changes it when vacationId names an existing one.
     */
    public BaseRequest<HoursAndAvailabilityData> submitVacationRequest(String vacationId, String status, String vacationTypeId,
                                                                       String employeeId, boolean isPartialDay, String
                                                                               startDate,
                                                                       String endDate, double numberHours,
                                                                       String note, Response
                                                                               .Listener<HoursAndAvailabilityData>
                                                                               responseListener, Response
            .ErrorListener errorListener) {
        // Starts from the shared vacation body so both calls send the same fields.
        JsonObject body = vacationRequestBody(vacationId, status, vacationTypeId, employeeId, isPartialDay, startDate,
                endDate, numberHours);
        // The note is the only field that the dry run does not send.
        body.addProperty("note", note);
        return send(Request.Method.POST, HoursAndAvailabilityData.class, "/pto/vacations", body,
                responseListener, errorListener);
    }

    private static JsonObject vacationRequestBody(String vacationId, String status, String vacationTypeId,
                                                  String employeeId, boolean isPartialDay, String startDate,
                                                  String endDate, double numberHours) {
        // Every field is always written. A null string becomes a JSON null rather than being left
        // out, so the server receives all eight keys.
        JsonObject body = new JsonObject();
        body.addProperty("vacationId", vacationId);
        body.addProperty("status", status);
        body.addProperty("vacationTypeId", vacationTypeId);
        body.addProperty("employeeId", employeeId);
        // Booleans and the hour count are written as JSON values, not strings. For example, 7.5
        // hours is sent as the number 7.5.
        body.addProperty("isPartialDay", isPartialDay);
        body.addProperty("startDate", startDate);
        body.addProperty("endDate", endDate);
        body.addProperty("numberHours", numberHours);
        return body;
    }

    public BaseRequest<PtoAccountsAndVacationTypes> ptoAccountsAndVacationTypesRequest(String employeeId,
                                                                                       Response
                                                                                               .Listener<PtoAccountsAndVacationTypes> responseListener, Response
            .ErrorListener errorListener) {
        // No employee (the own time off page) means the signed-in one.
        return get(PtoAccountsAndVacationTypes.class, "/pto/employees/" + (employeeId == null ? "me" : Uri.encode(employeeId)) + "/accounts",
                responseListener, errorListener);
    }

    public BaseRequest<BlackoutDateRanges> ptoAccountsBlackoutDateRangeRequest(List<Integer> blackoutDateRangeIds, Response
                                                                                       .Listener<BlackoutDateRanges> responseListener, Response
            .ErrorListener errorListener) {
        JsonObject body = new JsonObject();
        // The list becomes a JSON array, so ids 3 and 8 give {"ids":[3,8]}.
        body.add("ids", GsonUtil.getGson().toJsonTree(blackoutDateRangeIds));
        // A POST to a search path with the ids in the body, parsed into BlackoutDateRanges.
        return send(Request.Method.POST, BlackoutDateRanges.class, "/pto/blackout-date-ranges/search", body,
                responseListener, errorListener);
    }

    /**
     * The query filters the vacations, for example {"status": ["requested"], "employee_id": ["7"]}.
     */
    public BaseRequest<Vacations> vacationsRequest(JSONObject query, Response.Listener<Vacations> responseListener, Response
            .ErrorListener
            errorListener) {
        // The query is already an org.json object, so it goes straight into a BaseRequest. send
        // only accepts a Gson JsonObject.
        return add(new BaseRequest<Vacations>(Request.Method.POST, Vacations.class, YP3_SERVER_URL,
                "/pto/vacations/search", query, responseListener, errorListener));
    }

    public BaseRequest<Vacation> cancelVacationRequest(Vacation vacation, Response.Listener<Vacation> responseListener,
                                                       Response.ErrorListener errorListener) {
        // The actions on a vacation share vacationPath and add a verb to it. Cancel, approve and
        // revert send no body.
        return send(Request.Method.POST, Vacation.class, vacationPath(vacation) + "/cancel", null, responseListener,
                errorListener);
    }

    public BaseRequest<Vacation> approveVacationRequest(Vacation vacation, Response.Listener<Vacation> responseListener,
                                                        Response.ErrorListener errorListener) {
        // Same shape as cancelVacationRequest; the reply is the updated vacation.
        return send(Request.Method.POST, Vacation.class, vacationPath(vacation) + "/approve", null, responseListener,
                errorListener);
    }

    public BaseRequest<Vacation> revertVacationRequest(Vacation vacation, Response.Listener<Vacation> responseListener,
                                                       Response.ErrorListener errorListener) {
        // Same shape as cancelVacationRequest, with "/revert" appended.
        return send(Request.Method.POST, Vacation.class, vacationPath(vacation) + "/revert", null, responseListener,
                errorListener);
    }

    public BaseRequest<Vacation> denyVacationRequest(Vacation vacation, String denyReason, Response.Listener<Vacation> responseListener,
                                                     Response.ErrorListener errorListener) {
        // Only deny carries a body, which holds the reason.
        JsonObject body = new JsonObject();
        body.addProperty("denyReason", denyReason);
        return send(Request.Method.POST, Vacation.class, vacationPath(vacation) + "/deny", body, responseListener,
                errorListener);
    }

    public BaseRequest<Vacation> deleteVacationRequest(Vacation vacation, Response.Listener<Vacation> responseListener,
                                                       Response.ErrorListener errorListener) {
        // A DELETE to the vacation's own path, with no verb appended.
        return send(Request.Method.DELETE, Vacation.class, vacationPath(vacation), null, responseListener,
                errorListener);
    }

    private static String vacationPath(Vacation vacation) {
        // The vacation must not be null. Its id is escaped into one path segment.
        return "/pto/vacations/" + Uri.encode(vacation.getId());
    }

    public BaseRequest<HolidayCalendar> holidayCalendarRequest(Response.Listener<HolidayCalendar> responseListener, Response
            .ErrorListener
            errorListener) {
        // Returns the holiday calendar as a HolidayCalendar.
        return get(HolidayCalendar.class, "/pto/holidays", responseListener, errorListener);
    }

    public BaseRequest<EmptyStateView> ptoStatusRequest(Response.Listener<EmptyStateView> responseListener,
                                                        Response.ErrorListener errorListener) {
        // Status call for the employee's own time off, read into an EmptyStateView.
        return get(EmptyStateView.class, "/pto/status", responseListener, errorListener);
    }

    public BaseRequest<EmptyStateView> ptoAdminStatusRequest(Response.Listener<EmptyStateView> responseListener,
                                                             Response.ErrorListener errorListener) {
        // Status call for the admin view of time off, read into an EmptyStateView.
        return get(EmptyStateView.class, "/pto/admin/status", responseListener, errorListener);
    }

    public BaseRequest<Vacations> oooTodayRequest(Response.Listener<Vacations> responseListener, Response.ErrorListener
            errorListener) {
        // Both out-of-office calls read their reply as Vacations; only the path differs.
        return get(Vacations.class, "/pto/out-of-office/today", responseListener, errorListener);
    }

    public BaseRequest<Vacations> oooUpcomingRequest(Response.Listener<Vacations> responseListener, Response.ErrorListener
            errorListener) {
        // Same reply model as oooTodayRequest, with "upcoming" in place of "today".
        return get(Vacations.class, "/pto/out-of-office/upcoming", responseListener, errorListener);
    }

    public BaseRequest<PtoMetrics> ptoMetricsRequest(Response.Listener<PtoMetrics> responseListener, Response
            .ErrorListener
            errorListener) {
        // Returns the time off metrics as PtoMetrics.
        return get(PtoMetrics.class, "/pto/metrics", responseListener, errorListener);
    }

    // PAYSTUBS

    public BaseRequest<Paystubs> paystubsRequest(Response.Listener<Paystubs> responseListener, Response.ErrorListener
            errorListener) {
        // Returns the list of pay stubs as Paystubs.
        return get(Paystubs.class, "/paystubs", responseListener, errorListener);
    }

    public BaseRequest<PaystubDetails> paystubDetailsRequest(String paystubId, Response.Listener<PaystubDetails>
            responseListener, Response.ErrorListener errorListener) {
        // One pay stub by id, with the id escaped into the path.
        return get(PaystubDetails.class, "/paystubs/" + Uri.encode(paystubId), responseListener, errorListener);
    }

    public BaseRequest<EmptyStateView> paystubsStatusRequest(Response.Listener<EmptyStateView> responseListener,
                                                             Response.ErrorListener errorListener) {
        // Status call for the pay stubs area, read into an EmptyStateView.
        return get(EmptyStateView.class, "/paystubs/status", responseListener, errorListener);
    }

    // DOCUMENTS

    public BaseRequest<DocumentsDataV1> documentsRequestV1(Response.Listener<DocumentsDataV1> responseListener,
                                                           Response.ErrorListener errorListener) {
        // The first version of documents is a REST GET parsed into DocumentsDataV1.
        return get(DocumentsDataV1.class, "/documents", responseListener, errorListener);
    }

    public BaseRequest<JsonObject> documentsRequestV2(final String employeeId,
                                                      final Response.Listener<JsonObject> responseListener,
                                                      final Response.ErrorListener errorListener) {
        // The second version goes through GraphQL for the given employee. Its reply stays a raw
        // JsonObject.
        return graphQL(JsonObject.class, GraphQLQuery.workerDocumentAllAuditDataQuery(employeeId), responseListener,
                errorListener);
    }

    public BaseRequest<EmptyStateView> documentsStatusRequest(Response.Listener<EmptyStateView> responseListener,
                                                              Response.ErrorListener errorListener) {
        return get(EmptyStateView.class, "/documents/status", responseListener, errorListener);
    }

    // TIME AND ATTENDANCE

    public BaseRequest<State> taStateRequest(Response.Listener<State> responseListener, Response.ErrorListener errorListener) {
        // Returns the current time and attendance state as a State.
        return get(State.class, "/time/state", responseListener, errorListener);
    }

    public BaseRequest<EmptyStateView> taStatusRequest(Response.Listener<EmptyStateView> responseListener,
                                                       Response.ErrorListener errorListener) {
        // Status call for time and attendance, read into an EmptyStateView.
        return get(EmptyStateView.class, "/time/status", responseListener, errorListener);
    }

    /**
     * Sends the time action with the labor fields picked for it.
     */
    public BaseRequest<State> taReportTimeRequest(ReportTime reportTime, List<Integer> selectedLaborFieldsIds, Response
            .Listener<State> responseListener, Response.ErrorListener errorListener) {
        // The action is serialized first. laborFieldIds is added afterwards and replaces any field
        // of that name the model wrote.
        JsonObject body = GsonUtil.getGson().toJsonTree(reportTime).getAsJsonObject();
        body.add("laborFieldIds", GsonUtil.getGson().toJsonTree(selectedLaborFieldsIds));
        // The reply is the new State after the action is recorded.
        return send(Request.Method.POST, State.class, "/time/reports", body, responseListener, errorListener);
    }

    public BaseRequest<ProjectCodes> projectCodesRequest(Response.Listener<ProjectCodes> responseListener, Response
            .ErrorListener errorListener) {
        // Returns the project codes as ProjectCodes.
        return get(ProjectCodes.class, "/time/project-codes", responseListener, errorListener);
    }

    public BaseRequest<LaborFieldsDetailResponse> employeeLaborFieldsDetails(String employeeId,
                                                                             Response.Listener<LaborFieldsDetailResponse> responseListener,
                                                                             Response.ErrorListener errorListener) {
        // The employee id is escaped into the path, and the reply is parsed as
        // LaborFieldsDetailResponse.
        return get(LaborFieldsDetailResponse.class, "/time/employees/" + Uri.encode(employeeId) + "/labor-fields",
                responseListener, errorListener);
    }

    //TIME ENTRY

    public BaseRequest<TimeDurationNote> employeeTimeDurationAddNoteRequest(TimeDurationNote note, Response
            .Listener<TimeDurationNote> responseListener, Response.ErrorListener errorListener) {
        // A new note still has id 0 and is sent with it, since Gson always writes primitive
        // fields. The reply is the note as saved.
        return send(Request.Method.POST, TimeDurationNote.class, "/time/duration-notes",
                GsonUtil.getGson().toJsonTree(note).getAsJsonObject(), responseListener, errorListener);
    }

    /**
     * The note carries its own id, so the path names no note.
     */
    public BaseRequest<TimeDurationNote> employeeTimeDurationUpdateNoteRequest(TimeDurationNote note, Response
            .Listener<TimeDurationNote> responseListener, Response.ErrorListener errorListener) {
        // The same path and body shape as adding a note, but as a PUT. The note's id in the body
        // decides which note changes.
        return send(Request.Method.PUT, TimeDurationNote.class, "/time/duration-notes",
                GsonUtil.getGson().toJsonTree(note).getAsJsonObject(), responseListener, errorListener);
    }

    public BaseRequest<TimeDuration> employeeTimeDurationRequest(TimeDurationRequestData requestData, Response
            .Listener<TimeDuration> responseListener, Response.ErrorListener errorListener) {
        // Creates a time entry from the request data. The reply is parsed as the saved
        // TimeDuration.
        return send(Request.Method.POST, TimeDuration.class, "/time/durations",
                GsonUtil.getGson().toJsonTree(requestData).getAsJsonObject(), responseListener, errorListener);
    }

    /**
     * The request data carries the time duration's id, so the path names no duration.
     */
    public BaseRequest<JSONObject> employeeTimeDurationUpdateRequest(TimeDurationUpdateRequestData requestData,
                                                                     Response.Listener<JSONObject> responseListener, Response
            .ErrorListener
            errorListener) {
        // Gson also writes the fields inherited from TimeDurationRequestData, so the body holds
        // the new values together with the id. The reply stays a raw JSONObject.
        return send(Request.Method.PUT, JSONObject.class, "/time/durations",
                GsonUtil.getGson().toJsonTree(requestData).getAsJsonObject(), responseListener, errorListener);
    }

    public BaseRequest<JSONObject> employeeTimeDurationDeleteRequest(int id, Response
            .Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        // The id is an int, so its decimal text goes into the path without escaping.
        return send(Request.Method.DELETE, JSONObject.class, "/time/durations/" + id, null, responseListener,
                errorListener);
    }

    // PAY PERIODS FOR TIME ENTRY

    public BaseRequest<PayPeriodsList> payPeriodsRequest(Response.Listener<PayPeriodsList> responseListener,
                                                         Response.ErrorListener errorListener) {
        // The reply lists the pay periods under "objects", which PayPeriodsList exposes as
        // PayPeriodSmall entries.
        return get(PayPeriodsList.class, "/time/pay-periods", responseListener, errorListener);
    }

    // EMPLOYEE PAY PERIOD FOR TIME APPROVALS

    public BaseRequest<PayPeriod> employeePayPeriodRequest(int payPeriodId, Response.Listener<PayPeriod>
            responseListener, Response.ErrorListener errorListener) {
        // Uses the same prefix as the list above, with the numeric id appended.
        return get(PayPeriod.class, "/time/pay-periods/" + payPeriodId, responseListener, errorListener);
    }

    public BaseRequest<PayPeriodsResponse> employeePayPeriodRequestWithEmployeeIdentifier(int employeeId,
                                                                                          int payPeriodId, Response
            .Listener<PayPeriodsResponse> responseListener, Response.ErrorListener errorListener) {
        // Both numeric ids go into the path as plain decimal text.
        return get(PayPeriodsResponse.class, "/time/employees/" + employeeId + "/pay-periods/" + payPeriodId,
                responseListener, errorListener);
    }

    // COMPANY PAY PERIODS FOR TIME APPROVALS

    public BaseRequest<CompanyPayPeriodResponse> companyPayPeriodsRequest(Response
                                                                                  .Listener<CompanyPayPeriodResponse> responseListener, Response.ErrorListener errorListener) {
        // Returns the company's pay periods for approvals as a CompanyPayPeriodResponse.
        return get(CompanyPayPeriodResponse.class, "/time/company-pay-periods", responseListener, errorListener);
    }

    // COMPANY PAY PERIOD OVERVIEW FOR TIME APPROVALS

    public BaseRequest<TaPayPeriodOverview> timeApprovalPayPeriodOverviewRequest(int payPeriodId, Response.Listener<TaPayPeriodOverview>
            responseListener, Response.ErrorListener errorListener) {
        // The pay period id is placed into the GraphQL body by GraphQLQuery. The reply is parsed
        // into TaPayPeriodOverview.
        return graphQL(TaPayPeriodOverview.class, GraphQLQuery.payPeriodOverParameters(payPeriodId), responseListener,
                errorListener);
    }

    /**
     * Approves the listed employee pay periods, or takes their approval back when isApprovalAction
     * is false.
     */
    public BaseRequest<JSONObject> mutateEmployeePayPeriodsApproval(List<String> payPeriodEmployeeIds,
                                                                    boolean isApprovalAction,
                                                                    Response.Listener<JSONObject> responseListener,
                                                                    Response.ErrorListener errorListener) {
        JsonObject body = new JsonObject();
        // The ids become a JSON array in one request, so many pay periods change at once.
        body.add("payPeriodEmployeeIds", GsonUtil.getGson().toJsonTree(payPeriodEmployeeIds));
        // true approves the listed pay periods and false takes the approval back. Both go through
        // the same path.
        body.addProperty("isApproved", isApprovalAction);
        return send(Request.Method.POST, JSONObject.class, "/time/pay-period-employees/approval", body,
                responseListener, errorListener);
    }

    // INBOX

    public BaseRequest<InboxActionList> inboxActionsRequest(boolean archived, Response.Listener<InboxActionList>
            responseListener, Response.ErrorListener errorListener) {
        // Gives "/inbox/actions?archived=true" or "…=false". Booleans become text through
        // String.valueOf.
        return get(InboxActionList.class, withQuery("/inbox/actions", "archived", archived), responseListener,
                errorListener);
    }

    /**
     * One page of actions after the action previousId, which is null for the first page.
     */
    public BaseRequest<InboxActionList> inboxActionsRequest(boolean archived, int limit, int offset, String previousId,
                                                            Response.Listener<InboxActionList> responseListener, Response
            .ErrorListener errorListener) {
        // previousId is dropped when null. For example, false, 20, 0 and null give
        // "/inbox/actions?archived=false&limit=20&offset=0".
        return get(InboxActionList.class, withQuery("/inbox/actions", "archived", archived, "limit", limit,
                "offset", offset, "previousId", previousId), responseListener, errorListener);
    }

    public BaseRequest<InboxAction> inboxActionRequestWithId(int id, Response.Listener<InboxAction> responseListener,
                                                             Response.ErrorListener errorListener) {
        // One action by its numeric id, with the id written straight into the path.
        return get(InboxAction.class, "/inbox/actions/" + id, responseListener, errorListener);
    }

    public BaseRequest<JSONObject> incrementViewCountRequest(int id, int count, Response.Listener<JSONObject>
            responseListener, Response.ErrorListener errorListener) {
        JsonObject body = new JsonObject();
        // The count goes in the body. The action is named by its numeric id in the path.
        body.addProperty("count", count);
        return send(Request.Method.POST, JSONObject.class, "/inbox/actions/" + id + "/views", body,
                responseListener, errorListener);
    }

    public BaseRequest<InboxAction> cannotCompleteRequest(String inboxActionId, String reason, Response
            .Listener<InboxAction> responseListener, Response.ErrorListener errorListener) {
        JsonObject body = new JsonObject();
        body.addProperty("reason", reason);
        // The string id is escaped into the path, and the reason goes in the body.
        return send(Request.Method.POST, InboxAction.class, "/inbox/actions/" + Uri.encode(inboxActionId)
                + "/cannot-complete", body, responseListener, errorListener);
    }

    /**
     * Saves the sub-action's answer; the reply is the action it belongs to.
     */
    public BaseRequest<InboxAction> saveSubActionRequest(InboxSubAction subAction, Response.Listener<InboxAction>
            responseListener, Response.ErrorListener errorListener) {
        // The whole sub-action is serialized as the body and sent as a PUT to its own escaped
        // path.
        return send(Request.Method.PUT, InboxAction.class, "/inbox/sub-actions/" + Uri.encode(subAction.getId()),
                GsonUtil.getGson().toJsonTree(subAction).getAsJsonObject(), responseListener, errorListener);
    }

    public BaseRequest<InboxNotificationList> inboxNotificationsRequest(boolean archived, Response
            .Listener<InboxNotificationList> responseListener, Response.ErrorListener errorListener) {
        // Same query shape as the first inboxActionsRequest.
        return get(InboxNotificationList.class, withQuery("/inbox/notifications", "archived", archived),
                responseListener, errorListener);
    }

    /**
     * One page of notifications after the notification previousId, which is 0 for the first page.
     */
    public BaseRequest<InboxNotificationList> inboxNotificationsRequest(boolean archived, int limit, int offset, int
            previousId, Response.Listener<InboxNotificationList> responseListener, Response.ErrorListener errorListener) {
        // previousId is an int and can never be null here. So withQuery always sends it, and the
        // first page carries "previousId=0".
        return get(InboxNotificationList.class, withQuery("/inbox/notifications", "archived", archived,
                "limit", limit, "offset", offset, "previousId", previousId), responseListener, errorListener);
    }

    public BaseRequest<InboxNotification> inboxNotificationRequestWithId(int id,
                                                                         Response.Listener<InboxNotification> responseListener,
                                                                         Response.ErrorListener errorListener) {
        // One notification by its numeric id.
        return get(InboxNotification.class, "/inbox/notifications/" + id, responseListener, errorListener);
    }

    public BaseRequest<Object> inboxNotificationMarkReadRequest(int id, Response.Listener<Object> responseListener,
                                                                Response.ErrorListener errorListener) {
        // Marks a notification read with no body. The reply is read as a plain Object.
        return send(Request.Method.POST, Object.class, "/inbox/notifications/" + id + "/read", null,
                responseListener, errorListener);
    }

    public BaseRequest<Object> inboxNotificationArchiveRequest(int id, Response.Listener<Object> responseListener,
                                                               Response.ErrorListener errorListener) {
        // Same shape as the mark-read call, with "/archive" appended.
        return send(Request.Method.POST, Object.class, "/inbox/notifications/" + id + "/archive", null,
                responseListener, errorListener);
    }

    //Push-notifications

    public BaseRequest<JSONObject> pushNotificationsRegistrationRequest(String installationId, String fcmToken, Response.Listener<JSONObject>
            responseListener, Response.ErrorListener errorListener) {
        JsonObject body = new JsonObject();
        // The push token goes in the body, and the installation is named in the escaped path. A
        // PUT to the same installation replaces the token held for it.
        body.addProperty("fcmToken", fcmToken);
        return send(Request.Method.PUT, JSONObject.class, "/push-notifications/installations/" + Uri.encode(installationId),
                body, responseListener, errorListener);
    }

    /**
     * Removes this installation's push token. The installation id alone names it, so it carries no
     * token: a sign-out sends it as the token is cleared.
     */
    public BaseRequest<JSONObject> pushNotificationsDeregistrationRequest(String installationId, Response.Listener<JSONObject>
            responseListener, Response.ErrorListener errorListener) {
        // Uses the same path as registration, but as a DELETE without a body, built directly
        // because send always makes a BaseRequest.
        return add(new NoTokenRequest<JSONObject>(Request.Method.DELETE, JSONObject.class, YP3_SERVER_URL,
                "/push-notifications/installations/" + Uri.encode(installationId), null, responseListener, errorListener));
    }

    /**
     * Tells the server the user opened the push notification with this id.
     */
    public BaseRequest<JSONObject> reportPushNotificationOpened(String pushNotificationId,
                                                                Response.Listener<JSONObject> responseListener,
                                                                Response.ErrorListener errorListener) {
        // A POST with no body; the notification id is escaped into the path.
        return send(Request.Method.POST, JSONObject.class, "/push-notifications/" + Uri.encode(pushNotificationId)
                + "/opened", null, responseListener, errorListener);
    }

    public BaseRequest<JSONObject> savePushNotificationSetting(boolean isEnabled, String pushNotificationType, Response.Listener<JSONObject>
            responseListener, Response.ErrorListener errorListener) {
        JsonObject body = new JsonObject();
        body.addProperty("isEnabled", isEnabled);
        // Each type is saved on its own. The type name is escaped into the path, and only its on
        // or off flag goes in the body.
        return send(Request.Method.PUT, JSONObject.class, "/push-notifications/settings/" + Uri.encode(pushNotificationType),
                body, responseListener, errorListener);
    }

    public BaseRequest<Settings> getPushNotificationsSetting(Response.Listener<Settings> responseListener, Response.ErrorListener errorListener) {
        // Returns all push notification settings at once, parsed into Settings.
        return get(Settings.class, "/push-notifications/settings", responseListener, errorListener);
    }

    // HIRING

    public BaseRequest<HiringOverviewModel> hiringOverviewRequest(Response.Listener<HiringOverviewModel> responseListener, Response
            .ErrorListener errorListener) {
        // Returns the hiring overview as a HiringOverviewModel.
        return get(HiringOverviewModel.class, "/hiring/overview", responseListener, errorListener);
    }

    public BaseRequest<EmptyStateView> hiringStatusRequest(Response.Listener<EmptyStateView> responseListener, Response.ErrorListener errorListener) {
        // Status call for the hiring area, read into an EmptyStateView.
        return get(EmptyStateView.class, "/hiring/status", responseListener, errorListener);
    }

    public BaseRequest<HiringInformation> hiringInformationRequest(final String employeeId,
                                                                   final Response.Listener<HiringInformation> responseListener,
                                                                   final Response.ErrorListener errorListener) {
        // Hiring details for one employee, with the string id escaped into the path.
        return get(HiringInformation.class, "/hiring/employees/" + Uri.encode(employeeId), responseListener,
                errorListener);
    }

    public BaseRequest<JSONObject> hiringCancelOfferRequest(int employeeId,
                                                            int newhireId,
                                                            Response.Listener<JSONObject> responseListener,
                                                            Response.ErrorListener errorListener) {
        // The offer actions share newHirePath. Cancel sends no body.
        return send(Request.Method.POST, JSONObject.class, newHirePath(employeeId, newhireId) + "/cancel", null,
                responseListener, errorListener);
    }

    /**
     * Withdraws the offer; startDate is sent in the shared Gson's date format.
     */
    public BaseRequest<JSONObject> hiringRevokeOfferRequest(int employeeId, int newhireId, Date startDate,
                                                            Response.Listener<JSONObject> responseListener,
                                                            Response.ErrorListener errorListener) {
        JsonObject body = new JsonObject();
        // The shared Gson's Date adapter writes the date, so the format matches the dates in the
        // other models. A null date is sent as JSON null.
        body.add("startDate", GsonUtil.getGson().toJsonTree(startDate, Date.class));
        return send(Request.Method.POST, JSONObject.class, newHirePath(employeeId, newhireId) + "/revoke", body,
                responseListener, errorListener);
    }

    public BaseRequest<JSONObject> hiringReinviteRequest(int employeeId, int newhireId, String email,
                                                         Response.Listener<JSONObject> responseListener,
                                                         Response.ErrorListener errorListener) {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        // Reinvite sends the email address the new invitation goes to.
        return send(Request.Method.POST, JSONObject.class, newHirePath(employeeId, newhireId) + "/reinvite", body,
                responseListener, errorListener);
    }

    private static String newHirePath(int employeeId, int newhireId) {
        // Both ids are ints, so no escaping is needed. For example, 12 and 34 give
        // "/hiring/employees/12/new-hires/34".
        return "/hiring/employees/" + employeeId + "/new-hires/" + newhireId;
    }

    // WEB ANCHORS

    public BaseRequest<WebAnchorsQueryResponse> webAnchorsQuery(Response.Listener<WebAnchorsQueryResponse> responseListener, Response.ErrorListener errorListener) {
        // WebAnchorsQuery builds the query body. The reply is parsed as WebAnchorsQueryResponse.
        return graphQL(WebAnchorsQueryResponse.class, WebAnchorsQuery.webAnchorsQuery(), responseListener,
                errorListener);
    }

    // Helpers

    private static <T> BaseRequest<T> add(BaseRequest<T> request) {
        // getRequestQueue is called on each add, so the queue exists even if no Requester was
        // constructed. A queue built with this constructor calls the listeners on the main thread.
        getRequestQueue().add(request);
        // The same request is returned, so the caller can keep it and cancel it later.
        return request;
    }

    /**
     * A GET without a body to the REST API.
     */
    private static <T> BaseRequest<T> get(Type resultType, String path, Response.Listener<T> responseListener,
                                          Response.ErrorListener errorListener) {
        // The null argument is the body, since a GET sends none.
        return add(new BaseRequest<T>(resultType, YP3_SERVER_URL, path, null, responseListener, errorListener));
    }

    /**
     * A request with the given method to the REST API; a null body sends none.
     */
    private static <T> BaseRequest<T> send(int method, Type resultType, String path, JsonObject body,
                                           Response.Listener<T> responseListener,
                                           Response.ErrorListener errorListener) {
        // A null body stays null and is not converted, so no body is sent. Otherwise the Gson tree
        // is converted to org.json for BaseRequest.
        return add(new BaseRequest<T>(method, resultType, YP3_SERVER_URL, path,
                body == null ? null : toJSONObject(body), responseListener, errorListener));
    }

    /**
     * A GraphQL query, whose body GraphQLQuery builds.
     */
    private static <T> BaseRequest<T> graphQL(Type resultType, JSONObject query, Response.Listener<T> responseListener,
                                              Response.ErrorListener errorListener) {
        // Always a POST, since the query travels in the body.
        return add(new BaseRequest<T>(Request.Method.POST, resultType, YP3_SERVER_URL_NO_EXTERNAL, GRAPHQL_PATH,
                query, responseListener, errorListener));
    }

    /**
     * The path with the given query parameters, names and values taking turns; a null value is
     * left out.
     */
    private static String withQuery(String path, Object... namesAndValues) {
        // encodedPath takes the path as given without escaping it. Ids that need escaping must
        // already be Uri.encode'd, as the callers do.
        Uri.Builder builder = new Uri.Builder().encodedPath(path);
        // The arguments come in pairs, so there must be an even number of them or the value lookup
        // goes past the end of the array. Each name must be a String, or the cast below throws.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null) {
                // appendQueryParameter escapes both name and value. String.valueOf turns numbers
                // and booleans into text such as "20" or "true".
                builder.appendQueryParameter((String) namesAndValues[i], String.valueOf(namesAndValues[i + 1]));
            }
        }
        // With no parameters added, or all values null, the result is just the path without a "?".
        return builder.build().toString();
    }

    /**
     * BaseRequest takes its body as an org.json object; the body is built with Gson, which writes
     * models and dates the way the server reads them.
     */
    private static JSONObject toJSONObject(JsonElement body) {
        try {
            // The tree is written out as JSON text and parsed again, which is how Gson's output is
            // turned into org.json.
            return new JSONObject(body.toString());
        } catch (JSONException e) {
            // Gson always writes a JSON object here.
            throw new IllegalStateException(e);
        }
    }
}

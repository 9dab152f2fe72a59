/*
 * Answers every Requester call from local data instead of the network. Most methods either parse a
 * model from a raw JSON asset through GsonUtil's Gson or build one in code. They wrap it with a
 * BaseRequest whose path strings are empty and pass both to delayedResponse, which hands the model
 * to the request's deliverResponse 500 ms later on the calling thread's Looper. Those requests are
 * not added to any queue here: webAnchorsQuery alone queues a real POST, and a few methods return
 * a BaseRequest without scheduling anything. Assets are parsed afresh on each call, so edits to a
 * delivered object never reach later responses, while pay-period approval calls all go through the
 * shared DemoTaPayPeriodApprovalRequester instance.
 */
package com.telnetec.network;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telnetec.components.R;
import com.telnetec.components.account.TabAvailability;
import com.telnetec.components.benefits.BenefitPages;
import com.telnetec.components.benefits.submitclaim.Claim;
import com.telnetec.components.benefits.submitclaim.SecureFile;
import com.telnetec.components.benefits.zfb.Pin;
import com.telnetec.components.benefits.zfb.ZfbCards;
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
import com.telnetec.components.ta.timesheets.EmployeePayPeriods;
import com.telnetec.components.ta.timesheets.PayPeriod;
import com.telnetec.components.ta.timesheets.PayPeriodsList;
import com.telnetec.components.ta.timesheets.PayPeriodsResponse;
import com.telnetec.components.ta.timesheets.TaPayPeriodOverview;
import com.telnetec.components.ta.timesheets.TimeApprovalPayPeriodOverview;
import com.telnetec.components.ta.timesheets.TimeDuration;
import com.telnetec.components.ta.timesheets.TimeDurationNote;
import com.telnetec.components.ta.timesheets.TimeDurationRequestData;
import com.telnetec.components.ta.timesheets.TimeDurationUpdateRequestData;
import com.telnetec.components.webanchor.WebAnchorsQuery;
import com.telnetec.components.webanchor.WebAnchorsQueryResponse;
import com.telnetec.loaders.Dependencies;
import com.telnetec.models.Authenticated;
import com.telnetec.models.EmptyStateView;
import com.telnetec.models.FileUploadResult;
import com.telnetec.models.GsonUtil;
import com.telnetec.models.MobileEmployees;
import com.telnetec.models.PaginatedList;
import com.telnetec.models.Settings;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.ObjectsUtil;
import com.telnetec.utils.ResUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes getRequestQueue and YP3_SERVER_URL_NO_EXTERNAL from Requester or its supertypes;
 * webAnchorsQuery is the only method here that uses them. Each override returns the BaseRequest it
 * built, so callers get a request object of the type they expect whether or not a response is
 * scheduled for it.
 */
public class DemoRequester extends Requester {

    /**
     * Delay in milliseconds before every response scheduled through delayedResponse. It means
     * listeners are called asynchronously, after the caller has already received the request
     * object.
     */
    private static final int DELAY_DURATION_IN_MILLISECONDS = 500;

    /**
     * Schedules one delivery of object to request and returns request at once. The cast to T is
     * unchecked and erased at runtime, so a payload whose type does not match the listener's type
     * fails only where the listener uses it. A null object is delivered as null. The request is
     * never added to a queue, so its URL, method and body play no part in the answer.
     */
    public static <T> BaseRequest<T> delayedResponse(final BaseRequest<T> request, final Object object) {
        // The no-argument Handler binds to the Looper of the current thread, so this must be
        // called on a thread that has one, or the constructor throws; the delayed delivery then
        // runs on that same thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Calls the request's own deliverResponse with the payload directly; nothing in
                // this class ever calls an error listener, so every scheduled answer reaches the
                // response side.
                request.<T>deliverResponse((T)object);
            }
        }, DELAY_DURATION_IN_MILLISECONDS);
        // Returned before the delayed delivery runs, which happens about
        // DELAY_DURATION_IN_MILLISECONDS after this call.
        return request;
    }

    /**
     * Builds a request with a null response class and schedules no delivery, so the listeners
     * passed in get nothing from this call. locationsRequest, employeeRequestWithID,
     * userInfoRequest, directoryStatusRequest, tabAvailabilityRequest, loginApiRequest and
     * incrementViewCountRequest follow the same pattern, and inboxNotificationMarkReadRequest
     * differs only in passing Object.class.
     */
    @Override
    public BaseRequest<PaginatedList<Department>> departmentsRequest(Response.Listener<PaginatedList<Department>> responseListener,
                                                                     Response.ErrorListener errorListener) {
        //not yet in demo mode
        return new BaseRequest<PaginatedList<Department>>(null, "", "", null, responseListener, errorListener);
    }

    /**
     * Answers with the Department model store's current entry for departmentID, looked up through
     * Dependencies at call time. Whatever that lookup yields for an unknown id is what the
     * listener receives after the delay.
     */
    @Override
    public BaseRequest<Department> departmentRequestWithID(String departmentID,
            Response.Listener<Department> responseListener, Response.ErrorListener errorListener) {
        return delayedResponse(new BaseRequest<Department>(Department.class, "", "", null, responseListener, errorListener), Dependencies.instance().getModelStore(Department.class).get(departmentID));
    }

    @Override
    public BaseRequest<PaginatedList<Location>> locationsRequest(
            Response.Listener<PaginatedList<Location>> responseListener, Response.ErrorListener errorListener) {
        return new BaseRequest<PaginatedList<Location>>(null, "", "", null, responseListener, errorListener);
    }

    /**
     * Same lookup as departmentRequestWithID, against the Location model store.
     */
    @Override
    public BaseRequest<Location> locationRequestWithID(String locationID, Response.Listener<Location> responseListener,
            Response.ErrorListener errorListener) {
        return delayedResponse(new BaseRequest<Location>(Location.class, "", "", null, responseListener, errorListener), Dependencies.instance().getModelStore(Location.class).get(locationID));
    }

    /**
     * Parses the whole employee list from the all_demo_employees asset on every call and delivers
     * it unchanged; no filtering or paging is applied.
     */
    @Override
    public BaseRequest<MobileEmployees> mobileEmployeesRequest(Response.Listener<MobileEmployees> responseListener, Response
            .ErrorListener errorListener) {
        String employeeList = ResUtil.loadJSONFromAsset(R.raw.all_demo_employees);
        Gson gson = GsonUtil.getGson();
        MobileEmployees mobileEmployees = gson.fromJson(employeeList, MobileEmployees.class);
        return delayedResponse(new BaseRequest<>(Location.class, "", "", null, responseListener, errorListener), mobileEmployees);
    }

    @Override
    public BaseRequest<Employee> employeeRequestWithID(String employeeID, Response.Listener<Employee> responseListener, Response
            .ErrorListener errorListener) {
        return new BaseRequest<Employee>(null, "", "", null, responseListener, errorListener);
    }

    @Override
    public BaseRequest<UserInfo> userInfoRequest(Response.Listener<UserInfo> responseListener,
            Response.ErrorListener errorListener) {
        return new BaseRequest<UserInfo>(null, "", "", null, responseListener, errorListener);
    }

    /**
     * Ignores data and mimeType, so nothing is uploaded. The delivered result has only its url
     * field set by this method, to the same fixed string on every call.
     */
    @Override
    public BaseRequest<FileUploadResult> uploadFileRequest(byte[] data, String mimeType, Response
            .Listener<FileUploadResult> responseListener, Response.ErrorListener errorListener) {
        FileUploadResult payload = new FileUploadResult();
        payload.url = "www.demo-files.example";
        return delayedResponse(new BaseRequest<FileUploadResult>(FileUploadResult.class, "", "", null, responseListener, errorListener), payload);
    }

    /**
     * Echoes the passed Employee object back unchanged and ignores photoUrl. Any change the caller
     * wants to see must therefore already be on updateEmployee, and nothing is stored for later
     * requests.
     */
    @Override
    public BaseRequest<Employee> updateEmployeeRequest(Employee updateEmployee, String photoUrl, Response
            .Listener<Employee> responseListener, Response.ErrorListener errorListener) {
        return delayedResponse(new BaseRequest<Employee>(Employee.class, "", "", null, responseListener, errorListener), updateEmployee);
    }

    @Override
    public BaseRequest<EmptyStateView> directoryStatusRequest(Response.Listener<EmptyStateView> responseListener,
            Response.ErrorListener errorListener) {
        return new BaseRequest<EmptyStateView>(null, "", "", null, responseListener, errorListener);
    }

    /**
     * Parses the insurance card list from the insurance_descriptions asset each call and delivers
     * it as parsed.
     */
    @Override
    public BaseRequest<InsuranceList> insuranceCardsRequest(Response.Listener<InsuranceList> responseListener,
                                                            Response.ErrorListener errorListener) {
        String insuranceList = ResUtil.loadJSONFromAsset(R.raw.insurance_descriptions);
        Gson gson = GsonUtil.getGson();
        InsuranceList insuranceListObj = gson.fromJson(insuranceList, InsuranceList.class);
        return delayedResponse(new BaseRequest<InsuranceList>(InsuranceList.class, "", "", null, responseListener,
                errorListener), insuranceListObj);
    }

    /**
     * Parses the life and disability cards from their asset each call, the same way
     * insuranceCardsRequest does.
     */
    @Override
    public BaseRequest<LifeAndDisabilityList> lifeAndDisabilityCardsRequest(
            Response.Listener<LifeAndDisabilityList> responseListener, Response.ErrorListener errorListener) {
        String lifeAndDisabilityList = ResUtil.loadJSONFromAsset(R.raw.life_disability_insurance_description);
        Gson gson = GsonUtil.getGson();
        LifeAndDisabilityList insuranceListObj = gson.fromJson(lifeAndDisabilityList, LifeAndDisabilityList.class);
        return delayedResponse(new BaseRequest<LifeAndDisabilityList>(LifeAndDisabilityList.class, "", "", null, responseListener,
                errorListener), insuranceListObj);
    }

    /**
     * Builds an empty-state answer with a fixed message, image key "normal" and retry disabled.
     * The inner EmptyStateViewModel is an inner-class instance, so it has to be created through
     * the outer emptyStateView.
     */
    @Override
    public BaseRequest<EmptyStateView> insuranceCardsStatusRequest(Response.Listener<EmptyStateView> responseListener,
                                                                   Response.ErrorListener errorListener) {
        EmptyStateView emptyStateView = new EmptyStateView();
        EmptyStateView.EmptyStateViewModel model = emptyStateView.new EmptyStateViewModel();
        model.message = "You do not have an active insurance card.";
        model.image = "normal";
        model.retryAvailable = false;
        // Unlike the other status methods here, this one sets the same values on the outer view
        // through its setters as well as on the inner model. A reader of either level therefore
        // sees the same message, image and retry flag.
        emptyStateView.setImage("normal");
        emptyStateView.setMessage("You do not have an active insurance card.");
        emptyStateView.setRetryAvailable(false);
        emptyStateView.setEmptyStateViewModel(model);

        return delayedResponse(new BaseRequest<EmptyStateView>(EmptyStateView.class, "", "", null, responseListener,
                errorListener), emptyStateView);
    }

    /**
     * Parses the benefit pages from the benefits_pages asset each call and delivers them
     * unchanged.
     */
    @Override
    public BaseRequest<BenefitPages> benefitPagesRequest(Response.Listener<BenefitPages> responseListener,
                                                         Response.ErrorListener errorListener) {
        String pages = ResUtil.loadJSONFromAsset(R.raw.benefits_pages);
        Gson gson = GsonUtil.getGson();
        BenefitPages benefitPages = gson.fromJson(pages, BenefitPages.class);

        return delayedResponse(new BaseRequest<BenefitPages>(BenefitPages.class, "", "", null, responseListener,
                errorListener), benefitPages);
    }

    @Override
    public BaseRequest<EmptyStateView> benefitsStatusRequest(Response.Listener<EmptyStateView> responseListener,
                                                             Response.ErrorListener errorListener) {
        EmptyStateView emptyStateView = new EmptyStateView();
        EmptyStateView.EmptyStateViewModel model = emptyStateView.new EmptyStateViewModel();
        model.message = "You do not have an active benefit accounts.";
        model.image = "normal";
        model.retryAvailable = false;

        // Only the inner model is filled here; the outer view's own message, image and retry
        // setters are not called, unlike in insuranceCardsStatusRequest.
        emptyStateView.setEmptyStateViewModel(model);

        return delayedResponse(new BaseRequest<EmptyStateView>(EmptyStateView.class, "", "", null, responseListener,
                errorListener), emptyStateView);
    }

    /**
     * Parses the card list from the zfb_card asset on each call and delivers it as parsed.
     */
    @Override
    public BaseRequest<ZfbCards> zfbCardsRequest(Response.Listener<ZfbCards> responseListener,
                                                 Response.ErrorListener errorListener) {
        String cards = ResUtil.loadJSONFromAsset(R.raw.zfb_card);
        Gson gson = GsonUtil.getGson();
        ZfbCards zfbCards = gson.fromJson(cards, ZfbCards.class);

        return delayedResponse(new BaseRequest<ZfbCards>(ZfbCards.class, "", "", null, responseListener,
                errorListener), zfbCards);
    }

    /**
     * Ignores cardLastFour and answers with the same fixed PIN string for any card.
     */
    @Override
    public BaseRequest<Pin> pinRequest(String cardLastFour,
                                       Response.Listener<Pin> responseListener, Response.ErrorListener errorListener) {
        Pin pin = new Pin();
        pin.setPin("1234");
        return delayedResponse(new BaseRequest<Pin>(Pin.class, "", "", null, responseListener,
                errorListener), pin);

    }

    /**
     * Uses raw types, so the listener receives a bare Object with no fields. lastFourDigits and
     * reason are ignored; a caller can only rely on a response arriving.
     */
    @Override
    public BaseRequest zfbReplacementCardRequest(String lastFourDigits,
                                                 String reason, Response.Listener responseListener, Response
            .ErrorListener errorListener) {
        Object object = new Object();
        return delayedResponse(new BaseRequest<Object>(Object.class, "", "", null, responseListener,
                errorListener), object);
    }

    /**
     * Ignores size, extension, category and checksum. The returned SecureFile carries fixed upload
     * and file URLs and a fixed random key, identical on every call.
     */
    @Override
    public BaseRequest<SecureFile> provisionSecureFileUploadRequest(int dataSize, String extension,
                                                                    String category, String contentMD5,
                                                                    Response.Listener<SecureFile> responseListener, Response
            .ErrorListener errorListener) {
        SecureFile secureFile = new SecureFile();
        secureFile.setFile_url("www.demo-files.example");
        secureFile.setUpload_url("www.demo-files.example");
        secureFile.setRandom_key("1234567890");

        return delayedResponse(new BaseRequest<SecureFile>(SecureFile.class, "", "", null, responseListener,
                errorListener), secureFile);
    }

    /**
     * Performs no upload. The listener receives a new empty JSONObject whatever data, URL or
     * checksum is passed.
     */
    @Override
    public BaseRequest<JSONObject> uploadSecureFileToS3Request(byte[] data, String uploadUrl, String contentMD5,
                                                               Response.Listener<JSONObject> responseListener, Response
            .ErrorListener errorListener) {
        return delayedResponse(new BaseRequest<JSONObject>(JSONObject.class, "", "", null, responseListener,
                errorListener), new JSONObject());
    }

    /**
     * Delivers the same fixed string for any randomKey, so no upload is actually completed.
     */
    @Override
    public BaseRequest<String> doneSecureFileUploadRequest(String randomKey, Response.Listener<String> responseListener,
                                                           Response.ErrorListener errorListener) {
        return delayedResponse(new BaseRequest<String>(String.class, "", "", null, responseListener,
                errorListener), "DemoCorp");
    }

    /**
     * Echoes newClaim back as the response; nothing is stored, so no later request reflects the
     * claim.
     */
    @Override
    public BaseRequest<Claim> claimRequest(Claim newClaim,
                                           Response.Listener<Claim> responseListener, Response.ErrorListener errorListener) {
        return delayedResponse(new BaseRequest<>(JSONObject.class, "", "", null, responseListener,
                errorListener), newClaim);
    }

    /**
     * Any password yields authenticated true. The short error message is filled as well, so its
     * presence alone says nothing about the outcome; only the authenticated flag does.
     */
    @Override
    public BaseRequest<Authenticated> checkLoginRequest(String password,
                                                        Response.Listener responseListener, Response.ErrorListener errorListener) {
        Authenticated resp = new Authenticated();
        resp.setAuthenticated(true);
        resp.setShortErrorMessage("Invalid username or password.");

        return delayedResponse(new BaseRequest<Authenticated>(Authenticated.class, "", "", null, responseListener,
                errorListener), resp);
    }

    /**
     * Computes the remaining availability as 12 minus numberHours and puts that single value into
     * both endAvailable and hours; every other argument is ignored. For numberHours 8 both fields
     * become 4.0, and for 12 they become 0.0. For 15 they become -3.0, since nothing clamps the
     * result.
     */
    @Override
    public BaseRequest<HoursAndAvailabilityData> dryrunSubmitVacationRequest(String vacationId, String status,
                                                                             String vacationTypeId, String employeeId,
                                                                             boolean isPartialDay, String startDate,
                                                                             String endDate,
                                                                             double numberHours,
                                                                             Response.Listener<HoursAndAvailabilityData>
            responseListener, Response.ErrorListener errorListener) {

        HoursAndAvailabilityData hoursAndAvailabilityData = new HoursAndAvailabilityData();
        HoursAndAvailabilityData.HoursAndAvailability hoursAndAvailability = hoursAndAvailabilityData.new
                HoursAndAvailability();
        double availability = 12 - numberHours;
        hoursAndAvailability.setEndAvailable(availability);
        hoursAndAvailability.setHours(availability);
        hoursAndAvailabilityData.setHoursAndAvailability(hoursAndAvailability);

        return delayedResponse(new BaseRequest<HoursAndAvailabilityData>(HoursAndAvailabilityData.class, "", "", null,
                responseListener, errorListener), hoursAndAvailabilityData);
    }

    /**
     * Repeats the dryrunSubmitVacationRequest computation, with note also ignored. Nothing is
     * recorded, so a later vacationsRequest, which re-reads the asset, does not include the
     * submitted vacation.
     */
    @Override
    public BaseRequest<HoursAndAvailabilityData> submitVacationRequest(String vacationId, String status, String vacationTypeId,
                                                                       String employeeId, boolean isPartialDay, String
                                                                               startDate,
                                                                       String endDate, double numberHours,
                                                                       String note, Response
                                                                               .Listener<HoursAndAvailabilityData>
                                                                               responseListener, Response
            .ErrorListener errorListener) {

        HoursAndAvailabilityData hoursAndAvailabilityData = new HoursAndAvailabilityData();
        HoursAndAvailabilityData.HoursAndAvailability hoursAndAvailability = hoursAndAvailabilityData.new
                HoursAndAvailability();
        double availability = 12 - numberHours;
        hoursAndAvailability.setEndAvailable(availability);
        hoursAndAvailability.setHours(availability);
        hoursAndAvailabilityData.setHoursAndAvailability(hoursAndAvailability);

        return delayedResponse(new BaseRequest<HoursAndAvailabilityData>(HoursAndAvailabilityData.class, "", "", null,
                responseListener, errorListener), hoursAndAvailabilityData);
    }

    /**
     * Parses accounts and vacation types from pto_accounts. employeeId is ignored, so every
     * employee sees the same accounts.
     */
    @Override
    public BaseRequest<PtoAccountsAndVacationTypes> ptoAccountsAndVacationTypesRequest(String employeeId,
                                                                                       Response
                                                                                               .Listener<PtoAccountsAndVacationTypes> responseListener, Response
            .ErrorListener errorListener) {
        Gson gson = GsonUtil.getGson();
        String jsonString = ResUtil.loadJSONFromAsset(R.raw.pto_accounts);
        PtoAccountsAndVacationTypes accountsAndVacationTypes = gson.fromJson(jsonString, PtoAccountsAndVacationTypes.class);

        return delayedResponse(new BaseRequest<PtoAccountsAndVacationTypes>(PtoAccountsAndVacationTypes.class, "", "", null,
                responseListener, errorListener), accountsAndVacationTypes);
    }

    /**
     * Keeps only the blackout ranges whose employer PTO account id is in blackoutDateRangeIds,
     * then rewrites their dates relative to now. Duplicate ids collapse in the HashSet and an
     * empty list yields an empty result. A null list makes the HashSet constructor throw.
     */
    @Override
    public BaseRequest<BlackoutDateRanges> ptoAccountsBlackoutDateRangeRequest(List<Integer> blackoutDateRangeIds, Response
                                                                                       .Listener<BlackoutDateRanges> responseListener, Response
            .ErrorListener errorListener) {
        Gson gson = GsonUtil.getGson();
        String jsonString = ResUtil.loadJSONFromAsset(R.raw.pto_account_blackout_dates);
        BlackoutDateRanges blackoutDateRanges = gson.fromJson(jsonString, BlackoutDateRanges.class);
        List<BlackoutDateRanges.BlackoutDateRange> filteredList = new ArrayList<>();
        Set<Integer> set = new HashSet<>(blackoutDateRangeIds);

        // Spaces the kept ranges apart. The first kept range gets offsets 0 and 5, the second 20
        // and 25, the third 40 and 45, each passed to DateUtil.addDay from the current time.
        // Skipped ranges do not advance offset.
        int offset = 0;
        for (BlackoutDateRanges.BlackoutDateRange dateRange : blackoutDateRanges.getBlackoutDateRanges()) {
            if (set.contains(dateRange.getEmployerPTOAccountId())) {
                Date now = new Date();
                Date startDate = DateUtil.addDay(now, offset);
                Date endDate = DateUtil.addDay(now, offset + 5);
                dateRange.setStartDate(startDate);
                dateRange.setEndDate(endDate);
                offset += 20;
                filteredList.add(dateRange);
            }
        }
        // Replaces the parsed list with the filtered one in asset order. The dates stored in the
        // asset are overwritten above and never reach the listener.
        blackoutDateRanges.setBlackoutDateRanges(filteredList);
        return delayedResponse(new BaseRequest<BlackoutDateRanges>(BlackoutDateRanges.class, "", "", null,
                responseListener, errorListener), blackoutDateRanges);
    }

    /**
     * Loads all vacations and shifts their dates so that the first one in the asset starts at the
     * current time. It then filters them by the optional "status" and "employee_id" arrays in
     * query. An asset with no vacations makes get(0) throw.
     */
    @Override
    public BaseRequest<Vacations> vacationsRequest(JSONObject query, Response.Listener<Vacations> responseListener, Response
            .ErrorListener
            errorListener) {
        Gson gson = GsonUtil.getGson();
        String jsonString = ResUtil.loadJSONFromAsset(R.raw.vacations);
        Vacations vacations = gson.fromJson(jsonString, Vacations.class);
        List<Vacation> rawVacationList = vacations.getVacations();
        // The same timeDifference is added to every start and end date, keeping lengths and gaps
        // intact. For example, if the first vacation starts 30 days before now, every vacation
        // moves 30 days later, and one ending 2 days after that first start now ends 2 days from
        // now. The clock comes from Dependencies, unlike the new Date() used for blackout ranges.
        long timeDifference = Dependencies.instance().wallClock().currentTimeMillis() - rawVacationList.get(0).getStartDate
                ().getTime();
        for (int i = 0; i < rawVacationList.size(); ++i) {
            rawVacationList.get(i).setStartDate(new Date(rawVacationList.get(i).getStartDate().getTime() +
                    timeDifference));
            rawVacationList.get(i).setEndDate(new Date(rawVacationList.get(i).getEndDate().getTime() +
                    timeDifference));
        }

        try {
            List<Vacation> vacationList = new ArrayList<>();

            // A missing key leaves the array empty, which later means "keep all" for that
            // criterion. A key whose value is not a JSONArray fails the cast with a
            // ClassCastException, which the JSONException handler below does not catch.
            JSONArray statuses = new JSONArray();
            if (query.has("status")) {
                statuses = (JSONArray) query.get("status");
            }

            JSONArray employee_ids = new JSONArray();
            if (query.has("employee_id")) {
                employee_ids = (JSONArray) query.get("employee_id");
            }

            // Also accepts a nested array by unwrapping one level. Only the first element is
            // checked: [["a","b"]] becomes ["a","b"], while [["a"],["b"]] becomes ["a"].
            if (statuses.length() > 0 && statuses.get(0) instanceof JSONArray) {
                statuses = (JSONArray) statuses.get(0);
            }
            if (employee_ids.length() > 0 && employee_ids.get(0) instanceof JSONArray) {
                employee_ids = (JSONArray) employee_ids.get(0);
            }

            for (Vacation vacation : rawVacationList) {
                // A criterion with an empty array starts as true and so keeps every vacation;
                // otherwise a matching entry must be found.
                boolean statusKeep = statuses.length() <= 0;
                boolean employeeIdKeep = employee_ids.length() <= 0;

                // Status matching calls equals on the vacation's status against each array entry
                // and stops at the first match.
                for (int index = 0; index < statuses.length(); ++index) {
                    if (vacation.getStatus().equals(statuses.get(index))) {
                        statusKeep = true;
                        break;
                    }
                }

                // Employee ids may arrive as Integer or as numeric String, so 42 and "42" both
                // match employee 42. Any other type, such as a Long, fails the String cast, and a
                // non-numeric string throws NumberFormatException; neither is caught here.
                for (int index = 0; index < employee_ids.length(); ++index) {
                    Object row = employee_ids.get(index);
                    int employeeID = 0;
                    if (row instanceof Integer) {
                        employeeID = (Integer) row;
                    } else {
                        employeeID = Integer.parseInt((String) row);
                    }
                    if (vacation.getEmployee_id() == employeeID) {
                        employeeIdKeep = true;
                        break;
                    }
                }

                // Both criteria must hold, so the two arrays combine with AND while entries within
                // one array combine with OR.
                if (employeeIdKeep && statusKeep) {
                    vacationList.add(vacation);
                }
            }


            vacations.setVacations(vacationList);
        } catch (JSONException e) {
            // If reading query throws JSONException, the response carries the full shifted list,
            // because setVacations has not yet run with the filtered list.
            return delayedResponse(new BaseRequest<Vacations>(Vacations.class, "", "", null,
                    responseListener, errorListener), vacations);
        }

        return delayedResponse(new BaseRequest<Vacations>(Vacations.class, "", "", null,
                responseListener, errorListener), vacations);
    }

    /**
     * Echoes the passed vacation unchanged. Nothing is removed from the asset data, so
     * vacationsRequest keeps returning it.
     */
    @Override
    public BaseRequest<Vacation> cancelVacationRequest(Vacation vacation, Response.Listener<Vacation> responseListener,
                                                       Response.ErrorListener errorListener) {
        return delayedResponse(new BaseRequest<Vacation>(Vacation.class, "", "", null,
                responseListener, errorListener), vacation);
    }

    /**
     * Sets the caller's vacation object to status "approved" in place before echoing it, so the
     * caller's object changes at once, before the delayed delivery.
     */
    @Override
    public BaseRequest<Vacation> approveVacationRequest(Vacation vacation, Response.Listener<Vacation> responseListener,
                                                        Response.ErrorListener errorListener) {
        vacation.setStatus("approved");
        return delayedResponse(new BaseRequest<Vacation>(Vacation.class, "", "", null,
                responseListener, errorListener), vacation);
    }

    /**
     * Sets status "approved" in place, as approveVacationRequest does, and echoes the same object.
     */
    @Override
    public BaseRequest<Vacation> revertVacationRequest(Vacation vacation, Response.Listener<Vacation> responseListener,
                                                       Response.ErrorListener errorListener) {
        vacation.setStatus("approved");
        return delayedResponse(new BaseRequest<Vacation>(Vacation.class, "", "", null,
                responseListener, errorListener), vacation);
    }

    /**
     * Ignores denyReason and echoes the vacation without changing its status.
     */
    @Override
    public BaseRequest<Vacation> denyVacationRequest(Vacation vacation, String denyReason, Response.Listener<Vacation> responseListener,
                                                     Response.ErrorListener errorListener) {
        return delayedResponse(new BaseRequest<Vacation>(Vacation.class, "", "", null,
                responseListener, errorListener), vacation);
    }

    /**
     * Echoes the vacation unchanged; the asset still contains it on the next vacationsRequest.
     */
    @Override
    public BaseRequest<Vacation> deleteVacationRequest(Vacation vacation, Response.Listener<Vacation> responseListener,
                                                       Response.ErrorListener errorListener) {
        return delayedResponse(new BaseRequest<Vacation>(Vacation.class, "", "", null,
                responseListener, errorListener), vacation);
    }

    /**
     * Parses the holiday calendar from its asset each call, with no date shifting.
     */
    @Override
    public BaseRequest<HolidayCalendar> holidayCalendarRequest(Response.Listener<HolidayCalendar> responseListener, Response
            .ErrorListener
            errorListener) {
        Gson gson = GsonUtil.getGson();
        String jsonString = ResUtil.loadJSONFromAsset(R.raw.holiday_calendar);
        HolidayCalendar holidayCalendar = gson.fromJson(jsonString, HolidayCalendar.class);
        return delayedResponse(new BaseRequest<HolidayCalendar>(HolidayCalendar.class, "", "", null,
                responseListener, errorListener), holidayCalendar);
    }

    /**
     * Fixed empty-state answer for the PTO area; as with benefitsStatusRequest, only the inner
     * model is filled.
     */
    @Override
    public BaseRequest<EmptyStateView> ptoStatusRequest(Response.Listener<EmptyStateView> responseListener,
                                                        Response.ErrorListener errorListener) {
        EmptyStateView emptyStateView = new EmptyStateView();
        EmptyStateView.EmptyStateViewModel model = emptyStateView.new EmptyStateViewModel();
        model.message = "PTO status is still processing.";
        model.image = "normal";
        model.retryAvailable = false;

        emptyStateView.setEmptyStateViewModel(model);

        return delayedResponse(new BaseRequest<EmptyStateView>(EmptyStateView.class, "", "", null, responseListener,
                errorListener), emptyStateView);
    }

    /**
     * Delivers null, so the listener receives a null EmptyStateView after the delay;
     * hiringStatusRequest does the same.
     */
    @Override
    public BaseRequest<EmptyStateView> ptoAdminStatusRequest(Response.Listener<EmptyStateView> responseListener,
                                                             Response.ErrorListener errorListener) {
        return delayedResponse(new BaseRequest<EmptyStateView>(EmptyStateView.class, "", "", null, responseListener,
                errorListener), null);
    }

    /**
     * Applies the same date shift as vacationsRequest, then answers with at most one vacation.
     * That is the first one whose employee id equals the fixed id below, or an empty list if none
     * matches.
     */
    @Override
    public BaseRequest<Vacations> oooTodayRequest(Response.Listener<Vacations> responseListener, Response.ErrorListener
            errorListener) {
        Gson gson = GsonUtil.getGson();
        String jsonString = ResUtil.loadJSONFromAsset(R.raw.vacations);
        Vacations vacations = gson.fromJson(jsonString, Vacations.class);
        List<Vacation> rawVacationList = vacations.getVacations();
        long timeDifference = Dependencies.instance().wallClock().currentTimeMillis() - rawVacationList.get(0).getStartDate
                ().getTime();
        for (int i = 0; i < rawVacationList.size(); ++i) {
            rawVacationList.get(i).setStartDate(new Date(rawVacationList.get(i).getStartDate().getTime() +
                    timeDifference));
            rawVacationList.get(i).setEndDate(new Date(rawVacationList.get(i).getEndDate().getTime() +
                    timeDifference));
        }

        List<Vacation> oooTodayList = new ArrayList<>();
        for (Vacation vacation : rawVacationList) {
            // The break stops at the first match even if that employee has several vacations in
            // the asset.
            if (vacation.getEmployee_id() == 995034) {
                oooTodayList.add(vacation);
                break;
            }
        }

        vacations.setVacations(oooTodayList);

        return delayedResponse(new BaseRequest<Vacations>(Vacations.class, "", "", null,
                responseListener, errorListener), vacations);

    }

    /**
     * Same steps as oooTodayRequest, but selects a different fixed employee id.
     */
    @Override
    public BaseRequest<Vacations> oooUpcomingRequest(Response.Listener<Vacations> responseListener, Response.ErrorListener
            errorListener) {
        Gson gson = GsonUtil.getGson();
        String jsonString = ResUtil.loadJSONFromAsset(R.raw.vacations);
        Vacations vacations = gson.fromJson(jsonString, Vacations.class);
        List<Vacation> rawVacationList = vacations.getVacations();
        long timeDifference = Dependencies.instance().wallClock().currentTimeMillis() - rawVacationList.get(0).getStartDate
                ().getTime();
        for (int i = 0; i < rawVacationList.size(); ++i) {
            rawVacationList.get(i).setStartDate(new Date(rawVacationList.get(i).getStartDate().getTime() +
                    timeDifference));
            rawVacationList.get(i).setEndDate(new Date(rawVacationList.get(i).getEndDate().getTime() +
                    timeDifference));
        }

        List<Vacation> oooUpcomingList = new ArrayList<>();
        for (Vacation vacation : rawVacationList) {
            if (vacation.getEmployee_id() == 995025) {
                oooUpcomingList.add(vacation);
                break;
            }
        }

        vacations.setVacations(oooUpcomingList);

        return delayedResponse(new BaseRequest<Vacations>(Vacations.class, "", "", null,
                responseListener, errorListener), vacations);
    }

    /**
     * Parses PTO metrics as stored; unlike the vacation methods, no dates are shifted.
     */
    @Override
    public BaseRequest<PtoMetrics> ptoMetricsRequest(Response.Listener<PtoMetrics> responseListener, Response
            .ErrorListener
            errorListener) {
        Gson gson = GsonUtil.getGson();
        String jsonString = ResUtil.loadJSONFromAsset(R.raw.pto_metrics);
        PtoMetrics metrics = gson.fromJson(jsonString, PtoMetrics.class);
        return delayedResponse(new BaseRequest<PtoMetrics>(PtoMetrics.class, "", "", null, responseListener,
                errorListener), metrics);
    }

    @Override
    public BaseRequest<TabAvailability> tabAvailabilityRequest(Response.Listener<TabAvailability> responseListener,
                                                               Response.ErrorListener errorListener) {
        return new BaseRequest<TabAvailability>(null, "", "", null, responseListener,
                errorListener);
    }

    /**
     * Ignores switchNames and returns every switch in the graphql_switches asset as one raw
     * JsonObject. A caller looking up a name the asset lacks finds nothing there.
     */
    @Override
    public BaseRequest<JsonObject> zswitchRequest(List<String> switchNames, final Response.Listener<JsonObject> responseListener,
                                                  final Response.ErrorListener errorListener) {
        Gson gson = GsonUtil.getGson();
        String jsonString = ResUtil.loadJSONFromAsset(R.raw.graphql_switches);
        JsonObject switchesJson = gson.fromJson(jsonString, JsonObject.class);

        return delayedResponse(new BaseRequest<JsonObject>(JsonObject.class, "", "", null,
                responseListener, errorListener), switchesJson);
    }


    /**
     * Parses the paystub list from the paystub asset on each call.
     */
    @Override
    public BaseRequest<Paystubs> paystubsRequest(Response.Listener<Paystubs> responseListener, Response.ErrorListener
            errorListener) {
        Gson gson = GsonUtil.getGson();
        String jsonString = ResUtil.loadJSONFromAsset(R.raw.paystub);
        Paystubs paystubs = gson.fromJson(jsonString, Paystubs.class);
        return delayedResponse(new BaseRequest<Paystubs>(Paystubs.class, "", "", null,
                responseListener, errorListener), paystubs);
    }

    /**
     * Ignores paystubId, so every paystub opens the same details from the asset.
     */
    @Override
    public BaseRequest<PaystubDetails> paystubDetailsRequest(String paystubId, Response.Listener<PaystubDetails>
            responseListener, Response.ErrorListener errorListener) {
        Gson gson = GsonUtil.getGson();
        String jsonString = ResUtil.loadJSONFromAsset(R.raw.paystub_details);
        PaystubDetails paystubDetails = gson.fromJson(jsonString, PaystubDetails.class);
        return delayedResponse(new BaseRequest<PaystubDetails>(PaystubDetails.class, "", "", null,
                responseListener, errorListener), paystubDetails);
    }

    /**
     * Fixed empty-state answer for paystubs, with only the inner model filled.
     */
    @Override
    public BaseRequest<EmptyStateView> paystubsStatusRequest(Response.Listener<EmptyStateView> responseListener,
                                                             Response.ErrorListener errorListener) {
        EmptyStateView emptyStateView = new EmptyStateView();
        EmptyStateView.EmptyStateViewModel model = emptyStateView.new EmptyStateViewModel();
        model.message = "Paystub is processing.";
        model.image = "normal";
        model.retryAvailable = false;

        emptyStateView.setEmptyStateViewModel(model);

        return delayedResponse(new BaseRequest<EmptyStateView>(EmptyStateView.class, "", "", null, responseListener,
                errorListener), emptyStateView);
    }

    @Override
    public BaseRequest<LoginStepData> loginApiRequest(LoginRequestData requestData, Response.Listener<LoginStepData>
            responseListener, Response.ErrorListener errorListener) {
        return new BaseRequest<>(null, "", "", null,
                responseListener, errorListener);
    }


    /**
     * Parses the timekeeper state exactly as stored, without the time changes that
     * taReportTimeRequest applies.
     */
    @Override
    public BaseRequest<State> taStateRequest(Response.Listener<State> responseListener, Response.ErrorListener errorListener) {
        Gson gson = GsonUtil.getGson();
        String jsonString = ResUtil.loadJSONFromAsset(R.raw.timekeeper_state);
        final State state = gson.fromJson(jsonString, State.class);

        return delayedResponse(new BaseRequest<State>(State.class, "", "", null, responseListener, errorListener), state);
    }

    /**
     * Fixed empty-state answer for the time area, with only the inner model filled.
     */
    @Override
    public BaseRequest<EmptyStateView> taStatusRequest(Response.Listener<EmptyStateView> responseListener,
                                                       Response.ErrorListener errorListener) {

        EmptyStateView emptyStateView = new EmptyStateView();
        EmptyStateView.EmptyStateViewModel model = emptyStateView.new EmptyStateViewModel();
        model.message = "Invalid TA request.";
        model.image = "normal";
        model.retryAvailable = false;

        emptyStateView.setEmptyStateViewModel(model);

        return delayedResponse(new BaseRequest<EmptyStateView>(EmptyStateView.class, "", "", null, responseListener,
                errorListener), emptyStateView);
    }

    /**
     * Returns a fresh state from the asset with the reported action applied, and ignores
     * selectedLaborFieldsIds. Nothing persists, so the next taStateRequest shows the asset's
     * original state again.
     */
    @Override
    public BaseRequest<State> taReportTimeRequest(ReportTime reportTime, List<Integer> selectedLaborFieldsIds, Response
            .Listener<State> responseListener, Response.ErrorListener errorListener) {
        Gson gson = GsonUtil.getGson();
        String jsonString = ResUtil.loadJSONFromAsset(R.raw.timekeeper_state);
        final State state = gson.fromJson(jsonString, State.class);
        // Each line reads the Dependencies wall clock separately, so the two dates can differ by
        // the time that passes between the calls.
        state.setCurrentTime(new Date(Dependencies.instance().wallClock().currentTimeMillis()));
        state.setLastTimeReported(new Date(Dependencies.instance().wallClock().currentTimeMillis()));
        // Resets the clocked-in total to zero on every report, whatever the action.
        state.setTotalClockedInTime(0L);
        state.setLastProjectCode_id(reportTime.getProjectCode());

        // Maps each action to the status it leads to; END_LUNCH and CLOCK_IN both give CLOCKED_IN.
        // An action not listed keeps the asset's status. A null action throws
        // NullPointerException, because a switch on a null String does.
        switch (reportTime.getTimeAction()) {
            case "START_LUNCH":
                state.setInOutStatus("ON_LUNCH");
                break;
            case "END_LUNCH":
                state.setInOutStatus("CLOCKED_IN");
                break;
            case "CLOCK_IN":
                state.setInOutStatus("CLOCKED_IN");
                break;
            case "CLOCK_OUT":
                state.setInOutStatus("CLOCKED_OUT");
                break;
            case "ON_LUNCH":
                state.setInOutStatus("ON_LUNCH");
                break;
        }

        return delayedResponse(new BaseRequest<State>(State.class, "", "", null, responseListener, errorListener), state);
    }

    /**
     * Parses the project codes from their asset each call and delivers them unchanged.
     */
    @Override
    public BaseRequest<ProjectCodes> projectCodesRequest(Response.Listener<ProjectCodes> responseListener, Response
            .ErrorListener errorListener) {
        Gson gson = GsonUtil.getGson();
        String jsonString = ResUtil.loadJSONFromAsset(R.raw.timekeeper_project_codes);
        return delayedResponse(new BaseRequest<ProjectCodes>(ProjectCodes.class, "", "", null, responseListener,
                errorListener), gson.fromJson(jsonString, ProjectCodes.class));
    }


    /**
     * Keeps only the actions whose archived flag equals the argument, preserving asset order.
     * Passing false gives the unarchived actions and passing true the archived ones.
     */
    @Override
    public BaseRequest<InboxActionList> inboxActionsRequest(boolean archived, Response.Listener<InboxActionList>
            responseListener, Response.ErrorListener errorListener) {
        Gson gson = GsonUtil.getGson();
        String jsonString = ResUtil.loadJSONFromAsset(R.raw.inbox_action_employee);
        InboxActionList inboxActionList = gson.fromJson(jsonString, InboxActionList.class);
        List<InboxAction> filteredList = new ArrayList<>();
        for (InboxAction action : inboxActionList.getInboxActionList()) {
            if (action.isArchived() == archived) {
                filteredList.add(action);
            }
        }
        inboxActionList.setInboxActionList(filteredList);
        return delayedResponse(new BaseRequest<InboxActionList>(InboxActionList.class, "", "", null,
                responseListener, errorListener), inboxActionList);
    }

    /**
     * Unlike the overload above, ignores archived, limit, offset and previousId and delivers the
     * whole asset list. Every page therefore returns the same full list.
     */
    @Override
    public BaseRequest<InboxActionList> inboxActionsRequest(boolean archived, int limit, int offset, String previousId,
                                                            Response.Listener<InboxActionList> responseListener, Response
            .ErrorListener errorListener) {
        Gson gson = GsonUtil.getGson();
        String jsonString = ResUtil.loadJSONFromAsset(R.raw.inbox_action_employee);
        InboxActionList inboxActionList = gson.fromJson(jsonString, InboxActionList.class);
        return delayedResponse(new BaseRequest<InboxActionList>(InboxActionList.class, "", "", null,
                responseListener, errorListener), inboxActionList);
    }

    @Override
    public BaseRequest<InboxAction> inboxActionRequestWithId(int id, Response.Listener<InboxAction> responseListener,
                                                             Response.ErrorListener errorListener) {
        // The action with this id from the asset; an unknown id answers null.
        Gson gson = GsonUtil.getGson();
        String jsonString = ResUtil.loadJSONFromAsset(R.raw.inbox_action_employee);
        InboxActionList inboxActionList = gson.fromJson(jsonString, InboxActionList.class);
        InboxAction found = null;
        for (InboxAction action : inboxActionList.getInboxActionList()) {
            // The int id is turned into text to compare with the action's id. The loop does not
            // break, so if ids repeat in the asset, the last match is the one delivered.
            if (String.valueOf(id).equals(action.getId())) {
                found = action;
            }
        }
        return delayedResponse(new BaseRequest<InboxAction>(InboxAction.class, "", "", null,
                responseListener, errorListener), found);
    }

    @Override
    public BaseRequest<JSONObject> incrementViewCountRequest(int id, int count, Response.Listener<JSONObject>
            responseListener, Response.ErrorListener errorListener) {
        return new BaseRequest<>(null, "", "", null, responseListener,
                errorListener);
    }

    /**
     * Ignores archived and delivers every notification in the asset.
     */
    @Override
    public BaseRequest<InboxNotificationList> inboxNotificationsRequest(boolean archived, Response
            .Listener<InboxNotificationList> responseListener, Response.ErrorListener errorListener) {
        Gson gson = GsonUtil.getGson();
        String jsonString = ResUtil.loadJSONFromAsset(R.raw.inbox_notification);
        return delayedResponse(new BaseRequest<InboxNotificationList>(InboxNotificationList.class, "", "", null,
                responseListener, errorListener), gson.fromJson(jsonString, InboxNotificationList.class));
    }

    /**
     * Ignores archived and all paging arguments, so every page gets the full notification list.
     */
    @Override
    public BaseRequest<InboxNotificationList> inboxNotificationsRequest(boolean archived, int limit, int offset, int
            previousId, Response.Listener<InboxNotificationList> responseListener, Response.ErrorListener errorListener) {
        Gson gson = GsonUtil.getGson();
        String jsonString = ResUtil.loadJSONFromAsset(R.raw.inbox_notification);
        return delayedResponse(new BaseRequest<InboxNotificationList>(InboxNotificationList.class, "", "", null,
                responseListener, errorListener), gson.fromJson(jsonString, InboxNotificationList.class));
    }

    @Override
    public BaseRequest<InboxNotification> inboxNotificationRequestWithId(int id,
                                                                         Response.Listener<InboxNotification> responseListener,
                                                                         Response.ErrorListener errorListener) {
        // The notification with this id from the asset; an unknown id answers null.
        Gson gson = GsonUtil.getGson();
        String jsonString = ResUtil.loadJSONFromAsset(R.raw.inbox_notification);
        InboxNotificationList inboxNotificationList = gson.fromJson(jsonString, InboxNotificationList.class);
        InboxNotification found = null;
        for (InboxNotification notification : inboxNotificationList.getInboxNotificationList()) {
            // Compares ids as ints. Without a break, the last matching notification wins when ids
            // repeat.
            if (notification.getId() == id) {
                found = notification;
            }
        }
        return delayedResponse(new BaseRequest<InboxNotification>(InboxNotification.class, "", "", null,
                responseListener, errorListener), found);
    }

    /**
     * Unlike inboxNotificationArchiveRequest below, schedules no delivery, so this listener never
     * fires; no notification state changes.
     */
    @Override
    public BaseRequest<Object> inboxNotificationMarkReadRequest(int id, Response.Listener<Object> responseListener,
                                                                Response.ErrorListener errorListener) {
        return new BaseRequest<>(Object.class, "", "", null, responseListener,
                errorListener);
    }

    /**
     * Delivers a bare Object after the delay. id is ignored and the asset's archive flags stay as
     * they are.
     */
    @Override
    public BaseRequest<Object> inboxNotificationArchiveRequest(int id, Response.Listener<Object> responseListener,
                                                               Response.ErrorListener errorListener) {
        return delayedResponse(new BaseRequest<Object>(Object.class, "", "", null,
                responseListener, errorListener), new Object());
    }

    /**
     * Always answers with the first action in the asset, whatever subAction holds; an empty action
     * list makes get(0) throw. cannotCompleteRequest does the same and ignores its id and reason.
     */
    @Override
    public BaseRequest<InboxAction> saveSubActionRequest(InboxSubAction subAction, Response.Listener<InboxAction>
            responseListener, Response.ErrorListener errorListener) {
        Gson gson = GsonUtil.getGson();
        String jsonString = ResUtil.loadJSONFromAsset(R.raw.inbox_action_employee);
        InboxActionList inboxActionList = gson.fromJson(jsonString, InboxActionList.class);
        return delayedResponse(new BaseRequest<>(InboxActionList.class, "", "", null,
                responseListener, errorListener), inboxActionList.getInboxActionList().get(0));
    }

    @Override
    public BaseRequest<InboxAction> cannotCompleteRequest(String inboxActionId, String reason, Response
            .Listener<InboxAction> responseListener, Response.ErrorListener errorListener) {
        Gson gson = GsonUtil.getGson();
        String jsonString = ResUtil.loadJSONFromAsset(R.raw.inbox_action_employee);
        InboxActionList inboxActionList = gson.fromJson(jsonString, InboxActionList.class);
        return delayedResponse(new BaseRequest<>(InboxActionList.class, "", "", null,
                responseListener, errorListener), inboxActionList.getInboxActionList().get(0));
    }

    /**
     * Ignores employeeId and delivers the documents asset as a raw JsonObject.
     */
    @Override
    public BaseRequest<JsonObject> documentsRequestV2(final String employeeId,
                                                      final Response.Listener<JsonObject> responseListener,
                                                      final Response.ErrorListener errorListener) {
        Gson gson = GsonUtil.getGson();
        String jsonString = ResUtil.loadJSONFromAsset(R.raw.documents);
        return delayedResponse(new BaseRequest<JsonObject>(JsonObject.class, "", "", null,
                responseListener, errorListener), gson.fromJson(jsonString, JsonObject.class));
    }

    /**
     * Fixed empty-state answer for documents, with only the inner model filled.
     */
    @Override
    public BaseRequest<EmptyStateView> documentsStatusRequest(Response.Listener<EmptyStateView> responseListener,
                                                              Response.ErrorListener errorListener) {
        EmptyStateView emptyStateView = new EmptyStateView();
        EmptyStateView.EmptyStateViewModel model = emptyStateView.new EmptyStateViewModel();
        model.message = "Your documents are processing.";
        model.image = "normal";
        model.retryAvailable = false;

        emptyStateView.setEmptyStateViewModel(model);

        return delayedResponse(new BaseRequest<EmptyStateView>(EmptyStateView.class, "", "", null, responseListener,
                errorListener), emptyStateView);
    }


    //TIME ENTRY

    @Override
    public BaseRequest<TimeDurationNote> employeeTimeDurationAddNoteRequest(TimeDurationNote note, Response
            .Listener<TimeDurationNote> responseListener, Response.ErrorListener errorListener) {
        // Delivers null to the listener after the delay; the note is not stored anywhere.
        return delayedResponse(new BaseRequest<TimeDurationNote>(TimeDurationNote.class, "", "", null,
                responseListener, errorListener), null);
    }


    /**
     * Builds a TimeDuration that carries a fixed id and the employee id copied from requestData;
     * no other field of requestData is copied.
     */
    @Override
    public BaseRequest<TimeDuration> employeeTimeDurationRequest(TimeDurationRequestData requestData, Response
            .Listener<TimeDuration> responseListener, Response.ErrorListener errorListener) {
        BaseRequest<TimeDuration> req = new BaseRequest<>(TimeDuration.class, "", "", null, responseListener,
                errorListener);

        TimeDuration timeDuration = new TimeDuration();
        timeDuration.setId(123);
        timeDuration.setEmployeeId(requestData.getEmployeeId());
        return delayedResponse(req, timeDuration);
    }


    /**
     * Delivers null after the delay; the update is not applied to any stored data.
     */
    @Override
    public BaseRequest<JSONObject> employeeTimeDurationUpdateRequest(TimeDurationUpdateRequestData requestData,
                                                                     Response.Listener<JSONObject> responseListener, Response
            .ErrorListener
            errorListener) {
        return delayedResponse(new BaseRequest<JSONObject>(JSONObject.class, "", "", null,
                responseListener, errorListener), null);
    }

    /**
     * Delivers null after the delay; id is ignored and nothing is deleted.
     */
    @Override
    public BaseRequest<JSONObject> employeeTimeDurationDeleteRequest(int id, Response
            .Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        return delayedResponse(new BaseRequest<JSONObject>(JSONObject.class, "", "", null,
                responseListener, errorListener), null);
    }


    @Override
    public BaseRequest<LaborFieldsDetailResponse> employeeLaborFieldsDetails(String employeeId,
                                                                             Response.Listener<LaborFieldsDetailResponse> responseListener,
                                                                             Response.ErrorListener errorListener) {
        // Every demo employee has the labor fields of the demo timekeeper state.
        Gson gson = GsonUtil.getGson();
        // Reads the state asset as a generic JsonObject rather than as State, so its
        // employeeLaborFieldsDetails member can be moved as it is; employeeId is ignored.
        JsonObject state = gson.fromJson(ResUtil.loadJSONFromAsset(R.raw.timekeeper_state), JsonObject.class);
        JsonObject laborFields = new JsonObject();
        // Wraps that member under "objects" so the JSON has the shape LaborFieldsDetailResponse is
        // parsed from. If the member is missing, get returns null and Gson's add stores JSON null.
        laborFields.add("objects", state.get("employeeLaborFieldsDetails"));
        return delayedResponse(new BaseRequest<LaborFieldsDetailResponse>(LaborFieldsDetailResponse.class, "", "", null,
                responseListener, errorListener), gson.fromJson(laborFields, LaborFieldsDetailResponse.class));
    }

    // PAY PERIODS FOR TIME ENTRY
    @Override
    public BaseRequest<PayPeriodsList> payPeriodsRequest(Response.Listener<PayPeriodsList> responseListener,
                                                         Response.ErrorListener errorListener) {
        // Parses the pay periods list from the pay_periods asset on each call.
        Gson gson = GsonUtil.getGson();
        String jsonString = ResUtil.loadJSONFromAsset(R.raw.pay_periods);
        return delayedResponse(new BaseRequest<PayPeriodsList>(PayPeriodsList.class, "", "", null,
                responseListener, errorListener), gson.fromJson(jsonString, PayPeriodsList.class));
    }

    // EMPLOYEE PAY PERIOD FOR TIME APPROVALS
    @Override
    public BaseRequest<PayPeriod> employeePayPeriodRequest(int payPeriodId, Response.Listener<PayPeriod>
            responseListener, Response.ErrorListener errorListener) {
        // Finds the pay period whose string id equals payPeriodId in decimal form, so 57 matches
        // "57" but not "057". An unknown id falls back to the first period, and an empty list
        // throws from get(0). A period with a null id throws NullPointerException in the
        // comparison.
        Gson gson = GsonUtil.getGson();
        String jsonString = ResUtil.loadJSONFromAsset(R.raw.employee_pay_period);
        List<PayPeriod> employeePayPeriods = gson.fromJson(jsonString, EmployeePayPeriods.class).getObjects();
        PayPeriod payPeriod = null;
        for (PayPeriod payPeriodObj : employeePayPeriods) {
            if (payPeriodObj.getId().equals(Integer.toString(payPeriodId))) {
                payPeriod = payPeriodObj;
                break;
            }
        }
        if (payPeriod == null) {
            payPeriod = employeePayPeriods.get(0);
        }
        return delayedResponse(new BaseRequest<PayPeriod>(PayPeriod.class, "", "", null,
                responseListener, errorListener), payPeriod);
    }


    /**
     * Delegates to the shared DemoTaPayPeriodApprovalRequester instance and wraps the list it
     * returns in a new PayPeriodsResponse. timeApprovalPayPeriodOverviewRequest and
     * mutateEmployeePayPeriodsApproval go through that same instance.
     */
    @Override
    public BaseRequest<PayPeriodsResponse> employeePayPeriodRequestWithEmployeeIdentifier(int employeeId,
                                                                                          int payPeriodId, Response
            .Listener<PayPeriodsResponse> responseListener, Response.ErrorListener errorListener) {
        List<PayPeriod> payPeriods =
                DemoTaPayPeriodApprovalRequester.getDemoTARequesterInstance().getEmployeePayPeriodRequestWithEmployeeIdentifier(employeeId, payPeriodId);
        PayPeriodsResponse payPeriodsResponse = new PayPeriodsResponse();
        payPeriodsResponse.setObjects(payPeriods);
        return delayedResponse(new BaseRequest<PayPeriodsResponse>(PayPeriodsResponse.class, "", "", null,
                responseListener, errorListener), payPeriodsResponse);
    }

    // COMPANY PAY PERIODS FOR TIME APPROVALS
    @Override
    public BaseRequest<CompanyPayPeriodResponse> companyPayPeriodsRequest(Response
                                                                                  .Listener<CompanyPayPeriodResponse> responseListener, Response.ErrorListener errorListener) {
        // Parses the company pay periods from their asset each call, with no filtering.
        Gson gson = GsonUtil.getGson();
        String jsonString = ResUtil.loadJSONFromAsset(R.raw.company_pay_periods);
        CompanyPayPeriodResponse companyPayPeriods = gson.fromJson(jsonString, CompanyPayPeriodResponse.class);
        return delayedResponse(new BaseRequest<>(PayPeriod.class, "", "", null,
                responseListener, errorListener), companyPayPeriods);
    }

    // COMPANY PAY PERIOD OVERVIEW FOR TIME APPROVALS
    @Override
    public BaseRequest<TaPayPeriodOverview> timeApprovalPayPeriodOverviewRequest(int payPeriodId, Response.Listener<TaPayPeriodOverview>
            responseListener, Response.ErrorListener errorListener) {
        // Takes the overview for payPeriodId from the shared instance and passes it through
        // ObjectsUtil.copy, with TaPayPeriodOverview as the target type, before delivery.
        TaPayPeriodOverview payPeriodOverview =
                ObjectsUtil.copy(DemoTaPayPeriodApprovalRequester.getDemoTARequesterInstance().getTaPayPeriodOverview(payPeriodId), TaPayPeriodOverview.class);
        return delayedResponse(new BaseRequest<>(TimeApprovalPayPeriodOverview.class, "", "", null,
                responseListener, errorListener), payPeriodOverview);
    }

    /**
     * Forwards the ids and the approval flag to the shared instance immediately, before the
     * delayed empty JSONObject reaches the listener. The pay-period requests above read from that
     * same instance.
     */
    @Override
    public BaseRequest<JSONObject> mutateEmployeePayPeriodsApproval(List<String> payPeriodEmployeeIds,
                                                                    boolean isApprovalAction,
                                                                    Response.Listener<JSONObject> responseListener,
                                                                    Response.ErrorListener errorListener) {
        DemoTaPayPeriodApprovalRequester.getDemoTARequesterInstance().mutateEmployeePayPeriodsApproval(payPeriodEmployeeIds, isApprovalAction);
        return delayedResponse(new BaseRequest<JSONObject>(JSONObject.class, "", "", null,
                responseListener, errorListener), new JSONObject());
    }


    //Push-notifications
    @Override
    public BaseRequest<JSONObject> pushNotificationsRegistrationRequest(String installationId, String fcmToken, Response.Listener<JSONObject>
            responseListener, Response.ErrorListener errorListener) {
        // Registers nothing and ignores both ids; the listener gets an empty JSONObject.
        return delayedResponse(new BaseRequest<JSONObject>(JSONObject.class, "", "", null,
                responseListener, errorListener), new JSONObject());
    }

    /**
     * Deregisters nothing; the listener gets an empty JSONObject.
     */
    @Override
    public BaseRequest<JSONObject> pushNotificationsDeregistrationRequest(String installationId, Response.Listener<JSONObject>
            responseListener, Response.ErrorListener errorListener) {
        return delayedResponse(new BaseRequest<JSONObject>(JSONObject.class, "", "", null,
                responseListener, errorListener), new JSONObject());
    }

    /**
     * Stores nothing, so getPushNotificationsSetting keeps returning the asset's values.
     */
    @Override
    public BaseRequest<JSONObject> savePushNotificationSetting(boolean isEnabled, String pushNotificationType, Response.Listener<JSONObject>
            responseListener, Response.ErrorListener errorListener) {
        return delayedResponse(new BaseRequest<JSONObject>(JSONObject.class, "", "", null,
                responseListener, errorListener), new JSONObject());
    }

    /**
     * Parses the settings from the mobile_settings asset each call, so changes saved through
     * savePushNotificationSetting never appear here.
     */
    @Override
    public BaseRequest<Settings> getPushNotificationsSetting(Response.Listener<Settings> responseListener, Response.ErrorListener errorListener) {
        Gson gson = GsonUtil.getGson();
        String settingsString = ResUtil.loadJSONFromAsset(R.raw.mobile_settings);
        final Settings resp = gson.fromJson(settingsString, Settings.class);
        return delayedResponse(new BaseRequest<Settings>(Settings.class, "", "", null, responseListener,
                errorListener), resp);
    }

    /**
     * Parses the hiring overview from its asset on each call.
     */
    @Override
    public BaseRequest<HiringOverviewModel> hiringOverviewRequest(Response.Listener<HiringOverviewModel> responseListener, Response
            .ErrorListener errorListener) {
        Gson gson = GsonUtil.getGson();
        String hiringoverviewJSON = ResUtil.loadJSONFromAsset(R.raw.hiringoverview);
        return delayedResponse(new BaseRequest<HiringOverviewModel>(HiringOverviewModel.class, "", "", null,
                responseListener, errorListener), gson.fromJson(hiringoverviewJSON, HiringOverviewModel.class));
    }

    @Override
    public BaseRequest<EmptyStateView> hiringStatusRequest(Response.Listener<EmptyStateView> responseListener, Response.ErrorListener errorListener) {
        return delayedResponse(new BaseRequest<EmptyStateView>(EmptyStateView.class, "", "", null,
                responseListener, errorListener), null);
    }

    /**
     * Ignores employeeId and delivers the same hiring information for everyone.
     */
    @Override
    public BaseRequest<HiringInformation> hiringInformationRequest(final String employeeId,
                                                                   final Response.Listener<HiringInformation> responseListener,
                                                                   final Response.ErrorListener errorListener) {
        Gson gson = GsonUtil.getGson();
        String hiringInformationJSON = ResUtil.loadJSONFromAsset(R.raw.hiring_information);
        return delayedResponse(new BaseRequest<HiringInformation>(HiringInformation.class, "", "", null,
                responseListener, errorListener), gson.fromJson(hiringInformationJSON, HiringInformation.class));
    }

    /**
     * Changes no offer state; the listener gets an empty JSONObject.
     */
    @Override
    public BaseRequest<JSONObject> hiringCancelOfferRequest(int employeeId,
                                                            int newhireId,
                                                            Response.Listener<JSONObject> responseListener,
                                                            Response.ErrorListener errorListener) {
        return delayedResponse(new BaseRequest<JSONObject>(JSONObject.class, "", "", null,
                responseListener, errorListener), new JSONObject());
    }

    /**
     * Ignores all arguments, including startDate, and delivers an empty JSONObject.
     */
    @Override
    public BaseRequest<JSONObject> hiringRevokeOfferRequest(int employeeId, int newhireId, Date startDate,
                                                            Response.Listener<JSONObject> responseListener,
                                                            Response.ErrorListener errorListener) {
        return delayedResponse(new BaseRequest<JSONObject>(JSONObject.class, "", "", null,
                responseListener, errorListener), new JSONObject());
    }

    /**
     * Sends nothing to email and delivers an empty JSONObject.
     */
    @Override
    public BaseRequest<JSONObject> hiringReinviteRequest(int employeeId, int newhireId, String email,
                                                         Response.Listener<JSONObject> responseListener,
                                                         Response.ErrorListener errorListener) {
        return delayedResponse(new BaseRequest<JSONObject>(JSONObject.class, "", "", null,
                responseListener, errorListener), new JSONObject());
    }

    /**
     * The one method here that sends a real HTTP request. It is a POST of the demo web anchors
     * query to the "/graphql" path on YP3_SERVER_URL_NO_EXTERNAL, answered through the request
     * queue rather than through delayedResponse.
     */
    @Override
    public BaseRequest<WebAnchorsQueryResponse> webAnchorsQuery(Response.Listener<WebAnchorsQueryResponse> responseListener, Response.ErrorListener errorListener) {
        NoTokenRequest<WebAnchorsQueryResponse> noTokenRequest = new NoTokenRequest<>(Request.Method.POST,
                WebAnchorsQueryResponse.class,
                YP3_SERVER_URL_NO_EXTERNAL,
                "/graphql",
                WebAnchorsQuery.demoWebAnchorsQuery(),
                responseListener, errorListener);
        // Adding the request to the queue starts it; from then on the queue, not this class, calls
        // the listeners, including the error listener on failure.
        getRequestQueue().add(noTokenRequest);
        return noTokenRequest;
    }

    /**
     * Returns the URL unchanged and ignores the size and crop arguments, so callers get the image
     * at its stored size.
     */
    @Override
    public String getUrlForResizedImage(String originalUrl, int dstWidth, int dstHeight, boolean centerCrop) {
        return originalUrl;
    }

    //DUMMY DATA TEST - ADD YOUR DUMMY REQUEST ABOVE THIS

    public static final int PROJECT_CODES = R.raw.timekeeper_project_codes;
    /**
     * These public raw resource ids name assets of the same kind the methods above load, but those
     * methods read R.raw directly rather than through these fields.
     */
    public static final int STATE = R.raw.timekeeper_state;
    public static final int INBOX_NOTIFICATION = R.raw.inbox_notification;
    public static final int INBOX_ACTION = R.raw.inbox_action_employee;
    public static final int ZFB_CARD = R.raw.zfb_card;
    public static final int BENEFITS_PAGES = R.raw.benefits_pages;
    public static final int INSURANCE_DESCRIPTIONS = R.raw.insurance_descriptions;
    public static final int LIFE_AND_DISABILITIES = R.raw.life_disability_insurance_description;
    public static final int PTO_ACCOUNT_BLACKOUT_DATES = R.raw.pto_account_blackout_dates;
    public static final int PAY_PERIODS = R.raw.pay_periods;
    public static final int HIRING_OVERVIEW = R.raw.hiringoverview;
    public static final int HIRING_INFORMATION = R.raw.hiring_information;
    public static final int TALENT_INFORMATION = R.raw.talent_information;
    public static final int HOLIDAY_CALENDAR = R.raw.holiday_calendar;
    public static final int PAYSTUB = R.raw.paystub;
    public static final int PAYSTUB_DETAILS = R.raw.paystub_details;
    public static final int MOBILE_SETTINGS = R.raw.mobile_settings;
    public static final int PTO_ACCOUNTS = R.raw.pto_accounts;
    public static final int VACATIONS = R.raw.vacations;
    public static final int PTO_METRICS = R.raw.pto_metrics;
    public static final int DOCUMENTS = R.raw.documents;
    public static final int GRAPHQL_SWITCH = R.raw.graphql_switches;
    public static final int EMPLOYEE_PAY_PERIOD = R.raw.employee_pay_period;
    public static final int COMPANY_PAY_PERIOD = R.raw.company_pay_periods;
}

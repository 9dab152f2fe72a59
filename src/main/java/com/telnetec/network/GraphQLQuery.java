/*
 * Builds JSON request bodies for a GraphQL endpoint, each made of a query document and its
 * variables. Each static factory fills a variables object, pairs it with a fixed query string, and
 * passes both to an instance whose parameters() wraps them under the "query" and "variables" keys.
 * A factory returns null if filling a JSON object throws, so callers must check for null before
 * sending the body.
 */
package com.telnetec.network;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphQLQuery {
    private String query;
    private JSONObject variables;

    public GraphQLQuery(String query, JSONObject variables) {
        this.query = query;
        this.variables = variables;
    }

    /**
     * The result has the form {"query": "...", "variables": {...}}. A JSONException while building
     * returns null rather than a partly filled object.
     */
    public JSONObject parameters() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("query", query);
            jsonObject.put("variables",variables);
        } catch (JSONException e) {
            return null;
        }
        return jsonObject;
    }

    /**
     * The id is stored as a string because the query declares it as ID!, so 42 becomes {"id":
     * "42"}.
     */
    public static JSONObject payPeriodOverParameters(int taEmployeePayPeriodId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",Integer.toString(taEmployeePayPeriodId));
        } catch (JSONException e) {
            return null;
        }
        String query = "query TaPayPeriodOverview($id: ID!) {\n" +
                "            taPayPeriod(id: $id) {\n" +
                "                id\n" +
                "                isApproved\n" +
                "                locked\n" +
                "                taPayPeriodEmployees {\n" +
                "                    id\n" +
                "                    employee_id\n" +
                "                    isApproved\n" +
                "                    approvedAt\n" +
                "                    durationIssuesCount\n" +
                "                    totalReportedHours\n" +
                "                    taEmployee {\n" +
                "                        isReporting\n" +
                "                        reportingMethod\n" +
                "                    }\n" +
                "                }\n" +
                "            }\n" +
                "        }";
        return new GraphQLQuery(query, jsonObject).parameters();
    }

    /**
     * Each name in the list becomes one element of the $filter array, so ["a", "b"] gives
     * {"filter": ["a", "b"]}. ZSwitch.getSwitchValue reads the response back name by name.
     */
    public static JSONObject buildSwitchQuery(List<String> switches) {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONArray jsonArray = new JSONArray(switches);
            jsonObject.put("filter",jsonArray);
        } catch (JSONException e) {
            return null;
        }

        String query = "query ZSwitches($filter: [String!]!) {\n" +
                "            dashboard(id: \"me\") {\n" +
                "                switches(switches: $filter)\n" +
                "            }\n" +
                "        }";

        return new GraphQLQuery(query, jsonObject).parameters();
    }

    public static JSONObject isTrialAccountQuery() {
        String query = "query TrialAccountStatus {\n" +
                "            dashboard(id: \"me\") {\n" +
                "                trialHasFreeLimitedCompany\n" +
                "            }\n" +
                "        }";

        // With null variables, org.json removes the "variables" key instead of storing a null, so
        // the body carries only the query.
        return new GraphQLQuery(query, null).parameters();
    }

    /**
     * Only the employee id changes between calls; isAdminCreated, fetchDocuments and source are
     * fixed values. Unlike the other factories, any Exception here, not only a JSONException,
     * returns null.
     */
    public static JSONObject workerDocumentAllAuditDataQuery(final String employe_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("employeeIds", employe_id);
            jsonObject.put("isAdminCreated", false);
            jsonObject.put("fetchDocuments", true);
            jsonObject.put("source", "employee-profile");
        } catch (Exception e) {
            return null;
        }
        return new GraphQLQuery("query GetWorkerDocumentAllAuditDataQuery(\n" +
                "        $employeeIds: [Int]\n" +
                "        $isAdminCreated: Boolean!\n" +
                "        $fetchDocuments: Boolean!\n" +
                "        $source: String\n" +
                ")\n" +
                "{\n" +
                "    getWorkerDocumentAuditData(\n" +
                "       employeeIds: $employeeIds,\n" +
                "       isAdminCreated: $isAdminCreated,\n" +
                "       fetchDocuments: $fetchDocuments,\n" +
                "       source: $source\n" +
                "    )\n" +
                "    {\n" +
                "       status\n" +
                "       documentData\n" +
                "    }\n" +
                "}", jsonObject).parameters();
    }

}

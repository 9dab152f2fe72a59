package com.telnetec.webview;

import com.telnetec.components.login.LoginRequestData;
import com.telnetec.loaders.Dependencies;
import com.telnetec.network.OAuthManager;
import com.telnetec.network.Requester;

public class WebViewUtil {

    public static final String EXTENDED_PROFILE = "extendedProfile";
    private static final String WEB_SESSION_HAND_OFF_LOGIN_TYPE = "webSessionHandoff";

    //Use this method to get Url to go to for different menu options
    public static String getUrlForTabName(String navPath, String pageURL) {
        String urlString = Requester.YP3_OAUTH_SERVER_URL;
        switch (navPath){
            case EXTENDED_PROFILE:
                urlString += "/dashboard/#/employee-profile/" + Dependencies.instance().essentialDataLoader().getEmployeeId() + "/personal-info";
                break;
            default:
                urlString += pageURL;
        }
        return urlString;
    }

    //You need to give boolean i.e. if you want the requestData with username password
    public static LoginRequestData getLoginRequestDataForSessionHandoff(boolean skipUsernamePassword) {
        // Creating requestData Object and setting values.
        LoginRequestData requestData = new LoginRequestData();
        LoginRequestData.Data data = requestData.new Data();
        data.setLoginType(WEB_SESSION_HAND_OFF_LOGIN_TYPE);
        data.setAccessToken(OAuthManager.instance().getToken());
        data.setSkipUsernamePassword(skipUsernamePassword);

        requestData.setStep("begin");
        requestData.setData(data);
        requestData.setSupportedSteps(new String[] {"begin", "usernamePassword", "2fa", "mta", "finish"});

        return requestData;
    }

}

package com.telnetec.components.login;

import android.app.Activity;

import com.telnetec.components.login.ui.LoginEmailCheckFragment;
import com.telnetec.components.login.ui.OktaSsoFragment;
import com.telnetec.components.userinfo.UserInfoUpdateActivity;
import com.telnetec.loaders.Dependencies;
import com.telnetec.managers.UserSessionManager;
import com.telnetec.utils.IntentUtil;

public class LoginUtil {

  /**
   * Depending on {@param step}, returns and instance of an appropriate sub-type of {@link LoginFragment}
   * from which the controlling activity will present as a fragment.
   */
  protected static LoginFragment getLoginFragmentForStep(final String step) {

    // A null step throws NullPointerException in the switch. An unknown step returns null, which
    // the caller has to handle.
    switch(step) {
      case "begin":
        return new WelcomeFragment();
      case "signInMethodCheck":
        return LoginEmailCheckFragment.newInstance();
      case "usernamePassword":
        return LoginPasswordFragment.newInstance();
      case "mta":
        return new MtaFragment();
      case "2fa":
        return new TwoFactorFragment();
      case "singleSignOn":
        return OktaSsoFragment.newInstance();
      // Uses the same fragment as "usernamePassword"; this factory does not set "is_mta_switch",
      // so the caller has to pass it as an argument.
      case "mtaUsernamePassword":
        return LoginPasswordFragment.newInstance();
      default:
        return null;
    }
  }

  /**
   * Upon a successful login this method directs the user to the appropriate next step, possibly showing the user info
   * update activity or bringing the user directly into the app.
   */
  public static void handleSuccessfulLogin(Activity activity, int requestCode) {
    // Record the timestamp of the login
    UserSessionManager.sharedInstance().updateLastLoginTimestamp();

    // The user info update screen opens only for users who have not updated their info and are not
    // admin-only; everyone else goes straight to the main launcher.
    if (!UserInfoUpdateActivity.hasUpdatedUserInfo() && !Dependencies.instance().essentialDataLoader().getCurrentUserInfo().isAdminOnly()) {
      activity.startActivityForResult(IntentUtil.getUserInfoUpdateActivity(activity, true), requestCode);
    } else {
      activity.startActivity(IntentUtil.getMainLauncherIntent(activity));
    }
  }
}

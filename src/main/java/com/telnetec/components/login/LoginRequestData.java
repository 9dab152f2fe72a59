package com.telnetec.components.login;

/**
 * Body of one login step sent to the server, the request side of {@link LoginStepData}. Gson
 * writes it as it is, so the field names are the payload keys; fields left unset are null and are
 * left out of the payload.
 */
public class LoginRequestData {

  private String step;
  private String state;
  private Data data;
  private String ec_token;
  private String[] supportedSteps;

  // Getters

  public String getStep() {
    return this.step;
  }

  public Data getData() {
    return this.data;
  }

  // Setters

  public void setStep(String step) {
    this.step = step;
  }

  /**
   * The state returned by the previous step, which ties this step to the same login attempt.
   */
  public void setState(String state) {
    this.state = state;
  }

  public void setData(Data data) {
    this.data = data;
  }

  /**
   * The token of a completed bot check, sent with the username and password step.
   */
  public void setEc_token(String ec_token) {
    this.ec_token = ec_token;
  }

  public void setSupportedSteps(String[] supportedSteps) {
    this.supportedSteps = supportedSteps;
  }

  /**
   * Inner, non-static class, so every instance is made from an enclosing LoginRequestData. Each
   * step fills only the fields it needs.
   */
  public class Data {

    private String loginType;
    private String oauth2Scope;
    private String oauth2ClientId;
    private String oauth2ClientSecret;
    private String email;
    private String username;
    private String password;
    private String code;
    private Boolean resend;
    private Integer employeeId;
    private String accessToken;
    private Boolean skipUsernamePassword;

    // Getters

    public String getEmail() {
      return this.email;
    }

    // Setters

    public void setLoginType(String loginType) {
      this.loginType = loginType;
    }

    public void setOauth2Scope(String oauth2Scope) {
      this.oauth2Scope = oauth2Scope;
    }

    public void setOauth2ClientId(String oauth2ClientId) {
      this.oauth2ClientId = oauth2ClientId;
    }

    public void setOauth2ClientSecret(String oauth2ClientSecret) {
      this.oauth2ClientSecret = oauth2ClientSecret;
    }

    public void setEmail(String email) {
      this.email = email;
    }

    public void setUsername(String username) {
      this.username = username;
    }

    public void setPassword(String password) {
      this.password = password;
    }

    /**
     * The verification code of the two-factor step.
     */
    public void setCode(String code) {
      this.code = code;
    }

    /**
     * Asks the two-factor step to send a new code.
     */
    public void setResend(boolean resend) {
      this.resend = resend;
    }

    /**
     * The employee picked in the multi-account step.
     */
    public void setEmployeeId(int employeeId) {
      this.employeeId = employeeId;
    }

    public void setAccessToken(String accessToken) {
      this.accessToken = accessToken;
    }

    public void setSkipUsernamePassword(boolean skipUsernamePassword) {
      this.skipUsernamePassword = skipUsernamePassword;
    }
  }
}

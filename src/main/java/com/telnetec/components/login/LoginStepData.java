/*
 * Holds one step of the login flow as a JsonModel: the next step name, the result, the state,
 * error details, whether the challenge is enabled, and a nested Data with step-specific values
 * such as email, employees, device and tokens. Fragments read these values through getters. In the
 * shown code only data and Data.immediateActionComplete have setters, and CREATOR lets instances
 * travel as Parcelables through JsonParcelableCreator.
 */
package com.telnetec.components.login;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

import java.util.List;

public class LoginStepData extends JsonModel {

  private String nextStep;
  private String result;
  /**
   * The login fragments copy this value unchanged into each LoginRequestData through getState.
   */
  private String state;
  private Data data;
  private String errorType;
  private String errorMessage;
  /**
   * LoginPasswordFragment reads this to decide whether the sign-in button runs the challenge
   * first; it is false unless set when the object is filled.
   */
  private boolean arkoseEnable;

  // Getters

  public String getNextStep() {
    return this.nextStep;
  }

  public String getState() {
    return this.state;
  }

  public String getResult() {
    return this.result;
  }

  public Data getData() {
    return this.data;
  }

  public void setData(Data data) {
    this.data = data;
  }

  public String getErrorMessage() {return this.errorMessage;}

  public String getErrorType() {return errorType;}

  public boolean isArkoseEnable(){return this.arkoseEnable;}

  /**
   * Data is an inner class, not a static one, so each Data instance belongs to an enclosing
   * LoginStepData instance.
   */
  public class Data {

    private String email;
    private String sso_redirect_url;
    private List<LoginEmployee> employees;
    private String device;
    /**
     * TwoFactorFragment uses this to choose numeric or text input for the verification code.
     */
    private boolean is6DigitNumeric;
    private boolean codeResent;
    private int expiresIn;
    private String accessToken;
    private String refreshToken;
    private String scope;
    private String tokenType;
    private String handoffToken;
    private int companyId;
    private int employeeId;
    private boolean immediateActionComplete;

    // Getters

    public String getEmail() {
      return this.email;
    }

    public String getSsoRedirectUrl() {
      return this.sso_redirect_url;
    }

    public List<LoginEmployee> getEmployees() {
      return this.employees;
    }

    public String getDevice() {
      return this.device;
    }

    public boolean is6DigitNumeric() {
      return this.is6DigitNumeric;
    }

    public boolean isCodeResent() {
      return this.codeResent;
    }

    public int getExpiresIn() {
      return this.expiresIn;
    }

    public String getAccessToken() { return this.accessToken; }

    public String getRefreshToken() { return this.refreshToken; }

    public String getHandoffToken() { return this.handoffToken; }

    public String getScope() { return this.scope; }

    public boolean isImmediateActionComplete() { return this.immediateActionComplete; }

    public void setImmediateActionComplete(boolean immediateActionComplete) {
      this.immediateActionComplete = immediateActionComplete;
    }
  }

  public static final Parcelable.Creator<LoginStepData> CREATOR = new JsonParcelableCreator<>(LoginStepData.class);

}

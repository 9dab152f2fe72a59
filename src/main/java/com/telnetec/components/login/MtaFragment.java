/*
 * Lets a user with several employee records pick one. The employees list from loginStepData fills
 * a two-column grid, and either a click or the preselected current employee sets selectedEmployee.
 * When continue is pressed, getLoginRequestData sends that employee's id under the mta step. The
 * fragment serves as the adapter's click listener and keeps each LoginEmployee's selected flag in
 * line with selectedEmployee before passing the list back to LoginEmployeesAdapter.
 */
package com.telnetec.components.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.components.R;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

import java.util.List;

public class MtaFragment extends LoginFragment implements LoginEmployeeClickedListener {

  private List<LoginEmployee> employees;
  private LoginEmployeesAdapter loginEmployeesAdapter;
  private LoginEmployee selectedEmployee;
  private TextView continueButton;

  @Override
  public View onCreateView(final LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.mta, parent, false);

    continueButton = ViewFinder.byId(view, R.id.continue_button);
    continueButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Analytics is tracked only when the hosting LoginActivity reports a company switch; the
        // cast requires the host to be that activity type.
        if (((LoginActivity) getActivity()).isSwitchingCompany()) {
          Dependencies.instance().analytics().track("switchAccounts_companyHub_continue_pressed");
        }
        actionComplete(getLoginRequestData());
      }
    });

    employees = loginStepData.getData().getEmployees();
    // The greeting uses the first employee's first name, so the list must hold at least one entry.
    String firstName = employees.get(0).getEmployeeFirstName();
    TextView name = ViewFinder.byId(view, R.id.name);
    name.setText(ResUtil.getString(R.string.hi_name, firstName));

    RecyclerView rvEmployees = ViewFinder.byId(view, R.id.mta_recycler_view);
    loginEmployeesAdapter = new LoginEmployeesAdapter(employees, this);

    // Preselect the current employee id if necessary
    if (Dependencies.instance().essentialDataLoader().getEmployeeId() != null) {
      // Integer.parseInt throws NumberFormatException if the stored id is not a decimal integer. A
      // matching card is marked selected and becomes selectedEmployee, and every other card is
      // cleared.
      Integer employeeId = Integer.parseInt(Dependencies.instance().essentialDataLoader().getEmployeeId());
      for (LoginEmployee loginEmployee: employees) {
        if (loginEmployee.getEmployeeId() == employeeId) {
          loginEmployee.setSelected(true);
          selectedEmployee = loginEmployee;
        } else {
          loginEmployee.setSelected(false);
        }
      }

      loginEmployeesAdapter.setDataList(employees);
    }

    rvEmployees.setAdapter(loginEmployeesAdapter);
    rvEmployees.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));

    return view;
  }

  @Override
  public LoginRequestData getLoginRequestData() {
    LoginRequestData loginRequestData = new LoginRequestData();
    LoginRequestData.Data data = loginRequestData.new Data();
    // selectedEmployee is set by a click or by the preselection above.
    data.setEmployeeId(selectedEmployee.getEmployeeId());

    loginRequestData.setStep("mta");
    loginRequestData.setState(loginStepData.getState());
    loginRequestData.setData(data);
    return loginRequestData;
  }

  @Override
  public void onLoginEmployeeClicked(LoginEmployee loginEmployee) {
   selectedEmployee = loginEmployee;
    // Selection is matched by id, so only cards sharing the clicked id end up selected before the
    // adapter gets the list again.
    for (LoginEmployee iterator: employees) {
      if (iterator.getEmployeeId() == loginEmployee.getEmployeeId()) {
        iterator.setSelected(true);
      } else {
        iterator.setSelected(false);
      }
    }

    loginEmployeesAdapter.setDataList(employees);

    // Continue shows whenever no employee is signed in. Otherwise it hides when the picked id
    // equals the current one: with a current id of 42, picking 42 hides it and picking 7 shows it.
    if (Dependencies.instance().essentialDataLoader().getEmployeeId() == null) {
      continueButton.setVisibility(View.VISIBLE);
    } else {
      // If the user is the currently signed in user then don't show the continue button
      Integer employeeId = Integer.parseInt(Dependencies.instance().essentialDataLoader().getEmployeeId());
      if (selectedEmployee.getEmployeeId() == employeeId) {
        continueButton.setVisibility(View.GONE);
      }
      else {
        continueButton.setVisibility(View.VISIBLE);
      }
    }
  }
}

/*
 * Runs the vacation-type step of a paged time-off request: it shows a selectable list of vacation
 * types and writes the chosen one into the shared current vacation model. finishInitialization
 * gets the list in one of three ways: it reuses a list already held, takes the list from
 * EssentialPtoData, or, when a vacation employee is set, fetches that employee's types over the
 * network. bindVacationTypes wraps each type with a selection flag and hands the list to
 * VacationTypeAdapter. Row taps come back through onVacationTypeSelected, which updates the flags
 * and redraws, and saveData later copies the selection into the Vacation.
 */
package com.telnetec.components.pto.request;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.segment.analytics.Properties;
import com.telnetec.components.R;
import com.telnetec.components.pto.EssentialPtoData;
import com.telnetec.components.pto.Vacation;
import com.telnetec.components.pto.account.PtoAccountsAndVacationTypes;
import com.telnetec.components.pto.account.VacationType;
import com.telnetec.fragments.StepsPagerFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class RequestVacationTypeFragment extends StepsPagerFragment implements VacationTypeSelectedListener {

    /**
     * Volley requests started by this fragment; none are removed when they finish, and all are
     * cancelled and cleared in onDestroyView.
     */
    private List<Request> mPendingRequests = new ArrayList<>();
    private TextView timeOffAsk;
    private ProgressBar progressBar;
    private RecyclerView vacationTypeRecyclerView;
    /**
     * The raw types. Null means not yet loaded. The field outlives the view, so a recreated view
     * rebinds from it without another network call.
     */
    private List<VacationType> vacationTypes;
    /**
     * Wrappers rebuilt on each bind; the same list object is held by the adapter, so flag changes
     * made here show up once the adapter redraws.
     */
    private ArrayList<VacationTypeData> vacationTypeDatas;
    /**
     * Set only by a row tap in onVacationTypeSelected, and read by saveData.
     */
    private VacationTypeData selectedVacationTypeData;
    private VacationTypeAdapter vacationTypeAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.pto_request_type, container, false);

        progressBar = ViewFinder.byId(root, R.id.progress_bar);
        timeOffAsk = ViewFinder.byId(root, R.id.time_off_ask);
        vacationTypeRecyclerView = ViewFinder.byId(root, R.id.vacation_type_list);

        // Runs after the three views are looked up, because finishInitialization writes to all of
        // them.
        finishInitialization();

        return root;
    }

    @Override
    public void saveData() {
        Vacation vacation = EssentialPtoData.sharedInstance().getCurrentVacationModel().getVacation();

        vacation.setVacationTypeName(selectedVacationTypeData.getVacationType().getName());
        // VacationType keeps its id as a string that is parsed here; a non-numeric id throws
        // NumberFormatException.
        vacation.setVacationType_id(Integer.parseInt(selectedVacationTypeData.getVacationType().getId()));
    }

    @Override
    public void finishInitialization() {
        // Hidden first; only the network branch shows it again, until a response or error arrives.
        progressBar.setVisibility(View.GONE);

        // A list held from an earlier view or an earlier response is rebound directly; the heading
        // still depends on whether a vacation employee is set.
        if (vacationTypes != null) {
            timeOffAsk.setText(ResUtil.getString(EssentialPtoData.sharedInstance().getCurrentVacationModel().getVacationEmployee() == null
                    ? R.string.what_kind_time_off : R.string.what_kind_time_off_admin));
            bindVacationTypes();
            return;
        }

        /*
         * This snippet is a part of the route by which an admin makes a
         * pto request for someone else.
         */
        RealmEmployee vacationEmployeeModel = EssentialPtoData.sharedInstance().getCurrentVacationModel().getVacationEmployee();
        if (vacationEmployeeModel == null) {
            timeOffAsk.setText(ResUtil.getString(R.string.what_kind_time_off));

            vacationTypes = EssentialPtoData.sharedInstance().getVacationTypes();
            bindVacationTypes();
        } else {
            progressBar.setVisibility(View.VISIBLE);
            timeOffAsk.setText(ResUtil.getString(R.string.what_kind_time_off_admin));
            // The request is kept so onDestroyView can cancel it, which stops Volley from
            // delivering these callbacks to a destroyed view.
            mPendingRequests.add(Dependencies.instance().requester().ptoAccountsAndVacationTypesRequest(vacationEmployeeModel.getId(),
                    new Response.Listener<PtoAccountsAndVacationTypes>() {
                        @Override
                        public void onResponse(PtoAccountsAndVacationTypes response) {
                            // The types are replaced and bound only when the response carries a
                            // list; otherwise nothing changes.
                            if (response != null && response.getVacationTypes() != null) {
                                vacationTypes = response.getVacationTypes();
                                bindVacationTypes();

                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // An empty list is stored but not bound, so no rows appear now; a
                            // later finishInitialization then takes the cached branch and binds
                            // zero rows instead of fetching again.
                            vacationTypes = new ArrayList<>();
                            progressBar.setVisibility(View.GONE);
                        }
                    }));
        }
    }

    private void bindVacationTypes() {
        // Every call rebuilds the wrappers with all flags false and creates a new adapter, so a
        // selection held only in the old wrappers is dropped.
        vacationTypeDatas = new ArrayList<>();

        for (VacationType vacationType : vacationTypes) {
            vacationTypeDatas.add(new VacationTypeData(vacationType, false));
        }

        Vacation vacation = EssentialPtoData.sharedInstance().getCurrentVacationModel().getVacation();

        // A type id of 0 counts as no earlier choice. Otherwise the type whose parsed id matches
        // is preselected, for example when the user comes back to this step after choosing.
        if (vacation != null && vacation.getVacationType_id() != 0) {
            for (VacationTypeData vacationTypeData : vacationTypeDatas) {
                if (Integer.parseInt(vacationTypeData.getVacationType().getId()) == vacation.getVacationType_id()) {
                    vacationTypeData.setSelected(true);
                } else {
                    vacationTypeData.setSelected(false);
                }
            }
        }

        vacationTypeAdapter = new VacationTypeAdapter(vacationTypeDatas, this);

        vacationTypeRecyclerView.setAdapter(vacationTypeAdapter);
        vacationTypeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    @Override
    public void onDestroyView() {
        for (Request request : mPendingRequests) {
            request.cancel();
        }
        mPendingRequests.clear();
        super.onDestroyView();
    }

    @Override
    public String getTitle() {
        return ResUtil.getString(R.string.type);
    }

    @Override
    public String getFragmentTag() {
        // Class.toString adds a "class " prefix, so the tag is "class
        // com.telnetec.components.pto.request.RequestVacationTypeFragment".
        return RequestVacationTypeFragment.class.toString();
    }

    @Override
    public void onVacationTypeSelected(VacationTypeData vacationTypeData) {
        selectedVacationTypeData = vacationTypeData;

        // Logs the event with the chosen type's name under vacation_type before the flags change.
        Dependencies.instance().analytics().track("pto_vacation_type_selected", new Properties().putValue("vacation_type", selectedVacationTypeData.getVacationType().getName()));

        // Sets the flag on rows whose id string equals the tapped row's id and clears it on all
        // others, so with unique ids exactly one row is checked.
        for (VacationTypeData data : vacationTypeDatas) {
            if (data.getVacationType().getId().equals(vacationTypeData.getVacationType().getId())) {
                data.setSelected(true);
            } else {
                data.setSelected(false);
            }
        }

        // The adapter already holds this list; passing it again triggers notifyDataSetChanged, so
        // every row redraws its icon.
        vacationTypeAdapter.setDataList(vacationTypeDatas);
        actionComplete();
    }

    /**
     * Pairs a VacationType with whether its row shows as checked. As a non-static inner class,
     * each instance keeps a reference to the fragment that created it.
     */
    public class VacationTypeData {
        private VacationType vacationType;
        private boolean isSelected;

        public VacationTypeData(VacationType vacationType, boolean isSelected) {
            this.vacationType = vacationType;
            this.isSelected = isSelected;
        }

        public VacationType getVacationType() {
            return vacationType;
        }

        public void setVacationType(VacationType vacationType) {
            this.vacationType = vacationType;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}

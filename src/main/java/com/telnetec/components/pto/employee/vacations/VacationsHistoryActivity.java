/*
 * Lists past time-off requests taken from the shared EssentialPtoData vacations. onCreate drops
 * vacations reported as upcoming. It then builds a model list made of one header row, carrying a
 * title and the count of past vacations, followed by one row per past vacation. The list is handed
 * to VacationsAdapter with this activity as the selection listener. Selecting a row stores that
 * model in EssentialPtoData before the request screen is started.
 */
package com.telnetec.components.pto.employee.vacations;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.components.R;
import com.telnetec.components.pto.EssentialPtoData;
import com.telnetec.components.pto.Vacation;
import com.telnetec.components.pto.Vacations;
import com.telnetec.components.pto.overview.vacations.VacationModel;
import com.telnetec.components.pto.overview.vacations.VacationSelectedListener;
import com.telnetec.components.pto.overview.vacations.VacationsActivity;
import com.telnetec.components.pto.overview.vacations.VacationsAdapter;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

import java.util.ArrayList;

public class VacationsHistoryActivity extends AppCompatActivity implements VacationSelectedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pto_vacations_history);
        getSupportActionBar().setTitle(ResUtil.getString(R.string.time_off));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Vacations vacations = EssentialPtoData.sharedInstance().getVacations();
        RecyclerView recyclerView = ViewFinder.byId(this, R.id.vacations_recycler_view);
        ArrayList<Vacation> pastVacations = new ArrayList<>();
        // A null Vacations object or a null inner list leaves pastVacations empty. The screen then
        // shows only the header, with a count of 0, and the no_past_pto message.
        if(vacations != null && vacations.getVacations() != null){
            for(Vacation v : vacations.getVacations()){
                if(!v.isUpcoming())
                    pastVacations.add(v);
            }
        }
        ArrayList<VacationModel> vacationModelArrayList = new ArrayList<>();
        VacationModel headerModel = new VacationModel();
        // data type 0 is the header row
        headerModel.setDataType(VacationsActivity.DATA_TYPE_HEADER);
        headerModel.setTitle(ResUtil.getString(R.string.your_past_requests));
        // The count covers only the past vacations; the header row itself is not included.
        headerModel.setNumber(pastVacations.size());
        vacationModelArrayList.add(headerModel);
        for(Vacation v : pastVacations){
            VacationModel model = new VacationModel();
            // data type 1 is a vacation row
            model.setDataType(VacationsActivity.DATA_TYPE_VACATION);
            model.setVacation(v);
            vacationModelArrayList.add(model);
        }
        VacationsAdapter adapter = new VacationsAdapter(vacationModelArrayList, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // The header row is always added, so emptiness is judged from pastVacations and not from
        // the adapter's item count.
        ViewFinder.byId(this, R.id.no_past_pto).setVisibility(pastVacations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onVacationModelSelected(VacationModel vacationModel) {
        Dependencies.instance().analytics().track("pto_history_request_pressed");
        // The selected model is stored before startActivity, so it is already in place when the
        // request screen is launched.
        EssentialPtoData.sharedInstance().setCurrentVacationModel(vacationModel);
        startActivity(IntentUtil.getRequestPtoActivity(this));
    }
}

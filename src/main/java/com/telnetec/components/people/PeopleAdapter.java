package com.telnetec.components.people;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.components.databinding.EmployeeListRowBinding;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.viewholders.BaseViewHolder;

import java.util.List;

/**
 * One row per employee, in list order. The company directory puts a row that opens the org chart
 * above the employees; the lists on a contact page (manager, reports) have no such row.
 */
public class PeopleAdapter extends RecyclerView.Adapter<BaseViewHolder<?>> {
    private static final int VIEW_TYPE_ORG_CHART_BUTTON = 0;
    private static final int VIEW_TYPE_EMPLOYEE = 1;

    private List<RealmEmployee> employees;
    private boolean showOrgChartButton;

    /**
     * @param showOrgChartButton true to put the org chart row first, before the employees
     */
    public PeopleAdapter(List<RealmEmployee> employees, boolean showOrgChartButton) {
        this.employees = employees;
        this.showOrgChartButton = showOrgChartButton;
    }

    @Override
    public int getItemViewType(int position) {
        return showOrgChartButton && position == 0 ? VIEW_TYPE_ORG_CHART_BUTTON : VIEW_TYPE_EMPLOYEE;
    }

    @Override
    public BaseViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ORG_CHART_BUTTON) {
            return new OrgChartButtonViewHolder(parent);
        }
        return new EmployeeViewHolder(EmployeeListRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<?> holder, int position) {
        if (holder instanceof OrgChartButtonViewHolder) {
            ((OrgChartButtonViewHolder) holder).onBind(null);
        } else {
            ((EmployeeViewHolder) holder).onBind(employees.get(showOrgChartButton ? position - 1 : position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; the org chart row is shown even then.
        int employeeCount = employees == null ? 0 : employees.size();
        return showOrgChartButton ? employeeCount + 1 : employeeCount;
    }
}

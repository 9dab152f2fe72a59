/*
 * Adapter that shows the LoginEmployee list as tiles, giving each new holder the one shared click
 * listener. setDataList swaps in a new list and redraws every row.
 */
package com.telnetec.components.login;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter for the list of login employees.
 */
public class LoginEmployeesAdapter extends RecyclerView.Adapter<LoginEmployeeViewHolder> {

    /**
     * The list is held by reference, so the caller's list is the one shown.
     */
    private List<LoginEmployee> dataList;
    private LoginEmployeeClickedListener loginEmployeeClickedListener;

    public LoginEmployeesAdapter(List<LoginEmployee> dataList, LoginEmployeeClickedListener loginEmployeeClickedListener) {
        this.dataList = dataList;
        this.loginEmployeeClickedListener = loginEmployeeClickedListener;
    }

    public void setDataList(List<LoginEmployee> dataList) {
        this.dataList = dataList;
        // Rebinds all rows because no finer change is known.
        notifyDataSetChanged();
    }

    @Override
    public LoginEmployeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LoginEmployeeViewHolder(parent, loginEmployeeClickedListener);
    }

    @Override
    public void onBindViewHolder(LoginEmployeeViewHolder holder, final int position) {
        // Every item view is marked selected; which employee is chosen is shown only by the icon
        // tint in onBind.
        holder.itemView.setSelected(true);
        holder.onBind(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}

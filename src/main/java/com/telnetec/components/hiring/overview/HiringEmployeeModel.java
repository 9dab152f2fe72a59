/*
 * Holds one row for the hiring lists; the same class serves employee rows, section titles and
 * see-all rows, and dataType decides which of its fields a holder reads.
 */
package com.telnetec.components.hiring.overview;

import android.view.View;

import com.telnetec.realm.RealmEmployee;

import java.util.Date;

public class HiringEmployeeModel {
    private RealmEmployee realmEmployee;
    private Date startsOnDate;
    /**
     * Row kind read by HiringAdapter.getItemViewType: 0 is an employee row, 1 a title, 2 a see-all
     * row.
     */
    private int dataType;
    private String recyclerviewTitle;
    /**
     * Item count shown on a title row; HiringTitleViewHolder displays anything above 10 as "10+"
     * and hides its divider when this is 0.
     */
    private int listAmount;
    /**
     * Click action a see-all row attaches to its whole layout on every bind.
     */
    private View.OnClickListener onClickListener;
    private int newHireId;

    public RealmEmployee getRealmEmployee() {
        return realmEmployee;
    }

    public void setRealmEmployee(RealmEmployee realmEmployee) {
        this.realmEmployee = realmEmployee;
    }

    public Date getStartsOnDate() {
        return startsOnDate;
    }

    public void setStartsOnDate(Date startsOnDate) {
        this.startsOnDate = startsOnDate;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getRecyclerviewTitle() {
        return recyclerviewTitle;
    }

    public void setRecyclerviewTitle(String recyclerviewTitle) {
        this.recyclerviewTitle = recyclerviewTitle;
    }

    public int getListAmount() {
        return listAmount;
    }

    public void setListAmount(int listAmount) {
        this.listAmount = listAmount;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public int getNewHireId() {
        return newHireId;
    }

    public void setNewHireId(int newHireId) {
        this.newHireId = newHireId;
    }
}

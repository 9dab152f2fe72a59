/*
 * Binds one LoginEmployee to a tile showing the type label, the company name, a selection icon
 * tinted by the selected flag, and either the company logo or an initials placeholder. The adapter
 * creates one holder per row and passes in the shared click listener, which gets the bound
 * employee when the tile is tapped.
 */
package com.telnetec.components.login;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnetec.components.R;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;
import com.telnetec.utils.ViewUtil;
import com.telnetec.viewholders.BaseViewHolder;

/**
 * View holder for a LoginEmployee tile.
 */
public class LoginEmployeeViewHolder extends BaseViewHolder<LoginEmployee> {

    private LoginEmployeeClickedListener loginEmployeeClickedListener;
    private TextView employeeType;
    private TextView companyName;
    private ImageView companyImage;
    private TextView noCompanyImageView;
    private ImageView selectedStatus;

    public LoginEmployeeViewHolder(ViewGroup parent, LoginEmployeeClickedListener loginEmployeeClickedListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.login_employee_tile, parent, false));
        this.loginEmployeeClickedListener = loginEmployeeClickedListener;
        employeeType = ViewFinder.byId(itemView, R.id.title);
        companyName = ViewFinder.byId(itemView, R.id.name);
        companyImage = ViewFinder.byId(itemView, R.id.image);
        noCompanyImageView = ViewFinder.byId(itemView, R.id.no_image);
        selectedStatus = ViewFinder.byId(itemView, R.id.status);

    }

    @Override
    public void onBind(final LoginEmployee data) {
        employeeType.setText(data.getEmployeeTypeLabel());
        // The labels "Admin+Employee" and "Employee" are hidden with INVISIBLE, which keeps their
        // space in the layout; any other label is shown.
        employeeType.setVisibility(data.getEmployeeTypeLabel().equals("Admin+Employee") || data.getEmployeeTypeLabel().equals("Employee") ? View.INVISIBLE : View.VISIBLE);
        companyName.setText(data.getCompanyName());
        // Selected tiles tint the icon lightCyan, and others tint it grey_f1.
        selectedStatus.setImageDrawable(ResUtil.getDrawableWithColorMask(R.drawable.selection_icon, ResUtil.getColor(data.isSelected() ? R.color.lightCyan : R.color.grey_f1)));

        // A null or empty logo URL shows the employee's initials on a circle tinted by a color
        // ViewUtil.getColor picks from the employee id.
        if (TextUtils.isEmpty(data.getCompanyLogoUrl())){
            companyImage.setVisibility(View.GONE);
            noCompanyImageView.setVisibility(View.VISIBLE);
            noCompanyImageView.setText(TextUtilities.getInitials(data.getEmployeeFirstName(), data.getEmployeeLastName()));
            noCompanyImageView.setBackground(ResUtil.getDrawableWithColorMask(R.drawable.orange_circle, ViewUtil.getColor(String.valueOf(data.getEmployeeId()))));
        } else {
            // Recycled holders may still have the placeholder shown
            companyImage.setVisibility(View.VISIBLE);
            // Both views are set on every bind because a recycled holder may show either state.
            noCompanyImageView.setVisibility(View.GONE);
            Glide.with(itemView.getContext()).load(data.getCompanyLogoUrl()).into(companyImage);
        }

        // A new listener is set on each bind and captures the current employee, so a recycled tile
        // reports the employee it now shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener may be null, in which case taps do nothing.
                if(loginEmployeeClickedListener != null){
                    loginEmployeeClickedListener.onLoginEmployeeClicked(data);
                }
            }
        });
    }

}

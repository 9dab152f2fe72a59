/*
 * Renders one employee search result and forwards taps to the selection listener given at
 * construction. The row shows the name, title, a terminated badge, a photo or an initials
 * fallback, the department and a contingent-worker label. Each onBind sets these views in both
 * branches of its checks, so a recycled row keeps nothing from the employee it showed before.
 * Photos are loaded through Glide. Without a URL, the initials sit on a circle tinted by a color
 * computed from the employee id.
 */
package com.telnetec.viewholders;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnetec.components.R;
import com.telnetec.components.pto.overview.vacations.RealmEmployeeSelectedListener;
import com.telnetec.realm.RealmDepartment;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.utils.RealmUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;
import com.telnetec.utils.ViewUtil;

public class EmployeeSearchViewHolder extends BaseViewHolder<RealmEmployee> {

    public TextView name;
    public TextView title;
    public TextView status;
    public TextView departmentName;
    public ImageView profileImage;
    private TextView noProfilePicture;
    private TextView contingentWorkerText;

    /**
     * May be null; the click handler checks it before each call.
     */
    private RealmEmployeeSelectedListener realmEmployeeSelectedListener;

    public EmployeeSearchViewHolder(ViewGroup parent, RealmEmployeeSelectedListener realmEmployeeSelectedListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.employee_search_result, parent, false));

        this.realmEmployeeSelectedListener = realmEmployeeSelectedListener;

        name = ViewFinder.byId(itemView, R.id.name);
        title = ViewFinder.byId(itemView, coil.base.R.id.title);
        status = ViewFinder.byId(itemView, R.id.status);
        departmentName = ViewFinder.byId(itemView, R.id.department);
        profileImage = ViewFinder.byId(itemView, R.id.profile_image);
        noProfilePicture = ViewFinder.byId(itemView, R.id.no_picture);
        contingentWorkerText = ViewFinder.byId(itemView, R.id.contingent_worker_text);
    }

    @Override
    public void onBind(final RealmEmployee data) {
        name.setText(data.getFullName());

        // An empty title clears the view, so a recycled row does not show the previous
        // employee's title.
        if (!TextUtils.isEmpty(data.getTitle())) {
            title.setText(data.getTitle());
        } else {
            title.setText("");
        }

        // Only the status code "Ter" shows the badge, in red with the terminated string. Any other
        // status, including null, hides the badge with GONE.
        if ("Ter".equals(data.getStatus())) {// terminated employee
            status.setVisibility(View.VISIBLE);
            status.setText(ResUtil.getString(R.string.terminated));
            status.setTextColor(ResUtil.getColor(R.color.red));
        } else {
            status.setVisibility(View.GONE);
        }

        String photoUrl = data.getPhotoUrl();
        // An empty or null URL counts as no photo. The image view is made INVISIBLE rather than
        // GONE, so it keeps its space in the layout while the initials view is shown. The face
        // drawable replaces any image left on it from an earlier bind.
        if (TextUtils.isEmpty(photoUrl)) {
            noProfilePicture.setVisibility(View.VISIBLE);
            profileImage.setVisibility(View.INVISIBLE);

            noProfilePicture.setText(TextUtilities.getInitials(data.getFirstName(), data.getLastName()));
            // The tint comes from ViewUtil.getColor with the employee id, applied as a color mask
            // over the circle drawable.
            noProfilePicture.setBackground(ResUtil.getDrawableWithColorMask(R.drawable.orange_circle, ViewUtil.getColor(data.getId())));

            profileImage.setImageResource(R.drawable.face);
        } else {
            noProfilePicture.setVisibility(View.INVISIBLE);
            profileImage.setVisibility(View.VISIBLE);

            Glide.with(itemView.getContext())
                 .load(photoUrl)
                 .into(profileImage);
        }

        RealmDepartment department = data.getDepartment();
        // Like the title, the department is written when present and cleared otherwise.
        if (department != null && !TextUtils.isEmpty(department.getName())) {
            departmentName.setText(department.getName());
        } else {
            departmentName.setText("");
        }

        // The contingent-worker check goes through the shared Realm helper, not a field on the
        // employee, and the label is shown or hidden on every bind.
        if (RealmUtil.getRealmSingleton().isContingentWorker(data)) {
            contingentWorkerText.setVisibility(View.VISIBLE);
        } else {
            contingentWorkerText.setVisibility(View.GONE);
        }

        // A new listener is set on each bind, so a tap reports the employee bound now and not one
        // captured by an earlier bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (realmEmployeeSelectedListener != null) {
                    realmEmployeeSelectedListener.onRealmEmployeeSelected(data);
                }
            }
        });
    }
}

/*
 * Connects the hiring_offer_details layout to typed final fields, one per required child view,
 * with a ScrollView as the root. Both inflate overloads inflate the layout without attaching and
 * then pass the root to bind; bind can also be called directly on a view from that layout. bind
 * resolves each id in a fixed order, stops at the first one not found and throws with that id's
 * resource name; it builds the object only when every lookup succeeds. Most fields come in label
 * and value pairs of TextViews, alongside name, profilePicture, editOfferText and revokeOfferText.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is final and set once by the private constructor, which only bind calls after all
 * lookups succeed, so none is null for the life of the object.
 */
public final class HiringOfferDetailsBinding implements ViewBinding {
  /**
   * Kept private, so getRoot is the only access. bind casts the view it receives to ScrollView
   * before storing it here.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The id, field and parameter all spell addtional the same way, so a rename must change the
   * layout id, the R.id reference and this field together.
   */
  @NonNull
  public final TextView addtionalItemsLabel;

  @NonNull
  public final TextView addtionalItemsValue;

  @NonNull
  public final TextView annualSalaryLabel;

  @NonNull
  public final TextView annualSalaryValue;

  @NonNull
  public final TextView compensationTypeLabel;

  @NonNull
  public final TextView compensationTypeValue;

  @NonNull
  public final TextView departmentLabel;

  @NonNull
  public final TextView departmentValue;

  @NonNull
  public final TextView directReportsLabel;

  @NonNull
  public final TextView directReportsValue;

  @NonNull
  public final TextView editOfferText;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView emailValue;

  @NonNull
  public final TextView employmentTypeLabel;

  @NonNull
  public final TextView employmentTypeValue;

  @NonNull
  public final TextView hoursInATypicalWeekLabel;

  @NonNull
  public final TextView hoursInATypicalWeekValue;

  @NonNull
  public final TextView jobCategoryLabel;

  @NonNull
  public final TextView jobCategoryValue;

  @NonNull
  public final TextView jobTitleLabel;

  @NonNull
  public final TextView jobTitleValue;

  @NonNull
  public final TextView managerLabel;

  @NonNull
  public final TextView managerValue;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView offerExpirationDateLabel;

  @NonNull
  public final TextView offerExpirationDateValue;

  @NonNull
  public final TextView payScheduleLabel;

  @NonNull
  public final TextView payScheduleValue;

  /**
   * Typed as CircleImageView from the de.hdodenhof library, so the layout must use that class for
   * profile_picture; a plain ImageView with the same id would throw ClassCastException in bind.
   */
  @NonNull
  public final CircleImageView profilePicture;

  @NonNull
  public final TextView revokeOfferText;

  @NonNull
  public final TextView startDateLabel;

  @NonNull
  public final TextView startDateValue;

  @NonNull
  public final TextView workLocationLabel;

  @NonNull
  public final TextView workLocationValue;

  /**
   * Only bind calls this, and each argument lands in the field with the same name. Nearly all
   * parameters are TextViews, so the compiler cannot catch two swapped arguments, and the call in
   * bind must keep this exact order.
   */
  private HiringOfferDetailsBinding(@NonNull ScrollView rootView,
      @NonNull TextView addtionalItemsLabel, @NonNull TextView addtionalItemsValue,
      @NonNull TextView annualSalaryLabel, @NonNull TextView annualSalaryValue,
      @NonNull TextView compensationTypeLabel, @NonNull TextView compensationTypeValue,
      @NonNull TextView departmentLabel, @NonNull TextView departmentValue,
      @NonNull TextView directReportsLabel, @NonNull TextView directReportsValue,
      @NonNull TextView editOfferText, @NonNull TextView emailLabel, @NonNull TextView emailValue,
      @NonNull TextView employmentTypeLabel, @NonNull TextView employmentTypeValue,
      @NonNull TextView hoursInATypicalWeekLabel, @NonNull TextView hoursInATypicalWeekValue,
      @NonNull TextView jobCategoryLabel, @NonNull TextView jobCategoryValue,
      @NonNull TextView jobTitleLabel, @NonNull TextView jobTitleValue,
      @NonNull TextView managerLabel, @NonNull TextView managerValue, @NonNull TextView name,
      @NonNull TextView offerExpirationDateLabel, @NonNull TextView offerExpirationDateValue,
      @NonNull TextView payScheduleLabel, @NonNull TextView payScheduleValue,
      @NonNull CircleImageView profilePicture, @NonNull TextView revokeOfferText,
      @NonNull TextView startDateLabel, @NonNull TextView startDateValue,
      @NonNull TextView workLocationLabel, @NonNull TextView workLocationValue) {
    this.rootView = rootView;
    this.addtionalItemsLabel = addtionalItemsLabel;
    this.addtionalItemsValue = addtionalItemsValue;
    this.annualSalaryLabel = annualSalaryLabel;
    this.annualSalaryValue = annualSalaryValue;
    this.compensationTypeLabel = compensationTypeLabel;
    this.compensationTypeValue = compensationTypeValue;
    this.departmentLabel = departmentLabel;
    this.departmentValue = departmentValue;
    this.directReportsLabel = directReportsLabel;
    this.directReportsValue = directReportsValue;
    this.editOfferText = editOfferText;
    this.emailLabel = emailLabel;
    this.emailValue = emailValue;
    this.employmentTypeLabel = employmentTypeLabel;
    this.employmentTypeValue = employmentTypeValue;
    this.hoursInATypicalWeekLabel = hoursInATypicalWeekLabel;
    this.hoursInATypicalWeekValue = hoursInATypicalWeekValue;
    this.jobCategoryLabel = jobCategoryLabel;
    this.jobCategoryValue = jobCategoryValue;
    this.jobTitleLabel = jobTitleLabel;
    this.jobTitleValue = jobTitleValue;
    this.managerLabel = managerLabel;
    this.managerValue = managerValue;
    this.name = name;
    this.offerExpirationDateLabel = offerExpirationDateLabel;
    this.offerExpirationDateValue = offerExpirationDateValue;
    this.payScheduleLabel = payScheduleLabel;
    this.payScheduleValue = payScheduleValue;
    this.profilePicture = profilePicture;
    this.revokeOfferText = revokeOfferText;
    this.startDateLabel = startDateLabel;
    this.startDateValue = startDateValue;
    this.workLocationLabel = workLocationLabel;
    this.workLocationValue = workLocationValue;
  }

  /**
   * Satisfies ViewBinding with the stored ScrollView, the same object bind was given.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with a null parent and no attaching; the root's layout_ attributes
   * then have no container to resolve against.
   */
  @NonNull
  public static HiringOfferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because a true flag leads to
   * parent.addView.
   */
  @NonNull
  public static HiringOfferDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, because with attachToRoot true it returns the
    // parent, and bind would then look up ids in, and cast, the wrong view.
    View root = inflater.inflate(R.layout.hiring_offer_details, parent, false);
    // Adding the root by hand keeps root as the inflated ScrollView while still attaching it when
    // the caller asks.
    if (attachToParent) {
      parent.addView(root);
    }
    // Missing ids surface here as an exception, so a mismatched layout fails on inflation rather
    // than on the first use of a field.
    return bind(root);
  }

  /**
   * Takes a view inflated from hiring_offer_details and checks the required ids from
   * addtional_items_label to work_location_value in the listed order. When several are absent,
   * only the first in that order is reported.
   */
  @NonNull
  public static HiringOfferDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in "id".
    int id;
    // Every null check breaks out of this block and skips the return, so the code after the block
    // runs only for a missing view.
    missingId: {
      id = R.id.addtional_items_label;
      // findViewById checks rootView itself and then its descendants. The result is cast by the
      // assignment, so a wrong widget class under this id throws ClassCastException rather than
      // taking the missing-view path.
      TextView addtionalItemsLabel = rootView.findViewById(id);
      if (addtionalItemsLabel == null) {
        break missingId;
      }

      id = R.id.addtional_items_value;
      TextView addtionalItemsValue = rootView.findViewById(id);
      if (addtionalItemsValue == null) {
        break missingId;
      }

      id = R.id.annual_salary_label;
      TextView annualSalaryLabel = rootView.findViewById(id);
      if (annualSalaryLabel == null) {
        break missingId;
      }

      id = R.id.annual_salary_value;
      TextView annualSalaryValue = rootView.findViewById(id);
      if (annualSalaryValue == null) {
        break missingId;
      }

      id = R.id.compensation_type_label;
      TextView compensationTypeLabel = rootView.findViewById(id);
      if (compensationTypeLabel == null) {
        break missingId;
      }

      id = R.id.compensation_type_value;
      TextView compensationTypeValue = rootView.findViewById(id);
      if (compensationTypeValue == null) {
        break missingId;
      }

      id = R.id.department_label;
      TextView departmentLabel = rootView.findViewById(id);
      if (departmentLabel == null) {
        break missingId;
      }

      id = R.id.department_value;
      TextView departmentValue = rootView.findViewById(id);
      if (departmentValue == null) {
        break missingId;
      }

      id = R.id.direct_reports_label;
      TextView directReportsLabel = rootView.findViewById(id);
      if (directReportsLabel == null) {
        break missingId;
      }

      id = R.id.direct_reports_value;
      TextView directReportsValue = rootView.findViewById(id);
      if (directReportsValue == null) {
        break missingId;
      }

      id = R.id.edit_offer_text;
      TextView editOfferText = rootView.findViewById(id);
      if (editOfferText == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = rootView.findViewById(id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.email_value;
      TextView emailValue = rootView.findViewById(id);
      if (emailValue == null) {
        break missingId;
      }

      id = R.id.employment_type_label;
      TextView employmentTypeLabel = rootView.findViewById(id);
      if (employmentTypeLabel == null) {
        break missingId;
      }

      id = R.id.employment_type_value;
      TextView employmentTypeValue = rootView.findViewById(id);
      if (employmentTypeValue == null) {
        break missingId;
      }

      id = R.id.hours_in_a_typical_week_label;
      TextView hoursInATypicalWeekLabel = rootView.findViewById(id);
      if (hoursInATypicalWeekLabel == null) {
        break missingId;
      }

      id = R.id.hours_in_a_typical_week_value;
      TextView hoursInATypicalWeekValue = rootView.findViewById(id);
      if (hoursInATypicalWeekValue == null) {
        break missingId;
      }

      id = R.id.job_category_label;
      TextView jobCategoryLabel = rootView.findViewById(id);
      if (jobCategoryLabel == null) {
        break missingId;
      }

      id = R.id.job_category_value;
      TextView jobCategoryValue = rootView.findViewById(id);
      if (jobCategoryValue == null) {
        break missingId;
      }

      id = R.id.job_title_label;
      TextView jobTitleLabel = rootView.findViewById(id);
      if (jobTitleLabel == null) {
        break missingId;
      }

      id = R.id.job_title_value;
      TextView jobTitleValue = rootView.findViewById(id);
      if (jobTitleValue == null) {
        break missingId;
      }

      id = R.id.manager_label;
      TextView managerLabel = rootView.findViewById(id);
      if (managerLabel == null) {
        break missingId;
      }

      id = R.id.manager_value;
      TextView managerValue = rootView.findViewById(id);
      if (managerValue == null) {
        break missingId;
      }

      // If more than one view in the tree carries this id, findViewById returns whichever match
      // its search reaches first.
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.offer_expiration_date_label;
      TextView offerExpirationDateLabel = rootView.findViewById(id);
      if (offerExpirationDateLabel == null) {
        break missingId;
      }

      id = R.id.offer_expiration_date_value;
      TextView offerExpirationDateValue = rootView.findViewById(id);
      if (offerExpirationDateValue == null) {
        break missingId;
      }

      id = R.id.pay_schedule_label;
      TextView payScheduleLabel = rootView.findViewById(id);
      if (payScheduleLabel == null) {
        break missingId;
      }

      id = R.id.pay_schedule_value;
      TextView payScheduleValue = rootView.findViewById(id);
      if (payScheduleValue == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      CircleImageView profilePicture = rootView.findViewById(id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.revoke_offer_text;
      TextView revokeOfferText = rootView.findViewById(id);
      if (revokeOfferText == null) {
        break missingId;
      }

      id = R.id.start_date_label;
      TextView startDateLabel = rootView.findViewById(id);
      if (startDateLabel == null) {
        break missingId;
      }

      id = R.id.start_date_value;
      TextView startDateValue = rootView.findViewById(id);
      if (startDateValue == null) {
        break missingId;
      }

      id = R.id.work_location_label;
      TextView workLocationLabel = rootView.findViewById(id);
      if (workLocationLabel == null) {
        break missingId;
      }

      id = R.id.work_location_value;
      TextView workLocationValue = rootView.findViewById(id);
      if (workLocationValue == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups; a root that is not a ScrollView fails with
      // ClassCastException even though every child was found.
      return new HiringOfferDetailsBinding((ScrollView) rootView, addtionalItemsLabel,
          addtionalItemsValue, annualSalaryLabel, annualSalaryValue, compensationTypeLabel,
          compensationTypeValue, departmentLabel, departmentValue, directReportsLabel,
          directReportsValue, editOfferText, emailLabel, emailValue, employmentTypeLabel,
          employmentTypeValue, hoursInATypicalWeekLabel, hoursInATypicalWeekValue, jobCategoryLabel,
          jobCategoryValue, jobTitleLabel, jobTitleValue, managerLabel, managerValue, name,
          offerExpirationDateLabel, offerExpirationDateValue, payScheduleLabel, payScheduleValue,
          profilePicture, revokeOfferText, startDateLabel, startDateValue, workLocationLabel,
          workLocationValue);
    }
    // getResourceName yields package:type/entry. For example, if email_value were the first absent
    // view, id would still hold R.id.email_value, and the text would end with :id/email_value.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that single name, so a caller
    // that wants to handle a mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

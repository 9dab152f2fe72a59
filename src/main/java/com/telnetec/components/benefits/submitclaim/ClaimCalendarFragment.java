/*
 * Claim step that asks for the purchase date. It reads the chosen account from EssentialClaimData
 * to word the question, limits the single-selection calendar to today or earlier, and keeps the
 * picked day in dateSelected. Continue will not complete the step without a date, and saveData
 * then writes the date as a UTC string, along with the account type, into the shared Claim.
 */
package com.telnetec.components.benefits.submitclaim;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.telnetec.components.R;
import com.telnetec.components.benefits.BenefitAccount;
import com.telnetec.components.benefits.BenefitsFragment;
import com.telnetec.components.pto.request.RequestCalendarFragment;
import com.telnetec.fragments.StepsPagerFragment;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

import java.text.ParseException;
import java.util.Date;

public class ClaimCalendarFragment extends StepsPagerFragment {

    private ScrollView scrollView;
    private MaterialCalendarView calendarView;
    private TextView dateQuestion;
    private TextView startDay;
    private TextView continueButton;
    private Date dateSelected;
    private BenefitAccount benefitAccount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.claim_request_calendar, container, false);
        scrollView = ViewFinder.byId(view, R.id.scroll_view);
        calendarView = ViewFinder.byId(view, R.id.request_calendar);
        dateQuestion = ViewFinder.byId(view, R.id.date_question);
        startDay = ViewFinder.byId(view, R.id.start_day);
        continueButton = ViewFinder.byId(view, R.id.continue_button);

        // The account must already be in EssentialClaimData, which the submit claim button in
        // BenefitsFragment fills before launching; its type must be non-null for the switch below.
        benefitAccount = EssentialClaimData.sharedInstance().getBenefitAccount();
        String accountType = benefitAccount.getAccountType();
        int dateQuestionRes;
        switch (accountType) {
            case BenefitsFragment.COMMUTER_PARKING:
                dateQuestionRes = R.string.when_parking_purchase_copy;
                break;
            case BenefitsFragment.COMMUTER_TRANSIT:
                dateQuestionRes = R.string.when_transit_purchase_copy;
                break;
            default:
                dateQuestionRes = R.string.when_purchase_copy;
                break;
        }

        dateQuestion.setText(ResUtil.getString(dateQuestionRes));
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget,
                                       CalendarDay date,
                                       boolean selected) {
                // Each new selection replaces dateSelected and its shown text, and the scroll view
                // then scrolls to the bottom of its content.
                dateSelected = date.getDate();
                startDay.setText(RequestCalendarFragment.createDateString(dateSelected.toString(), true));
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
        // Today is the latest day that can be selected, so future purchase dates can't be picked.
        calendarView.state().edit().setMaximumDate(CalendarDay.from(new Date())).commit();
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selection, a dialog asks for a date and the step is not completed.
                if (dateSelected == null) {
                    new AlertDialog.Builder(getContext()).setMessage(ResUtil.getString(R.string.select_date_copy))
                            .setPositiveButton(ResUtil.getString(R.string.ok), null).show();
                } else {
                    actionComplete();
                }
            }
        });
        return view;
    }

    @Override
    public void finishInitialization() {
    }

    @Override
    public void saveData() {
        try {
            // The Date.toString() text is parsed with the first pattern and rewritten in the
            // second, UTC pattern. If parsing fails, the claim keeps its earlier date, but the
            // account type below is still saved.
            EssentialClaimData.sharedInstance().getClaim()
                    .setDate(DateUtil.getDateWithUtcTimeZone(dateSelected.toString(), "E MMM dd HH:mm:ss Z yyyy", "yyyy-MM-dd'T'HH:mm:ss'Z'"));
        } catch (ParseException ex) {
        }
        EssentialClaimData.sharedInstance().getClaim().setAccountType(benefitAccount.getAccountType());
    }

    @Override
    public String getTitle() {
        return ResUtil.getString(R.string.date);
    }

    @Override
    public String getFragmentTag() {
        // Class.toString() gives "class " followed by the fully qualified name, which is used as
        // this step's tag.
        return ClaimCalendarFragment.class.toString();
    }
}

/*
 * Shows a user's insurance plans as pager tabs: one tab per insurance, plus one final tab listing
 * life and disability items when any exist. fetchData fires two parallel requests whose listeners
 * store their results in shared fields, and maybeBindCardsData waits until both have arrived
 * without error before calling prepareTabs. If both lists are empty, it asks the server for an
 * empty-state model instead. getNumberViews and populateViews dereference both stored lists, so
 * they rely on both responses being in. Each insurance becomes either an empty-state view or a
 * RecyclerView of Data rows built by setUpData.
 */
package com.telnetec.components.plans;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.segment.analytics.Properties;
import com.telnetec.components.R;
import com.telnetec.customviews.EmptyStateView;
import com.telnetec.fragments.CustomViewsPagerFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.NetworkUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;
import com.telnetec.utils.ViewUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Provides an list view of insurance plans.
 */
public class PlansFragment extends CustomViewsPagerFragment {

  /**
   * Row kind codes; setUpData stores one of these on every Data item it creates.
   */
  public static final int DATA_TYPE_TITLE = 0;
  public static final int DATA_TYPE_BASIC = 1;
  public static final int DATA_TYPE_BASIC_NUMBER_LINK_TEXT = 2;
  public static final int DATA_TYPE_SINGLE_LINK = 3;
  public static final int DATA_TYPE_NUMBER_WITH_SENTENCE = 4;
  public static final int DATA_TYPE_ENROLLEE = 5;
  public static final int DATA_TYPE_BENEFICIARIES = 6;

  /**
   * Null while a fetch is in flight; set by the insurance cards response listener.
   */
  private InsuranceList insuranceList;
  /**
   * Null while a fetch is in flight; set by the life and disability response listener.
   */
  private LifeAndDisabilityList lifeAndDisabilityList;

  /**
   * Set by either request's error listener; a non-null value stops maybeBindCardsData from binding
   * even if the other request later succeeds.
   */
  private VolleyError volleyError;
  /**
   * Taken when fetchData starts so the performance event can measure load time up to binding.
   */
  private Date startTimeDate;

  /**
   * @return Fragment instance
   */
  public static PlansFragment newInstance() {
    return new PlansFragment();
  }

  @Override
  public int getTabMode() {
    return 1;
  }

  @Override
  public int getNumberViews() {
    // One view per insurance, plus one shared view for all life and disability items. For example,
    // 2 insurances and 3 life items give 3 views.
    return getInsurances().size()
            + (lifeAndDisabilityList.getLifeAndDisabilityList().isEmpty() ? 0 : 1);
  }

  @Override
  public void populateViews(ArrayList<View> allViews) {
    // 17dp converted to pixels and used as the left and right padding of each insurance list.
    int sidePadding = ViewUtil.getPxSizeFromDpSize(17);
    ArrayList<String> lineOfCoverageList = new ArrayList<>();
    for (Insurance insurance : getInsurances()) {
      // Inflated against tabs for layout params but not attached; the tab's custom view holds it
      // instead.
      View inflated = getActivity().getLayoutInflater().inflate(R.layout.custom_tabview, tabs, false);
      ViewFinder.<TextView>byId(inflated, R.id.tab_bar_words).setText(insurance.getDescription());
      tabs.addTab(tabs.newTab().setCustomView(inflated));
      RecyclerView insuranceRecyclerView;
      // Insurances flagged for empty state get a non-retrying empty view instead of a data list,
      // yet still get a tab and are still counted in analytics.
      if (insurance.isUseEmptyState()) {
        EmptyStateView emptyView = new EmptyStateView(getActivity());
        ViewUtil.setUpEmptyStateViewNoRetry(emptyView, insurance.getEmptyStateViewModel());
        allViews.add(emptyView);
      } else {
        insuranceRecyclerView = new RecyclerView(getActivity());
        ArrayList<Data> insuranceDataList = new ArrayList<>();
        setUpData(insurance, insuranceDataList);
        insuranceRecyclerView.setAdapter(new PlanDataAdapter(insuranceDataList));
        insuranceRecyclerView
                .setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        insuranceRecyclerView.setPadding(sidePadding, 0, sidePadding, 0);
        allViews.add(insuranceRecyclerView);
      }
      // Collected in tab order so the loaded event lists every coverage line shown.
      lineOfCoverageList.add(insurance.getLineOfCoverage());
    }

    // Skipped when there are no insurances, so a screen with only life and disability items sends
    // no loaded event.
    if (lineOfCoverageList.size() > 0) {
      Dependencies.instance().analytics().track("insurance_info_loaded",
              new Properties().putValue("lines_of_coverage", lineOfCoverageList));
    }


    // Added after all insurance tabs, so it is always the last page.
    if (!lifeAndDisabilityList.getLifeAndDisabilityList().isEmpty()) {
      View inflated = getActivity().getLayoutInflater().inflate(R.layout.custom_tabview, tabs, false);
      ViewFinder.<TextView>byId(inflated, R.id.tab_bar_words).setText(getLifeAndDisabilityTitle());
      tabs.addTab(tabs.newTab().setCustomView(inflated));
      // Descriptions are copied in list order, so a clicked row position indexes the same item in
      // the source list.
      String[] list = new String[lifeAndDisabilityList.getLifeAndDisabilityList().size()];
      for (int i=0; i < lifeAndDisabilityList.getLifeAndDisabilityList().size(); ++i) {
        list[i] = lifeAndDisabilityList.getLifeAndDisabilityList().get(i).getDescription();
      }

      ListView listView = new ListView(getActivity());
      listView.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.life_and_disability_row, list));
      listView.setDivider(ResUtil.getDrawable(R.drawable.left_indent_divider));
      listView.setDividerHeight(1);
      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // Opens the detail screen for the tapped item, looked up by the row position.
          startActivity(IntentUtil
              .getLifeAndDisabilityActivity(getContext(),
                  lifeAndDisabilityList.getLifeAndDisabilityList().get(position)));
        }
      });
      allViews.add(listView);
    }
  }

  @Override
  public void fetchData() {
    // Shows the loading view before anything else, so stale tabs are hidden during a refresh.
    viewFlipper.setDisplayedChild(LOADING_VIEW);
    // Cancels any earlier requests so an old response cannot write into the freshly reset fields.
    for (Request request : mPendingRequests) {
      request.cancel();
    }
    startTimeDate = new Date();
    // All three results are cleared so maybeBindCardsData waits for this fetch's two responses.
    insuranceList = null;
    lifeAndDisabilityList = null;
    volleyError = null;
    mPendingRequests.add(
        Dependencies.instance().requester().insuranceCardsRequest(new Response.Listener<InsuranceList>() {
          @Override public void onResponse(InsuranceList response) {
            insuranceList = response;
            maybeBindCardsData();
          }
        }, new Response.ErrorListener() {
          @Override public void onErrorResponse(VolleyError error) {
            // Records the failure first, so a success arriving later from the other request will
            // not bind tabs over the retry view.
            volleyError = error;
            setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
          }
        }));
    mPendingRequests
        .add(Dependencies.instance().requester().lifeAndDisabilityCardsRequest(new Response.Listener<LifeAndDisabilityList>() {
          @Override public void onResponse(LifeAndDisabilityList response) {
            lifeAndDisabilityList = response;
            maybeBindCardsData();
          }
        }, new Response.ErrorListener() {
          @Override public void onErrorResponse(VolleyError error) {
            volleyError = error;
            setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
          }
        }));
  }

  /**
   * Called after each success and does nothing until both lists are present and no error was
   * recorded, so the slower response triggers binding. A list counts as having data only if it is
   * non-null and non-empty.
   */
  private void maybeBindCardsData() {
    if (volleyError == null && insuranceList != null && lifeAndDisabilityList != null) {
      if ((insuranceList.getInsuranceList() != null && !insuranceList.getInsuranceList().isEmpty()) ||
              (lifeAndDisabilityList.getLifeAndDisabilityList() != null && !lifeAndDisabilityList.getLifeAndDisabilityList().isEmpty())) {
        // Reports elapsed time since startTimeDate, only when there is something to show.
        Dependencies.instance().analytics().trackPerformanceWithEvent("insurances_performanceTracking", startTimeDate);
        prepareTabs();
      } else {
        // Both lists empty or null: request a server-provided empty-state model instead of tabs.
        fetchEmptyState();
      }
    }
  }

  @Override
  public void pagedViewed(int position) {
    // Insurance tabs come first, so positions below the insurance count map directly to
    // insurances. The life and disability page, at the last position, is not tracked.
    if (insuranceList != null && insuranceList.getInsuranceList() != null && position < insuranceList.getInsuranceList().size()) {
      Dependencies.instance().analytics().track("insurance_viewed", new Properties()
          .putValue("line_of_coverage", insuranceList.getInsuranceList().get(position).getLineOfCoverage()));
    }
  }

  @Override
  public void fetchEmptyState() {
    // Added to mPendingRequests so the next fetchData cancels it too; a failure shows a retry view
    // built from the error.
    mPendingRequests.add(Dependencies.instance().requester().insuranceCardsStatusRequest(
        new Response.Listener<com.telnetec.models.EmptyStateView>() {
          @Override
          public void onResponse(com.telnetec.models.EmptyStateView response) {
            setUpAndDisplayEmptyView(response);
          }
        }, new Response.ErrorListener() {
          @Override public void onErrorResponse(VolleyError error) {
            setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
          }
        }));
  }

  @Override
  public boolean shouldAutoRefresh() {
    return true;
  }

  @Override
  public long getRefreshTime() {
    // 43200 seconds is 43,200,000 milliseconds.
    return TimeUnit.SECONDS.toMillis(43200); //12hrs
  }

  private List<Insurance> getInsurances() {
    List<Insurance> insurances = insuranceList.getInsuranceList();
    // Substitutes an empty list for a null one, so callers can iterate and size it freely;
    // insuranceList itself must already be set.
    return insurances == null ? new ArrayList<Insurance>() : insurances;
  }

  /**
   * Picks the life and disability tab label from the two list sizes. With insurances and more than
   * one item the label is "Other", and with no insurances and several items it is "Life and
   * Disability". A single item is named by its coverage code, e.g. "ltd" becomes "Disability". A
   * code absent from the map yields null from the lookup.
   */
  private String getLifeAndDisabilityTitle() {
    HashMap<String, String> coverageMap = new HashMap<String, String>() {{
      put("lifenew", "Life");
      put("life", "Life");
      put("add", "AD&D");
      put("ltd", "Disability");
      put("std", "Disability");
    }};

    List<Insurance> insuranceList = getInsurances();
    List<LifeAndDisability> lifeAndDisabilityList = this.lifeAndDisabilityList.getLifeAndDisabilityList();

    if (insuranceList.size() > 0 && lifeAndDisabilityList.size() > 1) {
      return "Other";
    } else if (insuranceList.size() == 0 && lifeAndDisabilityList.size() > 1) {
      return "Life and Disability";
    } else if (lifeAndDisabilityList.size() == 1) {
      return coverageMap.get(lifeAndDisabilityList.get(0).getLineOfCoverage());
    } else {
      return "";
    }
  }

  /**
   * Appends rows in a fixed display order, skipping any field that is empty or null. Every call
   * ends with exactly one sentence row, so the list is never empty.
   */
  private void setUpData(Insurance insurance, ArrayList<Data> list) {

    if (!TextUtils.isEmpty(insurance.getCarrierName())) {
      Data data = new Data();
      data.setDataType(PlansFragment.DATA_TYPE_TITLE);
      data.setData(insurance.getCarrierName());
      list.add(data);
    }


    if (!TextUtils.isEmpty(insurance.getMemberName())) {
      Data data = new Data();
      data.setDataType(PlansFragment.DATA_TYPE_BASIC);
      data.setHeader(ResUtil.getString(R.string.member_name));
      data.setData(insurance.getMemberName());
      list.add(data);
    }

    if (!TextUtils.isEmpty(insurance.getGroupName())) {
      Data data = new Data();
      data.setDataType(PlansFragment.DATA_TYPE_BASIC);
      data.setHeader(ResUtil.getString(R.string.group_name));
      data.setData(insurance.getGroupName());
      list.add(data);
    }

    if (!TextUtils.isEmpty(insurance.getGroupNumber())) {
      Data data = new Data();
      data.setDataType(PlansFragment.DATA_TYPE_BASIC);
      data.setHeader(ResUtil.getString(R.string.group_id));
      data.setData(insurance.getGroupNumber());
      list.add(data);
    }

    if (insurance.getEffectiveDate() != null) {
      Data data = new Data();
      data.setDataType(PlansFragment.DATA_TYPE_BASIC);
      data.setHeader(ResUtil.getString(R.string.effective_date));
      // Formats with pattern "MMM d, yyyy", e.g. "Mar 5, 2021".
      data.setData(DateUtil.getDate(insurance.getEffectiveDate(), "MMM d, yyyy"));
      list.add(data);
    }

    if (!TextUtils.isEmpty(insurance.getPlan())) {
      Data data = new Data();
      data.setDataType(PlansFragment.DATA_TYPE_BASIC);
      data.setHeader(ResUtil.getString(R.string.plan));
      data.setData(insurance.getPlan());
      list.add(data);
    }

    // Bin, PCN and group share a single row whose header and value list only the parts present, in
    // matching order. For example, with bin "111" and group "G1" and no PCN, the header is "Rx "
    // followed by the bin and group labels joined by " / ", and the value is "111 / G1".
    if (!TextUtils.isEmpty(insurance.getRxBinNumber())
            || !TextUtils.isEmpty(insurance.getRxPCN())
            || !TextUtils.isEmpty(insurance.getRxGroup())) {
      Data data = new Data();
      data.setDataType(PlansFragment.DATA_TYPE_BASIC);
      ArrayList<String> labels = new ArrayList<>();
      ArrayList<String> ids = new ArrayList<>();
      if (!TextUtils.isEmpty(insurance.getRxBinNumber())) {
        labels.add(ResUtil.getString(R.string.bin));
        ids.add(insurance.getRxBinNumber());
      }
      if (!TextUtils.isEmpty(insurance.getRxPCN())) {
        labels.add(ResUtil.getString(R.string.pcn));
        ids.add(insurance.getRxPCN());
      }
      if (!TextUtils.isEmpty(insurance.getRxGroup())) {
        labels.add(ResUtil.getString(R.string.group));
        ids.add(insurance.getRxGroup());
      }

      String header = "Rx " + TextUtils.join(" / ", labels);
      String ids_joined = TextUtils.join(" / ", ids);
      data.setHeader(header);
      data.setData(ids_joined);
      list.add(data);
    }

    if (insurance.getDependents().size() > 0) {
      Data data = new Data();
      data.setDataType(PlansFragment.DATA_TYPE_BASIC);
      data.setHeader(ResUtil.getString(R.string.dependents));
      // Dependents are joined with ", " into one value, e.g. "Ann, Ben".
      data.setData(TextUtils.join(", ", insurance.getDependents()));
      list.add(data);
    }

    // The member services number appears twice: here as a number link row, and again in the
    // closing sentence row below.
    if (!TextUtils.isEmpty(insurance.getMemberServices())) {
      Data data = new Data();
      data.setDataType(PlansFragment.DATA_TYPE_BASIC_NUMBER_LINK_TEXT);
      data.setHeader(ResUtil.getString(R.string.member_services));
      data.setData(insurance.getMemberServices());
      list.add(data);
    }

    if (!TextUtils.isEmpty(insurance.getClaims())) {
      Data data = new Data();
      data.setDataType(PlansFragment.DATA_TYPE_BASIC_NUMBER_LINK_TEXT);
      data.setHeader(ResUtil.getString(R.string.claims));
      data.setData(insurance.getClaims());
      list.add(data);
    }

    if (!TextUtils.isEmpty(insurance.getCoverageDescriptionUrl())) {
      Data data = new Data();
      data.setDataType(PlansFragment.DATA_TYPE_SINGLE_LINK);
      data.setHeader(ResUtil.getString(R.string.summary_benefits));
      data.setData(insurance.getCoverageDescriptionUrl());
      // Tracking event and properties ride on the row, carrying this insurance's coverage line
      // with the event.
      data.setTrackingEvent("sbc_pressed");
      data.setTrackingProperties(new Properties().putValue("line_of_coverage", insurance.getLineOfCoverage()));
      list.add(data);
    }

    // The closing row names the member services number when one exists. Otherwise it uses the
    // shorter referral text with empty data.
    if (!TextUtils.isEmpty(insurance.getMemberServices())) {
      Data data = new Data();
      data.setDataType(PlansFragment.DATA_TYPE_NUMBER_WITH_SENTENCE);
      data.setHeader(ResUtil.getString(R.string.refer_insurance_or_call));
      data.setData(insurance.getMemberServices());
      list.add(data);
    } else {
      Data data = new Data();
      data.setDataType(PlansFragment.DATA_TYPE_NUMBER_WITH_SENTENCE);
      data.setHeader(ResUtil.getString(R.string.refer_insurance));
      data.setData("");
      list.add(data);
    }

  }
}

/*
 * Shows the current user's own time view, choosing the child fragment from the reporting method in
 * the state that TaFragment stored in the shared EssentialTimekeeperData holder. fetchData reads
 * that state and binds at once, without a request of its own. ET embeds a TimekeeperFragment and
 * enables the options menu; SR, SRH and TK embed a TimeSheetFragment for the current employee. The
 * parent calls setupOptionsMenu, which forwards to the embedded TimekeeperFragment.
 */
package com.telnetec.components.ta;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnetec.components.R;
import com.telnetec.components.databinding.TaBinding;
import com.telnetec.components.ta.timekeeper.EssentialTimekeeperData;
import com.telnetec.components.ta.timekeeper.TimekeeperFragment;
import com.telnetec.components.ta.timesheets.TimeSheetFragment;
import com.telnetec.fragments.BaseNetworkFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.models.EmptyStateView;
import com.telnetec.utils.NetworkUtil;

import java.util.List;

public class TimeSheetYouViewFragment extends BaseNetworkFragment implements OptionsMenuProvider {
    /**
     * Reporting-method codes compared against state.getReportingMethod() in maybeBindTaData.
     */
    public static final String NR = "NR";
    public static final String SR = "SR";
    public static final String SRH = "SRH";
    public static final String TK = "TK";
    public static final String ET = "ET";
    private State state;
    private TaBinding binding;

    public static TimeSheetYouViewFragment newInstance() {
        return new TimeSheetYouViewFragment();
    }

    @Override
    protected View getView(final LayoutInflater inflater, final ViewGroup container) {
        this.binding = TaBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected ViewFlipper getViewFlipper() {
        return binding.viewFlipper;
    }

    @Override
    public int getLayout() {
        return R.layout.ta;
    }

    @Override
    public void initializeFragment() {
    }

    @Override
    public long getRefreshTime() {
        return 0;
    }

    @Override
    public boolean shouldAutoRefresh() {
        return false;
    }

    @Override
    public void fetchData() {
        viewFlipper.setDisplayedChild(LOADING_VIEW);
        // A null state leaves the loading view showing, because maybeBindTaData returns at once.
        state = EssentialTimekeeperData.sharedInstance().getState();
        maybeBindTaData();
    }

    @Override
    public void setupOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Only the first child fragment is checked, since maybeBindTaData places a single child in
        // ta_container using replace.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments == null || fragments.size() == 0) {
            return;
        }

        Fragment currentFragment = fragments.get(0);
        if (currentFragment instanceof TimekeeperFragment) {
            TimekeeperFragment taMenuFragment = (TimekeeperFragment) currentFragment;
            taMenuFragment.setupOptionsMenu(menu, inflater);
        }
    }

    private void maybeBindTaData() {
        if (state == null) {
            return;
        }
        String reportingMethod = state.getReportingMethod();
        if (ET.equals(reportingMethod)) {
            // The menu is enabled only for ET, where the embedded TimekeeperFragment supplies the
            // items.
            setHasOptionsMenu(true);
            TimekeeperFragment timeSheetFragment = new TimekeeperFragment();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.ta_container, timeSheetFragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
            viewFlipper.setDisplayedChild(INFO_VIEW);
        } else if (SR.equals(reportingMethod) || SRH.equals(reportingMethod) || TK.equals(reportingMethod)) {
            TimeSheetFragment timeSheetFragment = TimeSheetFragment.newCurrentEmployeeInstance();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.ta_container, timeSheetFragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
            viewFlipper.setDisplayedChild(INFO_VIEW);
        }
    }

    /**
     * Asks the server for the empty-state content to display. On error it shows a retry view built
     * from the error.
     */
    @Override
    public void fetchEmptyState() {
        mPendingRequests.add(Dependencies.instance().requester().taStatusRequest(
                new Response.Listener<EmptyStateView>() {
                    @Override
                    public void onResponse(final EmptyStateView response) {
                        setUpAndDisplayEmptyView(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
                    }
                }));
    }

}

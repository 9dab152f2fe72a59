/*
 * Runs a multi-step flow whose pages are StepsPagerFragment instances shown one at a time in a
 * pager that does not swipe. The pager sits inside a view flipper that switches between loading,
 * content and empty children. onCreate binds the views and then calls the subclass's fetchData;
 * nothing in this class adds pages or sets the adapter. Steps move forward through onStepFinished,
 * which also sets the shared hasBeenEdited flag. Back and Up return to the previous step only when
 * the flow is editable and already edited, and otherwise leave the activity.
 */
package com.telnetec.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telnetec.components.R;
import com.telnetec.components.pto.request.RequestSummaryFragment;
import com.telnetec.components.ta.timesheets.EditTimeDurationSummaryFragment;
import com.telnetec.customviews.NonSwipeableViewPager;
import com.telnetec.fragments.StepsPagerFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.models.EmptyStateView;
import com.telnetec.utils.KeyboardUtil;
import com.telnetec.utils.ViewFinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles activities where the user is taken through a series of pages.
 */
public abstract class StepsPagerActivity extends BaseActivity implements StepsPagerFragment.StepCompleteListener {

    // Child indices of the view flipper.
    protected static final int LOADING_VIEW = 0;
    /**
     * These indices must match the order of the flipper's children in the steps_pager layout;
     * setUpAndDisplayEmptyView reads child 2 as the empty layout.
     */
    protected static final int INFO_VIEW = 1;
    protected static final int EMPTY_VIEW = 2;

    /**
     * Page list in pager order; the back, step-finish and returnToStep logic index it with the
     * pager's current item.
     */
    protected ArrayList<StepsPagerFragment> fragments;
    /**
     * Set true once any step advances; while false, Back and Up leave the activity instead of
     * stepping back, and finishing the last step sets no result.
     */
    protected boolean hasBeenEdited;
    protected boolean isEditable;

    /**
     * Read by the navigation methods for the current index, so it must be bound before any of them
     * run.
     */
    protected NonSwipeableViewPager pager;
    protected PagerAdapter fragmentPagerAdapter;
    protected ProgressBar progressBar;

    //viewflipper containing layout for main content, loading screen, and empty view
    protected ViewFlipper viewFlipper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.steps_pager);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The list is created before fetchData so the subclass can fill it.
        fragments = new ArrayList<StepsPagerFragment>();

        pager = ViewFinder.byId(this, R.id.fragment_holder);
        progressBar = ViewFinder.byId(this, R.id.progress_bar);
        viewFlipper = ViewFinder.byId(this, R.id.view_flipper);

        // Called last so the fetch can use the pager, progress bar and flipper bound above.
        fetchData();
    }

    /**
     * Child activities may need to provide an empty view for when certain
     * information is not loaded into the activity.
     */
    protected void setUpAndDisplayEmptyView(EmptyStateView emptyStateView) {
        // All three views are looked up inside the flipper's empty child rather than the whole
        // activity.
        TextView emptyText = ViewFinder.byId(viewFlipper.getChildAt(EMPTY_VIEW), R.id.empty_view_text);
        ImageView emptyImage = ViewFinder.byId(viewFlipper.getChildAt(EMPTY_VIEW), R.id.empty_view_image);
        TextView emptyView = ViewFinder.byId(viewFlipper.getChildAt(EMPTY_VIEW), R.id.empty_view_retry);
        emptyText.setText(emptyStateView.getMessage());

        // Only display the retry message and add callback if it is available.
        emptyView.setVisibility(emptyStateView.isRetryAvailable() ? View.VISIBLE : View.GONE);
        // The retry listener is attached even when the retry view is hidden; a tap reruns
        // fetchData.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchData();
            }
        });

        viewFlipper.setDisplayedChild(EMPTY_VIEW);
    }

    /**
     * Fetch data to be used in this activity.
     */
    protected abstract void fetchData();

    @Override
    public void onBackPressed() {
        // The activity closes on the first page, when the flow is not editable, or before any step
        // finished; for example, on page 2 of an edited, editable flow it moves to page 1.
        if (pager.getCurrentItem() == 0 || !isEditable || !hasBeenEdited) {
            super.onBackPressed();
        } else {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
            // The title is read after the move, so it belongs to the page now shown.
            setPageTitle(this.fragments.get(pager.getCurrentItem()).getTitle());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
       switch (item.getItemId()) {
           case android.R.id.home:
           // Uses the same rule as onBackPressed but calls finish directly.
           if (pager.getCurrentItem() == 0 || !isEditable || !hasBeenEdited) {
               finish();
           } else {
               // On this summary page the Up event is reported as not handled and the page does
               // not change.
               if (fragments.get(pager.getCurrentItem()) instanceof  EditTimeDurationSummaryFragment){
                   return false;
               } else {
                   pager.setCurrentItem(pager.getCurrentItem() - 1);
                   setPageTitle(fragments.get(pager.getCurrentItem()).getTitle());
                   KeyboardUtil.hideSoftKeyboard(getApplicationContext(), getWindow().getDecorView().getRootView());
                   // The check runs after the move, so the event is tracked when the user lands on
                   // the request summary.
                   if (fragments.get(pager.getCurrentItem()) instanceof RequestSummaryFragment) {
                       Dependencies.instance().analytics().track("pto_request_summary_back_pressed");
                   }
               }
           }
           return true;

           default:
               return super.onOptionsItemSelected(item);
       }
    }



    @Override
    public void onStepFinished() {
        int currentPage = pager.getCurrentItem();
        // With three fragments, finishing page 2 closes the flow; RESULT_OK is set only if an
        // earlier step was finished, otherwise no result is set.
        if (currentPage == fragments.size() - 1) {
            if (hasBeenEdited) {
                setResult(RESULT_OK);
            }
            finish();
        } else {
            // Any forward move marks the flow as edited, which turns on backward navigation.
            hasBeenEdited = true;
            StepsPagerFragment currentFragment = fragments.get(currentPage + 1);
            // The next fragment is initialised and titled before it becomes the current page.
            currentFragment.finishInitialization();
            setPageTitle(currentFragment.getTitle());
            pager.setCurrentItem(currentPage + 1);
        }
    }

    @Override
    public void returnToStep(String timesheetDayTag) {
        // The loop has no break, so when several fragments share the tag, the last match ends up
        // shown.
        for(int i = 0; i < fragments.size(); i++){
            StepsPagerFragment currentFragment = fragments.get(i);
            if(currentFragment.getFragmentTag().equals(timesheetDayTag)){
                currentFragment.finishInitialization();
                setPageTitle(currentFragment.getTitle());
                pager.setCurrentItem(i);
            }
        }
    }

    /**
     * Returns pages from the list given at construction, by position; the count follows that
     * list's size.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        List<StepsPagerFragment> fragments;

        public PagerAdapter(List<StepsPagerFragment> fragments) {
            super(getSupportFragmentManager());
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Delegates to the superclass unchanged.
            return super.instantiateItem(container, position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    protected void setPageTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    public boolean isEditable() {
        return isEditable;
    }

    public boolean isHasBeenEdited() {
        return hasBeenEdited;
    }

    public void setHasBeenEdited(boolean hasBeenEdited){
        this.hasBeenEdited = hasBeenEdited;
    }
}

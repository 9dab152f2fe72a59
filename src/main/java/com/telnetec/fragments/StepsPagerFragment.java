/*
 * Base for one step fragment hosted by an activity that implements StepCompleteListener.
 * actionComplete saves the step's data and then tells the host the step is finished. returnToStep
 * asks the host to go back to the step with the given tag. If there is no activity, or it is of
 * another type, the exception is logged to Crashlytics and nothing else happens.
 */
package com.telnetec.fragments;

import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnetec.utils.EventBusUtil;

public abstract class StepsPagerFragment extends Fragment {

  private boolean eventBusRegistered;

  public abstract String getTitle();

  public abstract void finishInitialization();

  public abstract void saveData();

  public abstract String getFragmentTag();

  protected void actionComplete() {
    try {
      // saveData runs first, so a ClassCastException or NullPointerException thrown inside it is
      // logged too and onStepFinished is skipped.
      saveData();
      ((StepCompleteListener) getActivity()).onStepFinished();
    } catch (ClassCastException | NullPointerException e) {
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }

  protected void returnToStep(String tag) {
    try {
      ((StepCompleteListener) getActivity()).returnToStep(tag);
    } catch (ClassCastException | NullPointerException e) {
      FirebaseCrashlytics.getInstance().recordException(e);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (eventBusRegistered) {
      EventBusUtil.getSharedInstance().unregister(this);
    }
  }

  protected void setupWithEventBus() {
    EventBusUtil.getSharedInstance().register(this);
    eventBusRegistered = true;
  }

  public interface StepCompleteListener {

    void onStepFinished();

    void returnToStep(String tag);
  }

}

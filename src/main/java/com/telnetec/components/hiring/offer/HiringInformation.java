/*
 * Carries one new hire's hiring status as a plain data holder. It holds identifiers, permission
 * flags saying which offer actions are allowed, progress flags, action URLs, offer dates, an
 * optional background check and two task lists. Each member is a getter/setter pair that stores or
 * returns the field reference directly, with no validation or copying, so callers share and can
 * change the same lists. The nested Task lists are what HiringStepsAdapter displays, and a Task
 * whose state is non-null is drawn as done.
 */
package com.telnetec.components.hiring.offer;

import java.util.Date;
import java.util.List;

public class HiringInformation
{
    /**
     * Integer identifiers default to 0 until set, so this class alone cannot tell 0 apart from a
     * value that was never assigned.
     */
    private int newhireId;
    private int offerMadeBy;
    private int employeeId;
    /**
     * All permission and progress flags default to false, so any flag not explicitly set reads as
     * not allowed or not done.
     */
    private boolean canViewOffer;
    private boolean canEditOffer;
    private boolean canRevokeOffer;
    private boolean canSendReinvite;
    private boolean isOfferCreationComplete;
    private boolean canCompleteHiring;
    private boolean canCancelHiring;
    private boolean isOnboardingComplete;
    private boolean isOnboardingStarted;
    private boolean isI9Verified;
    private boolean canVerifyI9;
    private boolean canViewBackgroundCheck;
    /**
     * URLs, the invite link and both dates default to null, and nothing here checks their form.
     */
    private String editOfferUrl;
    private String completeHiringUrl;
    private String verifyI9Url;
    private Date offerCreationDate;
    private String inviteLink;
    private Date offerSentDate;
    /**
     * Stays null when no background check has been set, so callers must check it before reading
     * its public fields.
     */
    private BackgroundCheck backgroundCheck;
    /**
     * Either list may be null, and HiringStepsAdapter then reports zero rows for it.
     */
    private List<Task> onboardingTasksWithState;
    private List<Task> hiringTasksWithState;

    public int getEmployeeId()
    {
        return employeeId;
    }

    public void setEmployeeId(int employeeId)
    {
        this.employeeId = employeeId;
    }

    public int getNewhireId()
    {
        return newhireId;
    }

    public void setNewhireId(int newhireId)
    {
        this.newhireId = newhireId;
    }

    public int getOfferMadeBy()
    {
        return offerMadeBy;
    }

    public void setOfferMadeBy(int offerMadeBy)
    {
        this.offerMadeBy = offerMadeBy;
    }


    public String getEditOfferUrl()
    {
        return editOfferUrl;
    }

    public void setEditOfferUrl(String editOfferUrl)
    {
        this.editOfferUrl = editOfferUrl;
    }

    public String getCompleteHiringUrl()
    {
        return completeHiringUrl;
    }

    public void setCompleteHiringUrl(String completeHiringUrl)
    {
        this.completeHiringUrl = completeHiringUrl;
    }

    public String getVerifyI9Url()
    {
        return verifyI9Url;
    }

    public void setVerifyI9Url(String verifyI9Url)
    {
        this.verifyI9Url = verifyI9Url;
    }

    public Date getOfferCreationDate()
    {
        return offerCreationDate;
    }

    public void setOfferCreationDate(Date offerCreationDate)
    {
        this.offerCreationDate = offerCreationDate;
    }

    public String getInviteLink()
    {
        return inviteLink;
    }

    public void setInviteLink(String inviteLink)
    {
        this.inviteLink = inviteLink;
    }

    public Date getOfferSentDate()
    {
        return offerSentDate;
    }

    public void setOfferSentDate(Date offerSentDate)
    {
        this.offerSentDate = offerSentDate;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder of this
     * object.
     */
    public List<Task> getHiringTasksWithState()
    {
        return hiringTasksWithState;
    }

    public void setHiringTasksWithState(List<Task> hiringTasksWithState)
    {
        this.hiringTasksWithState = hiringTasksWithState;
    }

    public List<Task> getOnboardingTasksWithState()
    {
        return onboardingTasksWithState;
    }

    public void setOnboardingTasksWithState(List<Task> onboardingTasksWithState)
    {
        this.onboardingTasksWithState = onboardingTasksWithState;
    }

    /**
     * For the is-prefixed fields the setter drops the prefix: isOfferCreationComplete is read with
     * isOfferCreationComplete() and written with setOfferCreationComplete().
     */
    public boolean isOfferCreationComplete()
    {
        return isOfferCreationComplete;
    }

    public void setOfferCreationComplete(boolean offerCreationComplete)
    {
        isOfferCreationComplete = offerCreationComplete;
    }

    public boolean isCanCompleteHiring()
    {
        return canCompleteHiring;
    }

    public void setCanCompleteHiring(boolean canCompleteHiring)
    {
        this.canCompleteHiring = canCompleteHiring;
    }

    public boolean isCanCancelHiring()
    {
        return canCancelHiring;
    }

    public void setCanCancelHiring(boolean canCancelHiring)
    {
        this.canCancelHiring = canCancelHiring;
    }

    public boolean isOnboardingComplete()
    {
        return isOnboardingComplete;
    }

    public void setOnboardingComplete(boolean onboardingComplete)
    {
        isOnboardingComplete = onboardingComplete;
    }

    public boolean isOnboardingStarted()
    {
        return isOnboardingStarted;
    }

    public void setOnboardingStarted(boolean onboardingStarted)
    {
        isOnboardingStarted = onboardingStarted;
    }

    public boolean isCanViewOffer()
    {
        return canViewOffer;
    }

    public void setCanViewOffer(boolean canViewOffer)
    {
        this.canViewOffer = canViewOffer;
    }

    public boolean isCanEditOffer()
    {
        return canEditOffer;
    }

    public void setCanEditOffer(boolean canEditOffer)
    {
        this.canEditOffer = canEditOffer;
    }

    public boolean isCanRevokeOffer()
    {
        return canRevokeOffer;
    }

    public void setCanRevokeOffer(boolean canRevokeOffer)
    {
        this.canRevokeOffer = canRevokeOffer;
    }

    public boolean isCanSendReinvite()
    {
        return canSendReinvite;
    }

    public void setCanSendReinvite(boolean canSendReinvite)
    {
        this.canSendReinvite = canSendReinvite;
    }

    public boolean isCanViewBackgroundCheck()
    {
        return canViewBackgroundCheck;
    }

    public void setCanViewBackgroundCheck(boolean canViewBackgroundCheck)
    {
        this.canViewBackgroundCheck = canViewBackgroundCheck;
    }

    public boolean isCanVerifyI9()
    {
        return canVerifyI9;
    }

    public void setCanVerifyI9(boolean canVerifyI9)
    {
        this.canVerifyI9 = canVerifyI9;
    }

    public boolean isI9Verified()
    {
        return isI9Verified;
    }

    public void setI9Verified(boolean i9Verified)
    {
        isI9Verified = i9Verified;
    }

    public BackgroundCheck getBackgroundCheck()
    {
        return backgroundCheck;
    }

    public void setBackgroundCheck(BackgroundCheck backgroundCheck)
    {
        this.backgroundCheck = backgroundCheck;
    }

    /**
     * Non-static inner class, so by Java rules creating one with new needs an enclosing
     * HiringInformation instance. Its public fields are read and written directly, without
     * accessors.
     */
    public class BackgroundCheck
    {
        public int id;
        public String url;
        public String status;
    }

    /**
     * One step in a hiring or onboarding checklist. HiringStepsViewHolder shows label as the row
     * text and treats any non-null state as complete and null as pending.
     */
    public class Task
    {
        public String label;
        public String state;
    }
}

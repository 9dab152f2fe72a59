/*
 * Holds inbox state in a lazily created singleton: the action, sub action and notification
 * currently open, plus cached lists of archived actions and notifications. Two static helpers wrap
 * an action or notification in an InboxItem tagged with its data type and post it, with an action
 * string such as ARCHIVED or READ, on the shared event bus. The archived action list is built on
 * first access from a bundled JSON resource, keeping only archived entries. The archived
 * notification list starts empty; a setter can replace either list. clearData drops the singleton,
 * so the next sharedInstance call starts from scratch.
 */
package com.telnetec.components.inbox;

import com.telnetec.components.R;
import com.telnetec.components.inbox.models.InboxAction;
import com.telnetec.components.inbox.models.InboxActionList;
import com.telnetec.components.inbox.models.InboxNotification;
import com.telnetec.components.inbox.models.InboxNotificationList;
import com.telnetec.components.inbox.models.InboxSubAction;
import com.telnetec.models.GsonUtil;
import com.telnetec.models.Meta;
import com.telnetec.utils.EventBusUtil;
import com.telnetec.utils.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class EssentialInboxData {

    /**
     * Created on demand by sharedInstance and reset to null by clearData.
     */
    static EssentialInboxData instance;

    private InboxAction currentInboxAction;
    private InboxSubAction currentInboxSubAction;
    private InboxNotification currentInboxNotification;
    private InboxActionList archivedInboxActions;
    private InboxNotificationList archivedInboxNotifications;

    /**
     * Event payload posted on the bus: the wrapped item plus a string saying what happened to it.
     */
    public static class InboxItemEvent {

        public static final String ARCHIVED = "archived";
        public static final String READ = "read";

        private InboxItem result;
        private String action;

        public InboxItemEvent(InboxItem result, String action) {
            this.result = result;
            this.action = action;
        }

        public InboxItem getResult() {
            return result;
        }

        public String getAction() {
            return action;
        }
    }

    public static EssentialInboxData sharedInstance() {
        // The first call, and the first call after clearData, creates a new instance with every
        // field null.
        if (instance == null) {
            instance = new EssentialInboxData();
        }
        return instance;
    }

    public void clearData() {
        // Only the static reference is cleared. Code still holding the old object keeps seeing its
        // fields.
        instance = null;
    }

    public static void onNewInboxAction(InboxAction inboxAction, String action) {
        InboxItem inboxItem = new InboxItem();
        inboxItem.setInboxAction(inboxAction);
        // The task data type marks the inbox action as the populated field of this item.
        inboxItem.setDataType(InboxFragment.INBOX_TYPE_TASK);
        EventBusUtil.getSharedInstance().post(new InboxItemEvent(inboxItem, action));
    }

    public static void onNewInboxNotification(InboxNotification inboxNotification, String action) {
        InboxItem inboxItem = new InboxItem();
        inboxItem.setInboxNotification(inboxNotification);
        // The notification data type marks the notification as the populated field.
        inboxItem.setDataType(InboxFragment.INBOX_TYPE_NOTIFICATION);
        EventBusUtil.getSharedInstance().post(new InboxItemEvent(inboxItem, action));
    }

    //Keep the current inbox action
    public InboxAction getCurrentInboxAction() {
        return currentInboxAction;
    }

    public void setCurrentInboxAction(InboxAction inboxAction) {
        this.currentInboxAction = inboxAction;
    }

    //Keep the current inbox sub action
    public InboxSubAction getCurrentInboxSubAction() {
        return currentInboxSubAction;
    }

    public void setCurrentInboxSubAction(InboxSubAction subAction) {
        this.currentInboxSubAction = subAction;
    }

    //Keep the current inbox notification
    public InboxNotification getCurrentInboxNotification() {
        return currentInboxNotification;
    }

    public void setCurrentInboxNotification(InboxNotification notification) {
        this.currentInboxNotification = notification;
    }

    //Keep the archived actions
    public InboxActionList getArchivedInboxActions() {
        // Built only while the cache is null. The asset is parsed and every action whose
        // isArchived is false is dropped. For example, an asset with five actions, two of them
        // archived, yields a list of two. Later calls return the cached list until the setter or
        // clearData replaces it.
        if (archivedInboxActions == null) {
            InboxActionList inboxActionsLoaded = GsonUtil.getGson().fromJson(ResUtil.loadJSONFromAsset(R.raw.inbox_action_employee), InboxActionList.class);
            List<InboxAction> returnableInboxActions = new ArrayList<>();

            List<InboxAction> allInboxActions = inboxActionsLoaded.getInboxActionList();

            for (InboxAction act : allInboxActions) {
                if (act.isArchived()) {
                    returnableInboxActions.add(act);
                }
            }

            // The parsed list object is reused with its action list swapped for the filtered one.
            inboxActionsLoaded.setInboxActionList(returnableInboxActions);
            archivedInboxActions = inboxActionsLoaded;
        }

        return archivedInboxActions;
    }

    public void setArchivedInboxActions(InboxActionList inboxActions) {
        this.archivedInboxActions = inboxActions;
    }

    //Keep the archived notifications
    public InboxNotificationList getArchivedInboxNotifications() {
        if (archivedInboxNotifications == null) {
            // With no source to load from, an empty list is cached, so nothing counts as archived
            // until setArchivedInboxNotifications supplies data.
            InboxNotificationList returnableInboxNotificationList = new InboxNotificationList();
            List<InboxNotification> archivedInboxNotificationList = new ArrayList<>();
            // Meta built with four zeros to accompany the empty list.
            Meta meta = new Meta(0, 0, 0, 0);

            returnableInboxNotificationList.setInboxNotificationList(archivedInboxNotificationList);
            returnableInboxNotificationList.setMeta(meta);

            archivedInboxNotifications = returnableInboxNotificationList;
        }

        return archivedInboxNotifications;
    }

    /**
     * Replaces the cache outright; passing null makes the next getter call rebuild the empty list.
     */
    public void setArchivedInboxNotifications(InboxNotificationList inboxNotifications) {
        this.archivedInboxNotifications = inboxNotifications;
    }

}

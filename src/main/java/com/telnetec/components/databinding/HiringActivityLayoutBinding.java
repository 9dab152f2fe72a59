/*
 * Wraps the view tree of the hiring_activity_layout resource in an object whose public final
 * fields hold each required view, already cast to its concrete widget type. Callers either use an
 * inflate overload, which inflates the resource and hands the new root to bind, or call bind
 * directly on a tree they inflated themselves. bind looks up every view by ID in the order the
 * fields are declared, and it builds the binding only after all lookups succeed. The first missing
 * ID aborts with a NullPointerException naming that resource. The root ViewFlipper is held twice,
 * as the private rootView returned by getRoot and as the public viewFlipper field, so both refer
 * to the same object.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; the class is final
 * and its only constructor is private, so instances come only from bind.
 */
public final class HiringActivityLayoutBinding implements ViewBinding {
    /**
     * Every public field is final and set once in the constructor, so a binding keeps pointing at
     * the views of the tree it was bound to; a newly inflated tree needs its own call to bind.
     */
    public final LinearLayout adminActionLayout;
    public final LinearLayout adminOfferLayout;
    /**
     * bind casts the view found under background_check to RelativeLayout, so changing that
     * element's class in the XML also needs this field's type changed, or binding fails with
     * ClassCastException.
     */
    public final RelativeLayout backgroundCheck;
    public final ImageView backgroundCheckImage;
    public final TextView backgroundCheckProgressText;
    public final TextView backgroundCheckText;
    /**
     * Typed as the androidx SwipeRefreshLayout; bind casts the found view, so a layout that put
     * another class under hiring_refresh would fail with ClassCastException rather than the
     * missing-view exception.
     */
    public final SwipeRefreshLayout hiringRefresh;
    public final TextView i9DetailText;
    public final RelativeLayout i9Layout;
    public final TextView i9Text;
    public final RelativeLayout i9TextLayout;
    public final TextView i9VerificationButton;
    public final TextView leftDot;
    public final TextView manager;
    public final TextView managerLabel;
    public final LinearLayout newHireInfoLayout;
    public final TextView newHireLongTitle;
    public final TextView newHireName;
    public final TextView newHireNoPicture;
    /**
     * CircleImageView comes from the de.hdodenhof library, not the platform, so the layout must
     * declare that class under new_hire_picture for the cast in bind to pass.
     */
    public final CircleImageView newHirePicture;
    public final TextView newHireShortTitle;
    public final TextView newHireStartDate;
    public final RelativeLayout offerDetailLayout;
    public final TextView offerProgressionAction;
    public final TextView offerSent;
    public final ImageView offerSentProgressImage;
    public final TextView offerWithdrawalAction;
    public final ImageView onBoardingProgressImage;
    public final RelativeLayout onBoardingProgressLayout;
    public final TextView onBoardingProgressText;
    public final ProgressBar progressBar;
    /**
     * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it,
     * so the caller must supply both before it can show items.
     */
    public final RecyclerView progressRecyclerview;
    public final TextView resendLink;
    public final RelativeLayout resendLinkLayout;
    public final RelativeLayout resendLinkLayoutItems;
    public final TextView rightDot;
    /**
     * Declared as plain View because bind keeps the lookup result uncast, so any widget class
     * under some_line satisfies it.
     */
    public final View someLine;
    public final View someLine2;
    /**
     * Private and exposed only through getRoot; it is the same object as viewFlipper because bind
     * passes one cast reference for both.
     */
    private final ViewFlipper rootView;
    public final ImageView verificationProgressImage;
    /**
     * Not found by ID: bind casts the root itself, so this field is non-null whenever construction
     * succeeds and is identical to getRoot().
     */
    public final ViewFlipper viewFlipper;
    public final TextView viewOffer;
    public final TextView workLocation;
    public final TextView workLocationValue;

    /**
     * Only bind calls this, and only after every lookup has returned non-null, so no field is ever
     * null. Arguments map onto fields by position, and the two ViewFlipper slots, the first one
     * and the one after verificationProgressImage2, receive the same object.
     */
    private HiringActivityLayoutBinding(ViewFlipper rootView2, LinearLayout adminActionLayout2, LinearLayout adminOfferLayout2, RelativeLayout backgroundCheck2, ImageView backgroundCheckImage2, TextView backgroundCheckProgressText2, TextView backgroundCheckText2, SwipeRefreshLayout hiringRefresh2, TextView i9DetailText2, RelativeLayout i9Layout2, TextView i9Text2, RelativeLayout i9TextLayout2, TextView i9VerificationButton2, TextView leftDot2, TextView manager2, TextView managerLabel2, LinearLayout newHireInfoLayout2, TextView newHireLongTitle2, TextView newHireName2, TextView newHireNoPicture2, CircleImageView newHirePicture2, TextView newHireShortTitle2, TextView newHireStartDate2, RelativeLayout offerDetailLayout2, TextView offerProgressionAction2, TextView offerSent2, ImageView offerSentProgressImage2, TextView offerWithdrawalAction2, ImageView onBoardingProgressImage2, RelativeLayout onBoardingProgressLayout2, TextView onBoardingProgressText2, ProgressBar progressBar2, RecyclerView progressRecyclerview2, TextView resendLink2, RelativeLayout resendLinkLayout2, RelativeLayout resendLinkLayoutItems2, TextView rightDot2, View someLine2, View someLine22, ImageView verificationProgressImage2, ViewFlipper viewFlipper2, TextView viewOffer2, TextView workLocation2, TextView workLocationValue2) {
        this.rootView = rootView2;
        this.adminActionLayout = adminActionLayout2;
        this.adminOfferLayout = adminOfferLayout2;
        this.backgroundCheck = backgroundCheck2;
        this.backgroundCheckImage = backgroundCheckImage2;
        this.backgroundCheckProgressText = backgroundCheckProgressText2;
        this.backgroundCheckText = backgroundCheckText2;
        this.hiringRefresh = hiringRefresh2;
        this.i9DetailText = i9DetailText2;
        this.i9Layout = i9Layout2;
        this.i9Text = i9Text2;
        this.i9TextLayout = i9TextLayout2;
        this.i9VerificationButton = i9VerificationButton2;
        this.leftDot = leftDot2;
        this.manager = manager2;
        this.managerLabel = managerLabel2;
        this.newHireInfoLayout = newHireInfoLayout2;
        this.newHireLongTitle = newHireLongTitle2;
        this.newHireName = newHireName2;
        this.newHireNoPicture = newHireNoPicture2;
        this.newHirePicture = newHirePicture2;
        this.newHireShortTitle = newHireShortTitle2;
        this.newHireStartDate = newHireStartDate2;
        this.offerDetailLayout = offerDetailLayout2;
        this.offerProgressionAction = offerProgressionAction2;
        this.offerSent = offerSent2;
        this.offerSentProgressImage = offerSentProgressImage2;
        this.offerWithdrawalAction = offerWithdrawalAction2;
        this.onBoardingProgressImage = onBoardingProgressImage2;
        this.onBoardingProgressLayout = onBoardingProgressLayout2;
        this.onBoardingProgressText = onBoardingProgressText2;
        this.progressBar = progressBar2;
        this.progressRecyclerview = progressRecyclerview2;
        this.resendLink = resendLink2;
        this.resendLinkLayout = resendLinkLayout2;
        this.resendLinkLayoutItems = resendLinkLayoutItems2;
        this.rightDot = rightDot2;
        // The parameter named someLine2 feeds field someLine and someLine22 feeds field someLine2;
        // the names are shifted by one suffix, so crossing these two assignments would silently
        // swap the two views.
        this.someLine = someLine2;
        this.someLine2 = someLine22;
        this.verificationProgressImage = verificationProgressImage2;
        this.viewFlipper = viewFlipper2;
        this.viewOffer = viewOffer2;
        this.workLocation = workLocation2;
        this.workLocationValue = workLocationValue2;
    }

    /**
     * Covariant return: narrows the View type of ViewBinding to ViewFlipper, so callers can flip
     * between the root's children without casting.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ViewFlipper getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes in the XML have no parent
     * LayoutParams type to be read into and are dropped; use the three-argument form when the
     * future parent is known.
     */
    public static HiringActivityLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent,
     * parent.addView throws NullPointerException.
     */
    public static HiringActivityLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout's own root rather
        // than parent; when parent is non-null it still supplies LayoutParams of its own type for
        // that root.
        View root = inflater.inflate(R.layout.hiring_activity_layout, parent, false);
        // Attaching after inflation means bind always receives the ViewFlipper root, which it
        // casts. The view is added before bind runs, so if a lookup fails, the view stays attached
        // to parent while the exception propagates.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing view or a view of the wrong class anywhere in the new tree surfaces here as an
        // exception from bind.
        return bind(root);
    }

    /**
     * rootView2 must be a ViewFlipper whose subtree carries every required ID with a matching
     * widget class. Each lookup sits inside the previous null check, in the fields' declaration
     * order, so only the innermost branch returns and any failed check falls through to the single
     * throw at the end.
     */
    public static HiringActivityLayoutBinding bind(View rootView2) {
        // id always holds the ID currently being looked up, so when the chain falls through, it
        // names the first view that was not found; that is why it is assigned before each
        // findViewById.
        int id = R.id.admin_action_layout;
        // findViewById searches rootView2 and its descendants and returns null when none carries
        // the ID. The cast throws ClassCastException if a view with this ID exists but is not a
        // LinearLayout, which bypasses the missing-view message.
        LinearLayout adminActionLayout2 = (LinearLayout) rootView2.findViewById(R.id.admin_action_layout);
        // A null here skips every later lookup and drops to the throw with id still set to
        // admin_action_layout.
        if (adminActionLayout2 != null) {
            id = R.id.admin_offer_layout;
            // Example: if admin_action_layout is found but admin_offer_layout is not, id was just
            // set to R.id.admin_offer_layout, this check fails, and the exception message ends
            // with the resource name for id/admin_offer_layout.
            LinearLayout adminOfferLayout2 = (LinearLayout) rootView2.findViewById(R.id.admin_offer_layout);
            if (adminOfferLayout2 != null) {
                id = R.id.background_check;
                RelativeLayout backgroundCheck2 = (RelativeLayout) rootView2.findViewById(R.id.background_check);
                if (backgroundCheck2 != null) {
                    id = R.id.background_check_image;
                    ImageView backgroundCheckImage2 = (ImageView) rootView2.findViewById(R.id.background_check_image);
                    if (backgroundCheckImage2 != null) {
                        id = R.id.background_check_progress_text;
                        TextView backgroundCheckProgressText2 = (TextView) rootView2.findViewById(R.id.background_check_progress_text);
                        if (backgroundCheckProgressText2 != null) {
                            id = R.id.background_check_text;
                            TextView backgroundCheckText2 = (TextView) rootView2.findViewById(R.id.background_check_text);
                            if (backgroundCheckText2 != null) {
                                id = R.id.hiring_refresh;
                                // The SwipeRefreshLayout is matched like any other descendant;
                                // only its ID and class are checked, not its position in the
                                // hierarchy.
                                SwipeRefreshLayout hiringRefresh2 = (SwipeRefreshLayout) rootView2.findViewById(R.id.hiring_refresh);
                                if (hiringRefresh2 != null) {
                                    id = R.id.i9_detail_text;
                                    TextView i9DetailText2 = (TextView) rootView2.findViewById(R.id.i9_detail_text);
                                    if (i9DetailText2 != null) {
                                        id = R.id.i9_layout;
                                        RelativeLayout i9Layout2 = (RelativeLayout) rootView2.findViewById(R.id.i9_layout);
                                        if (i9Layout2 != null) {
                                            id = R.id.i9_text;
                                            TextView i9Text2 = (TextView) rootView2.findViewById(R.id.i9_text);
                                            if (i9Text2 != null) {
                                                id = R.id.i9_text_layout;
                                                RelativeLayout i9TextLayout2 = (RelativeLayout) rootView2.findViewById(R.id.i9_text_layout);
                                                if (i9TextLayout2 != null) {
                                                    id = R.id.i9_verification_button;
                                                    TextView i9VerificationButton2 = (TextView) rootView2.findViewById(R.id.i9_verification_button);
                                                    if (i9VerificationButton2 != null) {
                                                        id = R.id.left_dot;
                                                        TextView leftDot2 = (TextView) rootView2.findViewById(R.id.left_dot);
                                                        if (leftDot2 != null) {
                                                            id = R.id.manager;
                                                            TextView manager2 = (TextView) rootView2.findViewById(R.id.manager);
                                                            if (manager2 != null) {
                                                                id = R.id.manager_label;
                                                                TextView managerLabel2 = (TextView) rootView2.findViewById(R.id.manager_label);
                                                                if (managerLabel2 != null) {
                                                                    id = R.id.new_hire_info_layout;
                                                                    LinearLayout newHireInfoLayout2 = (LinearLayout) rootView2.findViewById(R.id.new_hire_info_layout);
                                                                    if (newHireInfoLayout2 != null) {
                                                                        id = R.id.new_hire_long_title;
                                                                        TextView newHireLongTitle2 = (TextView) rootView2.findViewById(R.id.new_hire_long_title);
                                                                        if (newHireLongTitle2 != null) {
                                                                            id = R.id.new_hire_name;
                                                                            TextView newHireName2 = (TextView) rootView2.findViewById(R.id.new_hire_name);
                                                                            if (newHireName2 != null) {
                                                                                id = R.id.new_hire_no_picture;
                                                                                TextView newHireNoPicture2 = (TextView) rootView2.findViewById(R.id.new_hire_no_picture);
                                                                                if (newHireNoPicture2 != null) {
                                                                                    id = R.id.new_hire_picture;
                                                                                    // This cast needs the library class itself, or a
                                                                                    // subclass of it, under new_hire_picture; a platform
                                                                                    // ImageView there would throw ClassCastException.
                                                                                    CircleImageView newHirePicture2 = (CircleImageView) rootView2.findViewById(R.id.new_hire_picture);
                                                                                    if (newHirePicture2 != null) {
                                                                                        id = R.id.new_hire_short_title;
                                                                                        TextView newHireShortTitle2 = (TextView) rootView2.findViewById(R.id.new_hire_short_title);
                                                                                        if (newHireShortTitle2 != null) {
                                                                                            id = R.id.new_hire_start_date;
                                                                                            TextView newHireStartDate2 = (TextView) rootView2.findViewById(R.id.new_hire_start_date);
                                                                                            if (newHireStartDate2 != null) {
                                                                                                id = R.id.offer_detail_layout;
                                                                                                // Containers such as offer_detail_layout are checked
                                                                                                // the same way as leaf widgets. Their children are
                                                                                                // searched from rootView2, not from the container,
                                                                                                // so a child moved to another container in the XML
                                                                                                // still binds.
                                                                                                RelativeLayout offerDetailLayout2 = (RelativeLayout) rootView2.findViewById(R.id.offer_detail_layout);
                                                                                                if (offerDetailLayout2 != null) {
                                                                                                    id = R.id.offer_progression_action;
                                                                                                    TextView offerProgressionAction2 = (TextView) rootView2.findViewById(R.id.offer_progression_action);
                                                                                                    if (offerProgressionAction2 != null) {
                                                                                                        id = R.id.offer_sent;
                                                                                                        TextView offerSent2 = (TextView) rootView2.findViewById(R.id.offer_sent);
                                                                                                        if (offerSent2 != null) {
                                                                                                            id = R.id.offer_sent_progress_image;
                                                                                                            ImageView offerSentProgressImage2 = (ImageView) rootView2.findViewById(R.id.offer_sent_progress_image);
                                                                                                            if (offerSentProgressImage2 != null) {
                                                                                                                id = R.id.offer_withdrawal_action;
                                                                                                                TextView offerWithdrawalAction2 = (TextView) rootView2.findViewById(R.id.offer_withdrawal_action);
                                                                                                                if (offerWithdrawalAction2 != null) {
                                                                                                                    id = R.id.on_boarding_progress_image;
                                                                                                                    ImageView onBoardingProgressImage2 = (ImageView) rootView2.findViewById(R.id.on_boarding_progress_image);
                                                                                                                    if (onBoardingProgressImage2 != null) {
                                                                                                                        id = R.id.on_boarding_progress_layout;
                                                                                                                        RelativeLayout onBoardingProgressLayout2 = (RelativeLayout) rootView2.findViewById(R.id.on_boarding_progress_layout);
                                                                                                                        if (onBoardingProgressLayout2 != null) {
                                                                                                                            id = R.id.on_boarding_progress_text;
                                                                                                                            TextView onBoardingProgressText2 = (TextView) rootView2.findViewById(R.id.on_boarding_progress_text);
                                                                                                                            if (onBoardingProgressText2 != null) {
                                                                                                                                id = R.id.progress_bar;
                                                                                                                                ProgressBar progressBar2 = (ProgressBar) rootView2.findViewById(R.id.progress_bar);
                                                                                                                                if (progressBar2 != null) {
                                                                                                                                    id = R.id.progress_recyclerview;
                                                                                                                                    // Binding succeeds once the RecyclerView exists; it
                                                                                                                                    // can be empty or unconfigured at this point.
                                                                                                                                    RecyclerView progressRecyclerview2 = (RecyclerView) rootView2.findViewById(R.id.progress_recyclerview);
                                                                                                                                    if (progressRecyclerview2 != null) {
                                                                                                                                        id = R.id.resend_link;
                                                                                                                                        TextView resendLink2 = (TextView) rootView2.findViewById(R.id.resend_link);
                                                                                                                                        if (resendLink2 != null) {
                                                                                                                                            id = R.id.resend_link_layout;
                                                                                                                                            RelativeLayout resendLinkLayout2 = (RelativeLayout) rootView2.findViewById(R.id.resend_link_layout);
                                                                                                                                            if (resendLinkLayout2 != null) {
                                                                                                                                                id = R.id.resend_link_layout_items;
                                                                                                                                                RelativeLayout resendLinkLayoutItems2 = (RelativeLayout) rootView2.findViewById(R.id.resend_link_layout_items);
                                                                                                                                                if (resendLinkLayoutItems2 != null) {
                                                                                                                                                    id = R.id.right_dot;
                                                                                                                                                    TextView rightDot2 = (TextView) rootView2.findViewById(R.id.right_dot);
                                                                                                                                                    if (rightDot2 != null) {
                                                                                                                                                        id = R.id.some_line;
                                                                                                                                                        // No cast: some_line is kept as a plain View, so
                                                                                                                                                        // only its presence is checked.
                                                                                                                                                        View someLine2 = rootView2.findViewById(R.id.some_line);
                                                                                                                                                        if (someLine2 != null) {
                                                                                                                                                            id = R.id.some_line2;
                                                                                                                                                            // The local someLine22 holds the some_line2 view;
                                                                                                                                                            // the extra 2 comes from the suffix every local in
                                                                                                                                                            // this method carries.
                                                                                                                                                            View someLine22 = rootView2.findViewById(R.id.some_line2);
                                                                                                                                                            if (someLine22 != null) {
                                                                                                                                                                id = R.id.verification_progress_image;
                                                                                                                                                                ImageView verificationProgressImage2 = (ImageView) rootView2.findViewById(R.id.verification_progress_image);
                                                                                                                                                                // This is the last ID-based check before the root is
                                                                                                                                                                // used directly.
                                                                                                                                                                if (verificationProgressImage2 != null) {
                                                                                                                                                                    // The root is cast rather than looked up, and id is
                                                                                                                                                                    // not updated first, so a root that is not a
                                                                                                                                                                    // ViewFlipper throws ClassCastException instead of
                                                                                                                                                                    // the missing-view message. It has no null check
                                                                                                                                                                    // because rootView2 has already been dereferenced by
                                                                                                                                                                    // the earlier lookups.
                                                                                                                                                                    ViewFlipper viewFlipper2 = (ViewFlipper) rootView2;
                                                                                                                                                                    id = R.id.view_offer;
                                                                                                                                                                    TextView viewOffer2 = (TextView) rootView2.findViewById(R.id.view_offer);
                                                                                                                                                                    if (viewOffer2 != null) {
                                                                                                                                                                        id = R.id.work_location;
                                                                                                                                                                        TextView workLocation2 = (TextView) rootView2.findViewById(R.id.work_location);
                                                                                                                                                                        if (workLocation2 != null) {
                                                                                                                                                                            id = R.id.work_location_value;
                                                                                                                                                                            TextView workLocationValue2 = (TextView) rootView2.findViewById(R.id.work_location_value);
                                                                                                                                                                            // Example: if every earlier lookup succeeds and only
                                                                                                                                                                            // work_location_value is absent, this check fails
                                                                                                                                                                            // and the message names id/work_location_value.
                                                                                                                                                                            if (workLocationValue2 != null) {
                                                                                                                                                                                // Reached only when every lookup above returned
                                                                                                                                                                                // non-null; viewFlipper2 is passed both as the root
                                                                                                                                                                                // and as the viewFlipper field.
                                                                                                                                                                                return new HiringActivityLayoutBinding(viewFlipper2, adminActionLayout2, adminOfferLayout2, backgroundCheck2, backgroundCheckImage2, backgroundCheckProgressText2, backgroundCheckText2, hiringRefresh2, i9DetailText2, i9Layout2, i9Text2, i9TextLayout2, i9VerificationButton2, leftDot2, manager2, managerLabel2, newHireInfoLayout2, newHireLongTitle2, newHireName2, newHireNoPicture2, newHirePicture2, newHireShortTitle2, newHireStartDate2, offerDetailLayout2, offerProgressionAction2, offerSent2, offerSentProgressImage2, offerWithdrawalAction2, onBoardingProgressImage2, onBoardingProgressLayout2, onBoardingProgressText2, progressBar2, progressRecyclerview2, resendLink2, resendLinkLayout2, resendLinkLayoutItems2, rightDot2, someLine2, someLine22, verificationProgressImage2, viewFlipper2, viewOffer2, workLocation2, workLocationValue2);
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed null check. getResourceName turns the int id into
        // package:type/entry form, for example an app package followed by :id/work_location_value
        // when only the last lookup fails. getResourceName itself throws
        // Resources.NotFoundException if these resources do not know the id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}

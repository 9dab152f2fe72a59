/*
 * Binds the inbox_action layout, a ScrollView whose subtree holds nineteen required child views.
 * These are two RecyclerViews, five LinearLayout containers, an ImageView, a ProgressBar and ten
 * TextViews. inflate creates the tree and forwards its root to bind, which searches for each child
 * in alphabetical id order and builds the binding only if all nineteen are found. The fields then
 * give callers fixed references to the title, description, due date, image, archive badge,
 * subaction views and attachment list, with no repeated searches.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

/**
 * The binding holds references only; it sets no adapters on its two RecyclerViews and no text on
 * its labels, leaving that to whoever holds it.
 */
public final class InboxActionBinding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView, so getRoot can return the narrower type even though the
   * ViewBinding interface only promises a View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout archiveBadge;

  @NonNull
  public final TextView archiveSubtitle;

  @NonNull
  public final TextView archiveTitle;

  @NonNull
  public final RecyclerView attachmentsRecyclerView;

  @NonNull
  public final TextView cantComplete;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView dueDate;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout inboxActionLayout;

  @NonNull
  public final LinearLayout multipleSubactions;

  @NonNull
  public final TextView numberSubactions;

  @NonNull
  public final TextView primarySubactionCta;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView secondarySubactionTextview;

  @NonNull
  public final LinearLayout singleSubaction;

  @NonNull
  public final LinearLayout subActionHolder;

  @NonNull
  public final RecyclerView subactionsRecyclerView;

  @NonNull
  public final TextView tertiarySubactionTextview;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so every instance comes from bind, and every argument has already
   * passed its null check there.
   */
  private InboxActionBinding(@NonNull ScrollView rootView, @NonNull LinearLayout archiveBadge,
      @NonNull TextView archiveSubtitle, @NonNull TextView archiveTitle,
      @NonNull RecyclerView attachmentsRecyclerView, @NonNull TextView cantComplete,
      @NonNull TextView description, @NonNull TextView dueDate, @NonNull ImageView image,
      @NonNull LinearLayout inboxActionLayout, @NonNull LinearLayout multipleSubactions,
      @NonNull TextView numberSubactions, @NonNull TextView primarySubactionCta,
      @NonNull ProgressBar progressBar, @NonNull TextView secondarySubactionTextview,
      @NonNull LinearLayout singleSubaction, @NonNull LinearLayout subActionHolder,
      @NonNull RecyclerView subactionsRecyclerView, @NonNull TextView tertiarySubactionTextview,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.archiveBadge = archiveBadge;
    this.archiveSubtitle = archiveSubtitle;
    this.archiveTitle = archiveTitle;
    this.attachmentsRecyclerView = attachmentsRecyclerView;
    this.cantComplete = cantComplete;
    this.description = description;
    this.dueDate = dueDate;
    this.image = image;
    this.inboxActionLayout = inboxActionLayout;
    this.multipleSubactions = multipleSubactions;
    this.numberSubactions = numberSubactions;
    this.primarySubactionCta = primarySubactionCta;
    this.progressBar = progressBar;
    this.secondarySubactionTextview = secondarySubactionTextview;
    this.singleSubaction = singleSubaction;
    this.subActionHolder = subActionHolder;
    this.subactionsRecyclerView = subactionsRecyclerView;
    this.tertiarySubactionTextview = tertiarySubactionTextview;
    this.title = title;
  }

  /**
   * Returns the view passed to bind: for inflate calls this is the freshly inflated ScrollView,
   * and for direct bind calls it is the caller's own view.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Leaves the tree detached, so the caller must attach getRoot() itself, for example through
   * setContentView or addView.
   */
  @NonNull
  public static InboxActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboxActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking not to attach lets the inflater build layout params for the root
    // from parent, and it keeps the return value the ScrollView rather than parent.
    View root = inflater.inflate(R.layout.inbox_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxActionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup a single exit: a break skips the constructor and lands
    // on the error path, with id still set to the view that was not found.
    missingId: {
      id = R.id.archive_badge;
      LinearLayout archiveBadge = rootView.findViewById(id);
      if (archiveBadge == null) {
        break missingId;
      }

      id = R.id.archive_subtitle;
      TextView archiveSubtitle = rootView.findViewById(id);
      if (archiveSubtitle == null) {
        break missingId;
      }

      id = R.id.archive_title;
      TextView archiveTitle = rootView.findViewById(id);
      if (archiveTitle == null) {
        break missingId;
      }

      id = R.id.attachments_recycler_view;
      RecyclerView attachmentsRecyclerView = rootView.findViewById(id);
      if (attachmentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.cant_complete;
      TextView cantComplete = rootView.findViewById(id);
      if (cantComplete == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.due_date;
      TextView dueDate = rootView.findViewById(id);
      if (dueDate == null) {
        break missingId;
      }

      // If the view found has another class, say a TextView with the id image, this assignment
      // throws ClassCastException rather than the missing-view error.
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.inbox_action_layout;
      LinearLayout inboxActionLayout = rootView.findViewById(id);
      if (inboxActionLayout == null) {
        break missingId;
      }

      id = R.id.multiple_subactions;
      LinearLayout multipleSubactions = rootView.findViewById(id);
      if (multipleSubactions == null) {
        break missingId;
      }

      id = R.id.number_subactions;
      TextView numberSubactions = rootView.findViewById(id);
      if (numberSubactions == null) {
        break missingId;
      }

      id = R.id.primary_subaction_cta;
      TextView primarySubactionCta = rootView.findViewById(id);
      if (primarySubactionCta == null) {
        break missingId;
      }

      // progress_bar is searched after primary_subaction_cta, so if both were absent the message
      // would name primary_subaction_cta.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.secondary_subaction_textview;
      TextView secondarySubactionTextview = rootView.findViewById(id);
      if (secondarySubactionTextview == null) {
        break missingId;
      }

      id = R.id.single_subaction;
      LinearLayout singleSubaction = rootView.findViewById(id);
      if (singleSubaction == null) {
        break missingId;
      }

      id = R.id.sub_action_holder;
      LinearLayout subActionHolder = rootView.findViewById(id);
      if (subActionHolder == null) {
        break missingId;
      }

      id = R.id.subactions_recycler_view;
      RecyclerView subactionsRecyclerView = rootView.findViewById(id);
      if (subactionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.tertiary_subaction_textview;
      TextView tertiarySubactionTextview = rootView.findViewById(id);
      if (tertiarySubactionTextview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Several neighbours share a
      // type, so swapping, say, archiveSubtitle and archiveTitle would still compile but bind the
      // wrong views.
      return new InboxActionBinding((ScrollView) rootView, archiveBadge, archiveSubtitle,
          archiveTitle, attachmentsRecyclerView, cantComplete, description, dueDate, image,
          inboxActionLayout, multipleSubactions, numberSubactions, primarySubactionCta, progressBar,
          secondarySubactionTextview, singleSubaction, subActionHolder, subactionsRecyclerView,
          tertiarySubactionTextview, title);
    }
    // getResourceName yields the full name, such as package:id/title, which the exception message
    // reports; this line is reached only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the reminders card layout so callers get typed references to its buttons, check boxes,
 * switches and text views instead of searching by id themselves. Both inflate overloads lead into
 * bind, which looks up every required child and calls the private constructor only when all are
 * found; the constructor stores them in final fields. A binding is therefore either complete or
 * never created, and the first absent child stops bind with an exception naming that child's id.
 * The card root is held separately and handed out through getRoot for placing on a screen.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class CardviewViewleaseRemindersBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnChangeEmailBody;

  @NonNull
  public final CheckBox cbAttachNoteOnDuePayment;

  @NonNull
  public final CheckBox cbKeepMeInCopy;

  @NonNull
  public final CheckBox cbSkipReminderMe;

  @NonNull
  public final CheckBox cbSkipReminderTenant;

  /**
   * Looked up in bind by the id ll_reminderEmailLastSent, so the field name and the layout id
   * differ; the same holds for the other two ll fields and for tvLearnMoreReminders, whose id is
   * tvLearnMore_Reminders.
   */
  @NonNull
  public final LinearLayout llReminderEmailLastSent;

  @NonNull
  public final LinearLayout llReminders;

  @NonNull
  public final LinearLayout llRemindersTitleHolder;

  @NonNull
  public final SwitchMaterial swEmailOnDuePayment;

  @NonNull
  public final SwitchMaterial swRemindOnDuePayment;

  @NonNull
  public final TextView tvChangeReminderSettings;

  @NonNull
  public final TextView tvLearnMoreReminders;

  @NonNull
  public final TextView tvNumDaysReminderBeforeDuePayment;

  @NonNull
  public final TextView tvNumDaysTenantReminderBeforeDuePayment;

  @NonNull
  public final TextView tvNumReminders;

  @NonNull
  public final TextView tvPremiumFeature;

  @NonNull
  public final TextView tvReminderEmailLastSent;

  @NonNull
  public final TextView tvReminders;

  @NonNull
  public final TextView tvRemindersForLongLetsOnly;

  /**
   * Receives views that bind has already checked are non-null and only stores them, with no lookup
   * or validation of its own.
   */
  private CardviewViewleaseRemindersBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnChangeEmailBody, @NonNull CheckBox cbAttachNoteOnDuePayment,
      @NonNull CheckBox cbKeepMeInCopy, @NonNull CheckBox cbSkipReminderMe,
      @NonNull CheckBox cbSkipReminderTenant, @NonNull LinearLayout llReminderEmailLastSent,
      @NonNull LinearLayout llReminders, @NonNull LinearLayout llRemindersTitleHolder,
      @NonNull SwitchMaterial swEmailOnDuePayment, @NonNull SwitchMaterial swRemindOnDuePayment,
      @NonNull TextView tvChangeReminderSettings, @NonNull TextView tvLearnMoreReminders,
      @NonNull TextView tvNumDaysReminderBeforeDuePayment,
      @NonNull TextView tvNumDaysTenantReminderBeforeDuePayment, @NonNull TextView tvNumReminders,
      @NonNull TextView tvPremiumFeature, @NonNull TextView tvReminderEmailLastSent,
      @NonNull TextView tvReminders, @NonNull TextView tvRemindersForLongLetsOnly) {
    this.rootView = rootView;
    this.btnChangeEmailBody = btnChangeEmailBody;
    this.cbAttachNoteOnDuePayment = cbAttachNoteOnDuePayment;
    this.cbKeepMeInCopy = cbKeepMeInCopy;
    this.cbSkipReminderMe = cbSkipReminderMe;
    this.cbSkipReminderTenant = cbSkipReminderTenant;
    this.llReminderEmailLastSent = llReminderEmailLastSent;
    this.llReminders = llReminders;
    this.llRemindersTitleHolder = llRemindersTitleHolder;
    this.swEmailOnDuePayment = swEmailOnDuePayment;
    this.swRemindOnDuePayment = swRemindOnDuePayment;
    this.tvChangeReminderSettings = tvChangeReminderSettings;
    this.tvLearnMoreReminders = tvLearnMoreReminders;
    this.tvNumDaysReminderBeforeDuePayment = tvNumDaysReminderBeforeDuePayment;
    this.tvNumDaysTenantReminderBeforeDuePayment = tvNumDaysTenantReminderBeforeDuePayment;
    this.tvNumReminders = tvNumReminders;
    this.tvPremiumFeature = tvPremiumFeature;
    this.tvReminderEmailLastSent = tvReminderEmailLastSent;
    this.tvReminders = tvReminders;
    this.tvRemindersForLongLetsOnly = tvRemindersForLongLetsOnly;
  }

  /**
   * Returns the card the binding was built on, the same object on every call, so callers attach or
   * show this view rather than inflating again.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent the layout's own layout_* attributes have nothing to resolve against and the
   * card is attached nowhere, so the caller must add getRoot() itself.
   */
  @NonNull
  public static CardviewViewleaseRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static CardviewViewleaseRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, since with attachment it would return the parent
    // rather than the card, and bind needs the card as its root; passing parent still lets the
    // card's layout params be built for it.
    View root = inflater.inflate(R.layout.cardview_viewlease_reminders, parent, false);
    // Adding the view here gives the same result as attaching during inflation while keeping root
    // pointing at the card.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewViewleaseRemindersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the id it is about to search into id before the lookup, so a break leaves
    // id naming the first missing child, and views after it are never searched. Example: if
    // cbKeepMeInCopy is absent, the two earlier lookups succeed, id holds R.id.cbKeepMeInCopy at
    // the break, and the exception names that id.
    missingId: {
      id = R.id.btnChangeEmailBody;
      // findChildViewById searches the children of rootView; its result is cast to the declared
      // type at this assignment, so a view of another class under this id fails with
      // ClassCastException rather than returning null.
      MaterialButton btnChangeEmailBody = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeEmailBody == null) {
        break missingId;
      }

      id = R.id.cbAttachNoteOnDuePayment;
      CheckBox cbAttachNoteOnDuePayment = ViewBindings.findChildViewById(rootView, id);
      if (cbAttachNoteOnDuePayment == null) {
        break missingId;
      }

      id = R.id.cbKeepMeInCopy;
      CheckBox cbKeepMeInCopy = ViewBindings.findChildViewById(rootView, id);
      if (cbKeepMeInCopy == null) {
        break missingId;
      }

      id = R.id.cbSkipReminderMe;
      CheckBox cbSkipReminderMe = ViewBindings.findChildViewById(rootView, id);
      if (cbSkipReminderMe == null) {
        break missingId;
      }

      id = R.id.cbSkipReminderTenant;
      CheckBox cbSkipReminderTenant = ViewBindings.findChildViewById(rootView, id);
      if (cbSkipReminderTenant == null) {
        break missingId;
      }

      id = R.id.ll_reminderEmailLastSent;
      LinearLayout llReminderEmailLastSent = ViewBindings.findChildViewById(rootView, id);
      if (llReminderEmailLastSent == null) {
        break missingId;
      }

      id = R.id.ll_reminders;
      LinearLayout llReminders = ViewBindings.findChildViewById(rootView, id);
      if (llReminders == null) {
        break missingId;
      }

      id = R.id.ll_remindersTitleHolder;
      LinearLayout llRemindersTitleHolder = ViewBindings.findChildViewById(rootView, id);
      if (llRemindersTitleHolder == null) {
        break missingId;
      }

      id = R.id.swEmailOnDuePayment;
      SwitchMaterial swEmailOnDuePayment = ViewBindings.findChildViewById(rootView, id);
      if (swEmailOnDuePayment == null) {
        break missingId;
      }

      id = R.id.swRemindOnDuePayment;
      SwitchMaterial swRemindOnDuePayment = ViewBindings.findChildViewById(rootView, id);
      if (swRemindOnDuePayment == null) {
        break missingId;
      }

      id = R.id.tvChangeReminderSettings;
      TextView tvChangeReminderSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeReminderSettings == null) {
        break missingId;
      }

      id = R.id.tvLearnMore_Reminders;
      TextView tvLearnMoreReminders = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMoreReminders == null) {
        break missingId;
      }

      id = R.id.tvNumDaysReminderBeforeDuePayment;
      TextView tvNumDaysReminderBeforeDuePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvNumDaysReminderBeforeDuePayment == null) {
        break missingId;
      }

      id = R.id.tvNumDaysTenantReminderBeforeDuePayment;
      TextView tvNumDaysTenantReminderBeforeDuePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvNumDaysTenantReminderBeforeDuePayment == null) {
        break missingId;
      }

      id = R.id.tvNumReminders;
      TextView tvNumReminders = ViewBindings.findChildViewById(rootView, id);
      if (tvNumReminders == null) {
        break missingId;
      }

      id = R.id.tvPremiumFeature;
      TextView tvPremiumFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumFeature == null) {
        break missingId;
      }

      id = R.id.tvReminderEmailLastSent;
      TextView tvReminderEmailLastSent = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderEmailLastSent == null) {
        break missingId;
      }

      id = R.id.tvReminders;
      TextView tvReminders = ViewBindings.findChildViewById(rootView, id);
      if (tvReminders == null) {
        break missingId;
      }

      id = R.id.tvRemindersForLongLetsOnly;
      TextView tvRemindersForLongLetsOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindersForLongLetsOnly == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the cast of rootView to CardView
      // comes last, so a root of another type is reported only after the children check out.
      return new CardviewViewleaseRemindersBinding((CardView) rootView, btnChangeEmailBody,
          cbAttachNoteOnDuePayment, cbKeepMeInCopy, cbSkipReminderMe, cbSkipReminderTenant,
          llReminderEmailLastSent, llReminders, llRemindersTitleHolder, swEmailOnDuePayment,
          swRemindOnDuePayment, tvChangeReminderSettings, tvLearnMoreReminders,
          tvNumDaysReminderBeforeDuePayment, tvNumDaysTenantReminderBeforeDuePayment, tvNumReminders,
          tvPremiumFeature, tvReminderEmailLastSent, tvReminders, tvRemindersForLongLetsOnly);
    }
    // Turns the numeric id into its full resource name, e.g.
    // com.dramevio.propertyleasemanager:id/cbKeepMeInCopy, so the message names the layout child
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partial
    // binding and need no null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one row of the call statistics layout, made of six TextViews, to typed fields. A caller
 * creates it with inflate, which inflates call_statics_item and passes the root to bind, or calls
 * bind on a row view it already holds. bind looks up each TextView by id and returns a binding
 * only when all six exist. Otherwise it throws, naming the first missing one.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class CallStaticsItemBinding implements ViewBinding {
  /**
   * Row root. getRoot hands it out, and bind fills it by casting the supplied view to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView channel;

  @NonNull
  public final TextView packetsLoss;

  @NonNull
  public final TextView protocol;

  @NonNull
  public final TextView rate;

  @NonNull
  public final TextView rateUsed;

  @NonNull
  public final TextView resolution;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private CallStaticsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView channel,
      @NonNull TextView packetsLoss, @NonNull TextView protocol, @NonNull TextView rate,
      @NonNull TextView rateUsed, @NonNull TextView resolution) {
    this.rootView = rootView;
    this.channel = channel;
    this.packetsLoss = packetsLoss;
    this.protocol = protocol;
    this.rate = rate;
    this.rateUsed = rateUsed;
    this.resolution = resolution;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallStaticsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallStaticsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, so that bind gets the row root. The
    // addView below then attaches it, and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.call_statics_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallStaticsItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that the failure path can report it.
    int id;
    missingId: {
      id = R.id.channel;
      TextView channel = ViewBindings.findChildViewById(rootView, id);
      if (channel == null) {
        break missingId;
      }

      id = R.id.packets_loss;
      TextView packetsLoss = ViewBindings.findChildViewById(rootView, id);
      if (packetsLoss == null) {
        break missingId;
      }

      id = R.id.protocol;
      TextView protocol = ViewBindings.findChildViewById(rootView, id);
      if (protocol == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      // Example: if every view through rate is found but rate_used is missing, id is
      // R.id.rate_used when the break runs, and resolution is never checked.
      id = R.id.rate_used;
      TextView rateUsed = ViewBindings.findChildViewById(rootView, id);
      if (rateUsed == null) {
        break missingId;
      }

      id = R.id.resolution;
      TextView resolution = ViewBindings.findChildViewById(rootView, id);
      if (resolution == null) {
        break missingId;
      }

      return new CallStaticsItemBinding((LinearLayout) rootView, channel, packetsLoss, protocol,
          rate, rateUsed, resolution);
    }
    // getResourceName gives the package:type/entry form of the id, which becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

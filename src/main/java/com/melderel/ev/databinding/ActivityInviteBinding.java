/*
 * Wraps the activity_invite layout and exposes its GIF view and text view as typed final fields,
 * so callers skip repeated id lookups. Both inflate overloads end in bind, which finds each child
 * id in turn and either builds the binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GifImageView inviteGif;

  @NonNull
  public final TextView inviteText;

  private ActivityInviteBinding(@NonNull RelativeLayout rootView, @NonNull GifImageView inviteGif,
      @NonNull TextView inviteText) {
    this.rootView = rootView;
    this.inviteGif = inviteGif;
    this.inviteText = inviteText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's own root, not the parent, which
    // is what bind casts. The parent, if given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.invite_gif;
      GifImageView inviteGif = ViewBindings.findChildViewById(rootView, id);
      if (inviteGif == null) {
        break missingId;
      }

      id = R.id.invite_text;
      TextView inviteText = ViewBindings.findChildViewById(rootView, id);
      if (inviteText == null) {
        break missingId;
      }

      return new ActivityInviteBinding((RelativeLayout) rootView, inviteGif, inviteText);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, when
    // only the text view is absent, id is R.id.invite_text and its full resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

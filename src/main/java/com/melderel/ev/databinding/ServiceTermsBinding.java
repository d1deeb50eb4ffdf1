/*
 * Binds a page layout made of a title bar, a back image and its container, a title text, a
 * progress bar and a WebView, all under a LinearLayout root. The inflate overloads create the view
 * tree and pass it to bind. bind checks the six required children one after another and wraps
 * them, together with the root, in a holder whose fields are final. The first absent child ends
 * binding with a NullPointerException that carries its resource name.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class ServiceTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout backIcon;

  @NonNull
  public final TextView isTitle;

  @NonNull
  public final ProgressBar processBar;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final WebView webView;

  private ServiceTermsBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull LinearLayout backIcon, @NonNull TextView isTitle, @NonNull ProgressBar processBar,
      @NonNull RelativeLayout title, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backIcon = backIcon;
    this.isTitle = isTitle;
    this.processBar = processBar;
    this.title = title;
    this.webView = webView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params, and attachment is a separate addView call that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.service_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceTermsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // The lookup order decides which id is reported when several are absent. If both title and
    // webView are missing, back_btn through processBar succeed and the message names title.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.back_icon;
      LinearLayout backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.isTitle;
      TextView isTitle = ViewBindings.findChildViewById(rootView, id);
      if (isTitle == null) {
        break missingId;
      }

      id = R.id.processBar;
      ProgressBar processBar = ViewBindings.findChildViewById(rootView, id);
      if (processBar == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six children are found, so there is never
      // a partly filled binding.
      return new ServiceTermsBinding((LinearLayout) rootView, backBtn, backIcon, isTitle, processBar,
          title, webView);
    }
    // getResourceName turns the numeric id into its package, type and name form, so the message is
    // readable. This line is reached only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

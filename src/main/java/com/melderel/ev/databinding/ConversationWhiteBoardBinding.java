/*
 * Holds typed references to the conversation_white_board layout: a ConstraintLayout root
 * containing a WebView and an included toolbar. bind finds the WebView first, then hands the
 * toolbar view to ConversationWhiteBoardToolbarBinding.bind. A returned instance therefore also
 * carries the toolbar's fully resolved children.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class ConversationWhiteBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView wbMainContent;

  @NonNull
  public final ConversationWhiteBoardToolbarBinding whiteBoardToolbar;

  private ConversationWhiteBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView wbMainContent,
      @NonNull ConversationWhiteBoardToolbarBinding whiteBoardToolbar) {
    this.rootView = rootView;
    this.wbMainContent = wbMainContent;
    this.whiteBoardToolbar = whiteBoardToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationWhiteBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, because the root is added to it by hand
   * after inflating with attachToRoot false.
   */
  @NonNull
  public static ConversationWhiteBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversation_white_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * wb_main_content is checked before white_board_toolbar, so if both are missing the exception
   * names wb_main_content.
   */
  @NonNull
  public static ConversationWhiteBoardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.wb_main_content;
      WebView wbMainContent = ViewBindings.findChildViewById(rootView, id);
      if (wbMainContent == null) {
        break missingId;
      }

      id = R.id.white_board_toolbar;
      View whiteBoardToolbar = ViewBindings.findChildViewById(rootView, id);
      if (whiteBoardToolbar == null) {
        break missingId;
      }
      // A child missing inside the toolbar is reported by the toolbar's own bind with that child's
      // id, not by the id variable of this method.
      ConversationWhiteBoardToolbarBinding binding_whiteBoardToolbar = ConversationWhiteBoardToolbarBinding.bind(whiteBoardToolbar);

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ConversationWhiteBoardBinding((ConstraintLayout) rootView, wbMainContent,
          binding_whiteBoardToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

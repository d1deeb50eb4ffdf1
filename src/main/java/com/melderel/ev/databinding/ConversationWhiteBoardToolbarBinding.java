/*
 * Holds typed references to the conversation_white_board_toolbar layout, whose root is a
 * LinearLayout holding eight tool entries: bg, empty, eraser, hide, highlighter, paint, save and
 * undo. Each entry contributes three views, a LinearLayout ll container, an ImageView iv and a
 * TextView tv, giving twenty-four required children. bind resolves all of them by id and only then
 * builds the binding through the private constructor; the first id it fails to find becomes an
 * exception. ConversationWhiteBoardBinding reaches this class by calling bind on its included
 * toolbar view.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;

public final class ConversationWhiteBoardToolbarBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it by casting the view it was given, not by a lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each ImageView field shares its suffix with one ll field and one tv field; for example,
   * ivUndo, llUndo and tvUndo come from ids ending in undo.
   */
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivEraser;

  @NonNull
  public final ImageView ivHide;

  @NonNull
  public final ImageView ivHighlighter;

  @NonNull
  public final ImageView ivPaint;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivUndo;

  /**
   * Each ll field is a LinearLayout found by its own id. bind does not check that the matching iv
   * and tv views sit inside it, since every lookup starts from the root.
   */
  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llEraser;

  @NonNull
  public final LinearLayout llHide;

  @NonNull
  public final LinearLayout llHighlighter;

  @NonNull
  public final LinearLayout llPaint;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llUndo;

  /**
   * TextView fields are resolved last in bind, after all images and containers.
   */
  @NonNull
  public final TextView tvBg;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEraser;

  @NonNull
  public final TextView tvHide;

  @NonNull
  public final TextView tvHighlighter;

  @NonNull
  public final TextView tvPaint;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvUndo;

  /**
   * Arguments follow the order bind collects them: root, then eight images, eight containers and
   * eight labels. Swapping two arguments of the same type still compiles but assigns views to the
   * wrong fields.
   */
  private ConversationWhiteBoardToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBg, @NonNull ImageView ivEmpty, @NonNull ImageView ivEraser,
      @NonNull ImageView ivHide, @NonNull ImageView ivHighlighter, @NonNull ImageView ivPaint,
      @NonNull ImageView ivSave, @NonNull ImageView ivUndo, @NonNull LinearLayout llBg,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llEraser, @NonNull LinearLayout llHide,
      @NonNull LinearLayout llHighlighter, @NonNull LinearLayout llPaint,
      @NonNull LinearLayout llSave, @NonNull LinearLayout llUndo, @NonNull TextView tvBg,
      @NonNull TextView tvEmpty, @NonNull TextView tvEraser, @NonNull TextView tvHide,
      @NonNull TextView tvHighlighter, @NonNull TextView tvPaint, @NonNull TextView tvSave,
      @NonNull TextView tvUndo) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivEmpty = ivEmpty;
    this.ivEraser = ivEraser;
    this.ivHide = ivHide;
    this.ivHighlighter = ivHighlighter;
    this.ivPaint = ivPaint;
    this.ivSave = ivSave;
    this.ivUndo = ivUndo;
    this.llBg = llBg;
    this.llEmpty = llEmpty;
    this.llEraser = llEraser;
    this.llHide = llHide;
    this.llHighlighter = llHighlighter;
    this.llPaint = llPaint;
    this.llSave = llSave;
    this.llUndo = llUndo;
    this.tvBg = tvBg;
    this.tvEmpty = tvEmpty;
    this.tvEraser = tvEraser;
    this.tvHide = tvHide;
    this.tvHighlighter = tvHighlighter;
    this.tvPaint = tvPaint;
    this.tvSave = tvSave;
    this.tvUndo = tvUndo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until it is
   * added somewhere.
   */
  @NonNull
  public static ConversationWhiteBoardToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root by hand when attachToParent is true, which
   * requires a non-null parent. bind runs in both cases, so a missing child fails even after the
   * view has been added to the parent.
   */
  @NonNull
  public static ConversationWhiteBoardToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversation_white_board_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go through ViewBindings.findChildViewById, which searches the descendants of rootView.
   * All iv ids are tried first, then ll, then tv. If ll_paint and tv_paint are both missing, the
   * exception names ll_paint, because the ll checks finish before any tv check starts.
   */
  @NonNull
  public static ConversationWhiteBoardToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The return at the end of this block is reached only when all twenty-four lookups succeeded;
    // control falls out of the block only through a break.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_eraser;
      ImageView ivEraser = ViewBindings.findChildViewById(rootView, id);
      if (ivEraser == null) {
        break missingId;
      }

      id = R.id.iv_hide;
      ImageView ivHide = ViewBindings.findChildViewById(rootView, id);
      if (ivHide == null) {
        break missingId;
      }

      id = R.id.iv_highlighter;
      ImageView ivHighlighter = ViewBindings.findChildViewById(rootView, id);
      if (ivHighlighter == null) {
        break missingId;
      }

      id = R.id.iv_paint;
      ImageView ivPaint = ViewBindings.findChildViewById(rootView, id);
      if (ivPaint == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_undo;
      ImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_eraser;
      LinearLayout llEraser = ViewBindings.findChildViewById(rootView, id);
      if (llEraser == null) {
        break missingId;
      }

      id = R.id.ll_hide;
      LinearLayout llHide = ViewBindings.findChildViewById(rootView, id);
      if (llHide == null) {
        break missingId;
      }

      id = R.id.ll_highlighter;
      LinearLayout llHighlighter = ViewBindings.findChildViewById(rootView, id);
      if (llHighlighter == null) {
        break missingId;
      }

      id = R.id.ll_paint;
      LinearLayout llPaint = ViewBindings.findChildViewById(rootView, id);
      if (llPaint == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.ll_undo;
      LinearLayout llUndo = ViewBindings.findChildViewById(rootView, id);
      if (llUndo == null) {
        break missingId;
      }

      id = R.id.tv_bg;
      TextView tvBg = ViewBindings.findChildViewById(rootView, id);
      if (tvBg == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_eraser;
      TextView tvEraser = ViewBindings.findChildViewById(rootView, id);
      if (tvEraser == null) {
        break missingId;
      }

      id = R.id.tv_hide;
      TextView tvHide = ViewBindings.findChildViewById(rootView, id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tv_highlighter;
      TextView tvHighlighter = ViewBindings.findChildViewById(rootView, id);
      if (tvHighlighter == null) {
        break missingId;
      }

      id = R.id.tv_paint;
      TextView tvPaint = ViewBindings.findChildViewById(rootView, id);
      if (tvPaint == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_undo;
      TextView tvUndo = ViewBindings.findChildViewById(rootView, id);
      if (tvUndo == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout, even after
      // all children have been found.
      return new ConversationWhiteBoardToolbarBinding((LinearLayout) rootView, ivBg, ivEmpty,
          ivEraser, ivHide, ivHighlighter, ivPaint, ivSave, ivUndo, llBg, llEmpty, llEraser, llHide,
          llHighlighter, llPaint, llSave, llUndo, tvBg, tvEmpty, tvEraser, tvHide, tvHighlighter,
          tvPaint, tvSave, tvUndo);
    }
    // getResourceName maps the numeric id back to its package-qualified name for the message. The
    // exception thrown is a NullPointerException, so callers catching resource errors will not see
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

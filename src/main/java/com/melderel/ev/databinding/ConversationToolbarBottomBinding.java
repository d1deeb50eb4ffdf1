/*
 * Gives typed access to the conversation_toolbar_bottom layout: two RelativeLayout buttons, each
 * with an MLRoundedImageView, plus the root LinearLayout, which is exposed both through getRoot
 * and as conversationToolbarLayout. Both inflate methods end in bind, which finds the four
 * children by id and builds an instance only when all are present, so every field of a binding is
 * non-null.
 */
package com.melderel.ev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melderel.ev.R;
import com.melderel.ev.utils.MLRoundedImageView;

public final class ConversationToolbarBottomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout conversationToolbarLayout;

    @NonNull
    public final MLRoundedImageView localBtnImg;

    @NonNull
    public final RelativeLayout localButton;

    @NonNull
    public final MLRoundedImageView remoteBtnImg;

    @NonNull
    public final RelativeLayout remoteButton;

    /**
     * Private, so instances come only from bind after every view has been found.
     */
    private ConversationToolbarBottomBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout conversationToolbarLayout, @NonNull MLRoundedImageView localBtnImg,
            @NonNull RelativeLayout localButton, @NonNull MLRoundedImageView remoteBtnImg,
            @NonNull RelativeLayout remoteButton) {
        this.rootView = rootView;
        this.conversationToolbarLayout = conversationToolbarLayout;
        this.localBtnImg = localBtnImg;
        this.localButton = localButton;
        this.remoteBtnImg = remoteBtnImg;
        this.remoteButton = remoteButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConversationToolbarBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout params declared on the root element are not applied until the
        // caller adds the view to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConversationToolbarBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false here and done separately below, so bind receives the inflated
        // root rather than the parent.
        View root = inflater.inflate(R.layout.conversation_toolbar_bottom, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConversationToolbarBottomBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out of the block with the id of the missing view.
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException even when children are also missing.
            LinearLayout conversationToolbarLayout = (LinearLayout) rootView;

            // Lookups run in the order local_btn_img, local_button, remote_btn_img, remote_button,
            // and the first one that returns null ends the block with its id stored.
            id = R.id.local_btn_img;
            MLRoundedImageView localBtnImg = ViewBindings.findChildViewById(rootView, id);
            if (localBtnImg == null) {
                break missingId;
            }

            id = R.id.local_button;
            RelativeLayout localButton = ViewBindings.findChildViewById(rootView, id);
            if (localButton == null) {
                break missingId;
            }

            id = R.id.remote_btn_img;
            MLRoundedImageView remoteBtnImg = ViewBindings.findChildViewById(rootView, id);
            if (remoteBtnImg == null) {
                break missingId;
            }

            id = R.id.remote_button;
            RelativeLayout remoteButton = ViewBindings.findChildViewById(rootView, id);
            if (remoteButton == null) {
                break missingId;
            }

            return new ConversationToolbarBottomBinding((LinearLayout) rootView, conversationToolbarLayout,
                    localBtnImg, localButton, remoteBtnImg, remoteButton);
        }
        // getResourceName converts the numeric id into its package:type/entry name for the
        // message, for example one ending in id/local_button when that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

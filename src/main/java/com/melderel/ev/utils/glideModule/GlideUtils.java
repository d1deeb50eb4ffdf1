package com.melderel.ev.utils.glideModule;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.api.firstparty.model.RestContact;
import com.melderel.ev.api.firstparty.model.RestParticipant;
import com.melderel.ev.cache.SystemCache;
import com.melderel.ev.type.Contact;
import com.melderel.ev.type.Convertor;

import java.io.File;

/**
 * Loads avatars into image views with Glide, round, with the default contact icon while loading,
 * on error and when there is no picture.
 */
public class GlideUtils {

    private static RequestOptions avatarOptions() {
        return RequestOptions.circleCropTransform()
                .placeholder(R.drawable.icon_contact)
                .error(R.drawable.icon_contact)
                .fallback(R.drawable.icon_contact);
    }

    public static void loadContactAvatar(ImageView view, Context context, RestContact contact) {
        loadContactAvatar(view, context, Convertor.getAvatarUrl(contact));
    }

    public static void loadContactAvatar(ImageView view, Context context, Contact contact) {
        loadContactAvatar(view, context, contact == null ? null : contact.getImageUrl());
    }

    public static void loadContactAvatar(ImageView view, Context context, String url) {
        Glide.with(context).load(url).apply(avatarOptions()).into(view);
    }

    /**
     * Any model Glide takes (a drawable id, a file, an address).
     */
    public static void loadUserAvatar(ImageView view, Context context, Object model) {
        Glide.with(context).load(model).apply(avatarOptions()).into(view);
    }

    /**
     * The logged-in user's picture as the engine downloaded it; not cached, since it changes
     * under the same path.
     */
    public static void loadLoginUserAvatar(ImageView view, Context context) {
        String path = SystemCache.getInstance().getDownloadUserImage();
        File file = path == null ? null : new File(path);
        Glide.with(context).load(file != null && file.exists() ? file : null)
                .apply(avatarOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(view);
    }

    /**
     * A participant's picture is that of the contact with its number; random keys the request,
     * so a new value loads it anew.
     */
    public static void loadParticipantAvatar(ImageView view, Context context, RestParticipant participant, String random) {
        RestContact contact = participant == null ? null : GallaTraApp.getContact(participant.getSipUserName());
        Glide.with(context).load(Convertor.getAvatarUrl(contact))
                .apply(avatarOptions().signature(new ObjectKey(random)))
                .into(view);
    }
}

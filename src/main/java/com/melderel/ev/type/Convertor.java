package com.melderel.ev.type;

import com.melderel.ev.api.firstparty.model.RestContact;
import com.melderel.ev.api.firstparty.model.RestUser;
import com.melderel.ev.login.LoginSetting;

/**
 * Turns the server's contacts and users into the rows the lists show.
 */
public class Convertor {

    public static Contact from(RestContact restContact) {
        if (restContact == null) {
            return null;
        }
        Contact contact = new Contact();
        contact.setId(restContact.getId());
        contact.setName(restContact.getName());
        contact.setImageUrl(getAvatarUrl(restContact));
        return contact;
    }

    public static User from(RestUser restUser) {
        if (restUser == null) {
            return null;
        }
        User user = new User();
        user.setId((int) restUser.getId());
        user.setUserName(restUser.getName());
        user.setDisplayName(restUser.getDisplayName());
        user.setCallNumber(restUser.getCallNumber());
        user.setTelephone(restUser.getTelephone());
        user.setMobile(restUser.getCellphone());
        user.setEmail(restUser.getEmail());
        user.setImageUrl(completeUrl(restUser.getImageURL()));
        return user;
    }

    /** The contact's avatar address, null when there is none (or no contact). */
    public static String getAvatarUrl(RestContact restContact) {
        return restContact == null ? null : completeUrl(restContact.getImageURL());
    }

    /** A path the server gives is completed with the server's address. */
    private static String completeUrl(String imageUrl) {
        if (imageUrl == null || imageUrl.isEmpty()) {
            return null;
        }
        if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
            return imageUrl;
        }
        return LoginSetting.getInstance().getServerFullWebURL() + imageUrl;
    }
}

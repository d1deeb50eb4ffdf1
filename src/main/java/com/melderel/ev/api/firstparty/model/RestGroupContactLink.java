package com.melderel.ev.api.firstparty.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of the add contacts to group call.
 */
public class RestGroupContactLink {
    private List<Integer> contactIds = new ArrayList<>();

    public List<Integer> getContactIds() {
        return contactIds;
    }
}

package com.ralrefen.openlauncher.holder;

import android.net.Uri;

/**
 * One phone number of a contact found by the search page: the name shown, the number the call and
 * SMS buttons use, the contact's uri the row opens and the uri of its photo.
 */
public class ContactInfo {

    private String name;
    private String phoneNumber;
    private Uri contactUri;
    private Uri photoUri;

    public ContactInfo(String name, String phoneNumber, Uri contactUri, Uri photoUri) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.contactUri = contactUri;
        this.photoUri = photoUri;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Uri getContactUri() {
        return contactUri;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }
}

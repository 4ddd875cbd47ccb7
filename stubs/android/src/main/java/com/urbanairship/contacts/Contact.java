// Stand-in for com.urbanairship.contacts.Contact (Airship SDK, not served here): the named user that this device's
// pushes are addressed to.
package com.urbanairship.contacts;

public class Contact {
    private String namedUserId;

    public synchronized void identify(String namedUserId) {
        if (namedUserId == null || namedUserId.trim().isEmpty()) {
            throw new IllegalArgumentException("A named user id is required");
        }
        this.namedUserId = namedUserId.trim();
    }

    public synchronized void reset() {
        namedUserId = null;
    }

    public synchronized String getNamedUserId() {
        return namedUserId;
    }
}

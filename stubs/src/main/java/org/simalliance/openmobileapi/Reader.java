/*
 * Stand-in for the SIMalliance Open Mobile API: one secure element reader.
 */
package org.simalliance.openmobileapi;

import org.simalliance.openmobileapi.service.ISmartcardService;

import java.io.IOException;

public class Reader {
    private final ISmartcardService mService;
    private final String mName;

    Reader(ISmartcardService service, String name) {
        mService = service;
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public Session openSession() throws IOException {
        return new Session(mService, mName);
    }
}

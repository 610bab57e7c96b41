/*
 * Stand-in for the SIMalliance Open Mobile API: a session on a reader, which opens logical channels.
 */
package org.simalliance.openmobileapi;

import org.simalliance.openmobileapi.service.ISmartcardService;

import java.io.IOException;
import java.util.NoSuchElementException;

public class Session {
    private final ISmartcardService mService;
    private final String mReader;
    private boolean mClosed;

    Session(ISmartcardService service, String reader) {
        mService = service;
        mReader = reader;
    }

    public Channel openLogicalChannel(byte[] aid) throws IOException {
        if (mClosed) {
            throw new IllegalStateException("session is closed");
        }
        int channel = mService.openLogicalChannel(mReader, aid);
        if (channel < 0) {
            throw new NoSuchElementException("applet not found");
        }
        return new Channel(mService, mReader, channel);
    }

    public boolean isClosed() {
        return mClosed;
    }

    public void close() {
        mClosed = true;
    }
}

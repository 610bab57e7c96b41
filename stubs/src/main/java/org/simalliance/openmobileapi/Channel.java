/*
 * Stand-in for the SIMalliance Open Mobile API: a logical channel to one selected applet.
 */
package org.simalliance.openmobileapi;

import org.simalliance.openmobileapi.service.ISmartcardService;

import java.io.IOException;

public class Channel {
    private final ISmartcardService mService;
    private final String mReader;
    private final int mChannel;
    private boolean mClosed;

    Channel(ISmartcardService service, String reader, int channel) {
        mService = service;
        mReader = reader;
        mChannel = channel;
    }

    public byte[] transmit(byte[] command) throws IOException {
        if (mClosed) {
            throw new IllegalStateException("channel is closed");
        }
        return mService.transmit(mReader, mChannel, command);
    }

    public boolean isClosed() {
        return mClosed;
    }

    public void close() {
        if (!mClosed) {
            mClosed = true;
            mService.closeChannel(mReader, mChannel);
        }
    }
}

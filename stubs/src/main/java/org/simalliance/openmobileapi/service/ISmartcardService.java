/*
 * Stand-in for the SIMalliance Open Mobile API: the interface of the system smartcard service that SEService
 * binds (package org.simalliance.openmobileapi.service). A device stand-in answers it in-process.
 */
package org.simalliance.openmobileapi.service;

import android.os.IInterface;

import java.io.IOException;

public interface ISmartcardService extends IInterface {
    String DESCRIPTOR = "org.simalliance.openmobileapi.service.ISmartcardService";

    String[] getReaders();

    /** Selects the applet on a new logical channel; returns the channel number, or -1 when no such applet. */
    int openLogicalChannel(String reader, byte[] aid) throws IOException;

    byte[] transmit(String reader, int channel, byte[] command) throws IOException;

    void closeChannel(String reader, int channel);
}

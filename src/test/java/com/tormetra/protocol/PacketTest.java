package com.tormetra.protocol;

import com.tormetra.codec.DecodeException;
import com.tormetra.codec.TafEncoder;
import com.tormetra.model.FlagWithTime;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Packets carry their length, servant, function, sequence and values across encode/decode. */
public class PacketTest {

    @Test
    public void packetRoundTripWithLengthPrefix() {
        Packet packet = new Packet("hq_basichq", "getInterval");
        packet.setSequence(42);
        FlagWithTime flag = new FlagWithTime();
        flag.timestamp = 99L;
        packet.put("stRsp", flag);
        packet.put("", 3);

        TafEncoder shared = new TafEncoder(8);
        shared.getBuffer().put(new byte[]{9, 9});
        byte[] bytes = packet.encode(shared);
        int len = ((bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16) | ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
        assertEquals(bytes.length, len);

        Packet back = Packet.decode(bytes);
        assertEquals(42, back.getSequence());
        assertEquals("hq_basichq", back.getServantName());
        assertEquals("getInterval", back.getServiceName());
        assertEquals(0, back.getResultCode());
        assertEquals(3, back.getInt("", 0));
        assertEquals(-7, back.getInt("missing", -7));
        assertEquals(99L, back.get("stRsp", new FlagWithTime()).timestamp);
    }

    @Test
    public void aFrameWhoseLengthDoesNotMatchIsRefused() {
        byte[] bytes = new Packet("a", "b").encode(new TafEncoder());
        bytes[3]++;
        try {
            Packet.decode(bytes);
            fail("wrong length");
        } catch (DecodeException expected) {
            assertTrue(expected.getMessage().contains("length"));
        }
    }
}

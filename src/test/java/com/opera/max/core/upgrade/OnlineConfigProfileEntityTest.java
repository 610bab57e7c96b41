package com.opera.max.core.upgrade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The online configuration's parse rules: defaults for absent keys, fallbacks for bad limits.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineConfigProfileEntityTest {

    @Test
    public void parseReadsKeysAndFallsBackOnBadLimits() {
        OnlineConfigProfileEntity entity = new OnlineConfigProfileEntity();
        assertTrue(entity.parse("{\"directedHosts\":[\"a.example\",\"b.example\"],\"sdcs\":-1,\"sdto\":0,"
                + "\"esd\":true,\"sdm\":1,\"interval\":30,\"turboServer\":\"t.example\"}"));
        assertEquals(2, entity.getDirectedHosts().size());
        assertEquals(0, entity.getCompressApps().size());
        assertEquals(10, entity.getSdcsLimit());
        assertEquals(3000, entity.getSdtoTimeout());
        assertTrue(entity.isEsdEnabled());
        assertFalse(entity.isSdmNormal());
        assertEquals(30 * 60 * 1000L, entity.getIntervalMillis());
        assertEquals("t.example", entity.getTurboServer());
        // absent keys take their defaults
        assertTrue(entity.isForceUseSmsQuery());
        assertEquals(24 * 60 * 60 * 1000L, entity.getDmUploadInterval());
    }

    @Test
    public void malformedConfigIsRefused() {
        assertFalse(new OnlineConfigProfileEntity().parse("not json"));
    }
}

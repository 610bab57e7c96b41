package com.meizu.flyme.wallet.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * J43: the settings screen's update check answers (the installed version is the latest).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    @Test
    public void updateCheckAnswers() {
        final List<String> answers = new ArrayList<>();
        UpdateChecker checker = new UpdateChecker(RuntimeEnvironment.getApplication(), new UpdateChecker.UpdateCallback() {
            @Override
            public void onNoUpdate() {
                answers.add("none");
            }

            @Override
            public void onUpdateReady() {
                answers.add("ready");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[none]", answers.toString());
        assertTrue(checker.isUpToDate());
    }
}

/*
 * Tests under Robolectric whether enforceSignature posts a delayed main-looper task: one due in
 * two to six seconds when the package has a set signature, none when no signature info exists.
 */
package com.app.security;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignatureCheckerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private long postedDelay() {
        SignatureChecker.enforceSignature(context);
        long next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
        // Zero means nothing is queued; otherwise the uptime is subtracted, so a task at 5000 ms
        // with uptime 1000 gives a 4000 ms delay.
        return next == 0 ? 0 : next - SystemClock.uptimeMillis();
    }

    @Test
    public void foreignSignatureSchedulesExitInTwoToSixSeconds() {
        // Overwrites the signatures the shadow package manager reports for this package.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .signatures = new Signature[] {new Signature("0badc0de")};
        long delay = postedDelay();
        assertTrue(delay >= 2000 && delay <= 6000);
    }

    @Test
    public void noSignatureInfoSchedulesNothing() {
        assertEquals(0, postedDelay());
    }
}

/*
 * Checks that ARouter gives one TencentHttpDns instance, whether it is asked by type or by the
 * /httpdns/api path, and that calling init on it again does not add a second refresh.
 */
package com.pridator.httpdns.tencent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.httpdns.IMogoHttpDns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ARouterStartTest {

    @Test
    public void arouterGivesOneProviderInitialisedOnce() {
        IMogoHttpDns httpDns = HttpDnsExample.start();
        assertTrue(httpDns instanceof TencentHttpDns);
        assertSame(httpDns, ARouter.getInstance().build("/httpdns/api").navigation());

        // After this repeated init, a second refresh timer would make the listener run twice in
        // the coming minute and fail the count below.
        httpDns.init(RuntimeEnvironment.getApplication());
        AtomicInteger ttl = new AtomicInteger();
        httpDns.addHttpDnsTtlCallback("localhost", ttl::incrementAndGet);
        // idleFor moves the paused main looper's clock forward and runs whatever becomes due
        // within that time, here the first refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(1, ttl.get());
    }
}

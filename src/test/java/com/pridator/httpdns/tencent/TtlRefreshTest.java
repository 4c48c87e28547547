/*
 * Checks the timed refresh. Cached IPs stay unchanged until the 60-second mark, when they are
 * resolved again, and the host's listeners then run on the main thread, once each minute. A
 * listener removed by its host never runs.
 */
package com.pridator.httpdns.tencent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pridator.httpdns.IMogoHttpDns;
import com.pridator.utils.ThreadPoolService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TtlRefreshTest {

    @Test
    public void cacheIsRefreshedEveryMinute() throws Exception {
        IMogoHttpDns httpDns = HttpDnsExample.start();
        HttpDnsIpsCache.cache("localhost", "127.0.0.2");
        List<Thread> ttl = new ArrayList<>();
        httpDns.addHttpDnsTtlCallback("localhost", () -> ttl.add(Thread.currentThread()));
        httpDns.addHttpDnsTtlCallback("other", () -> ttl.add(null));
        httpDns.removeHttpDnsTtlCallback("other");

        // Nothing is due at 45 seconds. awaitPool first lets any refresh already queued finish, so
        // the unchanged entry is a real negative.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        awaitPool();
        assertEquals("127.0.0.2", httpDns.getCachedHttpDnsIps("localhost"));
        assertTrue(ttl.isEmpty());

        // Reaching 60 seconds fires the refresh. The assertions right after it, with no awaitPool,
        // expect the refresh and its callback to be done by the time idleFor returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("127.0.0.1", httpDns.getCachedHttpDnsIps("localhost"));
        // The listener ran once, on the main looper's thread, and the removed "other" listener
        // added nothing.
        assertEquals(List.of(Looper.getMainLooper().getThread()), ttl);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // One more minute gives a second refresh, so the timer repeats.
        assertEquals(2, ttl.size());
    }

    /** The pool runs its tasks in order: once this one runs, the refresh before it is done. */
    private static void awaitPool() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        ThreadPoolService.execute(done::countDown);
        // The ten-second bound makes a stuck pool fail the test instead of hanging it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }
}

/*
 * Boots ARouter under Robolectric and fetches the HTTPDNS provider by its interface, and the other
 * tests reuse start() for this. As a test, it prints the synchronous lookup and the callback
 * answer for each host in the hosts property.
 */
package com.pridator.httpdns.tencent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.pridator.httpdns.IMogoHttpDns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The app's part: ARouter.init, then the provider by its type. Run it with
 * mvn -B -q test -Dtest=HttpDnsExample -Dhosts=localhost,no-such-host.invalid
 */
@RunWith(RobolectricTestRunner.class)
public class HttpDnsExample {

    /**
     * Under Robolectric there is no dex for ARouter to scan, so the route classes go into
     * ARouter's route-map cache for the app's version, as its last scan would have left them.
     */
    static IMogoHttpDns start() {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager's own PackageInfo is edited, so the version ARouter reads matches
        // the version stored below.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = "1.0";
        info.versionCode = 1;
        // ARouter reads the route set from these preferences only when the stored last version
        // name and code match the installed ones. commit writes synchronously, so the values are
        // there before init.
        app.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
                .putStringSet(Consts.AROUTER_SP_KEY_MAP, new HashSet<>(Arrays.asList(
                        "com.alibaba.android.arouter.routes.ARouter$$Root$$httpdnstencent",
                        "com.alibaba.android.arouter.routes.ARouter$$Providers$$httpdnstencent")))
                .putString(Consts.LAST_VERSION_NAME, info.versionName)
                .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                .commit();
        // init must follow the commit. Otherwise ARouter finds no cached routes and the provider
        // lookup below fails.
        ARouter.init(app);
        // ARouter creates the provider on the first request and calls its init, and later requests
        // get the same instance.
        return ARouter.getInstance().navigation(IMogoHttpDns.class);
    }

    @Test
    public void run() throws Exception {
        IMogoHttpDns httpDns = start();
        // With no hosts property this is just localhost. Names are split on commas and are not
        // trimmed.
        for (String host : System.getProperty("hosts", "localhost").split(",")) {
            System.out.println(host + " lookup: " + httpDns.dns().lookup(host));
            // useCache is true, so the address the lookup just above cached can answer here.
            httpDns.getHttpDnsIp(host, true, ip -> System.out.println(host + " getHttpDnsIp: " + ip));
        }
    }
}

/*
 * Looks up the SDK's components through the package manager to check that the manifest merged into
 * the Robolectric application declares each of them. The provider lookup passes
 * MATCH_DISABLED_COMPONENTS so it is found even if declared disabled, and its authority must equal
 * the contract's authority. The service and receiver lookups whose results are unused still fail
 * the test when a component is absent, because those calls throw NameNotFoundException. The job
 * service must be guarded by BIND_JOB_SERVICE, the permission Android requires before JobScheduler
 * can bind a job service.
 */
package com.fenronor.jedai;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import com.fenronor.jedai.common.contracts.JedAIContract;
import com.fenronor.jedai.core.contentprovider.JedAIContentProvider;
import com.fenronor.jedai.core.service.JedAIForegroundService;
import com.fenronor.jedai.core.service.TransitionBroadcastReceiver;
import com.fenronor.jedai.core.watchdog.AlarmReceiver;
import com.fenronor.jedai.core.watchdog.WatchdogJobService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's Android components are joined to the host by its manifest. */
@RunWith(RobolectricTestRunner.class)
public class SdkComponentsTest {
    @Test
    public void componentsAreDeclaredWithTheContractsAuthority() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        int flags = PackageManager.MATCH_DISABLED_COMPONENTS;
        assertEquals(JedAIContract.getAuthority(context),
                pm.getProviderInfo(new ComponentName(context, JedAIContentProvider.class), flags).authority);
        pm.getServiceInfo(new ComponentName(context, JedAIForegroundService.class), 0);
        pm.getReceiverInfo(new ComponentName(context, TransitionBroadcastReceiver.class), 0);
        pm.getReceiverInfo(new ComponentName(context, AlarmReceiver.class), 0);
        assertEquals(Manifest.permission.BIND_JOB_SERVICE,
                pm.getServiceInfo(new ComponentName(context, WatchdogJobService.class), 0).permission);
    }
}

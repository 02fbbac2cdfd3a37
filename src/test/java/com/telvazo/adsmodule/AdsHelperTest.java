package com.telvazo.adsmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import io.reactivex.observers.TestObserver;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import host.Host;
import retrofit2.HttpException;
import server.StandIns;

/** Premium stays off on every path AdsHelper takes against the stand-in auth server and billing. */
@RunWith(RobolectricTestRunner.class)
public class AdsHelperTest {
    private Application app;
    private IAdsHelper helper;

    @Before
    public void setUp() {
        StandIns.start();
        app = RuntimeEnvironment.getApplication();
        helper = IAdsHelper.Builder.newInstance(app);
    }

    /** Runs the main looper, where the helper's results arrive, until done() or ten seconds. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }


    @Test
    public void refusedLoginStoresNoTokenAndNoPremium() throws InterruptedException {
        TestObserver<?> login = Host.observe(helper.authorize("User@Example.com", "secret", "code", "device"));
        login.assertError(error -> error instanceof HttpException && ((HttpException) error).code() == 400);
        assertFalse(helper.isPremium());
        // With no token stored there is nothing to check.
        assertEquals(1, Host.observe(helper.checkPremium()).errorCount());
    }

    @Test
    public void storedTokenThatTheServerDoesNotActivateIsNotPremium() throws InterruptedException {
        new AdsPreferences(app).setToken("token-from-an-earlier-login");
        TestObserver<Boolean> check = Host.observe(helper.checkPremium());
        check.assertValue(false);
        assertFalse(helper.isPremium());
    }

    /**
     * Robolectric's device has no valid Play services (SERVICE_INVALID), so AdsHelper shows Play
     * services' own dialog to resolve it and does not reach billing; the stand-in billing would
     * answer unpaid in any case.
     */
    @Test
    public void startedActivityStaysNotPremium() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        helper.onActivityCreated(activity, null);
        helper.onActivityResumed(activity);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(helper.isPremium());
        assertEquals("", app.getSharedPreferences("preferences", 0).getString("key1_", ""));
    }
}

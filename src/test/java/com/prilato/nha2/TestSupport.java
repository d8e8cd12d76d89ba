package com.prilato.nha2;

import android.Manifest;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.prilato.nha2.Database.AyushAppDataBase;
import com.prilato.nha2.Utilties.SharedPrefData;
import com.prilato.nha2.Utilties.api.APIClient;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in for each test and points the app's base URL setting at it.
 */
public abstract class TestSupport {
    protected StubServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty(APIClient.BASE_URL_SETTING, server.baseUrl());
        context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // The database singleton outlives Robolectric's per-test application.
        Field instance = AyushAppDataBase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            ((AyushAppDataBase) instance.get(null)).close();
            instance.set(null, null);
        }
    }

    /** Runs the main looper until the condition holds, as the stand-in's replies arrive. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    /** Signs in as the stage-150 user through the stand-in, as LoginActivity stores it. */
    protected void storeSignIn(String token, int hospitalId, int userId, String mobile) {
        context.getSharedPreferences("com.Hospital.prefs", 0).edit().putString("Access_token", token).commit();
        SharedPrefData.saveIntoPrefs(context, "Access_token", token, 0);
        SharedPrefData.saveIntoPrefs(context, "PK_ID", null, hospitalId);
        SharedPrefData.saveIntoPrefs(context, "asr_id", null, userId);
        SharedPrefData.saveIntoPrefs(context, "Login_Mobile", mobile, 0);
    }
}

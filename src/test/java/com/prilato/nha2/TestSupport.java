package com.prilato.nha2;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prilato.nha2.Activities.AllocationActivity;
import com.prilato.nha2.Activities.LoginActivity;
import com.prilato.nha2.Activities.MainActivity;
import com.prilato.nha2.Activities.QuestionsActivity;
import com.prilato.nha2.Database.AyushAppDataBase;
import com.prilato.nha2.Utilties.GetJsonQuestionData;
import com.prilato.nha2.Utilties.Parser;
import com.prilato.nha2.Utilties.SharedPrefData;
import com.prilato.nha2.Utilties.api.APIClient;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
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
        // So do FileProvider's roots, which hold the folders of the first test that used it.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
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

    /** Signs in through LoginActivity and the stand-in, taking the MainActivity it starts. */
    protected void signIn(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edittext_username)).setText(username);
        ((EditText) login.findViewById(R.id.edittext_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(login).getNextStartedActivity() != null);
    }

    /**
     * Signs in, starts the allocation row (marked started, so without the OTP) and lets
     * AllocationActivity store its form; then MainActivity opens the named section.
     */
    protected <T extends Activity> T openSection(int row, String sectionName, Class<T> screen) {
        signIn("hospital1", "Sunrise@123");
        SharedPrefData.saveIntoPrefs(context, "Hospital_id" + (row == 0 ? 101 : 103), "Start", 0);
        AllocationActivity allocations = Robolectric.buildActivity(AllocationActivity.class).setup().get();
        RecyclerView rows = allocations.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getChildCount() == 2);
        rows.getChildAt(row).findViewById(R.id.btn_start).performClick();
        waitFor(() -> shadowOf(allocations).getNextStartedActivity() != null);
        return reopen(sectionName, screen);
    }

    /** Opens the named section from a new MainActivity, as a tap on its row does. */
    protected <T extends Activity> T reopen(String sectionName, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView sections = main.findViewById(R.id.recycler_view);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < sections.getChildCount(); i++) {
            if (texts(sections.getChildAt(i)).contains(sectionName)) sections.getChildAt(i).performClick();
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    protected static View row(QuestionsActivity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Replies to the question's NC through its NC icon and dialog. */
    protected static void replyNc(QuestionsActivity activity, int position, String remark) {
        row(activity, position).findViewById(R.id.nc_question).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.text_exit)).setText(remark);
        dialog.findViewById(R.id.radio_minor).performClick();
        dialog.findViewById(R.id.btn_yes_exit).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The section's status in the stored form JSON. */
    protected int storedStatus(String sectionName) {
        String json = AyushAppDataBase.getInstance(context).mAssessmentQuestionDao()
                .getSavedAssessmentDataByAssessmentId(SharedPrefData.getFromIntPrefs(context, "ASSESSMENT_ID")).getQuestionData();
        return new Parser().getSectionQuestions(sectionName, new Gson().fromJson(json, GetJsonQuestionData.class)).getStatus();
    }

    /** The texts of the visible TextViews (buttons included) under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}

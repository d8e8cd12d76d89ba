/*
 * Robolectric tests of LoginActivity against the test server. They cover successful sign-in and
 * its saved session values, the checks that refuse a submit, the skip when a token is already
 * stored, and the password visibility toggle. Network replies are awaited with waitFor, while
 * purely local checks are read at once.
 */
package com.prilato.nha2;

import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import com.prilato.nha2.Activities.LoginActivity;
import com.prilato.nha2.Activities.MainActivity;
import com.prilato.nha2.R;
import com.prilato.nha2.Utilties.SharedPrefData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends TestSupport {

    /**
     * Builds a fresh activity on every call, so each submit starts with only the two fields set
     * here.
     */
    private LoginActivity submit(String username, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edittext_username)).setText(username);
        ((EditText) activity.findViewById(R.id.edittext_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void signsInAndOpensMainActivity() {
        LoginActivity activity = submit("hospital1", "Sunrise@123");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The login screen finishes after starting MainActivity, so Back does not return to it.
        assertTrue(activity.isFinishing());
        assertEquals(36, SharedPrefData.getFromStringPrefs(context, "Access_token").length());
        // The same token is also written to the separate "com.Hospital.prefs" file, and both
        // stores must agree.
        assertEquals(SharedPrefData.getFromStringPrefs(context, "Access_token"),
                context.getSharedPreferences("com.Hospital.prefs", 0).getString("Access_token", ""));
        // These values come from the login reply and are stored for later screens.
        assertEquals(101, SharedPrefData.getFromIntPrefs(context, "PK_ID"));
        assertEquals(11, SharedPrefData.getFromIntPrefs(context, "asr_id"));
        assertEquals("9876543210", SharedPrefData.getFromStringPrefs(context, "Login_Mobile"));
        assertEquals("hospital1", SharedPrefData.getFromStringPrefs(context, "Login_Name"));
    }

    @Test
    public void refusesEmptyFieldsWrongPasswordAndOtherStage() {
        // The username is checked first: an empty username is reported even when a password is
        // given.
        submit("", "x");
        assertEquals("Please enter username", ShadowToast.getTextOfLatestToast());
        submit("hospital1", "");
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());

        LoginActivity wrong = submit("hospital1", "wrong");
        waitFor(() -> "please enter correct credentials".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password leaves the user on the login screen, with no activity started.
        assertNull(shadowOf(wrong).getNextStartedActivity());

        LoginActivity otherStage = submit("hospital2", "Lotus@123");
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("The application is not in NC Reply stage"));
        assertNull(shadowOf(otherStage).getNextStartedActivity());
        // getFromStringPrefs returns "" for an unset key, so a refused stage stores no token.
        assertEquals("", SharedPrefData.getFromStringPrefs(context, "Access_token"));
    }

    @Test
    public void storedTokenSkipsTheForm() {
        // Any stored token is enough; the server is not asked.
        SharedPrefData.saveIntoPrefs(context, "Access_token", "earlier-token", 0);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No waitFor is needed, because the skip happens during setup itself.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eyeIconShowsAndHidesThePassword() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = activity.findViewById(R.id.edittext_password);
        // Each click flips the field between the visible-password and hidden-password input types.
        activity.findViewById(R.id.password_show).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        activity.findViewById(R.id.password_show).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
    }
}

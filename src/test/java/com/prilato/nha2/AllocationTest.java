/*
 * Robolectric tests of the path from allocation rows through OTP and declaration to the section
 * list. Each test signs in against the test server, then drives the activities by clicking views.
 * Server replies are posted to the main looper, so the tests poll with waitFor and then idle that
 * looper before reading dialogs or toasts. Assertions read results back from the session prefs,
 * the Room database and the requests the server recorded.
 */
package com.prilato.nha2;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.prilato.nha2.Activities.AllocationActivity;
import com.prilato.nha2.Activities.MainActivity;
import com.prilato.nha2.Activities.QuestionsActivity;
import com.prilato.nha2.Activities.SosActivity;
import com.prilato.nha2.Database.AyushAppDataBase;
import com.prilato.nha2.Database.Model.AssessmentQuestionsData;
import com.prilato.nha2.Utilties.SharedPrefData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tall screen lets RecyclerView lay out every row. getChildAt and getChildCount only see rows
 * that are attached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class AllocationTest extends TestSupport {

    /** Signs in, lets MainActivity find no assessment, and shows AllocationActivity's rows. */
    private AllocationActivity openAllocations() {
        signIn("hospital1", "Sunrise@123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(AllocationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AllocationActivity activity = Robolectric.buildActivity(AllocationActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        // Polls until the adapter is set and both allocation rows are laid out. The signed-in user
        // has two rows, and a third hospital must not appear.
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 2);
        return activity;
    }

    private void startRow(AllocationActivity activity, int row) {
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        rows.getChildAt(row).findViewById(R.id.btn_start).performClick();
    }

    private void awaitMain(AllocationActivity activity) {
        // peekNextStartedActivity leaves the intent in place, so the getNextStartedActivity on the
        // next line still finds it. Taking it off the queue lets a later awaitMain wait for the
        // next start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheSignedInUsersAllocations() {
        AllocationActivity activity = openAllocations();
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        // containsAll checks labels and values in any order.
        assertTrue(texts(rows.getChildAt(0)).containsAll(java.util.Arrays.asList(
                "Organisation Name", "Sunrise Ayush Trust", "Hospital Name", "Sunrise Ayush Hospital", "Start")));
        assertTrue(texts(rows.getChildAt(1)).contains("Centre"));
        // indexOf gives -1 when the hospital name is missing from every row.
        assertTrue(texts(rows).indexOf("Lotus Ayurveda Hospital") < 0);
    }

    @Test
    public void otpAndDeclarationOpenTheAssessment() {
        AllocationActivity activity = openAllocations();
        startRow(activity, 0);
        // Keeps the OTP dialog now, because later alert dialogs take over the latest-dialog slot.
        Dialog otpDialog = ShadowDialog.getLatestDialog();
        waitFor(() -> "OTP sent to 9876543210".equals(ShadowToast.getTextOfLatestToast()));
        String firstOtp = server.otpFor(101, "9876543210");

        otpDialog.findViewById(R.id.btn_otp).performClick();
        // The toast is read without waiting, so an empty field is refused before any request is
        // sent.
        assertEquals("Please enter valid OTP", ShadowToast.getTextOfLatestToast());

        // Changes the first digit so the code always differs but keeps its length: "4821" becomes
        // "1821", and "1234" becomes "2234".
        String wrong = firstOtp.charAt(0) == '1' ? "2" + firstOtp.substring(1) : "1" + firstOtp.substring(1);
        ((EditText) otpDialog.findViewById(R.id.text_otp)).setText(wrong);
        otpDialog.findViewById(R.id.btn_otp).performClick();
        waitFor(() -> server.answered.contains("/api/otp/verify"));
        // The server has answered, but the reply callback only runs once the main looper is idled.
        ShadowLooper.idleMainLooper();
        // No alert dialog has a submit button yet, so a wrong code did not open the declaration.
        assertNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnSubmit));

        otpDialog.findViewById(R.id.ll_resend_otp).performClick();
        // Waits for the second generate call, then reads the code again instead of reusing
        // firstOtp.
        waitFor(() -> server.answered.stream().filter("/api/otp/generate"::equals).count() == 2);
        ((EditText) otpDialog.findViewById(R.id.text_otp)).setText(server.otpFor(101, "9876543210"));
        otpDialog.findViewById(R.id.btn_otp).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnSubmit) != null);
        AlertDialog declaration = ShadowAlertDialog.getLatestAlertDialog();
        // The OTP dialog closes once the declaration opens.
        assertFalse(otpDialog.isShowing());

        String[][] fields = {{"et_asrName", "A. Sharma"}, {"ed_asrDesignation", "Medical Superintendent"},
                {"ed_asrOrganisation", "Sunrise Ayush Trust"}, {"ed_asrAddress", "Pune"},
                {"et_asrhealth", "Sunrise Ayush Hospital"}, {"editText_declaration", "A. Sharma"}};
        for (String[] field : fields) {
            // Resolves each view id by its resource name, so the table of names drives the loop.
            // If a name is unknown, getIdentifier returns 0.
            int id = context.getResources().getIdentifier(field[0], "id", context.getPackageName());
            ((EditText) declaration.findViewById(id)).setText(field[1]);
        }
        ((Spinner) declaration.findViewById(R.id.sp_Capacity)).setSelection(1);
        // Idling lets the spinner's selection callback run before submit.
        ShadowLooper.idleMainLooper();
        declaration.findViewById(R.id.btnSubmit).performClick();
        // Every text field is filled but the visit date is empty, so submit is still refused.
        assertEquals("please enter all details", ShadowToast.getTextOfLatestToast());

        declaration.findViewById(R.id.et_dateVisit).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so the field shows month 11 as 12.
        picker.updateDate(2026, 11, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The chosen date is written into the field as day-month-year with dashes.
        assertEquals("15-12-2026", ((EditText) declaration.findViewById(R.id.et_dateVisit)).getText().toString());

        declaration.findViewById(R.id.btnSubmit).performClick();
        awaitMain(activity);
        assertFalse(declaration.isShowing());
        // The server records each declaration body as a JSON object, so the values are read with
        // getAsString.
        assertEquals("Principal Assessor", server.declarations.get(0).get("capacity").getAsString());
        assertEquals("15-12-2026", server.declarations.get(0).get("date_of_visit").getAsString());
        assertEquals("101", SharedPrefData.getFromStringPrefs(context, "Hospital_id"));
        // The key is "Hospital_id" plus the hospital id. Its "Start" value is the marker that the
        // next test sets in advance to skip the OTP.
        assertEquals("Start", SharedPrefData.getFromStringPrefs(context, "Hospital_id101"));
        assertEquals("Sunrise Ayush Hospital", SharedPrefData.getFromStringPrefs(context, "Hospital_Name"));
        assertEquals("Sunrise Ayush Trust", SharedPrefData.getFromStringPrefs(context, "Organisactin_name"));
        assertEquals(7, SharedPrefData.getFromIntPrefs(context, "FORM"));
        assertEquals(501, SharedPrefData.getFromIntPrefs(context, "ASSESSMENT_ID"));
        assertEquals(7, SharedPrefData.getFromIntPrefs(context, "FORM_ID"));
        assertEquals("F-7-OA", SharedPrefData.getFromStringPrefs(context, "FORM_GU_ID"));
        // The fetched form is stored under its assessment id, with its sections kept as JSON text.
        AssessmentQuestionsData stored = AyushAppDataBase.getInstance(context).mAssessmentQuestionDao().getSavedAssessmentDataByAssessmentId(501);
        assertEquals(101, stored.getHospitalId());
        assertEquals(7, stored.getFormId());
        assertTrue(stored.getQuestionData().contains("\"section_name\":\"Hospital Information\""));
    }

    @Test
    public void startedHospitalSkipsTheOtpAndItsFormIsStoredOnce() {
        AllocationActivity activity = openAllocations();
        // Presetting the marker for hospital 103, which is row 1, makes its start skip the OTP.
        SharedPrefData.saveIntoPrefs(context, "Hospital_id103", "Start", 0);
        startRow(activity, 1);
        awaitMain(activity);
        // None of the dialogs shown has an OTP button.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.btn_otp) != null));
        assertEquals("Centre", SharedPrefData.getFromStringPrefs(context, "Hospital_Name"));
        assertEquals(502, SharedPrefData.getFromIntPrefs(context, "ASSESSMENT_ID"));

        // A second start of the same row must reuse the stored form. The test checks for one
        // formbuilder request and one row in the table.
        startRow(activity, 1);
        awaitMain(activity);
        assertEquals(1, server.answered.stream().filter(p -> p.startsWith("/api/formbuilder/")).count());
        Cursor count = AyushAppDataBase.getInstance(context).query("SELECT COUNT(*) FROM assessmentQuestionsData", null);
        count.moveToFirst();
        assertEquals(1, count.getInt(0));
    }

    @Test
    public void mainActivityListsTheSectionsAndOpensTheTappedOne() {
        AllocationActivity allocations = openAllocations();
        // Sets the marker in advance so row 0 opens without an OTP.
        SharedPrefData.saveIntoPrefs(context, "Hospital_id101", "Start", 0);
        startRow(allocations, 0);
        awaitMain(allocations);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView sections = main.findViewById(R.id.recycler_view);
        // Lets the section list load and bind before rows are read.
        ShadowLooper.idleMainLooper();
        assertEquals(java.util.Arrays.asList("Hospital Information", "Total Questions: 8"), texts(sections.getChildAt(0)));
        assertEquals(java.util.Arrays.asList("Infrastructure", "Total Questions: 4"), texts(sections.getChildAt(1)));
        assertEquals(java.util.Arrays.asList("Scope of Certification", "Total Questions: 5"), texts(sections.getChildAt(2)));
        android.widget.ImageView icon = sections.getChildAt(0).findViewById(R.id.btn_asmt_section_start);
        // A section of a form that was just fetched shows the play icon.
        assertEquals(R.drawable.ic_baseline_play_circle_outline_24, shadowOf(icon.getDrawable()).getCreatedFromResId());

        sections.getChildAt(1).performClick();
        assertEquals(QuestionsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Infrastructure", SharedPrefData.getFromStringPrefs(context, "SECTION_NAME"));
        // A tap stores the section's name and id in the session prefs before QuestionsActivity
        // starts.
        assertEquals(12, SharedPrefData.getFromIntPrefs(context, "SECTION_ID"));
        // The scope section opens SosActivity instead of the question screen.
        sections.getChildAt(2).performClick();
        assertEquals(SosActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Exercises the question screen across many behaviours. It checks how each answer kind renders
 * with its saved answer, how group and external rules show or hide rows, the NC and remark
 * dialogs, and the location icon. It checks that Save and Back store status 1 while Sync posts the
 * section and stores status 3, and the order in which Sync names the first unfinished question. It
 * also covers fetching a form when none is stored, rebinding one row across question kinds, and
 * sign-out on an expired token. Most tests act on the views, then read the adapter's
 * mQuestionsList, the list the activity edits, stores and posts.
 */
package com.prilato.nha2;

import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prilato.nha2.Activities.LoginActivity;
import com.prilato.nha2.Activities.MainActivity;
import com.prilato.nha2.Activities.QuestionsActivity;
import com.prilato.nha2.Adapters.QuestionListAdapter;
import com.prilato.nha2.Database.AyushAppDataBase;
import com.prilato.nha2.Questions.BaseQuestion;
import com.prilato.nha2.Questions.CapturedImages;
import com.prilato.nha2.Repository.Repository;
import com.prilato.nha2.Utilties.GetJsonQuestionData;
import com.prilato.nha2.Utilties.SharedPrefData;
import com.prilato.nha2.ViewHolders.QuestionViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class QuestionsTest extends TestSupport {

    /**
     * Returns the adapter's live list, so edits made to it here are exactly what the next Save or
     * Sync sees.
     */
    private static List<BaseQuestion> questions(QuestionsActivity activity) {
        return ((QuestionListAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter()).mQuestionsList;
    }

    /**
     * Each tap runs Sync's checks afresh; tests read the resulting toast or wait for the next
     * started activity.
     */
    private static void sync(QuestionsActivity activity) {
        activity.findViewById(R.id.btn_sync).performClick();
    }

    @Test
    public void showsEveryQuestionKindWithItsSavedAnswer() {
        QuestionsActivity activity = openSection(0, "Hospital Information", QuestionsActivity.class);
        assertEquals("Hospital Information", ((android.widget.TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The section has eight questions, the same count Sync's toast reports later.
        assertEquals(8, questions(activity).size());
        RadioGroup choice = row(activity, 0).findViewById(R.id.radioGroup);
        // The checked id is used as a child index, so this reads the right button only while the
        // adapter gives each radio button its position as id.
        assertEquals("Yes", ((RadioButton) choice.getChildAt(choice.getCheckedRadioButtonId())).getText().toString());
        // The first row shows the question number "1", the prompt, and the "Upload:" label with
        // the document's name.
        assertTrue(texts(row(activity, 0)).containsAll(List.of("1", "Is the hospital registered with the state?", "Upload:", "Registration certificate")));
        assertEquals("REG-2024-118", ((EditText) row(activity, 1).findViewById(R.id.edittext_TextView)).getText().toString());
        assertEquals("50", ((EditText) row(activity, 3).findViewById(R.id.edittext_number)).getText().toString());
        assertEquals("9876543210", ((EditText) row(activity, 4).findViewById(R.id.edittext_number)).getText().toString());
        assertEquals("info@sunrise.example", ((EditText) row(activity, 5).findViewById(R.id.edittext_email)).getText().toString());
        assertEquals("12-03-2001", ((EditText) row(activity, 6).findViewById(R.id.edittext_date)).getText().toString());
        View boxes = row(activity, 7).findViewById(R.id.ll_checkbox);
        assertTrue(((CheckBox) ((android.view.ViewGroup) boxes).getChildAt(0)).isChecked());
        assertFalse(((CheckBox) ((android.view.ViewGroup) boxes).getChildAt(1)).isChecked());

        QuestionsActivity infrastructure = reopen("Infrastructure", QuestionsActivity.class);
        // Question 2 (index 1) shows a camera icon and question 4 (index 3) a location icon.
        assertEquals(View.VISIBLE, row(infrastructure, 1).findViewById(R.id.image_question).getVisibility());
        assertEquals(View.VISIBLE, row(infrastructure, 3).findViewById(R.id.iv_mark_location).getVisibility());
    }

    @Test
    public void groupAndExternalRulesShowAndHideRows() {
        QuestionsActivity activity = openSection(0, "Hospital Information", QuestionsActivity.class);
        // "Yes" (group 5) is selected: its group shows, the group of "No" (6) stays hidden
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.card_view).getVisibility());
        assertEquals(View.GONE, row(activity, 2).findViewById(R.id.card_view).getVisibility());
        ((RadioButton) ((RadioGroup) row(activity, 0).findViewById(R.id.radioGroup)).getChildAt(1)).setChecked(true);
        // Lets queued main-thread work, such as the list refresh after the check change, run
        // before visibility is read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.card_view).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 2).findViewById(R.id.card_view).getVisibility());

        // "No" of the first Infrastructure question hides Q-203 by its external rule
        QuestionsActivity infrastructure = reopen("Infrastructure", QuestionsActivity.class);
        assertEquals(View.GONE, row(infrastructure, 2).findViewById(R.id.card_view).getVisibility());
        ((RadioButton) ((RadioGroup) row(infrastructure, 0).findViewById(R.id.radioGroup)).getChildAt(0)).setChecked(true);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, row(infrastructure, 2).findViewById(R.id.card_view).getVisibility());
    }

    @Test
    public void ncReplyNeedsARemarkAndIsStoredOnTheQuestion() {
        QuestionsActivity activity = openSection(0, "Hospital Information", QuestionsActivity.class);
        row(activity, 0).findViewById(R.id.nc_question).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.radio_majer).performClick();
        // A major NC confirmed with an empty remark is refused: a toast asks for details and the
        // dialog stays open.
        dialog.findViewById(R.id.btn_yes_exit).performClick();
        assertEquals("Please capture NC details", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.text_exit)).setText("Certificate renewal applied for");
        dialog.findViewById(R.id.btn_yes_exit).performClick();
        ShadowLooper.idleMainLooper();
        // With a remark, the dialog closes and the question stores both the remark and the NC
        // flag. getCreatedFromResId shows the icon was swapped to the nc_selected mipmap.
        assertFalse(dialog.isShowing());
        assertEquals("Certificate renewal applied for", questions(activity).get(0).getmQuestionNcRemark());
        assertTrue(questions(activity).get(0).getIsnc());
        ImageView icon = row(activity, 0).findViewById(R.id.nc_question);
        assertEquals(R.mipmap.nc_selected, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void remarkIconStoresTheRemarkShownOnTheRow() {
        QuestionsActivity activity = openSection(0, "Hospital Information", QuestionsActivity.class);
        // The remark dialog uses the same text_exit and btn_yes_exit ids as the NC dialog; the
        // stored remark then shows on the row after the "NC Remarks - " label.
        row(activity, 3).findViewById(R.id.remark_question).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.text_exit)).setText("Beds counted on site");
        dialog.findViewById(R.id.btn_yes_exit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Beds counted on site", questions(activity).get(3).getmQuestionRemark());
        assertTrue(texts(row(activity, 3)).contains("NC Remarks - Beds counted on site"));
    }

    @Test
    public void locationIconWritesTheDeviceLocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled and a fix reported before the activity opens, so the icon
        // can read it at once. The answer is stored as "latitude,longitude", here "18.52,73.85".
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(18.52);
        location.setLongitude(73.85);
        shadowOf(locationManager).simulateLocation(location);
        QuestionsActivity activity = openSection(0, "Infrastructure", QuestionsActivity.class);
        row(activity, 3).findViewById(R.id.iv_mark_location).performClick();
        assertEquals("18.52,73.85", questions(activity).get(3).getmQuestionAnswer());
    }

    @Test
    public void saveAndBackStoreTheAnswersWithStatusOne() {
        QuestionsActivity activity = openSection(0, "Hospital Information", QuestionsActivity.class);
        // Save does not run Sync's checks: question 2's NC remark is still empty here, yet the
        // save succeeds.
        replyNc(activity, 0, "Renewal applied for");
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("Successfully Save", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Save stores status 1 for the section; Sync stores 3 and an untouched section reads 0.
        assertEquals(1, storedStatus("Hospital Information"));

        QuestionsActivity again = reopen("Hospital Information", QuestionsActivity.class);
        assertEquals("Renewal applied for", questions(again).get(0).getmQuestionNcRemark());
        // After reopening, the NC remark is restored but getIsnc reads false.
        assertFalse(questions(again).get(0).getIsnc());
        replyNc(again, 1, "Number corrected");
        // Back stores answers as Save does: the last line finds question 2's remark, and the main
        // list's first section row shows the in-progress icon.
        again.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ImageView icon = ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.btn_asmt_section_start);
        assertEquals(R.mipmap.inprogress, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("Number corrected", questions(reopen("Hospital Information", QuestionsActivity.class)).get(1).getmQuestionNcRemark());
    }

    @Test
    public void syncPostsTheSectionAndStoresStatusThree() {
        // the Centre row: its hospital is not the signed-in user's own
        QuestionsActivity activity = openSection(1, "Hospital Information", QuestionsActivity.class);
        replyNc(activity, 0, "Renewal applied for");
        replyNc(activity, 1, "Number corrected");
        sync(activity);
        // Sync finishes by starting the main screen, so the test waits for that start before
        // reading toast, status and post.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Hospital Information synced with 8 questions", ShadowToast.getTextOfLatestToast());
        assertEquals(3, storedStatus("Hospital Information"));
        // The server keeps this post under "502|11", a different key from the first row's "501|12"
        // in the photo test.
        assertEquals("Renewal applied for", server.sections.get("502|11").getAsJsonArray("questions")
                .get(0).getAsJsonObject().get("ques_nc_remark").getAsString());
    }

    @Test
    public void syncRefusesTheFirstVisibleMandatoryQuestionThatLacksSomething() throws Exception {
        QuestionsActivity activity = openSection(0, "Hospital Information", QuestionsActivity.class);
        List<BaseQuestion> questions = questions(activity);
        // Question 1 already has its saved answer, so its empty NC remark is the first thing
        // reported.
        sync(activity);
        assertEquals("Please fill NC question number: 1", ShadowToast.getTextOfLatestToast());
        replyNc(activity, 0, "Renewal applied for");
        sync(activity);
        // question 3 is mandatory and empty, but its group is hidden
        assertEquals("Please fill NC question number: 2", ShadowToast.getTextOfLatestToast());
        questions.get(1).setmQuestionAnswer("");
        sync(activity);
        // Question 2 now lacks both its answer and its NC remark, and the answer is reported, so
        // the answer check comes first.
        assertEquals("Please attempt question number : 2", ShadowToast.getTextOfLatestToast());
        questions.get(0).getmOptionList().get(0).setIs_selected(false);
        sync(activity);
        // Unselecting question 1's first option moves the report back to question 1: the earliest
        // failing visible question always wins.
        assertEquals("Please attempt question number : 1", ShadowToast.getTextOfLatestToast());

        QuestionsActivity infrastructure = reopen("Infrastructure", QuestionsActivity.class);
        questions = questions(infrastructure);
        sync(infrastructure);
        // Question 2 is reported unattempted; the photo and NC reply added below move the check
        // past it.
        assertEquals("Please attempt question number : 2", ShadowToast.getTextOfLatestToast());
        CapturedImages photo = new CapturedImages();
        File file = new File(context.getExternalFilesDir(null), "photo.jpg");
        // Writes a four-byte file and attaches it as an unsynced image, without going through the
        // camera.
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        photo.localPath = file.getPath();
        questions.get(1).getImageList().add(photo);
        replyNc(infrastructure, 1, "Exit sign added");
        sync(infrastructure);
        // the checks run once the photo is uploaded; question 3 is mandatory and empty, but an
        // external rule hides it
        waitFor(() -> "Please attempt question number : 4".equals(ShadowToast.getTextOfLatestToast()));
        questions.get(3).setmQuestionAnswer("18.52,73.85");
        sync(infrastructure);
        // With question 4 answered, its NC remark is asked for, then its image: per question the
        // order is answer, NC remark, image.
        assertEquals("Please fill NC question number: 4", ShadowToast.getTextOfLatestToast());
        replyNc(infrastructure, 3, "Map updated");
        sync(infrastructure);
        assertEquals("Please fill Image question number: 4", ShadowToast.getTextOfLatestToast());
        waitFor(() -> photo.isSynced);
        // The attached photo still uploads, but every Sync was refused, so no section post reached
        // the server.
        assertTrue(server.sections.isEmpty());
    }

    @Test
    public void aFormFetchedWhenNothingIsStoredIsSavedAndAFailedFetchLeavesByBack() {
        // The activities built below get no intent, so they show the section this call opened,
        // with its eight questions.
        openSection(0, "Hospital Information", QuestionsActivity.class);
        // Clears the stored data, so the next activity has to fetch the form from the server.
        AyushAppDataBase.deleteAllData();
        String token = SharedPrefData.getFromStringPrefs(context, "Access_token");
        // With a token the server rejects, the fetch fails with a toast and Back returns to the
        // main screen.
        SharedPrefData.saveIntoPrefs(context, "Access_token", "expired-token", 0);
        QuestionsActivity failed = Robolectric.buildActivity(QuestionsActivity.class).setup().get();
        waitFor(() -> "something went wrong please try again".equals(ShadowToast.getTextOfLatestToast()));
        failed.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());

        SharedPrefData.saveIntoPrefs(context, "Access_token", token, 0);
        QuestionsActivity activity = Robolectric.buildActivity(QuestionsActivity.class).setup().get();
        // With the token restored, the fetch finishes later, so the test polls until all eight
        // rows are laid out.
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildCount() == 8);
        replyNc(activity, 0, "Renewal applied for");
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals("Successfully Save", ShadowToast.getTextOfLatestToast());
        assertEquals(1, storedStatus("Hospital Information"));
    }

    @Test
    public void aRowReboundToAnotherQuestionShowsOnlyThatQuestion() {
        QuestionsActivity activity = openSection(0, "Hospital Information", QuestionsActivity.class);
        // Builds one list of twelve questions: indexes 0–7 from Hospital Information and 8–11 from
        // Infrastructure, so 9 is the photo question and 11 the location question.
        GetJsonQuestionData form = new Gson().fromJson(AyushAppDataBase.getInstance(context).mAssessmentQuestionDao()
                .getSavedAssessmentDataByAssessmentId(501).getQuestionData(), GetJsonQuestionData.class);
        ArrayList<BaseQuestion> questions = Repository.getRepository().getQuestionListForSectionLive(form, "Hospital Information");
        questions.addAll(Repository.getRepository().getQuestionListForSectionLive(form, "Infrastructure"));
        // "Yes" is saved on the first question, here without an internal rule
        questions.get(0).setmInternalRule(null);
        questions.get(3).setmQuestionRemark("Beds counted on site");
        QuestionListAdapter adapter = new QuestionListAdapter(activity, questions);
        // A single holder of view type 0 is rebound across positions, as a recycled row would be.
        // Each pair checks that nothing from the earlier question remains.
        QuestionViewHolder holder = adapter.createViewHolder(activity.findViewById(R.id.recycler_view), 0);
        View row = holder.itemView;

        adapter.bindViewHolder(holder, 3);
        adapter.bindViewHolder(holder, 0);
        assertTrue(texts(row).containsAll(List.of("Upload:", "Registration certificate")));
        assertFalse(texts(row).contains("NC Remarks - Beds counted on site"));
        // checkbox, then phone
        adapter.bindViewHolder(holder, 7);
        adapter.bindViewHolder(holder, 4);
        assertEquals(View.GONE, row.findViewById(R.id.ll_checkbox).getVisibility());
        // location, date, then photograph
        adapter.bindViewHolder(holder, 11);
        adapter.bindViewHolder(holder, 6);
        assertEquals(View.GONE, row.findViewById(R.id.iv_mark_location).getVisibility());
        adapter.bindViewHolder(holder, 9);
        assertEquals(View.GONE, row.findViewById(R.id.ll_date).getVisibility());
    }

    @Test
    public void syncWithAnExpiredTokenSignsOut() {
        QuestionsActivity activity = openSection(0, "Hospital Information", QuestionsActivity.class);
        replyNc(activity, 0, "Renewal applied for");
        replyNc(activity, 1, "Number corrected");
        // A token the server rejects makes Sync start the login screen, clear the stored token to
        // "" and post nothing.
        SharedPrefData.saveIntoPrefs(context, "Access_token", "expired-token", 0);
        sync(activity);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Session Expired, Please login again", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedPrefData.getFromStringPrefs(context, "Access_token"));
        assertTrue(server.sections.isEmpty());
    }
}

/*
 * Drives the camera flow on the question screen. A helper taps a question's camera icon, checks
 * the capture intent, writes a 1200x1600 blue JPEG where the intent's output URI points and
 * returns RESULT_OK. The tests then read the question's image list from the adapter to check four
 * things: how an online photo is scaled, stamped, stored and uploaded; how an offline photo is
 * kept unsynced and later sent by Sync; and how the thumbnail list and zoom dialogs behave. Each
 * test waits by polling that list, because the image appears on the question only after the app
 * has handled the result.
 */
package com.prilato.nha2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilato.nha2.Activities.QuestionsActivity;
import com.prilato.nha2.Adapters.QuestionListAdapter;
import com.prilato.nha2.Questions.CapturedImages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The very tall screen lets each list lay out the rows the tests reach. NATIVE graphics mode gives
 * real pixels to Bitmap compress, decode and getPixel, which the size and stamp checks need.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest extends TestSupport {

    /**
     * Reads the adapter's own question list, not the views, so waits can poll the model the
     * activity updates; position is the question's index in that list.
     */
    private static List<CapturedImages> images(QuestionsActivity activity, int position) {
        return ((QuestionListAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter())
                .mQuestionsList.get(position).getImageList();
    }

    /** Taps the camera icon of the question and answers as the camera app: a 1200x1600 photo. */
    private void takePhoto(QuestionsActivity activity, int position) throws Exception {
        row(activity, position).findViewById(R.id.image_question).performClick();
        // getNextStartedActivity removes the intent from the queue, so later checks only see
        // activities started after this tap.
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.prilato.nha2.provider", output.getAuthority());
        Bitmap photo = Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // The URI's path, minus its "/pictures/" prefix, is resolved against
        // getExternalFilesDir(null), which gives the file the activity reads the photo back from.
        File file = new File(context.getExternalFilesDir(null), output.getPath().substring("/pictures/".length()));
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // No data Intent is returned, so the activity must take the photo from the file it named
        // in EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
    }

    @Test
    public void cameraPhotoIsScaledStampedStoredAndUploaded() throws Exception {
        QuestionsActivity activity = openSection(0, "Infrastructure", QuestionsActivity.class);
        takePhoto(activity, 1);
        // The photo is processed and uploaded after the result returns, so the test polls until
        // the question holds exactly one image.
        waitFor(() -> images(activity, 1).size() == 1);
        CapturedImages image = images(activity, 1).get(0);
        assertTrue(image.isSynced);
        assertTrue(server.uploads.containsKey(image.serverPath));
        assertEquals("Image uploaded", ShadowToast.getTextOfLatestToast());

        File file = new File(image.localPath);
        assertEquals(new File(context.getExternalFilesDir(null), "Onsite"), file.getParentFile());
        // The uploaded body is the same size as the stored copy in the "Onsite" folder.
        assertEquals(file.length(), server.uploads.get(image.serverPath).length);
        Bitmap stored = BitmapFactory.decodeFile(image.localPath);
        // 1200x1600 becomes 612x816: both sides are multiplied by 0.51 (1200 × 0.51 = 612, 1600 ×
        // 0.51 = 816), so the 3:4 shape is kept.
        assertEquals(612, stored.getWidth());
        assertEquals(816, stored.getHeight());
        boolean stamped = false;
        // Searches x 40–199 and y 5–64 for one yellowish pixel, with red and green above 200 and
        // blue below 100. The photo was pure blue, so only drawn stamp text can match; both loops
        // stop at the first hit.
        for (int x = 40; x < 200 && !stamped; x++) {
            for (int y = 5; y < 65 && !stamped; y++) {
                int pixel = stored.getPixel(x, y);
                stamped = Color.red(pixel) > 200 && Color.green(pixel) > 200 && Color.blue(pixel) < 100;
            }
        }
        assertTrue("date and location stamped in yellow", stamped);
    }

    @Test
    public void offlinePhotoIsKeptUnsyncedAndSentBySync() throws Exception {
        QuestionsActivity activity = openSection(0, "Infrastructure", QuestionsActivity.class);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network so it can be restored, then sets none, which the app treats as
        // offline.
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        takePhoto(activity, 1);
        // Offline, the photo is still attached at once but flagged unsynced, and nothing reaches
        // the server.
        assertEquals("Image not uploaded, It will be send to server later.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, images(activity, 1).size());
        assertFalse(images(activity, 1).get(0).isSynced);
        assertTrue(server.uploads.isEmpty());

        // online again, the Location question gets its own photo, its answer and the NC replies
        shadowOf(connectivity).setActiveNetworkInfo(connected);
        // Back online, question 4's photo uploads on capture, so only question 2's photo waits for
        // Sync.
        takePhoto(activity, 3);
        waitFor(() -> images(activity, 3).size() == 1);
        ((QuestionListAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter())
                .mQuestionsList.get(3).setmQuestionAnswer("18.52,73.85");
        replyNc(activity, 1, "Exit sign added");
        replyNc(activity, 3, "Map updated");
        activity.findViewById(R.id.btn_sync).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null && images(activity, 1).get(0).isSynced);
        assertTrue(ShadowToast.showedToast("Infrastructure synced with 4 questions"));
        // Sync keeps one image entry for question 2 and posts its server path as ques_image_url.
        // Two uploads in total means the online photo was not sent again.
        assertEquals(1, images(activity, 1).size());
        assertTrue(server.uploads.containsKey(images(activity, 1).get(0).serverPath));
        assertEquals(images(activity, 1).get(0).serverPath, server.sections.get("501|12").getAsJsonArray("questions")
                .get(1).getAsJsonObject().get("ques_image_url").getAsString());
        assertEquals(1, images(activity, 3).size());
        assertEquals(2, server.uploads.size());
    }

    @Test
    public void imageListDialogShowsZoomsDeletesAndAddsMore() throws Exception {
        QuestionsActivity activity = openSection(0, "Infrastructure", QuestionsActivity.class);
        takePhoto(activity, 1);
        waitFor(() -> images(activity, 1).size() == 1);

        // With an image already stored, the camera icon opens the thumbnail list instead of the
        // camera.
        row(activity, 1).findViewById(R.id.image_question).performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        RecyclerView thumbnails = list.findViewById(R.id.image_recycler_view);
        // Idling the main looper lets the dialog's RecyclerView lay out its rows before they are
        // counted.
        ShadowLooper.idleMainLooper();
        assertEquals(1, thumbnails.getChildCount());
        ImageView thumbnail = thumbnails.getChildAt(0).findViewById(R.id.camera_view);
        // The thumbnail's bitmap is set after the row binds, so the test polls for a drawable
        // before tapping it.
        waitFor(() -> thumbnail.getDrawable() != null);
        thumbnails.getChildAt(0).findViewById(R.id.camera_view).performClick();
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        zoom.findViewById(R.id.iv_delete_zoom).performClick();
        assertFalse(zoom.isShowing());

        // "Add more" closes the list and starts a new capture intent; no result is delivered for
        // it.
        list.findViewById(R.id.btn_add_more).performClick();
        assertFalse(list.isShowing());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());

        row(activity, 1).findViewById(R.id.image_question).performClick();
        list = ShadowDialog.getLatestDialog();
        thumbnails = list.findViewById(R.id.image_recycler_view);
        ShadowLooper.idleMainLooper();
        // The row's delete icon closes the list and empties the question's image list.
        thumbnails.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        assertFalse(list.isShowing());
        assertTrue(images(activity, 1).isEmpty());
    }
}

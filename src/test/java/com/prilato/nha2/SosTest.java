/*
 * Covers the scope-of-certification screen. On a first visit it requests the hospital's scopes,
 * then shows a card per system with its services, hospital ticks and assessor ticks. Save, the
 * back control and Sync store or post the assessor ticks and remark. The helpers bind each adapter
 * position into a fresh holder to find a service row by name, and treat a service as offered when
 * that row is visible with the hospital box ticked. Tests cover a first visit and revisit, a
 * failed request, rebinding, the Centre row, Sync, and a refused Sync.
 */
package com.prilato.nha2;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilato.nha2.Activities.MainActivity;
import com.prilato.nha2.Activities.QuestionsActivity;
import com.prilato.nha2.Activities.SosActivity;
import com.prilato.nha2.Adapters.SosAdapter;
import com.prilato.nha2.Adapters.SosHomeopathyAdapter;
import com.prilato.nha2.Adapters.SosSiddhaAdapter;
import com.prilato.nha2.Adapters.SosUnaniAdapter;
import com.prilato.nha2.Adapters.SosYogaAdapter;
import com.prilato.nha2.Database.AyushAppDataBase;
import com.prilato.nha2.Database.Model.Sos.SosDataBaseModel;
import com.prilato.nha2.Database.Model.SosModelList;
import com.prilato.nha2.Utilties.SharedPrefData;
import com.prilato.nha2.Utilties.api.APIClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SosTest extends TestSupport {

    /**
     * Waits until the server has answered the scopes request, then idles the main looper so the
     * lists bind the response; row picks the row on the main list.
     */
    private SosActivity firstVisit(int row) {
        SosActivity activity = openSection(row, "Scope of Certification", SosActivity.class);
        waitFor(() -> server.answered.stream().anyMatch(p -> p.contains("getScopesForLoggedInUser_app")));
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The service's row as the system's adapter binds it, or null when the list has no such service. */
    @SuppressWarnings("unchecked")
    private static View service(SosActivity activity, int list, String name) {
        // Binds each position into a new holder instead of reading laid-out children, so every
        // service is found whether or not it is on screen. The first match wins, and a name found
        // nowhere returns null.
        RecyclerView rows = activity.findViewById(list);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rows.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, 0);
            adapter.bindViewHolder(holder, i);
            if (((TextView) holder.itemView.findViewById(R.id.tv_sosName)).getText().toString().equals(name)) return holder.itemView;
        }
        return null;
    }

    /** Whether the service shows, ticked on the hospital side. */
    private static boolean offered(SosActivity activity, int list, String name) {
        // Hidden rows and rows with the hospital box clear both count as not offered.
        View row = service(activity, list, name);
        return row.findViewById(R.id.ll_sos).getVisibility() == View.VISIBLE && ((CheckBox) row.findViewById(R.id.cb_hospital)).isChecked();
    }

    private static int visibility(SosActivity activity, int card) {
        return activity.findViewById(card).getVisibility();
    }

    @Test
    public void firstVisitTicksTheScopeAndSaveKeepsItForTheNextVisit() {
        SosActivity activity = firstVisit(0);
        // For this row the Ayurveda and Unani cards show and the Homeopathy card stays hidden.
        assertEquals(View.VISIBLE, visibility(activity, R.id.card_Ayurveda_Certification));
        assertEquals(View.VISIBLE, visibility(activity, R.id.card_Unani_Certification));
        assertEquals(View.GONE, visibility(activity, R.id.card_Homeopathy_Certification));
        assertTrue(offered(activity, R.id.rc_sos, "Panchakarma"));
        assertTrue(offered(activity, R.id.rc_sos, "Kayachikitsa"));
        assertTrue(offered(activity, R.id.rc_Scope_Unani, "Moalajat"));
        // option "no", and a name that matches no service of the list
        assertFalse(offered(activity, R.id.rc_sos, "Shalya"));
        assertFalse(offered(activity, R.id.rc_Scope_Unani, "Jarahat"));
        assertNull(service(activity, R.id.rc_sos, "Marma Chikitsa"));

        // Ticks Panchakarma's assessor box and stores a remark before Save, which stores status 1.
        service(activity, R.id.rc_sos, "Panchakarma").findViewById(R.id.cb_assessor).performClick();
        activity.findViewById(R.id.remark_sos).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.text_exit)).setText("Panchakarma unit seen");
        remark.findViewById(R.id.btn_yes_exit).performClick();
        activity.findViewById(R.id.btn_Sossave).performClick();
        assertEquals("Successfully Save", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, storedStatus("Scope of Certification"));

        SosActivity next = reopen("Scope of Certification", SosActivity.class);
        ShadowLooper.idleMainLooper();
        // Only one scopes request over both visits, so the second visit loaded the stored scope
        // instead of asking again.
        assertEquals(1, server.answered.stream().filter(p -> p.contains("getScopesForLoggedInUser_app")).count());
        assertTrue(((CheckBox) service(next, R.id.rc_sos, "Panchakarma").findViewById(R.id.cb_assessor)).isChecked());
        assertTrue(offered(next, R.id.rc_Scope_Unani, "Moalajat"));
        assertEquals(R.mipmap.remark_selected, shadowOf(((ImageView) next.findViewById(R.id.remark_sos)).getDrawable()).getCreatedFromResId());

        service(next, R.id.rc_sos, "Kayachikitsa").findViewById(R.id.cb_assessor).performClick();
        // The drawerBack control also stores the screen: the remark survives and the second stored
        // service entry is ticked.
        next.findViewById(R.id.drawerBack).performClick();
        SosDataBaseModel stored = AyushAppDataBase.getInstance(context).sosDao().getSosData(501);
        assertEquals("Panchakarma unit seen", stored.getSos_remark());
        assertTrue(stored.getSosModelLists().get(1).getAsrselected());
    }

    @Test
    public void aFailedScopeRequestLeavesWithoutSavingAndTheNextVisitAsksAgain() {
        openSection(0, "Hospital Information", QuestionsActivity.class);
        // Points the API base URL setting at port 1 on localhost, so the scopes request fails. The
        // activity starts the main screen, finishes, and stores nothing for 501.
        System.setProperty(APIClient.BASE_URL_SETTING, "http://127.0.0.1:1/");
        SosActivity failed = reopen("Scope of Certification", SosActivity.class);
        waitFor(() -> shadowOf(failed).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
        assertTrue(failed.isFinishing());
        assertNull(AyushAppDataBase.getInstance(context).sosDao().getSosData(501));

        // With the server's URL back, the next visit asks again and the Ayurveda card appears.
        System.setProperty(APIClient.BASE_URL_SETTING, server.baseUrl());
        SosActivity next = reopen("Scope of Certification", SosActivity.class);
        waitFor(() -> visibility(next, R.id.card_Ayurveda_Certification) == View.VISIBLE);
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aRowReboundToAnUntickedServiceShowsNoTick() {
        SosActivity activity = firstVisit(0);
        List<SosModelList> services = new ArrayList<>();
        // Two services, both ticked on the hospital side, but only the first ticked by the
        // assessor.
        for (boolean ticked : new boolean[]{true, false}) {
            SosModelList service = new SosModelList();
            service.setServices(ticked ? "Panchakarma" : "Shalya");
            service.setHospselected(true);
            service.setAsrselected(ticked);
            services.add(service);
        }
        RecyclerView parent = activity.findViewById(R.id.rc_sos);
        for (RecyclerView.Adapter adapter : new RecyclerView.Adapter[]{new SosAdapter(activity, services), new SosYogaAdapter(activity, services),
                new SosUnaniAdapter(activity, services), new SosSiddhaAdapter(activity, services), new SosHomeopathyAdapter(activity, services)}) {
            // Each of the five adapters binds one holder to the ticked service and then the
            // unticked one; the box must end up clear.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);
            adapter.bindViewHolder(holder, 0);
            adapter.bindViewHolder(holder, 1);
            assertFalse(((CheckBox) holder.itemView.findViewById(R.id.cb_assessor)).isChecked());
        }
    }

    @Test
    public void centreReadsTheCentreSection() {
        // The Centre row reads its own section: other services are offered and the Unani card is
        // hidden.
        SosActivity activity = firstVisit(1);
        assertTrue(offered(activity, R.id.rc_sos, "Shalakya"));
        assertFalse(offered(activity, R.id.rc_sos, "Panchakarma"));
        assertTrue(offered(activity, R.id.rc_Scope_Yoga, "Yoga Treatments"));
        assertTrue(offered(activity, R.id.rc_Scope_Siddha, "Pothu Marutthuvam"));
        // The name holds two spaces and must match the bound text exactly.
        assertTrue(offered(activity, R.id.rc_Homeopathy, "General  Medicine"));
        assertFalse(offered(activity, R.id.rc_Homeopathy, "Psychiatry"));
        assertEquals(View.GONE, visibility(activity, R.id.card_Unani_Certification));
    }

    @Test
    public void syncPostsTheScopeAndStoresStatusThree() {
        SosActivity activity = firstVisit(0);
        service(activity, R.id.rc_sos, "Panchakarma").findViewById(R.id.cb_assessor).performClick();
        activity.findViewById(R.id.btn_Sossync).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Scope of certification saved", ShadowToast.getTextOfLatestToast());
        assertEquals(3, storedStatus("Scope of Certification"));
        // The server stores the scope under "501", and the first Ayurveda entry carries
        // Panchakarma's assessor tick.
        assertTrue(server.savedScopes.get("501").getAsJsonObject("scopeayurveda").getAsJsonArray("sosvalues")
                .get(0).getAsJsonObject().get("asrselected").getAsBoolean());
    }

    @Test
    public void refusedSyncShowsTheMessageAndStays() {
        SosActivity activity = firstVisit(0);
        // With Hospital_id set to 102, the server refuses Sync with a message. The screen stays,
        // the status stays 0 and nothing is saved, yet the stored scope row takes hospital id 102.
        SharedPrefData.saveIntoPrefs(context, "Hospital_id", "102", 0);
        activity.findViewById(R.id.btn_Sossync).performClick();
        waitFor(() -> "Assessment not allocated to this user".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, storedStatus("Scope of Certification"));
        assertTrue(server.savedScopes.isEmpty());
        assertEquals(102, AyushAppDataBase.getInstance(context).sosDao().getSosData(501).getHospital_id());

        // a tick and Save on the same screen update that row, so the next visit shows it
        service(activity, R.id.rc_sos, "Kayachikitsa").findViewById(R.id.cb_assessor).performClick();
        activity.findViewById(R.id.btn_Sossave).performClick();
        SosActivity next = reopen("Scope of Certification", SosActivity.class);
        assertTrue(((CheckBox) service(next, R.id.rc_sos, "Kayachikitsa").findViewById(R.id.cb_assessor)).isChecked());
    }
}

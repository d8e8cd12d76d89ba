/*
 * Shows and stores one assessment's scope-of-certification checklist for five systems: Ayurveda,
 * Naturopathy/Yoga, Unani, Siddha and Homeopathy. onCreate first looks in the local database for a
 * row saved under the current assessment id. If it finds one, that row's flags, lists and remarks
 * fill the screen. If not, built-in service lists are created, getSosList asks the server which
 * systems and services apply, and the dataSet methods tick the matching services. onChecked and
 * RemarkDialog edit the shared list and remark fields, and sosLocalDataSet writes them to a single
 * local row. Save, the back arrow and the Back key store that row and set the assessment section
 * status to 1, while Sync also posts the row and sets the status to 3 only after a successful
 * reply.
 */
package com.prilato.nha2.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilato.nha2.Adapters.SosAdapter;
import com.prilato.nha2.Adapters.SosHomeopathyAdapter;
import com.prilato.nha2.Adapters.SosSiddhaAdapter;
import com.prilato.nha2.Adapters.SosUnaniAdapter;
import com.prilato.nha2.Adapters.SosYogaAdapter;
import com.prilato.nha2.Database.AyushAppDataBase;
import com.prilato.nha2.Database.Model.AssessmentQuestionsData;
import com.prilato.nha2.Database.Model.GeneralModelResponse;
import com.prilato.nha2.Database.Model.Sos.ApiSos.DataScopesidhha;
import com.prilato.nha2.Database.Model.Sos.ApiSos.SosMainModel;
import com.prilato.nha2.Database.Model.Sos.Fixed_servicesResponse;
import com.prilato.nha2.Database.Model.Sos.ISosCheckBoxListner;
import com.prilato.nha2.Database.Model.Sos.SosDataBaseModel;
import com.prilato.nha2.Database.Model.SosModel;
import com.prilato.nha2.Database.Model.SosModelList;
import com.prilato.nha2.R;
import com.prilato.nha2.Utilties.GetJsonQuestionData;
import com.prilato.nha2.Utilties.Parser;
import com.prilato.nha2.Utilties.Section;
import com.prilato.nha2.Utilties.SharedPrefData;
import com.prilato.nha2.Utilties.api.APIClient;
import com.prilato.nha2.Utilties.api.APIInterface;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ISosCheckBoxListner through onChecked, which is where this class sets asrselected on
 * an existing list entry; hospselected is changed only by the dataSet methods, from server data.
 */
public class SosActivity extends AppCompatActivity implements ISosCheckBoxListner {

    TextView tv_title;
    LinearLayout drawerButton,drawerBack;
    ImageView remark_sos,remark_sosYoga,remark_sosUnai,remark_sosSidha,remark_sosHomeopathy;
    private RecyclerView.LayoutManager mLayoutManager, mLayoutManagerScope_Yoga, mLayoutManagerScope_Unani,mLayoutManagerScope_Siddha, mLayoutManagerScope_Homeopathy;
    RecyclerView rc_sos,rc_Scope_Yoga, rc_Scope_Unani,rc_Scope_Siddha,rc_Homeopathy;
    SosAdapter sosAdapter;
    SosYogaAdapter sosYogaAdapter;
    SosUnaniAdapter sosUnaniAdapter;
    SosSiddhaAdapter sosSiddhaAdapter;
    SosHomeopathyAdapter sosHomeopathyAdapter;
    private CardView card_Ayurveda_Certification, card_Naturopathy_Certification, card_Unani_Certification, card_Siddha_Certification, card_Homeopathy_Certification;
    /**
     * Primary key of this assessment's local row. It is 0 until onCreate finds a row or the first
     * insert in sosLocalDataSet reads the new id back. It is written into the model before every
     * save, so an update targets that row.
     */
    private int local_value=0;


    /**
     * Retrofit service created once in onCreate; getSosList and SaveDataServer both enqueue their
     * calls on it.
     */
    private APIInterface mApiInterface;

    private Button btn_Sossync;


    private Button btn_Sossave;
    private ArrayList<String> sosList;
    /**
     * Server service entries per system, each with a service name and an option string. The
     * dataSet methods read them, and only entries whose option is "yes" in any case tick a local
     * service.
     */
    private ArrayList<Fixed_servicesResponse> fixedServiceList,fixedServiceList_Yoga, fixedServiceList_Unani,fixedServiceList_Siddha,fixedServiceList_Homeopathy;
    /**
     * Ayurveda checklist shown by rc_sos. It is either the built-in list built in onCreate or the
     * list read from the local row, and dataSet and onChecked change its entries in place.
     */
    private List<SosModelList> sosModelLists;
    /**
     * Saved assessment record read in onCreate. It stays null when none exists for assessmentId,
     * and saveOrUpdateAssessmentResponseData then fails inside its try block instead of writing.
     */
    private AssessmentQuestionsData mAssessmentQuestionsData;
    private AyushAppDataBase dataBaseContext;

    /**
     * Question JSON parsed into objects. saveOrUpdateAssessmentResponseData parses it again from
     * mAssessmentQuestionsData before each write, so the copy made in onCreate is replaced there.
     */
    private GetJsonQuestionData mGetJsonQuestionData;
    private Parser mParser;
    /**
     * Section found by sectionName in the parsed JSON; its status is the value that a save or a
     * completed sync changes.
     */
    private Section mSection;
    /**
     * Naturopathy/Yoga, Unani, Siddha and Homeopathy checklists. They are the counterparts of
     * sosModelLists for rc_Scope_Yoga, rc_Scope_Unani, rc_Scope_Siddha and rc_Homeopathy.
     */
    private List<SosModelList> sosScope_Yoga, sosScope_Unani,sosScope_Siddha,sosScope_Homeopathy;
    /**
     * System flags written into the local row. They start false and are set only from the stored
     * row or from the server response, never back to false here. They are saved as they stand,
     * even when the matching card was never shown.
     */
    private boolean isAyurveda, isNaturopathy, isUnani,isSiddha,isHomeopathy,isYoga;
    /**
     * true when a local row for this assessment was found in onCreate or inserted by a save; it
     * selects update over insert.
     */
    private Boolean sos_status=false;

    /**
     * Read from the ASSESSMENT_ID preference in onCreate. It keys both the saved assessment record
     * and the local scope row.
     */
    public int assessmentId = 0;

    /**
     * One remark per system. They start as empty strings and are replaced by the stored row in
     * onCreate or by the dialog's yes button.
     */
    private String remark="",remark_yoga="",remark_Unai="",remark_Sidha="",remark_Homeopathy="" ;
    /**
     * Lookup key passed to mParser.getSectionQuestions. If no section with an id above 0 comes
     * back, the status is left as stored, but the JSON is still written.
     */
    public String sectionName = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which return views from it.
        setContentView(R.layout.activity_sos);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("Scope of Certification");
        // Same text as the title. This value, not the title, is what identifies the section in the
        // assessment JSON.
        sectionName = "Scope of Certification";
        drawerButton = findViewById(R.id.drawerButton);
        drawerBack = findViewById(R.id.drawerBack);
        btn_Sossave = findViewById(R.id.btn_Sossave);
        btn_Sossync = findViewById(R.id.btn_Sossync);
        // The drawer button is hidden and the back arrow shown; the back arrow saves the same way
        // the Save button does.
        drawerButton.setVisibility(View.GONE);
        drawerBack.setVisibility(View.VISIBLE);



        /* remark*/
        remark_sos = findViewById(R.id.remark_sos);
        // Each icon opens RemarkDialog for one system and switches to the selected image once that
        // system has a remark.
        remark_sosYoga = findViewById(R.id.remark_sosYoga);
        remark_sosUnai = findViewById(R.id.remark_sosUnai);
        remark_sosSidha = findViewById(R.id.remark_sosSidha);
        remark_sosHomeopathy = findViewById(R.id.remark_sosHomeopathy);

        // Only this list starts non-null. The Yoga, Unani, Siddha and Homeopathy lists stay null
        // until the server response assigns them, just before their dataSet methods run.
        fixedServiceList = new ArrayList<>();
        // Certification cards are made visible below only for systems whose flag is true in the
        // stored row or the server response. This code never hides them, so their starting
        // visibility comes from the layout.
        card_Ayurveda_Certification = findViewById(R.id.card_Ayurveda_Certification);
        card_Naturopathy_Certification = findViewById(R.id.card_Naturopathy_Certification);
        card_Unani_Certification = findViewById(R.id.card_Unani_Certification);
        card_Siddha_Certification = findViewById(R.id.card_Siddha_Certification);
        card_Homeopathy_Certification = findViewById(R.id.card_Homeopathy_Certification);



        mParser = new Parser();
        // Database handle obtained with the application context. The DAO calls below return their
        // results directly, so they run on the main thread.
        dataBaseContext = AyushAppDataBase.getInstance(getApplicationContext());
        mApiInterface = APIClient.getClient().create(APIInterface.class);


        remark_sos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each icon passes its own key. The keys "sos", "yoga", "Unai", "Sidha" and
                // "Homeopathy" must match the branches in RemarkDialog, which compares them
                // ignoring case.
                RemarkDialog("Remark","sos");
            }
        });


        remark_sosYoga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemarkDialog("Remark","yoga");
            }
        });



        remark_sosUnai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemarkDialog("Remark","Unai");
            }
        });

        remark_sosSidha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemarkDialog("Remark","Sidha");
            }
        });

        remark_sosHomeopathy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemarkDialog("Remark","Homeopathy");
            }
        });




        drawerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Writes the local row first and then updates the assessment JSON. The second call
                // also starts MainActivity and finishes this screen once the JSON is written.
                sosLocalDataSet("save");
                saveOrUpdateAssessmentResponseData(0);


            }
        });
        btn_Sossave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same two calls as the back arrow, in the same order.
                sosLocalDataSet("save");
                saveOrUpdateAssessmentResponseData(0);
            }
        });

        btn_Sossync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the local row and then posts it. This listener does not navigate;
                // SaveDataServer does that only on a successful reply.
                sosLocalDataSet("sync");
            }
        });



        rc_sos = findViewById(R.id.rc_sos);
        rc_Scope_Yoga = findViewById(R.id.rc_Scope_Yoga);
        rc_Scope_Unani = findViewById(R.id.rc_Scope_Unani);
        rc_Scope_Siddha = findViewById(R.id.rc_Scope_Siddha);
        rc_Homeopathy = findViewById(R.id.rc_Homeopathy);



        // Each list gets its own vertical LinearLayoutManager, because a RecyclerView layout
        // manager can be attached to only one RecyclerView.
        mLayoutManager = new LinearLayoutManager(this);
        rc_sos.setLayoutManager(mLayoutManager);

        mLayoutManagerScope_Yoga = new LinearLayoutManager(this);
        rc_Scope_Yoga.setLayoutManager(mLayoutManagerScope_Yoga);

        mLayoutManagerScope_Unani = new LinearLayoutManager(this);
        rc_Scope_Unani.setLayoutManager(mLayoutManagerScope_Unani);

        mLayoutManagerScope_Siddha = new LinearLayoutManager(this);
        rc_Scope_Siddha.setLayoutManager(mLayoutManagerScope_Siddha);

        mLayoutManagerScope_Homeopathy = new LinearLayoutManager(this);
        rc_Homeopathy.setLayoutManager(mLayoutManagerScope_Homeopathy);


        // Lists start empty. The stored-row branch below replaces the lists of enabled systems,
        // and the default branch fills all five. The lists of systems disabled in a stored row
        // stay empty and are saved empty.
        sosList = new ArrayList<>();
        sosScope_Yoga = new ArrayList<>();
        sosScope_Unani = new ArrayList<>();
        sosScope_Siddha = new ArrayList<>();
        sosScope_Homeopathy = new ArrayList<>();
        sosModelLists = new ArrayList<>();
        // Read before the two lookups below, which both depend on it.
        assessmentId = SharedPrefData.getFromIntPrefs(SosActivity.this, "ASSESSMENT_ID");


        // The DAO is queried twice, once to test for null and once to keep the result. The record
        // kept here is what saveOrUpdateAssessmentResponseData needs later.
        if (dataBaseContext.mAssessmentQuestionDao().getSavedAssessmentDataByAssessmentId(assessmentId) != null) {
            Gson gson = new Gson();
            mAssessmentQuestionsData = dataBaseContext.mAssessmentQuestionDao().getSavedAssessmentDataByAssessmentId(assessmentId);
            mGetJsonQuestionData = gson.fromJson(mAssessmentQuestionsData.getQuestionData(), GetJsonQuestionData.class);
        }

        // A stored row restores the screen wholly from the device, and the server is not asked
        // again. getSosList runs only in the else branch.
        if (dataBaseContext.sosDao().getSosData(assessmentId) != null) {
            SosDataBaseModel sosDataBaseModel = dataBaseContext.sosDao().getSosData(assessmentId);
            if (sosDataBaseModel != null) {
                // Together with local_value, this makes the next save an update of this row rather
                // than a second insert.
                sos_status=true;
                local_value=sosDataBaseModel.getId();
                remark=sosDataBaseModel.getSos_remark();
                // The Naturopathy remark is kept in remark_yoga, the field behind the Yoga icon.
                remark_yoga=sosDataBaseModel.getSos_remark_Naturopathy();
                remark_Unai=sosDataBaseModel.getSos_remark_Unani();
                remark_Sidha=sosDataBaseModel.getSos_remark_Siddha();
                remark_Homeopathy=sosDataBaseModel.getSos_remark_Homeopathy();

                // An icon switches to the selected image only for a remark with text, so an empty
                // stored remark keeps the default image.
                if(remark.length()>0){remark_sos.setImageResource(R.mipmap.remark_selected);}
                if(remark_yoga.length()>0){remark_sosYoga.setImageResource(R.mipmap.remark_selected);}
                if(remark_Unai.length()>0){remark_sosUnai.setImageResource(R.mipmap.remark_selected);}
                if(remark_Sidha.length()>0){remark_sosSidha.setImageResource(R.mipmap.remark_selected);}
                if(remark_Homeopathy.length()>0){remark_sosHomeopathy.setImageResource(R.mipmap.remark_selected);}

                // For each enabled system the stored list replaces the empty list and gets a new
                // adapter. The stored entries already carry hospselected and asrselected, so no
                // matching against server data happens here.
                if (sosDataBaseModel.isAyurveda()) {
                    card_Ayurveda_Certification.setVisibility(View.VISIBLE);
                    isAyurveda = sosDataBaseModel.isAyurveda();
                    // onChecked edits entries of this field, and sosLocalDataSet saves this field,
                    // so ticks made after a restore reach the next save.
                    sosModelLists = sosDataBaseModel.getSosModelLists();
                    sosAdapter = new SosAdapter(SosActivity.this, sosModelLists);
                    rc_sos.setAdapter(sosAdapter);

                }

                if (sosDataBaseModel.isNaturopathy()) {
                    card_Naturopathy_Certification.setVisibility(View.VISIBLE);
                    isNaturopathy = sosDataBaseModel.isNaturopathy();
                    sosScope_Yoga = sosDataBaseModel.getSosList_Naturopathy();
                    sosYogaAdapter = new SosYogaAdapter(SosActivity.this, sosScope_Yoga);
                    rc_Scope_Yoga.setAdapter(sosYogaAdapter);

                }
                if (sosDataBaseModel.isUnani()) {
                    card_Unani_Certification.setVisibility(View.VISIBLE);
                    isUnani = sosDataBaseModel.isUnani();
                    sosScope_Unani = sosDataBaseModel.getSosList_Unani();
                    sosUnaniAdapter = new SosUnaniAdapter(SosActivity.this, sosScope_Unani);
                    rc_Scope_Unani.setAdapter(sosUnaniAdapter);

                }
                if (sosDataBaseModel.isSiddha()) {
                    card_Siddha_Certification.setVisibility(View.VISIBLE);
                    isSiddha = sosDataBaseModel.isSiddha();
                    sosScope_Siddha = sosDataBaseModel.getSosList_Siddha();
                    sosSiddhaAdapter = new SosSiddhaAdapter(SosActivity.this, sosScope_Siddha);
                    rc_Scope_Siddha.setAdapter(sosSiddhaAdapter);

                }
                if (sosDataBaseModel.isHomeopathy()) {
                    card_Homeopathy_Certification.setVisibility(View.VISIBLE);
                    isHomeopathy = sosDataBaseModel.isHomeopathy();
                    sosScope_Homeopathy = sosDataBaseModel.getSosList_Homeopathy();
                    sosHomeopathyAdapter = new SosHomeopathyAdapter(SosActivity.this, sosScope_Homeopathy);
                    rc_Homeopathy.setAdapter(sosHomeopathyAdapter);

                }

            }

        } else{


            // Default catalogue used when nothing is stored: 17 Ayurveda services, 2 Naturopathy,
            // 11 Unani, 23 Siddha and 5 Homeopathy, all unticked. These strings are the keys that
            // the dataSet methods match against server service names. Renaming one here stops the
            // server's selection for it from showing.
            SosModelList sosModelList = new SosModelList();
            // Every entry starts with asrselected and hospselected false. dataSet may set
            // hospselected after the server replies, and onChecked sets asrselected.
            sosModelList.setServices("Panchakarma");
            sosModelList.setAsrselected(false);
            sosModelList.setHospselected(false);
            sosModelLists.add(sosModelList);




            SosModelList sosModelList1 = new SosModelList();
            sosModelList1.setServices("Kayachikitsa");
            sosModelList1.setAsrselected(false);
            sosModelList1.setHospselected(false);
            sosModelLists.add(sosModelList1);

            SosModelList sosModelList2 = new SosModelList();
            sosModelList2.setServices("Kaumarabhritya");
            sosModelList2.setAsrselected(false);
            sosModelList2.setHospselected(false);
            sosModelLists.add(sosModelList2);

            SosModelList sosModelList3 = new SosModelList();
            sosModelList3.setServices("Prasuti and Stri Roga");
            sosModelList3.setAsrselected(false);
            sosModelList3.setHospselected(false);
            sosModelLists.add(sosModelList3);

            SosModelList sosModelList4 = new SosModelList();
            sosModelList4.setServices("Manasaroga and Manasik Swasthya Vigyan");
            sosModelList4.setAsrselected(false);
            sosModelList4.setHospselected(false);
            sosModelLists.add(sosModelList4);

            SosModelList sosModelList5 = new SosModelList();
            sosModelList5.setServices("Shalakya");
            sosModelList5.setAsrselected(false);
            sosModelList5.setHospselected(false);
            sosModelLists.add(sosModelList5);

            SosModelList sosModelList6 = new SosModelList();
            sosModelList6.setServices("Shalya");
            sosModelList6.setAsrselected(false);
            sosModelList6.setHospselected(false);
            sosModelLists.add(sosModelList6);

            SosModelList sosModelList7 = new SosModelList();
            sosModelList7.setServices("Asthi & Marma Vigyan");
            sosModelList7.setAsrselected(false);
            sosModelList7.setHospselected(false);
            sosModelLists.add(sosModelList7);

            SosModelList sosModelList8 = new SosModelList();
            sosModelList8.setServices("Kshar Karma");
            sosModelList8.setAsrselected(false);
            sosModelList8.setHospselected(false);
            sosModelLists.add(sosModelList8);

            SosModelList sosModelList9 = new SosModelList();
            sosModelList9.setServices("Damshtra Chikitsa");
            sosModelList9.setAsrselected(false);
            sosModelList9.setHospselected(false);
            sosModelLists.add(sosModelList9);

            SosModelList sosModelList10 = new SosModelList();
            sosModelList10.setServices("Jara Chikitsa & Rasayana Chikitsa");
            sosModelList10.setAsrselected(false);
            sosModelList10.setHospselected(false);
            sosModelLists.add(sosModelList10);


            SosModelList sosModelList11 = new SosModelList();
            sosModelList11.setServices("Vrisha Chikitsa");
            sosModelList11.setAsrselected(false);
            sosModelList11.setHospselected(false);
            sosModelLists.add(sosModelList11);


            SosModelList sosModelList12 = new SosModelList();
            sosModelList12.setServices("Swasthavritta");
            sosModelList12.setAsrselected(false);
            sosModelList12.setHospselected(false);
            sosModelLists.add(sosModelList12);


            SosModelList sosModelList13 = new SosModelList();
            sosModelList13.setServices("Chaya Avum Vikiran Vigyan");
            sosModelList13.setAsrselected(false);
            sosModelList13.setHospselected(false);
            sosModelLists.add(sosModelList13);

            SosModelList sosModelList14 = new SosModelList();
            sosModelList14.setServices("Roga Nidana Evam Vikriti Vigyan");
            sosModelList14.setAsrselected(false);
            sosModelList14.setHospselected(false);
            sosModelLists.add(sosModelList14);

            SosModelList sosModelList15 = new SosModelList();
            sosModelList15.setServices("Sangyaharan Vigyan");
            sosModelList15.setAsrselected(false);
            sosModelList15.setHospselected(false);
            sosModelLists.add(sosModelList15);

            SosModelList sosModelList16 = new SosModelList();
            sosModelList16.setServices("Ras Shastra & Bhaishajya Kalpana");
            sosModelList16.setAsrselected(false);
            sosModelList16.setHospselected(false);
            sosModelLists.add(sosModelList16);



            SosModelList sosModelList17 = new SosModelList();
            // The Naturopathy card's list holds these two entries, which are matched against
            // fixedServiceList_Yoga.
            sosModelList17.setServices("Naturopathy Treatments");
            sosModelList17.setAsrselected(false);
            sosModelList17.setHospselected(false);
            sosScope_Yoga.add(sosModelList17);
            SosModelList sosModelList18 = new SosModelList();
            sosModelList18.setServices("Yoga Treatments");
            sosModelList18.setAsrselected(false);
            sosModelList18.setHospselected(false);
            sosScope_Yoga.add(sosModelList18);

            SosModelList sosModelList19 = new SosModelList();
            sosModelList19.setServices("Moalajat");
            sosModelList19.setAsrselected(false);
            sosModelList19.setHospselected(false);
            sosScope_Unani.add(sosModelList19);

            SosModelList sosModelList20 = new SosModelList();
            sosModelList20.setServices("Jarahat");
            sosModelList20.setAsrselected(false);
            sosModelList20.setHospselected(false);
            sosScope_Unani.add(sosModelList20);

            SosModelList sosModelList21 = new SosModelList();
            sosModelList21.setServices("Amraz-E-Atfal");
            sosModelList21.setAsrselected(false);
            sosModelList21.setHospselected(false);
            sosScope_Unani.add(sosModelList21);

            SosModelList sosModelList22 = new SosModelList();
            sosModelList22.setServices("Qabalat Wa Amraze Niswan");
            sosModelList22.setAsrselected(false);
            sosModelList22.setHospselected(false);
            sosScope_Unani.add(sosModelList22);

            SosModelList sosModelList23 = new SosModelList();
            // "Ilaj Bid Tadbir" and the later "Ilaj Bit Tadabeer" are separate keys. Matching
            // compares whole names, so a server name ticks at most one of them.
            sosModelList23.setServices("Ilaj Bid Tadbir");
            sosModelList23.setAsrselected(false);
            sosModelList23.setHospselected(false);
            sosScope_Unani.add(sosModelList23);

            SosModelList sosModelList24 = new SosModelList();
            sosModelList24.setServices("Jild Wa Tazeeniyat");
            sosModelList24.setAsrselected(false);
            sosModelList24.setHospselected(false);
            sosScope_Unani.add(sosModelList24);

            SosModelList sosModelList25 = new SosModelList();
            sosModelList25.setServices("Ilaj Bil Ghiza");
            sosModelList25.setAsrselected(false);
            sosModelList25.setHospselected(false);
            sosScope_Unani.add(sosModelList25);

            SosModelList sosModelList26 = new SosModelList();
            sosModelList26.setServices("Ilaj Bit Tadabeer");
            sosModelList26.setAsrselected(false);
            sosModelList26.setHospselected(false);
            sosScope_Unani.add(sosModelList26);

            SosModelList sosModelList27 = new SosModelList();
            sosModelList27.setServices("Ilaj Bil Dawa");
            sosModelList27.setAsrselected(false);
            sosModelList27.setHospselected(false);
            sosScope_Unani.add(sosModelList27);

            SosModelList sosModelList28 = new SosModelList();
            sosModelList28.setServices("Ilaj Bil Yad");
            sosModelList28.setAsrselected(false);
            sosModelList28.setHospselected(false);
            sosScope_Unani.add(sosModelList28);

            SosModelList sosModelList29 = new SosModelList();
            sosModelList29.setServices("Tahaffuzii Wa Samaji Tibb");
            sosModelList29.setAsrselected(false);
            sosModelList29.setHospselected(false);
            sosScope_Unani.add(sosModelList29);



            SosModelList sosModelList30 = new SosModelList();
            sosModelList30.setServices("Pothu Marutthuvam");
            sosModelList30.setAsrselected(false);
            sosModelList30.setHospselected(false);
            sosScope_Siddha.add(sosModelList30);
            SosModelList sosModelList31 = new SosModelList();
            sosModelList31.setServices("Siddha Gunapaadam (Marunthiyal And Marunthakaviyal)");
            sosModelList31.setAsrselected(false);
            sosModelList31.setHospselected(false);
            sosScope_Siddha.add(sosModelList31);

            SosModelList sosModelList32 = new SosModelList();
            sosModelList32.setServices("Sirappu Marutthuvam -Aruvai And Thol Marutthuvam");
            sosModelList32.setAsrselected(false);
            sosModelList32.setHospselected(false);
            sosScope_Siddha.add(sosModelList32);

            SosModelList sosModelList33 = new SosModelList();
            sosModelList33.setServices("Sirappu Marutthuvam - Pura Marutthuvam");
            sosModelList33.setAsrselected(false);
            sosModelList33.setHospselected(false);
            sosScope_Siddha.add(sosModelList33);

            SosModelList sosModelList34 = new SosModelList();
            sosModelList34.setServices("Sirappu Marutthuvam - Varma Marutthuvam including Thokkanam");
            sosModelList34.setAsrselected(false);
            sosModelList34.setHospselected(false);
            sosScope_Siddha.add(sosModelList34);

            SosModelList sosModelList35 = new SosModelList();
            sosModelList35.setServices("Sirappu Marutthuvam -Siddhar Yoga Marutthuvam");
            sosModelList35.setAsrselected(false);
            sosModelList35.setHospselected(false);
            sosScope_Siddha.add(sosModelList35);

            SosModelList sosModelList36 = new SosModelList();
            sosModelList36.setServices("Pura Marutthuvam (32 Pura Marutthuva Muraigal)");
            sosModelList36.setAsrselected(false);
            sosModelList36.setHospselected(false);
            sosScope_Siddha.add(sosModelList36);

            SosModelList sosModelList37 = new SosModelList();
            sosModelList37.setServices("Pura Marutthuvam - Aruvai And Thol Marutthuvam");
            sosModelList37.setAsrselected(false);
            sosModelList37.setHospselected(false);
            sosScope_Siddha.add(sosModelList37);

            SosModelList sosModelList38 = new SosModelList();
            sosModelList38.setServices("Pura Marutthuvam - Akkini Marutthuvam");
            sosModelList38.setAsrselected(false);
            sosModelList38.setHospselected(false);
            sosScope_Siddha.add(sosModelList38);

            SosModelList sosModelList39 = new SosModelList();
            sosModelList39.setServices("Pura Marutthuvam - Kaara Marutthuvam");
            sosModelList39.setAsrselected(false);
            sosModelList39.setHospselected(false);
            sosScope_Siddha.add(sosModelList39);

            SosModelList sosModelList40 = new SosModelList();
            sosModelList40.setServices("Pura Marutthuvam - Thol Noi Marutthuvam");
            sosModelList40.setAsrselected(false);
            sosModelList40.setHospselected(false);
            sosScope_Siddha.add(sosModelList40);

            SosModelList sosModelList41 = new SosModelList();
            sosModelList41.setServices("Varma Marutthuvam Including Thokkanam");
            sosModelList41.setAsrselected(false);
            sosModelList41.setHospselected(false);
            sosScope_Siddha.add(sosModelList41);

            SosModelList sosModelList42 = new SosModelList();
            sosModelList42.setServices("Varma Marutthuvam - Odivu Murivu Marutthuvam");
            sosModelList42.setAsrselected(false);
            sosModelList42.setHospselected(false);
            sosScope_Siddha.add(sosModelList42);

            SosModelList sosModelList43 = new SosModelList();
            sosModelList43.setServices("Siddhar Yoga Marutthuvam");
            sosModelList43.setAsrselected(false);
            sosModelList43.setHospselected(false);
            sosScope_Siddha.add(sosModelList43);

            SosModelList sosModelList44 = new SosModelList();
            sosModelList44.setServices("Siddhar Yoga Marutthuvam - Kayakalpa Maruthuvam");
            sosModelList44.setAsrselected(false);
            sosModelList44.setHospselected(false);
            sosScope_Siddha.add(sosModelList44);

            SosModelList sosModelList45 = new SosModelList();
            sosModelList45.setServices("Siddhar Yoga Marutthuvam - Piniyanuga Vidhi");
            sosModelList45.setAsrselected(false);
            sosModelList45.setHospselected(false);
            sosScope_Siddha.add(sosModelList45);

            SosModelList sosModelList46 = new SosModelList();
            sosModelList46.setServices("Noi Naadal Including Envagai Thervu");
            sosModelList46.setAsrselected(false);
            sosModelList46.setHospselected(false);
            sosScope_Siddha.add(sosModelList46);

            SosModelList sosModelList47 = new SosModelList();
            sosModelList47.setServices("Kuzhanthai Marutthuvam");
            sosModelList47.setAsrselected(false);
            sosModelList47.setHospselected(false);
            sosScope_Siddha.add(sosModelList47);

            SosModelList sosModelList48 = new SosModelList();
            sosModelList48.setServices("Magalir Marutthuvam");
            sosModelList48.setAsrselected(false);
            sosModelList48.setHospselected(false);
            sosScope_Siddha.add(sosModelList48);

            SosModelList sosModelList49 = new SosModelList();
            sosModelList49.setServices("Sool Marutthuvam");
            sosModelList49.setAsrselected(false);
            sosModelList49.setHospselected(false);
            sosScope_Siddha.add(sosModelList49);

            SosModelList sosModelList50 = new SosModelList();
            sosModelList50.setServices("Nanju Marutthvam");
            sosModelList50.setAsrselected(false);
            sosModelList50.setHospselected(false);
            sosScope_Siddha.add(sosModelList50);

            SosModelList sosModelList51 = new SosModelList();
            sosModelList51.setServices("Attai Marutthuvam");
            sosModelList51.setAsrselected(false);
            sosModelList51.setHospselected(false);
            sosScope_Siddha.add(sosModelList51);

            SosModelList sosModelList52 = new SosModelList();
            sosModelList52.setServices("Kaaranool Marutthuvam");
            sosModelList52.setAsrselected(false);
            sosModelList52.setHospselected(false);
            sosScope_Siddha.add(sosModelList52);

            SosModelList sosModelList53 = new SosModelList();
            // This name has two spaces between the words. dataSet trims only the ends of the
            // server name, so a server name with a single inner space, such as "General Medicine",
            // does not equal this key and leaves the entry unticked.
            sosModelList53.setServices("General  Medicine");
            sosModelList53.setAsrselected(false);
            sosModelList53.setHospselected(false);
            sosScope_Homeopathy.add(sosModelList53);

            SosModelList sosModelList54 = new SosModelList();
            sosModelList54.setServices("Pediatrics & Child Health");
            sosModelList54.setAsrselected(false);
            sosModelList54.setHospselected(false);
            sosScope_Homeopathy.add(sosModelList54);

            SosModelList sosModelList55 = new SosModelList();
            sosModelList55.setServices("Psychiatry");
            sosModelList55.setAsrselected(false);
            sosModelList55.setHospselected(false);
            sosScope_Homeopathy.add(sosModelList55);

            SosModelList sosModelList56 = new SosModelList();
            sosModelList56.setServices("Obstetrics and Gynaecology");
            sosModelList56.setAsrselected(false);
            sosModelList56.setHospselected(false);
            sosScope_Homeopathy.add(sosModelList56);

            SosModelList sosModelList57 = new SosModelList();
            sosModelList57.setServices("Surgical Therapeutics (Including Ent, Dental And Ophtho)");
            sosModelList57.setAsrselected(false);
            sosModelList57.setHospselected(false);
            sosScope_Homeopathy.add(sosModelList57);



            // The call is asynchronous and this branch sets no adapter, so the lists stay empty on
            // screen until the reply arrives. A save before then stores the unticked defaults with
            // every system flag still false.
            getSosList();



        }

    }

    /**
     * Reads "com.Hospital.prefs" in private mode. A missing key returns "", so the token would
     * be "Bearer " followed by nothing.
     */
    public String getFromPrefs(String key) {
        return getSharedPreferences("com.Hospital.prefs", MODE_PRIVATE).getString(key, "");
    }


    /**
     * Loads which services the hospital offers. Hospital_Name equal to "Centre" (any case) reads
     * the centre section of the response; any other name reads the hospital section. The two
     * sections expose their service lists through different getters. Only the response body is
     * null-checked; the sections and certification objects below it are used as returned. With no
     * body, or no reply, it returns to MainActivity.
     */
    private void getSosList() {
        // Both values come from SharedPrefData. hospitalID is appended to the path as text, while
        // sosLocalDataSet parses the same preference as an int.
        String hospitalID = SharedPrefData.getFromStringPrefs(SosActivity.this, "Hospital_id");
        String hospital_name = SharedPrefData.getFromStringPrefs(SosActivity.this, "Hospital_Name");


        // The token is read through getFromPrefs, a different preference helper from the one
        // SaveDataServer uses for the same key.
        String token = "Bearer " + getFromPrefs("Access_token");
        String path = "/api/onsiteassessment/getScopesForLoggedInUser_app/" + hospitalID;

        // Retrofit on Android delivers these callbacks on the main thread, so the views and
        // adapters are changed directly inside them.
        mApiInterface.getScopesForLoggedInUser("application/json", token, path).enqueue(new Callback<SosModel>() {
            @Override
            public void onResponse(Call<SosModel> call, Response<SosModel> response) {

                if (response != null && response.body() != null) {

                    if (hospital_name.equalsIgnoreCase("Centre")) {

                        // Every block keeps the same order: show the card, set the flag, assign
                        // the server list field, then call the dataSet method that reads that
                        // field. Calling the method before the assignment would read a null list
                        // for every system but Ayurveda.
                        if (response.body().getCentresection().getScope_of_service().isAyurveda()) {
                            card_Ayurveda_Certification.setVisibility(View.VISIBLE);
                            isAyurveda = response.body().getCentresection().getScope_of_service().isAyurveda();
                            fixedServiceList = response.body().getCentresection().getScope_of_service().getScopeOfAyurvedaCertification().getFixed_services();
                            dataSet();
                        }

                        if (response.body().getCentresection().getScope_of_service().isNaturopathy()) {
                            card_Naturopathy_Certification.setVisibility(View.VISIBLE);
                            isNaturopathy = response.body().getCentresection().getScope_of_service().isNaturopathy();
                            fixedServiceList_Yoga = response.body().getCentresection().getScope_of_service().getScopeOfNaturopathyCertification().getFixed_services();
                            dataSetYoga();
                        }

                        if (response.body().getCentresection().getScope_of_service().isUnani()) {
                            card_Unani_Certification.setVisibility(View.VISIBLE);
                            isUnani = response.body().getCentresection().getScope_of_service().isUnani();
                            fixedServiceList_Unani = response.body().getCentresection().getScope_of_service().getScopeOfUnaniCertification().getFixed_services();
                            dataSetUnani();
                        }

                        // In the centre section Siddha is reached through
                        // getSocSiddhaCertification, and Homeopathy in both sections through
                        // getSosHomeopathyCert.
                        if (response.body().getCentresection().getScope_of_service().isSiddha()) {
                            card_Siddha_Certification.setVisibility(View.VISIBLE);
                            isSiddha = response.body().getCentresection().getScope_of_service().isSiddha();
                            fixedServiceList_Siddha = response.body().getCentresection().getScope_of_service().getSocSiddhaCertification().getFixed_services();
                            dataSetSiddha();
                        }

                        if (response.body().getCentresection().getScope_of_service().isHomeopathy()) {
                            card_Homeopathy_Certification.setVisibility(View.VISIBLE);
                            isHomeopathy = response.body().getCentresection().getScope_of_service().isHomeopathy();
                            fixedServiceList_Homeopathy = response.body().getCentresection().getScope_of_service().getSosHomeopathyCert().getFixed_services();
                            dataSetHomeopathy();
                        }


                    } else {
                        // The hospital section reaches the same lists through getSoc... getters.
                        // For Siddha the getter sits directly on the scope object, with no
                        // certification object in between.
                        if (response.body().getHospsection().getScope_of_service().isAyurveda()) {
                            card_Ayurveda_Certification.setVisibility(View.VISIBLE);
                            isAyurveda = response.body().getHospsection().getScope_of_service().isAyurveda();
                            fixedServiceList = response.body().getHospsection().getScope_of_service().getScopeOfAyurvedaCertification().getSocAyurvedaCert();
                            dataSet();
                        }

                        if (response.body().getHospsection().getScope_of_service().isNaturopathy()) {
                            card_Naturopathy_Certification.setVisibility(View.VISIBLE);
                            isNaturopathy = response.body().getHospsection().getScope_of_service().isNaturopathy();
                            fixedServiceList_Yoga = response.body().getHospsection().getScope_of_service().getScopeOfNaturopathyCertification().getSocNaturopathyCert();
                            dataSetYoga();
                        }

                        if (response.body().getHospsection().getScope_of_service().isUnani()) {
                            card_Unani_Certification.setVisibility(View.VISIBLE);
                            isUnani = response.body().getHospsection().getScope_of_service().isUnani();
                            fixedServiceList_Unani = response.body().getHospsection().getScope_of_service().getScopeOfUnaniCertification().getSocUnaniCert();
                            dataSetUnani();
                        }

                        if (response.body().getHospsection().getScope_of_service().isSiddha()) {
                            card_Siddha_Certification.setVisibility(View.VISIBLE);
                            isSiddha = response.body().getHospsection().getScope_of_service().isSiddha();
                            fixedServiceList_Siddha = response.body().getHospsection().getScope_of_service().getSocSiddhaCert();
                            dataSetSiddha();
                        }

                        if (response.body().getHospsection().getScope_of_service().isHomeopathy()) {
                            card_Homeopathy_Certification.setVisibility(View.VISIBLE);
                            isHomeopathy = response.body().getHospsection().getScope_of_service().isHomeopathy();
                            fixedServiceList_Homeopathy = response.body().getHospsection().getScope_of_service().getSosHomeopathyCert().getSocHomeoCert();
                            dataSetHomeopathy();
                        }

                    }

                } else {
                    Toast.makeText(SosActivity.this, "something went wrong please try again", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(SosActivity.this, MainActivity.class));
                    finish();
                }


            }

            // A failed request leaves the screen unsaved, so no row is stored without the scope
            // and the next visit asks the server again.
            @Override
            public void onFailure(Call<SosModel> call, Throwable t) {
                Toast.makeText(SosActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                startActivity(new Intent(SosActivity.this, MainActivity.class));
                finish();
            }
        });
    }

    /**
     * Ticks the Ayurveda services that the server marks as offered, then shows the list. Every
     * local entry is compared with every server entry: the server name is trimmed and compared
     * ignoring case, and a match counts only when its option is "yes" in any case. For example, a
     * server entry " kshar karma " with option "Yes" sets hospselected on "Kshar Karma", while
     * option "No" or null leaves it as it was. Only true is ever set, so duplicate entries or a
     * later "no" cannot untick a service.
     */
    private void dataSet() {

        for (int i = 0; i < sosModelLists.size(); i++) {

            // The inner loop does not stop at the first match, so all server entries are checked.
            // The cost is local size times server size, which is 17 times the server count for
            // Ayurveda.
            for (int j = 0; j < fixedServiceList.size(); j++) {
                // Only the server side is trimmed; the local name is compared exactly as stored,
                // apart from case.
                if (fixedServiceList.get(j).getService_name().trim().equalsIgnoreCase(sosModelLists.get(i).getServices())) {
                    if (fixedServiceList.get(j).getOption() != null && fixedServiceList.get(j).getOption().equalsIgnoreCase("yes")) {
                        SosModelList sosModelList = sosModelLists.get(i);
                        sosModelList.setHospselected(true);
                        sosModelLists.set(i, sosModelList);

                    }
                }
            }

        }

        // A new adapter is created on each call instead of notifying an old one, so the list is
        // drawn from the updated entries.
        sosAdapter = new SosAdapter(SosActivity.this, sosModelLists);
        rc_sos.setAdapter(sosAdapter);

    }

    /**
     * Same matching as dataSet(), applied to the Naturopathy/Yoga list and fixedServiceList_Yoga.
     * That field is assigned just before this is called.
     */
    private void dataSetYoga() {

        for (int i = 0; i < sosScope_Yoga.size(); i++) {

            // Worked case: a server list with "Yoga Treatments" set to "yes" and "Naturopathy
            // Treatments" set to "no" ticks only the second of the two local entries.
            for (int j = 0; j < fixedServiceList_Yoga.size(); j++) {
                if (fixedServiceList_Yoga.get(j).getService_name().trim().equalsIgnoreCase(sosScope_Yoga.get(i).getServices())) {
                    if (fixedServiceList_Yoga.get(j).getOption() != null && fixedServiceList_Yoga.get(j).getOption().equalsIgnoreCase("yes")) {
                        SosModelList sosModelList = sosScope_Yoga.get(i);
                        sosModelList.setHospselected(true);
                        sosScope_Yoga.set(i, sosModelList);

                    }
                }
            }

        }

        sosYogaAdapter = new SosYogaAdapter(SosActivity.this, sosScope_Yoga);
        rc_Scope_Yoga.setAdapter(sosYogaAdapter);

    }

    /**
     * Same matching as dataSet(), applied to the Unani list and fixedServiceList_Unani.
     */
    private void dataSetUnani() {
        // Worked case: a server entry "Ilaj Bil Dawa" with option "yes" ticks only the "Ilaj Bil
        // Dawa" entry of the 11, whatever the order of either list.
        for (int i = 0; i < sosScope_Unani.size(); i++) {

            for (int j = 0; j < fixedServiceList_Unani.size(); j++) {
                if (fixedServiceList_Unani.get(j).getService_name().trim().equalsIgnoreCase(sosScope_Unani.get(i).getServices())) {
                    if (fixedServiceList_Unani.get(j).getOption() != null && fixedServiceList_Unani.get(j).getOption().equalsIgnoreCase("yes")) {
                        SosModelList sosModelList = sosScope_Unani.get(i);
                        sosModelList.setHospselected(true);
                        sosScope_Unani.set(i, sosModelList);

                    }
                }
            }

        }

        sosUnaniAdapter = new SosUnaniAdapter(SosActivity.this, sosScope_Unani);
        rc_Scope_Unani.setAdapter(sosUnaniAdapter);

    }

    /**
     * Same matching as dataSet(), applied to the Siddha list and fixedServiceList_Siddha.
     */
    private void dataSetSiddha() {
        // Names must match in full, so a server entry "Pura Marutthuvam" alone ticks none of the
        // "Pura Marutthuvam - ..." entries among the 23.
        for (int i = 0; i < sosScope_Siddha.size(); i++) {

            for (int j = 0; j < fixedServiceList_Siddha.size(); j++) {
                if (fixedServiceList_Siddha.get(j).getService_name().trim().equalsIgnoreCase(sosScope_Siddha.get(i).getServices())) {
                    if (fixedServiceList_Siddha.get(j).getOption() != null && fixedServiceList_Siddha.get(j).getOption().equalsIgnoreCase("yes")) {
                        SosModelList sosModelList = sosScope_Siddha.get(i);
                        sosModelList.setHospselected(true);
                        sosScope_Siddha.set(i, sosModelList);

                    }
                }
            }

        }

        sosSiddhaAdapter = new SosSiddhaAdapter(SosActivity.this, sosScope_Siddha);
        rc_Scope_Siddha.setAdapter(sosSiddhaAdapter);

    }


    /**
     * Same matching as dataSet(), applied to the Homeopathy list and fixedServiceList_Homeopathy.
     */
    private void dataSetHomeopathy() {
        // Five local entries. The "General  Medicine" key needs the server name to carry the same
        // inner spacing.
        for (int i = 0; i < sosScope_Homeopathy.size(); i++) {

            for (int j = 0; j < fixedServiceList_Homeopathy.size(); j++) {
                if (fixedServiceList_Homeopathy.get(j).getService_name().trim().equalsIgnoreCase(sosScope_Homeopathy.get(i).getServices())) {
                    if (fixedServiceList_Homeopathy.get(j).getOption() != null && fixedServiceList_Homeopathy.get(j).getOption().equalsIgnoreCase("yes")) {
                        SosModelList sosModelList = sosScope_Homeopathy.get(i);
                        sosModelList.setHospselected(true);
                        sosScope_Homeopathy.set(i, sosModelList);

                    }
                }
            }

        }

        sosHomeopathyAdapter = new SosHomeopathyAdapter(SosActivity.this, sosScope_Homeopathy);
        rc_Homeopathy.setAdapter(sosHomeopathyAdapter);

    }

    /**
     * Writes the section status back into the stored assessment JSON and leaves the screen.
     * isComplete 0 sets the status to 1 and shows a save message. isComplete 1 sets it to 3 with
     * no message here, because SaveDataServer has already shown the server's message. Any other
     * value leaves the status as stored. Any exception, including a missing saved record, is
     * caught: its message is logged and shown, and the user stays on this screen.
     */
    private void saveOrUpdateAssessmentResponseData(int isComplete) {


        Gson gson = new Gson();

        try {

            // Parsed again from the stored record rather than reusing the copy from onCreate, so
            // the status change is applied to the JSON as stored.
            mGetJsonQuestionData = gson.fromJson(mAssessmentQuestionsData.getQuestionData(), GetJsonQuestionData.class);
            // With no sections the lookup is skipped, but the unchanged JSON is still written and
            // the screen still closes.
            if (mGetJsonQuestionData.getSections().size() > 0) {
                mSection = mParser.getSectionQuestions(sectionName, mGetJsonQuestionData);
                // A section must be found and have an id above 0 for its status to change.
                if (mSection != null && mSection.getId() > 0) {
                    if (isComplete == 0) {
                        mSection.setStatus(1);
                    }
                    if (isComplete == 1) {
                        mSection.setStatus(3);
                    }
                }
            }

            String updateEx = gson.toJson(mGetJsonQuestionData);
            Log.d("UpdateEx", updateEx);

            // A save and a completed sync pass the same flag 1. Only the section status inside the
            // JSON differs between them.
            dataBaseContext.mAssessmentQuestionDao().updateAssessmentResponse(assessmentId, updateEx, 1);

            if (isComplete == 0) {

                Toast.makeText(SosActivity.this, "Successfully Save", Toast.LENGTH_LONG).show();
            }

            // Reached only when the write did not throw. Both the save path and the completed-sync
            // path end here.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();

        } catch (Exception e) {
            Log.d("UpdateEx", e.getMessage());

            Toast.makeText(SosActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Copies the screen state into one SosDataBaseModel and stores it for this assessment: five
     * flags, five remarks and five lists. The first call inserts and reads the new id back; later
     * calls update that row. With action "sync" in any case, the same model is then sent to the
     * server. Any other value, "save" here, stops after the local write.
     */
    private void sosLocalDataSet(String action) {
        String hospitalID_local = SharedPrefData.getFromStringPrefs(SosActivity.this, "Hospital_id");

        // Integer.parseInt throws NumberFormatException if the stored Hospital_id is not a whole
        // number, and that happens before anything is written.
        int hospitalID = Integer.parseInt(hospitalID_local);
        SosDataBaseModel dataBaseModel=new SosDataBaseModel();

        // 0 on a first save, otherwise the id of the row read in onCreate or inserted by an
        // earlier save on this screen.
        dataBaseModel.setId(local_value);
        dataBaseModel.setHospital_id(hospitalID);
        dataBaseModel.setAssessment_id(assessmentId);
        dataBaseModel.setAyurveda(isAyurveda);
        dataBaseModel.setNaturopathy(isNaturopathy);
        dataBaseModel.setUnani(isUnani);
        dataBaseModel.setSiddha(isSiddha);
        dataBaseModel.setHomeopathy(isHomeopathy);

        dataBaseModel.setSos_remark(remark);
        // Each list is passed as it stands, with every entry's hospselected and asrselected at
        // save time.
        dataBaseModel.setSosModelLists(sosModelLists);

        dataBaseModel.setSos_remark_Naturopathy(remark_yoga);
        dataBaseModel.setSosList_Naturopathy(sosScope_Yoga);

        dataBaseModel.setSos_remark_Unani(remark_Unai);
        dataBaseModel.setSosList_Unani(sosScope_Unani);

        dataBaseModel.setSos_remark_Siddha(remark_Sidha);
        dataBaseModel.setSosList_Siddha(sosScope_Siddha);

        dataBaseModel.setSos_remark_Homeopathy(remark_Homeopathy);
        dataBaseModel.setSosList_Homeopathy(sosScope_Homeopathy);

        // sos_status chooses update once a row is known. After an insert it is set true, and the
        // row is fetched by assessment id to learn its id, so a second save during this visit
        // updates instead of inserting.
        if (sos_status) {
            dataBaseContext.sosDao().updateSosData(dataBaseModel);
        } else {
            dataBaseContext.sosDao().insertSosData(dataBaseModel);
            sos_status=true;
            local_value=dataBaseContext.sosDao().getSosData(assessmentId).getId();
        }


        // The server upload runs only after the local write, so a failed sync still leaves the row
        // saved on the device.
        if (action.equalsIgnoreCase("sync")) {
            SaveDataServer(dataBaseModel);
        }



    }

  /**
   * Builds the upload body from the saved model: the hospital and assessment ids, plus one
   * remarks-and-values block per system in the order Ayurveda, Naturopathy, Unani, Siddha,
   * Homeopathy. All five blocks are filled whether or not a system is enabled, and the flags
   * themselves are not copied into the body. A successful reply shows the server's message and
   * then sets the section status through saveOrUpdateAssessmentResponseData(1), which also leaves
   * the screen. An unsuccessful or empty reply only shows a message.
   */
  private  void SaveDataServer(SosDataBaseModel dataBaseModel) {
      // The token comes from SharedPrefData here, unlike getSosList, which reads it through
      // getFromPrefs.
      String authenticationToken = "Bearer " + SharedPrefData.getFromStringPrefs(SosActivity.this, "Access_token");
      SosMainModel sosMainModel=new SosMainModel();
      sosMainModel.setHospital_id(dataBaseModel.getHospital_id());
      sosMainModel.setAssessment_id(dataBaseModel.getAssessment_id());

      // DataScopesidhha is the block type for every system, not only Siddha.
      DataScopesidhha dataayurveda=new DataScopesidhha();
      dataayurveda.setRemarks(dataBaseModel.getSos_remark());
      dataayurveda.setSosvalues(dataBaseModel.getSosModelLists());
      sosMainModel.setScopeayurveda(dataayurveda);

      DataScopesidhha datanuropathy=new DataScopesidhha();
      datanuropathy.setRemarks(dataBaseModel.getSos_remark_Naturopathy());
      datanuropathy.setSosvalues(dataBaseModel.getSosList_Naturopathy());
      sosMainModel.setScopenuropathy(datanuropathy);

      DataScopesidhha dataunani=new DataScopesidhha();
      dataunani.setRemarks(dataBaseModel.getSos_remark_Unani());
      dataunani.setSosvalues(dataBaseModel.getSosList_Unani());
      sosMainModel.setScopeyunani(dataunani);


      DataScopesidhha datasiddha=new DataScopesidhha();
      datasiddha.setRemarks(dataBaseModel.getSos_remark_Siddha());
      datasiddha.setSosvalues(dataBaseModel.getSosList_Siddha());
      sosMainModel.setScopesidhha(datasiddha);


      DataScopesidhha datahomeo=new DataScopesidhha();
      datahomeo.setRemarks(dataBaseModel.getSos_remark_Homeopathy());
      datahomeo.setSosvalues(dataBaseModel.getSosList_Homeopathy());
      sosMainModel.setScopeHemopathy(datahomeo);

      Gson gson=new Gson();
      // This JSON is only printed. The request below passes the object itself, and the client's
      // converter builds the body that is sent.
      String aa_data= gson.toJson(sosMainModel);
      System.out.println("aa_data"+aa_data);

          mApiInterface.saveSosData("application/json",authenticationToken,sosMainModel).enqueue(new Callback<GeneralModelResponse>() {
              @Override
              public void onResponse(Call<GeneralModelResponse> call, Response<GeneralModelResponse> response) {
                  // A non-2xx reply has a null body.
                  if (response.body()!=null)
                  {
                      if (response.body().isSuccess())
                      {
                          Toast.makeText(SosActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                          // Only this branch leaves the screen after a sync.
                          saveOrUpdateAssessmentResponseData(1);
                      }
                      else
                          {
                              Toast.makeText(SosActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                      }
                  }
                  else {
                      Toast.makeText(SosActivity.this, "something went wrong please try again", Toast.LENGTH_LONG).show();
                  }

              }

              // On a network failure the user stays on this screen.
              @Override
              public void onFailure(Call<GeneralModelResponse> call, Throwable t) {
                  Toast.makeText(SosActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
              }
          });


      }


    /**
     * Opens a full-screen translucent dialog to edit one system's remark, chosen by from: "sos",
     * "yoga", "Unai", "Sidha" or "Homeopathy", compared ignoring case. The text box starts with
     * that system's current remark when it has one. The yes button copies the text into the
     * matching field and sets the icon to the selected image; the cross closes without changing
     * anything. Nothing is written to the database here, so the remark is kept only with the next
     * save or sync.
     */
    public void RemarkDialog(final String title, final String from) {
        final Dialog remarkDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        remarkDialog.setContentView(R.layout.custom_dialog_small);
        // A dialog created a line earlier has not been shown yet, so this test passes on every
        // call, and each click builds a new dialog.
        if (!remarkDialog.isShowing()) {

            final EditText edit_text = remarkDialog.findViewById(R.id.text_exit);


            TextView dialogHeader = remarkDialog.findViewById(R.id.dialog_header);
            // The header is made visible only for a non-empty title; every caller here passes
            // "Remark".
            if (!title.equals(""))
                dialogHeader.setVisibility(View.VISIBLE);

            dialogHeader.setText(title);
            Button dialogYesButton = remarkDialog.findViewById(R.id.btn_yes_exit);



            // An unknown key leaves the box empty here, and the yes button then only dismisses.
            if (from.equalsIgnoreCase("sos")) {
                if(remark.length()>0){edit_text.setText(remark);}

            } else if (from.equalsIgnoreCase("yoga")) {
                if(remark_yoga.length()>0){edit_text.setText(remark_yoga);}

            }else if (from.equalsIgnoreCase("Unai")) {
                if(remark_Unai.length()>0){edit_text.setText(remark_Unai);}

            }else if (from.equalsIgnoreCase("Sidha")) {
                if(remark_Sidha.length()>0){edit_text.setText(remark_Sidha);}

            }else if (from.equalsIgnoreCase("Homeopathy")) {
                if(remark_Homeopathy.length()>0){edit_text.setText(remark_Homeopathy);}

            }




            /* Exit Dialog Cross Button */
            ImageView dialogHeaderCross = remarkDialog.findViewById(R.id.dialog_header_cross);
            dialogHeaderCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    remarkDialog.dismiss();
                }
            });


            dialogYesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (from.equalsIgnoreCase("sos")) {
                        // The text is stored as typed, even when empty, and the icon is set to the
                        // selected image in every branch.
                        remark=edit_text.getText().toString();
                        remark_sos.setImageResource(R.mipmap.remark_selected);
                    }else if (from.equalsIgnoreCase("yoga")) {
                        remark_yoga = edit_text.getText().toString();
                        remark_sosYoga.setImageResource(R.mipmap.remark_selected);
                    }else if (from.equalsIgnoreCase("Unai")) {
                        remark_Unai = edit_text.getText().toString();
                        remark_sosUnai.setImageResource(R.mipmap.remark_selected);
                    }else if (from.equalsIgnoreCase("Sidha")) {
                        remark_Sidha = edit_text.getText().toString();
                        remark_sosSidha.setImageResource(R.mipmap.remark_selected);
                    }else if (from.equalsIgnoreCase("Homeopathy")) {
                        remark_Homeopathy= edit_text.getText().toString();
                        remark_sosHomeopathy.setImageResource(R.mipmap.remark_selected);
                    }

                    remarkDialog.dismiss();

                }
            });
            // Shown last, after the listeners are attached.
            remarkDialog.show();
        }
    }

    /**
     * Records a checkbox change for one entry. from picks the list ("Sos", "Yoga", "Unani",
     * "Siddha" or "Homeopathy", any case) and item_position picks the entry, whose asrselected is
     * set to isChecked; hospselected stays as the server set it. The position must lie inside that
     * list, or get throws IndexOutOfBoundsException. These keys differ from RemarkDialog's
     * ("Unani" here, "Unai" there), so the two sets cannot be swapped. An unknown key changes
     * nothing.
     */
    @Override
    public void onChecked(int item_position, boolean isChecked, String from) {
        if (from.equalsIgnoreCase("Sos")) {
            SosModelList sosModelList = sosModelLists.get(item_position);
            sosModelList.setAsrselected(isChecked);
            sosModelLists.set(item_position, sosModelList);
            // notifyDataSetChanged redraws the whole list rather than just the one row.
            sosAdapter.notifyDataSetChanged();
        } else if (from.equalsIgnoreCase("Yoga")) {
            SosModelList sosModelList = sosScope_Yoga.get(item_position);
            sosModelList.setAsrselected(isChecked);
            sosScope_Yoga.set(item_position, sosModelList);
            sosYogaAdapter.notifyDataSetChanged();
        } else if (from.equalsIgnoreCase("Unani")) {
            SosModelList sosModelList = sosScope_Unani.get(item_position);
            sosModelList.setAsrselected(isChecked);
            sosScope_Unani.set(item_position, sosModelList);
            sosUnaniAdapter.notifyDataSetChanged();
        } else if (from.equalsIgnoreCase("Siddha")) {
            SosModelList sosModelList = sosScope_Siddha.get(item_position);
            sosModelList.setAsrselected(isChecked);
            sosScope_Siddha.set(item_position, sosModelList);
            sosSiddhaAdapter.notifyDataSetChanged();
        } else if (from.equalsIgnoreCase("Homeopathy")) {
            SosModelList sosModelList = sosScope_Homeopathy.get(item_position);
            sosModelList.setAsrselected(isChecked);
            sosScope_Homeopathy.set(item_position, sosModelList);
            sosHomeopathyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * super.onBackPressed() runs first, and the local save and section update still run afterwards
     * in the same call. Going back with the Back key therefore stores the screen as the Save
     * button does, including starting MainActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        sosLocalDataSet("save");
        saveOrUpdateAssessmentResponseData(0);
    }


}

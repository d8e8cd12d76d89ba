/*
 * Shows the section list of the assessment whose id was last saved as ASSESSMENT_ID, built from
 * the form JSON stored for it in the local database. The JSON is parsed back into
 * GetJsonQuestionData, and Parser turns its sections into SectionProp rows with question counts
 * and statuses for SectionAdapterNew. Choosing a section saves its name and id in preferences for
 * the next screen to read, and this activity then finishes.
 */
package com.prilato.nha2.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prilato.nha2.Adapters.SectionAdapterNew;
import com.prilato.nha2.Database.AyushAppDataBase;
import com.prilato.nha2.Database.Model.AssessmentQuestionsData;
import com.prilato.nha2.R;
import com.prilato.nha2.Utilties.GetJsonQuestionData;
import com.prilato.nha2.Utilties.Parser;
import com.prilato.nha2.Utilties.SectionProp;
import com.prilato.nha2.Utilties.SharedPrefData;

/**
 * Lists the sections of the current assessment (ASSESSMENT_ID) with their status. With no stored
 * assessment yet it opens AllocationActivity; the title bar's Hospitals button opens it too.
 */
public class MainActivity extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    TextView tv_title;
    LinearLayout drawerButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tv_title = findViewById(R.id.tv_title);
        // The title is the hospital name read from preferences.
        tv_title.setText(SharedPrefData.getFromStringPrefs(this, "Hospital_Name"));
        drawerButton = findViewById(R.id.drawerButton);
        drawerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAllocations();
            }
        });

        int assessmentId = SharedPrefData.getFromIntPrefs(this, "ASSESSMENT_ID");
        AssessmentQuestionsData assessmentQuestionsData = AyushAppDataBase.getInstance(this).mAssessmentQuestionDao().getSavedAssessmentDataByAssessmentId(assessmentId);
        // No stored form for this id, for example on a first run: go to the allocations so one can
        // be chosen and fetched; return skips building the list.
        if (assessmentQuestionsData == null) {
            openAllocations();
            return;
        }
        // Parsed on every creation, so section statuses show whatever was last written into the
        // stored JSON.
        GetJsonQuestionData questionData = new Gson().fromJson(assessmentQuestionsData.getQuestionData(), GetJsonQuestionData.class);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new SectionAdapterNew(this, new Parser().getSections(questionData)));
    }

    private void openAllocations() {
        startActivity(new Intent(this, AllocationActivity.class));
        finish();
    }

    /**
     * Makes the section the current one and opens it: SosActivity for "Scope of Certification",
     * QuestionsActivity for any other.
     */
    public void handleSectionButtonClick(SectionProp section) {
        SharedPrefData.saveIntoPrefs(this, "SECTION_NAME", section.getSection_name(), 0);
        SharedPrefData.saveIntoPrefs(this, "SECTION_ID", null, section.getSection_id());
        // The match ignores case, so a section named "SCOPE OF CERTIFICATION" also opens
        // SosActivity.
        if (section.getSection_name().equalsIgnoreCase("Scope of Certification")) {
            startActivity(new Intent(this, SosActivity.class));
        } else {
            startActivity(new Intent(this, QuestionsActivity.class));
        }
        finish();
    }
}

/*
 * Fetches the signed-in user's allocations from the server and lists them. A row's status tap
 * leads through handleStatusSectionClick to the section screen. Both server calls send the stored
 * Access_token as a Bearer header and show one progress dialog, which each response and failure
 * callback dismisses first. An assessment's form is looked up in the local database first and is
 * requested from the server only when absent, then saved, so reopening it needs no network.
 * However the form is found, openAssessment saves its form id and guid in preferences and hands
 * over to MainActivity, which finds the form again by the ASSESSMENT_ID saved here.
 */
package com.prilato.nha2.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prilato.nha2.Adapters.AllocationParentAdapter;
import com.prilato.nha2.Database.AyushAppDataBase;
import com.prilato.nha2.Database.Model.AssessmentQuestionsData;
import com.prilato.nha2.Database.Model.Row;
import com.prilato.nha2.R;
import com.prilato.nha2.Utilties.AppConstant;
import com.prilato.nha2.Utilties.GetJsonQuestionData;
import com.prilato.nha2.Utilties.SharedPrefData;
import com.prilato.nha2.Utilties.ShowProgressDialogue;
import com.prilato.nha2.Utilties.api.APIClient;
import com.prilato.nha2.Utilties.api.APIInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the hospitals allocated to the signed-in user. A started row becomes the current
 * assessment through handleStatusSectionClick.
 */
public class AllocationActivity extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    private APIInterface mApiInterface;
    private AyushAppDataBase dataBaseContext;
    /**
     * One dialog helper shared by both requests; every callback below dismisses it before acting
     * on the result.
     */
    private ShowProgressDialogue showProgressDialogue = new ShowProgressDialogue();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allocation);
        ((TextView) findViewById(R.id.tv_title)).setText("Allocated Hospitals");
        findViewById(R.id.drawerButton).setVisibility(View.GONE);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mApiInterface = APIClient.getClient().create(APIInterface.class);
        dataBaseContext = AyushAppDataBase.getInstance(this);
        // Loads once on creation; a failed or skipped load leaves the list empty until the
        // activity is created again.
        getAllocations();
    }

    private void getAllocations() {
        if (!AppConstant.haveNetworkConnection(this)) {
            Toast.makeText(this, "Please connect to active internet connection", Toast.LENGTH_LONG).show();
            return;
        }
        showProgressDialogue.setProgressDialog(this, "Please wait..");
        String token = "Bearer " + SharedPrefData.getFromStringPrefs(this, "Access_token");
        mApiInterface.getAllocations("application/json", token).enqueue(new Callback<List<Row>>() {
            @Override
            public void onResponse(Call<List<Row>> call, Response<List<Row>> response) {
                showProgressDialogue.dismissDialogue();
                // Retrofit fills body only for a successful reply, so a 401 or any other error
                // code falls through to the branches below.
                if (response.body() != null) {
                    mRecyclerView.setAdapter(new AllocationParentAdapter(AllocationActivity.this, response.body()));
                } else if (response.code() == 401) {
                    sessionExpired();
                } else {
                    Toast.makeText(AllocationActivity.this, "something went wrong please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<List<Row>> call, Throwable t) {
                showProgressDialogue.dismissDialogue();
                Toast.makeText(AllocationActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void sessionExpired() {
        Toast.makeText(this, "Session Expired, Please login again", Toast.LENGTH_LONG).show();
        // The token is overwritten with an empty string, so later requests do not send the
        // rejected one.
        SharedPrefData.saveIntoPrefs(getApplicationContext(), "Access_token", "", 0);
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP removes any activities above an existing LoginActivity, and finish() closes
        // this screen so Back cannot return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Makes the row the current assessment and opens its sections. Its published form, for the
     * stored FORM, assessorType and ismultipleAsr, is fetched and stored the first time only.
     */
    public void handleStatusSectionClick(Row row) {
        // Saved before the lookup and fetch, so the id stays saved even when the fetch below fails
        // or no network is found.
        SharedPrefData.saveIntoPrefs(this, "ASSESSMENT_ID", null, row.getAssessment_id());
        // A stored record means this assessment was opened before; using it instead of fetching
        // keeps the answers and statuses already written into its JSON.
        AssessmentQuestionsData stored = dataBaseContext.mAssessmentQuestionDao().getSavedAssessmentDataByAssessmentId(row.getAssessment_id());
        if (stored != null) {
            openAssessment(stored);
            return;
        }
        if (!AppConstant.haveNetworkConnection(this)) {
            Toast.makeText(this, "Please connect to active internet connection", Toast.LENGTH_LONG).show();
            return;
        }
        // The path uses only stored preferences, not the row; for example FORM 5, assessorType "A"
        // and ismultipleAsr "false" give /api/formbuilder/getPublishFormData/5/A/false.
        String url = "/api/formbuilder/getPublishFormData/" + SharedPrefData.getFromIntPrefs(this, "FORM") + "/"
                + SharedPrefData.getFromStringPrefs(this, "assessorType") + "/" + SharedPrefData.getFromStringPrefs(this, "ismultipleAsr");
        String token = "Bearer " + SharedPrefData.getFromStringPrefs(this, "Access_token");
        showProgressDialogue.setProgressDialog(this, "Please wait..");
        mApiInterface.getQuestionData("application/json", token, url).enqueue(new Callback<GetJsonQuestionData>() {
            @Override
            public void onResponse(Call<GetJsonQuestionData> call, Response<GetJsonQuestionData> response) {
                showProgressDialogue.dismissDialogue();
                if (response.body() == null) {
                    Toast.makeText(AllocationActivity.this, "something went wrong please try again", Toast.LENGTH_LONG).show();
                    return;
                }
                AssessmentQuestionsData questionsData = new AssessmentQuestionsData();
                questionsData.setAssessmentId(row.getAssessment_id());
                questionsData.setHospitalId(row.getPkid());
                questionsData.setFormId(row.getForm_id());
                questionsData.setFormGuId(response.body().getForm_guid());
                // The whole reply is kept as Gson JSON, which MainActivity parses back into
                // GetJsonQuestionData.
                questionsData.setQuestionData(new Gson().toJson(response.body()));
                // Inserted before opening because MainActivity looks the form up by ASSESSMENT_ID
                // and returns straight to this screen if nothing is stored.
                dataBaseContext.mAssessmentQuestionDao().insertAssessmentQuestionData(questionsData);
                openAssessment(questionsData);
            }

            @Override
            public void onFailure(Call<GetJsonQuestionData> call, Throwable t) {
                showProgressDialogue.dismissDialogue();
                Toast.makeText(AllocationActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void openAssessment(AssessmentQuestionsData questionsData) {
        // Form id and guid travel through preferences, not intent extras, for the screens opened
        // after the section list.
        SharedPrefData.saveIntoPrefs(this, "FORM_ID", null, questionsData.getFormId());
        SharedPrefData.saveIntoPrefs(this, "FORM_GU_ID", questionsData.getFormGuId(), 0);
        startActivity(new Intent(this, MainActivity.class));
        // Each of this screen and MainActivity finishes as it opens the other, so only one of them
        // is on the back stack.
        finish();
    }
}

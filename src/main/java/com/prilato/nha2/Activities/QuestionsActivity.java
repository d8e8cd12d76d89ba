package com.prilato.nha2.Activities;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilato.nha2.Adapters.ImageShowAdapter;
import com.prilato.nha2.Adapters.QuestionListAdapter;
import com.prilato.nha2.Adapters.SectionListAdapter;
import com.prilato.nha2.Database.AyushAppDataBase;
import com.prilato.nha2.Database.Model.AssessmentQuestionsData;
import com.prilato.nha2.Questions.BaseQuestion;
import com.prilato.nha2.Questions.CapturedImages;
import com.prilato.nha2.R;
import com.prilato.nha2.Repository.Repository;
import com.prilato.nha2.Utilties.AppConstant;
import com.prilato.nha2.Utilties.EntityResponse;
import com.prilato.nha2.Utilties.FormatConversionHelper;
import com.prilato.nha2.Utilties.GetJsonQuestionData;
import com.prilato.nha2.Utilties.GpsTracker;
import com.prilato.nha2.Utilties.ImageUploadResponse;
import com.prilato.nha2.Utilties.Option;
import com.prilato.nha2.Utilties.Parser;
import com.prilato.nha2.Utilties.PermissionResultCallback;
import com.prilato.nha2.Utilties.PermissionUtils;
import com.prilato.nha2.Utilties.Question;
import com.prilato.nha2.Utilties.Section;
import com.prilato.nha2.Utilties.SectionData;
import com.prilato.nha2.Utilties.SectionProp;
import com.prilato.nha2.Utilties.SectionQuestionResponse;
import com.prilato.nha2.Utilties.SharedPrefData;
import com.prilato.nha2.Utilties.ShowProgressDialogue;
import com.prilato.nha2.Utilties.api.APIClient;
import com.prilato.nha2.Utilties.api.APIInterface;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * View.OnClickListener serves the image delete button: onClick acts on views with id iv_delete and
 * ignores all others. The four permission callbacks have empty bodies, so a grant or a denial
 * changes nothing in this screen's flow.
 */
public class QuestionsActivity extends AppCompatActivity implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback, PermissionResultCallback{
    private static final String CAMERA_DIR = "/dcim/";
    PermissionUtils permissionUtils;
    public String sectionName = "";
    public int sectionId = 0;
    public String token = "";
    private RecyclerView mRecyclerView;
    private Section mSection;
    private Button btn_save,btn_sync;
    private Uri picUri;
    private AssessmentQuestionsData mAssessmentQuestionsData;
    private Parser mParser;
    private GetJsonQuestionData mGetJsonQuestionData;
    private ArrayList<SectionProp> mSections;
    private QuestionListAdapter mQuetionAdapterNew;
    private SectionListAdapter mSectionListAdapter;
    public APIInterface mApiInterface;
    private Repository mRepository;
    Calendar myCalendar = Calendar.getInstance();
    private SectionData sectionData;
    int day = 0;
    int month = 0;
    int year = 0;
    String selectedDate;
    public int assessmentId = 0;
    public int pkId = 0;
    public int formId = 0;
    /**
     * Request code for the camera intent; onActivityResult compares against this same field, so
     * both sides always agree.
     */
    private int CAMERA_REQUEST = 0;
    /**
     * Holds the most recent dialog built by showImageListDialog, so that onClick can close it
     * after an image is deleted.
     */
    private Dialog imageListDialog;
    private AyushAppDataBase dataBaseContext;
    public String formGuId = "";
    TextView tv_title;
    /**
     * NC choice while the NC dialog is open: true for the major radio button and false for the
     * minor one; the confirm button copies it onto the question.
     */
    boolean radio_status = false;
    private String radio_check = "";
    LinearLayout drawerBack;
    LinearLayout drawerButton;
    private ArrayList<Question> quesList;
    /**
     * Latitude and longitude read once by currentLocationGet() in onCreate; they stay empty
     * strings when no location is available, and compressImage stamps whatever they hold onto each
     * photo.
     */
    String str_lat="";
    String str_long="";
    String str_date="";
    ArrayList<String> permissions= new ArrayList<>();
    private SectionQuestionResponse sectionQuestionResponse;
    private File imageF;
    /**
     * Row whose images are being captured, shown or deleted; set by imageCheck and read later by
     * onActivityResult, the upload callbacks and onClick, so a second imageCheck before a result
     * arrives sends that result to the newer row.
     */
    int quesImagePos=0;
    /**
     * Row that the open date picker writes to; set by showDatePicker and read by the date
     * listener.
     */
    private int date_position;
    private static String LOCAL_QUESTION_JSON = "QuestionGenalot.json";
    private GpsTracker gpsTracker;
    private ImageShowAdapter image_adapter;
    // Uploads started by Sync that have not returned yet, and whether one of them failed.
    private int pendingUploads = 0;
    private boolean uploadFailed = false;
    EditText ed_sample_time;
    String getDate;

    // writes the picked date into the answer of the question at date_position
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            // Keeping the picked date in myCalendar makes the next showDatePicker open on it.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // DatePicker months are zero-based, so March arrives as 2 and is stored as 3; the year
            // parameter shadows the year field, so only the day and month fields change here.
            month = monthOfYear+1;
            day = dayOfMonth;
            // The string is built without padding, e.g. day 5 of March gives "5-3-" followed by
            // the year, and is passed to FormatConversionHelper with dd-MM-yyyy as both the input
            // and the output pattern.
            selectedDate = FormatConversionHelper.getFormatedDateTime(String.valueOf(day) +"-"+String.valueOf(month)+"-"+String.valueOf(year),"dd-MM-yyyy","dd-MM-yyyy");
            Log.e("date", "selectDate after change " + selectedDate);
            // The answer is written straight into the adapter's list, and only that row is
            // redrawn.
            mQuestionAdapter.mQuestionsList.get(date_position).setmQuestionAnswer(selectedDate);
            mQuestionAdapter.notifyItemChanged(date_position);
        }

    };
    /**
     * Built by createQuestionUi from the form data; the adapter is given this same list.
     */
    private ArrayList<BaseQuestion> mQuestionList;
    private QuestionListAdapter mQuestionAdapter;
    /**
     * Set by save, Sync and back to the adapter's mQuestionsList itself rather than a copy, so
     * edits made through the adapter are visible through it.
     */
    ArrayList<BaseQuestion> baseQuestionList;
    /**
     * Wires the screen: creates the repository, API client, database and parser before any branch
     * needs them, asks for permissions, reads the stored ids, then either shows the stored form or
     * downloads it; the save and Sync handlers are attached last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRepository = Repository.getRepository();
        mApiInterface = APIClient.getClient().create(APIInterface.class);
        dataBaseContext = AyushAppDataBase.getInstance(this);
        mParser = new Parser();
        setContentView(R.layout.activity_questions);
        mRecyclerView = findViewById(R.id.recycler_view);
        btn_save = findViewById(R.id.btn_save);
        btn_sync = findViewById(R.id.btn_sync);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("Section List");

        // PermissionUtils is asked for storage, camera and both location permissions under request
        // code 1; since the callbacks below are empty, the code continues the same way whatever
        // the answer.
        permissionUtils=new PermissionUtils(QuestionsActivity.this);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissionUtils.check_permission(permissions,"All the permissions are required to access the app functionality",1);

        // Fine location is also requested on its own with code 101; the request is asynchronous,
        // so currentLocationGet below can run before the user has answered and then find no
        // location.
        try {
            if(ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},101);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Location is read only here for stamping photos; location questions read it again through
        // currentLocationGet(int).
        currentLocationGet();
        drawerButton=findViewById(R.id.drawerButton);
        drawerBack=findViewById(R.id.drawerBack);

        // This screen shows a back arrow in place of the drawer button, and the arrow goes through
        // onBackPressed, so it saves as well.
        drawerButton.setVisibility(View.GONE);
        drawerBack.setVisibility(View.VISIBLE);

        drawerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // The extras are fetched but the result is not kept; every input of this screen comes from
        // shared preferences below.
        getIntent().getExtras();
        sectionName = SharedPrefData.getFromStringPrefs(this, "SECTION_NAME");
        sectionId = SharedPrefData.getFromIntPrefs(this, "SECTION_ID");
        // The token field is "Bearer " followed by the stored access token and is the header used
        // by the form download.
        token = "Bearer " + SharedPrefData.getFromStringPrefs(this, "Access_token");
        assessmentId = SharedPrefData.getFromIntPrefs(this, "ASSESSMENT_ID");
        pkId = SharedPrefData.getFromIntPrefs(this, "PK_ID");
        formId = SharedPrefData.getFromIntPrefs(this, "FORM_ID");
        formGuId = SharedPrefData.getFromStringPrefs(this, "FORM_GU_ID");

        tv_title.setText(sectionName);
        // When a row already exists for this assessment, its stored form JSON is parsed and shown
        // without any network call; otherwise the form is downloaded, stored and then shown.
        if (dataBaseContext.mAssessmentQuestionDao().getSavedAssessmentDataByAssessmentId(assessmentId) != null) {
            Gson gson = new Gson();
            mAssessmentQuestionsData = dataBaseContext.mAssessmentQuestionDao().getSavedAssessmentDataByAssessmentId(assessmentId);
            mGetJsonQuestionData = gson.fromJson(mAssessmentQuestionsData.getQuestionData(), GetJsonQuestionData.class);

            // createQuestionUi needs mGetJsonQuestionData, which is set on the line above.
            createQuestionUi();
        } else {
            getLiveQuestionData(token);
        }

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no questions loaded there is nothing to save.
                if (mQuestionAdapter != null) {
                    // The list is serialized only for logging; the save itself goes through
                    // saveOrUpdateAssessmentResponseData with status 0.
                    Gson gson = new Gson();
                    String json = gson.toJson(mQuestionAdapter.mQuestionsList);
                    Log.d("JSON Data=",json);
                    baseQuestionList = mQuestionAdapter.mQuestionsList;
                    saveOrUpdateAssessmentResponseData(0,baseQuestionList);
                }

                // The screen returns to MainActivity even when nothing was loaded and nothing was
                // saved.
                startActivity(new Intent(QuestionsActivity.this, MainActivity.class));
                finish();
            }
        });

        btn_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no questions loaded there is nothing to sync.
                if (mQuestionAdapter == null) {
                    return;
                }
                // A local list that shadows the quesList field; it collects one Question per row
                // for the request.
                ArrayList<Question> quesList = new ArrayList<>();
                baseQuestionList = mQuestionAdapter.mQuestionsList;
                // Reset on each tap so that a failure from an earlier round does not block the
                // automatic re-tap from this round's uploads.
                uploadFailed = false;
                for(BaseQuestion baseQuestion:baseQuestionList)
                {
                    // Uploads of unsynced images are asynchronous. The request below is built once
                    // they have all returned with their serverPath: the last successful upload
                    // taps Sync again.
                    for(int i=0;i<baseQuestion.getImageList().size();i++)
                    {
                        // Only entries whose isSynced is false are sent; uploadImageUrl counts a
                        // request in pendingUploads only when there is network and a non-empty
                        // local path, so offline this loop adds nothing and the handler goes on to
                        // validation.
                        if(! baseQuestion.getImageList().get(i).isSynced)
                         uploadImageUrl(baseQuestion.getImageList().get(i));
                    }
                }
                // On the re-tap from the last successful upload, the uploaded images are marked
                // synced and skipped, pendingUploads is zero, and the handler goes on to build the
                // request; after a failed upload no re-tap happens and the user must tap Sync
                // again.
                if (pendingUploads > 0) {
                    return;
                }

                // The request header comes from the ids read from shared preferences in onCreate.
                sectionQuestionResponse = new SectionQuestionResponse();
                sectionQuestionResponse.setHospital_id(pkId);
                sectionQuestionResponse.setForm_id(formId);
                sectionQuestionResponse.setForm_guid(formGuId);
                sectionQuestionResponse.setAssessment_id(assessmentId);
                sectionQuestionResponse.setSection_id(sectionId);
                sectionQuestionResponse.setSection_name(sectionName);

                Question question;
                for (BaseQuestion baseQuestion : baseQuestionList) {
                    question = new Question();
                    question.setQues_id(baseQuestion.getmQuestionId());
                    question.setQues_source_id(baseQuestion.getmQuestionGuiID());
                    question.setQues_type(baseQuestion.getmQuestionType());
                    question.setOption(baseQuestion.getmOptionList());
                    question.setQues_ans(baseQuestion.getmQuestionAnswer());
                    question.setQues_remark(baseQuestion.getmQuestionRemark());
                    question.setRemark(baseQuestion.getmQuestionRemark());
                    question.setQues_nc_remark(baseQuestion.getmQuestionNcRemark());
                    question.setIsnc(baseQuestion.getIsnc());
                    // Server paths of all images are joined in list order with nothing between
                    // them, e.g. "a.jpg" and "b.jpg" give "a.jpgb.jpg"; a row with no images
                    // leaves the Question's url unset.
                    if(baseQuestion.getImageList().size()>0)
                    {

                        String  ques_image_url_local="";
                        for(CapturedImages capturedImages:baseQuestion.getImageList())
                        {
                            ques_image_url_local = ques_image_url_local + capturedImages.serverPath;
                        }
                        question.setQues_image_url(ques_image_url_local);

                    }

                    // The full image list travels with the question as well, next to the joined
                    // url.
                    question.setImageList(baseQuestion.getImageList());
                    question.setInternal_rule(baseQuestion.getmInternalRule());
                    question.setExternal_rule(baseQuestion.getmExternalRule());
                    quesList.add(question);
                }

                sectionQuestionResponse.setQuestions(quesList);

                // Validation runs after the request is built and before it is sent; the first
                // mandatory visible question that fails stops Sync with a toast naming its number,
                // and nothing is saved or sent.
                for (int j = 0; j < baseQuestionList.size(); j++) {
                    boolean isQuestionVisible = isQuestionVisible(baseQuestionList.get(j));
                    // Only mandatory questions that isQuestionVisible reports as shown are
                    // checked; hidden ones may stay empty.
                    if (baseQuestionList.get(j).getmIsMandatory() == 1 && isQuestionVisible) {
                        String quesType = baseQuestionList.get(j).getmQuestionType();

                        // Text-like types need a non-empty answer, so their answer is expected to
                        // be non-null here.
                        if (quesType.equalsIgnoreCase("Text") || quesType.equalsIgnoreCase("Location") ||
                                quesType.equalsIgnoreCase("Number") || quesType.equalsIgnoreCase("Phone") ||
                                quesType.equalsIgnoreCase("Email") || quesType.equalsIgnoreCase("Date")) {

                            if(baseQuestionList.get(j).getmQuestionAnswer().isEmpty())
                            {
                                Toast.makeText(QuestionsActivity.this, "Please attempt question number : "+
                                        baseQuestionList.get(j).getmQuestionNo(),Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                        else if (quesType.equalsIgnoreCase("Photograph")) {
                            // A photograph question needs at least one image, and unsynced images
                            // count.
                            List<CapturedImages> imageList = baseQuestionList.get(j).getImageList();
                            if (imageList == null || imageList.size() == 0) {
                                Toast.makeText(QuestionsActivity.this, "Please attempt question number : "+
                                        baseQuestionList.get(j).getmQuestionNo(),Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                        else if (quesType.equalsIgnoreCase("Single Choice") || quesType.equalsIgnoreCase("Multiple Choice") ) {
                            // A choice question passes when any of its options has is_selected
                            // true.
                            List<Option> optionList = baseQuestionList.get(j).getmOptionList();
                            boolean ansSelected = false;
                            for (int cnt = 0; cnt < optionList.size(); cnt++) {
                                if (optionList.get(cnt).getIs_selected()) {
                                    ansSelected = true;
                                    break;
                                }
                            }
                            if (!ansSelected) {
                                Toast.makeText(QuestionsActivity.this, "Please attempt question number : "+
                                        baseQuestionList.get(j).getmQuestionNo(),Toast.LENGTH_LONG).show();
                                return;
                            }
                        }

                        // Every mandatory visible question, whatever its type, also needs a
                        // non-empty NC remark, which is entered through displayNCDialog.
                        if(baseQuestionList.get(j).getmQuestionNcRemark().length()==0)
                        {
                            Toast.makeText(QuestionsActivity.this, "Please fill NC question number: "
                                    +baseQuestionList.get(j).getmQuestionNo(),Toast.LENGTH_LONG).show();
                            return;
                        }

                        // When the internal rule's is_image_capture is "true" in any letter case,
                        // at least one image is required on top of the answer.
                        if(baseQuestionList.get(j).getmInternalRule().getIs_image_capture().equalsIgnoreCase("true"))
                        {
                            if (baseQuestionList.get(j).getImageList().size() < 1) {
                                Toast.makeText(QuestionsActivity.this, "Please fill Image question number: "
                                        +baseQuestionList.get(j).getmQuestionNo(),Toast.LENGTH_LONG).show();
                                return;
                            }
                        }


                    }

                }

                // Reached only when every mandatory visible question passed all of the checks
                // above.
                syncSectionAssessmentData(sectionQuestionResponse);

            }
        });
    }

    /**
     * Merges answers into the stored form: reloads this assessment's row, parses its JSON, finds
     * the section named sectionName through Parser, sets the section status, copies each row's
     * answers onto the stored Question with the same id, then serializes the whole form and writes
     * it back. Status 0 sets the section status to 1 and status 1 sets it to 3; any other value
     * leaves it as stored. An exception, such as one from a missing row, ends in a toast with its
     * message and nothing is written.
     */
    private void saveOrUpdateAssessmentResponseData(int status, ArrayList<BaseQuestion> baseQuestionList) {
        Gson gson = new Gson();
        quesList = new ArrayList<>();
        try {
            mAssessmentQuestionsData = dataBaseContext.mAssessmentQuestionDao().getSavedAssessmentDataByAssessmentId(assessmentId);
            // A row with formId 0 or less is not updated; the user gets a retry toast instead.
            if (mAssessmentQuestionsData.getFormId() > 0) {
                mGetJsonQuestionData = gson.fromJson(mAssessmentQuestionsData.getQuestionData(), GetJsonQuestionData.class);
                if (mGetJsonQuestionData.getSections().size() > 0) {
                    mSection = mParser.getSectionQuestions(sectionName, mGetJsonQuestionData);
                    // If the section is not found or its id is not positive, no answers are
                    // copied, but the form is still serialized and written back as parsed.
                    if (mSection != null && mSection.getId() > 0) {
                        if (status == 0) {
                            mSection.setStatus(1);
                        }
                        if (status == 1) {
                            mSection.setStatus(3);
                        }
                        if (mSection.getQuestions().size() > 0) {
                            for (Question question : mSection.getQuestions()) {
                                for (BaseQuestion baseQuestion : baseQuestionList) {
                                    // Each stored question is compared with every row, so for
                                    // duplicated ids the last matching row wins.
                                    if (question.getQues_id() == baseQuestion.getmQuestionId()) {

                                        question.setOption(baseQuestion.getmOptionList());
                                        question.setQues_ans(baseQuestion.getmQuestionAnswer());
                                        question.setQues_remark(baseQuestion.getmQuestionRemark());
                                        question.setQues_nc_remark(baseQuestion.getmQuestionNcRemark());
                                        question.setIsnc(baseQuestion.getIsnc());
                                        // The url first comes from the row, then is replaced by
                                        // the joined server paths whenever the image list is not
                                        // empty; the image list is expected to be non-null here.
                                        question.setQues_image_url(baseQuestion.getmQuestionImageUrl());
                                        question.setRemark(baseQuestion.getmQuestionRemark());
                                        question.setImageList(baseQuestion.getImageList());

                                        String  ques_image_url="";
                                        if(question.getImageList().size()>0)
                                        {
                                            for(CapturedImages capturedImages:question.getImageList())
                                            {
                                                ques_image_url = ques_image_url + capturedImages.serverPath;
                                            }
                                            question.setQues_image_url(ques_image_url);
                                        }

                                    }
                                }
                            }
                        }

                    }

                }

                String json = gson.toJson(mGetJsonQuestionData);
                Log.d("UpdateEx", json);

                // The whole form, with every section, replaces the stored JSON, and 1 is passed as
                // the third argument whatever the status.
                dataBaseContext.mAssessmentQuestionDao().updateAssessmentResponse(assessmentId, json, 1);


                // Only a plain save with status 0 shows a success toast; Sync reports through its
                // own callbacks.
                if(status==0)
                    Toast.makeText(QuestionsActivity.this,"Successfully Save",Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(QuestionsActivity.this,"Plz try again!!",Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            Log.d("UpdateEx", e.getMessage());
            Toast.makeText(QuestionsActivity.this,e.getMessage(),Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Builds the list from mGetJsonQuestionData and must run after it is set: from onCreate for a
     * stored form, or from the download callback.
     */
    public void createQuestionUi() {
        mRecyclerView.setHasFixedSize(false);
        // No view of type 0 is kept in the recycled pool, so each row of that type gets a freshly
        // created view holder instead of one reused from another row.
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The repository turns the form data into BaseQuestion rows for the section named
        // sectionName.
        mQuestionList = mRepository.getQuestionListForSectionLive(mGetJsonQuestionData, sectionName);
        // Every method that reads mQuestionAdapter.mQuestionsList depends on this assignment;
        // until it runs mQuestionAdapter is null, which save, back and Sync check for.
        mQuestionAdapter = new QuestionListAdapter(this, mQuestionList);

        mRecyclerView.setAdapter(mQuestionAdapter);

    }

    /**
     * Loads the published form for the stored form type, assessor type and multiple-assessor flag,
     * stores it as this assessment's row, so that save, back and sync have it to update, then
     * builds the list.
     */
    public void getLiveQuestionData(String accessToken) {
        // A fresh object that receives four fields from the response; the stored JSON is the full
        // response body instead.
        mGetJsonQuestionData = new GetJsonQuestionData();
        // The URL path is the three stored values joined by slashes, e.g. form type 2 with
        // assessor type X and flag Y gives /api/formbuilder/getPublishFormData/2/X/Y.
        String formType = String.valueOf(SharedPrefData.getFromIntPrefs(this,"FORM"));
        String assessorType = SharedPrefData.getFromStringPrefs(this,"assessorType");
        String ismultipleAsr = SharedPrefData.getFromStringPrefs(this,"ismultipleAsr");
        String url;

        if (AppConstant.haveNetworkConnection(QuestionsActivity.this)) {
            try {

                url = "/api/formbuilder/getPublishFormData/" + formType + "/"+assessorType+"/"+ismultipleAsr;

                mApiInterface.getQuestionData("application/json", token, url).enqueue(new Callback<GetJsonQuestionData>() {
                    @Override
                    public void onResponse(Call<GetJsonQuestionData> call, Response<GetJsonQuestionData> response) {
                        // Retrofit gives a null body for non-2xx answers as well, so an error
                        // status only shows a toast; no row is stored, the adapter stays null, and
                        // save and Sync do nothing.
                        if (response.body() == null) {
                            Toast.makeText(getApplicationContext(), "something went wrong please try again", Toast.LENGTH_LONG).show();
                            return;
                        }
                        String jsonData =  new Gson().toJson(response.body());
                        Log.d("response", jsonData);
                        mGetJsonQuestionData.setForm_guid(response.body().getForm_guid());
                        mGetJsonQuestionData.setForm_name(response.body().getForm_name());
                        mGetJsonQuestionData.setForm_type(response.body().getForm_type());
                        mGetJsonQuestionData.setSections(response.body().getSections());

                        AssessmentQuestionsData questionsData = new AssessmentQuestionsData();
                        questionsData.setAssessmentId(assessmentId);
                        questionsData.setHospitalId(pkId);
                        questionsData.setFormId(formId);
                        questionsData.setFormGuId(response.body().getForm_guid());
                        questionsData.setQuestionData(jsonData);
                        // The inserted row is what onCreate finds on the next visit, so later
                        // opens of this assessment use the stored form rather than the network.
                        dataBaseContext.mAssessmentQuestionDao().insertAssessmentQuestionData(questionsData);

                        // Retrofit delivers callbacks on the main thread on Android, so the list
                        // can be built here directly.
                        createQuestionUi();

                    }

                    @Override
                    public void onFailure(Call<GetJsonQuestionData> call, Throwable t) {
                        // On a network failure the screen stays empty, with only a toast.
                        Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(QuestionsActivity.this, "Please connect to active internet connection", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Saves locally first with status 1, so the stored form holds the answers even if the request
     * below fails, then posts the section behind a progress dialog and handles success, session
     * expiry and other errors.
     */
    public void syncSectionAssessmentData(SectionQuestionResponse sectionQuestionResponse) {

        saveOrUpdateAssessmentResponseData(1,baseQuestionList);

        final ShowProgressDialogue progressDialogue = new ShowProgressDialogue();

        String access_token = "";

        if (AppConstant.haveNetworkConnection(QuestionsActivity.this)) {
            try {
                // This JSON is built only for printing; Retrofit serializes the request object
                // itself.
                String json = new Gson().toJson(sectionQuestionResponse);
                System.out.println("aaa" + json);
                progressDialogue.setProgressDialog(QuestionsActivity.this, "Syncing Data...");
                // The token is read again from preferences at call time.
                access_token = "Bearer "+SharedPrefData.getFromStringPrefs(this,"Access_token");
                mApiInterface.saveOrUpdateAssessment("application/json", access_token, sectionQuestionResponse).enqueue(new Callback<EntityResponse>() {
                    @Override
                    public void onResponse(Call<EntityResponse> call, Response<EntityResponse> response) {
                        if (progressDialogue != null) {
                            progressDialogue.dismissDialogue();
                        }
                        // A non-null body means a 2xx answer: the server's message is shown and
                        // the screen returns to MainActivity.
                        if (response.body()!=null) {
                            Toast.makeText(QuestionsActivity.this.getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();

                            startActivity(new Intent(QuestionsActivity.this, MainActivity.class));
                            finish();

                        } else {
                            int resCode = response.code();
                            // A 401 clears the stored access token and opens LoginActivity with
                            // NEW_TASK and CLEAR_TOP, so the user logs in again before retrying.
                            if (resCode == 401) {
                                progressDialogue.dismissDialogue();

                                Toast.makeText(QuestionsActivity.this, "Session Expired, Please login again", Toast.LENGTH_LONG).show();
                                SharedPrefData.saveIntoPrefs(QuestionsActivity.this.getApplicationContext(), "Access_token", "", 0);
                                Intent intent = new Intent(QuestionsActivity.this, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                QuestionsActivity.this.startActivity(intent);
                                finish();
                            } else {
                                Toast.makeText(QuestionsActivity.this, "something went wrong please try again", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<EntityResponse> call, Throwable t) {
                        if (progressDialogue != null) {
                            progressDialogue.dismissDialogue();
                        }
                        Toast.makeText(QuestionsActivity.this.getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                    }

                });
            } catch (Exception e) {
                // An exception while building or enqueuing the call closes the progress dialog so
                // it does not stay on screen.
                progressDialogue.dismissDialogue();
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(QuestionsActivity.this, "Please connect to active internet connection", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * The row is stored in quesImagePos first, so the camera result and any delete act on it; a
     * row with images opens the image dialog, where Add more leads to the camera, and a row
     * without images goes straight to the camera.
     */
    public void imageCheck(int position, int requestCode) {
        quesImagePos=position;
        BaseQuestion currentQuestion = mQuestionAdapter.mQuestionsList.get(position);

        if(currentQuestion.getImageList()!=null && currentQuestion.getImageList().size()>0)
        {
            showImageListDialog(currentQuestion.getImageList(),position,"",requestCode);
        }
        else {
            captureImage();
        }
    }


    /**
     * Creates an empty temporary JPEG in the app's own Pictures folder, points the camera at it
     * and keeps its file Uri in picUri for onActivityResult; if the file cannot be created, the
     * camera is not started.
     */
    public void captureImage() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {

            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "bmh" + timeStamp + "_";
            File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // createTempFile puts a random number between prefix and suffix, so each call gets its
            // own file even within the same second.
            File image = File.createTempFile(imageFileName, ".jpg", storageDir);
            imageF = image;
            picUri = Uri.fromFile(image);
            // Up to API 21 a file Uri is handed to the camera; newer versions go through the
            // FileProvider whose authority is the package name plus ".provider", since from API 24
            // a file Uri passed to another app raises FileUriExposedException.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(image));
            } else {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", image));
            }

        } catch (IOException e) {
            e.printStackTrace();
            // Without a file the camera has nowhere to write the photo.
            return;
        }
        // The result comes back to onActivityResult under CAMERA_REQUEST.
        startActivityForResult(cameraIntent, CAMERA_REQUEST);

    }

    /**
     * Returns the CameraPicture folder under the public Pictures directory, creating it when
     * needed; it returns null when external storage is not mounted or when the folder can neither
     * be created nor found.
     */
    private File getAlbumDir() {
        File storageDir = null;
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CameraPicture");
            } else {

                storageDir = new File(Environment.getExternalStorageDirectory() + "/dcim" + "/CameraPicture");
            }


            if (storageDir != null) {
                // mkdirs also returns false when the folder already exists, so only a folder that
                // is still missing counts as a failure.
                if (!storageDir.mkdirs()) {
                    if (!storageDir.exists()) {

                        return null;
                    }
                }
            }

        }

        return storageDir;

    }


    /**
     * Opens the NC dialog for the row at position, filled from the row's NC remark and isnc flag;
     * confirm stores the text and the major or minor choice only when the text is non-empty, and
     * the cross closes it without changes.
     */
    public void displayNCDialog(String header, final int position) {
        radio_check="";
        final Dialog dialog = new Dialog(QuestionsActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.custom_nc_dialog);
        // A freshly built dialog is not showing yet, so this block runs on each call.
        if (!dialog.isShowing()) {
            final EditText edit_text = dialog.findViewById(R.id.text_exit);
            RadioButton radio_majer = dialog.findViewById(R.id.radio_majer);
            RadioButton radio_minor = dialog.findViewById(R.id.radio_minor);
            TextView textView = dialog.findViewById(R.id.dialog_header);
            // The header argument only decides whether the header view is visible; its text is not
            // set here.
            if (!header.equals("")) {
                textView.setVisibility(View.VISIBLE);
            }
            Button btn_yes = dialog.findViewById(R.id.btn_yes_exit);
            BaseQuestion currentQuestion = mQuestionAdapter.mQuestionsList.get(position);
            if(currentQuestion.getmQuestionNcRemark()!= null && currentQuestion.getmQuestionNcRemark().length()>0)
            {
                edit_text.setText(currentQuestion.getmQuestionNcRemark());
            }

            // A stored isnc of true checks the major button and false checks the minor one; with
            // no stored value neither is checked.
            if(currentQuestion.getIsnc() != null)
            {
                radio_status = currentQuestion.getIsnc();

                if(radio_status)
                {
                    radio_majer.setChecked(true);
                    radio_check="Yes";
                }
                else {
                    radio_minor.setChecked(true);
                    radio_check="No";
                }

            }

            radio_majer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    radio_status=true;
                    radio_check="Yes";
                }
            });

            radio_minor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    radio_status=false;
                    radio_check="No";
                }
            });

            ImageView crossBtn = dialog.findViewById(R.id.dialog_header_cross);

            crossBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty remark keeps the dialog open with a toast, so a saved NC entry
                    // always has text.
                    if (edit_text.getText().toString().length() > 0) {
                        dialog.dismiss();
                        // The row is looked up again at click time by the same position.
                        BaseQuestion currentQuestion = mQuestionAdapter.mQuestionsList.get(position);
                        currentQuestion.setmQuestionNcRemark(edit_text.getText().toString());
                        currentQuestion.setIsnc(radio_status);
                        mQuestionAdapter.notifyItemChanged(position);
                    }
                    else
                    {
                        Toast.makeText(QuestionsActivity.this,"Please capture NC details",Toast.LENGTH_LONG).show();
                    }
                }
            });

            dialog.show();
        }
    }

    /**
     * Opens the remark dialog for the row at position, filled with the row's existing remark and
     * titled with header; confirm stores the text, even an empty one, and redraws the row.
     */
    public void displayCommonDialogWithHeader(String header, final int position) {
        final Dialog dialog = new Dialog(QuestionsActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.custom_dialog_small);
        if (!dialog.isShowing()) {
            final EditText edit_text = dialog.findViewById(R.id.text_exit);
            TextView textView = dialog.findViewById(R.id.dialog_header);

            BaseQuestion currentQuestion = mQuestionAdapter.mQuestionsList.get(position);
            if(currentQuestion.getmQuestionRemark()!= null && currentQuestion.getmQuestionRemark()!= "")
                {
                edit_text.setText(currentQuestion.getmQuestionRemark());
            }

            if (!header.equals("")) {
                textView.setVisibility(View.VISIBLE);
            }
            textView.setText(header);
            Button btn_yes = dialog.findViewById(R.id.btn_yes_exit);


            ImageView crossBtn = dialog.findViewById(R.id.dialog_header_cross);
            crossBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                }
            });

            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming with an empty field clears the remark.
                    dialog.dismiss();
                    BaseQuestion currentQuestion = mQuestionAdapter.mQuestionsList.get(position);
                    currentQuestion.setmQuestionRemark(edit_text.getText().toString());
                    mQuestionAdapter.notifyItemChanged(position);
                }
            });

            dialog.show();
        }

    }

    /**
     * Uploads the file at localPath and, when the answer arrives, appends a new CapturedImages
     * entry for it to the row at quesImagePos as it is at that moment; the entry is appended
     * whether the upload worked or not, and only a successful one gets serverPath and isSynced.
     */
    private void imageupload(String localPath)
    {
        if (AppConstant.haveNetworkConnection(QuestionsActivity.this)) {
            final CapturedImages capturedImages=new CapturedImages();
            capturedImages.localPath=localPath;
            ArrayList<BaseQuestion> questionList = mQuestionAdapter.mQuestionsList;

            File file = new File(localPath);

            // create FormData.Part
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);

            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            String headerToken = "Bearer "+AppConstant.getFromPrefs("Access_token",this);
            Call<ImageUploadResponse> resultCall = mApiInterface.Imageupload(headerToken, body);
            resultCall.enqueue(new Callback<ImageUploadResponse>() {
                @Override
                public void onResponse(Call<ImageUploadResponse> call, Response<ImageUploadResponse> response) {
                    if (response.isSuccessful()) {
                        // The server's message field is taken as the stored path of the uploaded
                        // file.
                        capturedImages.serverPath=response.body().getMessage();
                        capturedImages.isSynced=true;
                    }

                    // On an unsuccessful answer the entry keeps only its local path, without
                    // isSynced set here, so a later Sync uploads it again.
                    questionList.get(quesImagePos).getImageList().add(capturedImages);
                }

                @Override
                public void onFailure(Call<ImageUploadResponse> call, Throwable t) {
                    Toast.makeText(QuestionsActivity.this.getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                    questionList.get(quesImagePos).getImageList().add(capturedImages);
                }
            });
        }

        else
        {
            Toast.makeText(QuestionsActivity.this, "Please connect to active internet connection", Toast.LENGTH_LONG).show();
        }


    }


    /**
     * Handles the camera result: the photo behind picUri is compressed into a new file, and a
     * CapturedImages entry for it is added to the row at quesImagePos, uploaded first when there
     * is network.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((resultCode == RESULT_OK) && (requestCode == CAMERA_REQUEST) && picUri != null) {

            // picUri is a file Uri, so getRealPathFromURI inside compressImage falls back to its
            // path.
            String imageUrlRealPath = picUri.toString();

            String compressedImageURl = compressImage(imageUrlRealPath);

            System.out.println("compressedImageURl" + compressedImageURl);

            final CapturedImages capturedImages=new CapturedImages();
            capturedImages.localPath=compressedImageURl;
            ArrayList<BaseQuestion> questionList = mQuestionAdapter.mQuestionsList;
            final ShowProgressDialogue progressDialogue = new ShowProgressDialogue();

            // Offline, the entry is added at once as unsynced; Sync uploads it later through
            // uploadImageUrl.
            if (!AppConstant.haveNetworkConnection(this)) {
                capturedImages.isSynced=false;
                questionList.get(quesImagePos).getImageList().add(capturedImages);
                mQuestionAdapter.notifyItemChanged(quesImagePos);
                Toast.makeText(getApplicationContext(), "Image not uploaded, It will be send to server later.", Toast.LENGTH_LONG).show();

            } else {
                try {

                    progressDialogue.setProgressDialog(this, "Uploading image...");
                    File file = new File(compressedImageURl);

                    // create FormData.Part
                    RequestBody requestFile =
                            RequestBody.create(MediaType.parse("multipart/form-data"), file);

                    // MultipartBody.Part is used to send also the actual file name
                    MultipartBody.Part body =
                            MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                    String headerToken = "Bearer "+AppConstant.getFromPrefs("Access_token",this);
                    Call<ImageUploadResponse> resultCall = mApiInterface.Imageupload(headerToken, body);
                    resultCall.enqueue(new Callback<ImageUploadResponse>() {
                        @Override
                        public void onResponse(Call<ImageUploadResponse> call, Response<ImageUploadResponse> response) {
                            if (response.isSuccessful()) {
                                Toast.makeText(getApplicationContext(),"Image uploaded",Toast.LENGTH_LONG).show();

                                // On success the entry takes its server path and is marked synced
                                // before it is added below.
                                capturedImages.serverPath=response.body().getMessage();
                                capturedImages.isSynced=true;

                                mQuestionAdapter.notifyItemChanged(quesImagePos);

                            }
                            else {
                                Toast.makeText(getApplicationContext(), "Image not uploaded, It will be send to server later.", Toast.LENGTH_LONG).show();

                            }


                            // The entry is added in every outcome, so the photo is kept; entries
                            // whose upload failed stay unsynced and are retried by Sync.
                            questionList.get(quesImagePos).getImageList().add(capturedImages);
                            if (progressDialogue != null) {
                                progressDialogue.dismissDialogue();
                            }

                        }

                        @Override
                        public void onFailure(Call<ImageUploadResponse> call, Throwable t) {
                            Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();

                            // A network failure still keeps the photo as an unsynced entry.
                            questionList.get(quesImagePos).getImageList().add(capturedImages);
                            if (progressDialogue != null) {
                                progressDialogue.dismissDialogue();
                            }

                        }
                    });
                }

                catch (Exception e)
                {
                    e.printStackTrace();

                    // An exception while building the request also keeps the photo locally and
                    // closes the progress dialog.
                    questionList.get(quesImagePos).getImageList().add(capturedImages);
                    progressDialogue.dismissDialogue();

                }
            }
        }
    }


    /**
     * Shows the given images in a three-column grid inside a full-screen dialog kept in
     * imageListDialog; OK and the cross only close it, and Add more closes it and starts the
     * camera, whose result goes to the row in quesImagePos.
     */
    public void showImageListDialog(ArrayList<CapturedImages> imageList,int position,String ques_name ,int requestCode) {

        imageListDialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
        imageListDialog.setContentView(R.layout.image_list_dialog);
        Button btn_ok = imageListDialog.findViewById(R.id.btn_yes_ok);
        Button add_more = imageListDialog.findViewById(R.id.btn_add_more);
        ImageView crossBtn = imageListDialog.findViewById(R.id.dialog_header_cross);

        RecyclerView recyclerView = imageListDialog.findViewById(R.id.image_recycler_view);
        imageListDialog.show();
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));

        // The question's own image list is handed to the adapter, with "questionlist" as the last
        // argument.
        image_adapter = new ImageShowAdapter(this, imageList,ques_name,"questionlist");

        recyclerView.setAdapter(image_adapter);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                imageListDialog.dismiss();
            }
        });

        crossBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                imageListDialog.dismiss();
            }
        });


        add_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageListDialog.dismiss();
                captureImage();
            }
        });
    }

    /**
     * Reads the current location once into str_lat and str_long for the photo stamp; when
     * GpsTracker reports that it cannot get a location, its settings prompt is shown instead.
     */
    public void currentLocationGet(){
        gpsTracker = new GpsTracker(QuestionsActivity.this);
        if(gpsTracker.canGetLocation()){
            double latitude = gpsTracker.getLatitude();
            double longitude = gpsTracker.getLongitude();

            // String.valueOf of a double is never empty, so any values read, including 0.0, are
            // stored.
            if((String.valueOf(latitude).length()>0) && String.valueOf(longitude).length()>0){
                str_lat=String.valueOf(latitude);
                str_long=String.valueOf(longitude);
            }

        }else{
            gpsTracker.showSettingsAlert();
        }
    }

    /**
     * Produces a smaller, upright, stamped copy of the photo: reads only its size, fits it into
     * 612x816 with the same aspect ratio, decodes a subsampled bitmap, scales it into a new
     * bitmap, rotates it by the EXIF orientation, draws the date and location on it, and writes it
     * as a JPEG to a new file from getFilename, whose path is returned.
     */
    public String compressImage(String imageUri) {

        String filePath = getRealPathFromURI(imageUri);
        Bitmap scaledBitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();

//      by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
//      you try the use the bitmap here, you will get null.

        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and bmp stays null.
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

//      max Height and width values of the compressed image is taken as 816x612

        float maxHeight = 816.0f;
        float maxWidth = 612.0f;
        // A 2448x1836 photo has ratio 1.33, above 612/816 = 0.75, so it is scaled by 612/2448 =
        // 0.25 to 612x459; a 1632x3264 photo has ratio 0.5 and is scaled by 816/3264 = 0.25 to
        // 408x816; a 3000x4000 photo matches 0.75 and becomes 612x816. An image within both limits
        // keeps its size.
        float imgRatio = (float) actualWidth / actualHeight;
        float maxRatio = maxWidth / maxHeight;

//      width and height values are set maintaining the aspect ratio of the image

        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;

            }
        }

//      setting inSampleSize value allows to load a scaled down version of the original image

        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);

//      inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false;

//      this options allow android to claim the bitmap memory if it runs low on memory
        options.inPurgeable = true;
        // inPurgeable and inInputShareable are ignored by the platform from API 21 on.
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        // With the factor computed above, the decoded bitmap is smaller than the original by that
        // factor on each side; the 2448x1836 example decodes with factor 4 to 612x459.
        try {
//          load the bitmap from its path
            bmp = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();

        }
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        // After the second decode, outWidth and outHeight hold the decoded size, so these ratios
        // stretch the decoded bitmap to the target size; in the 2448x1836 example both ratios are
        // 1.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // The bitmap is drawn centered, so scaling about the center fills the target exactly;
        // FILTER_BITMAP_FLAG smooths the scaling.
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

//      check the rotation of the image and display it properly
        ExifInterface exif;
        // The orientation tag is read from the original photo, since the scaled bitmap carries no
        // EXIF data.
        try {
            exif = new ExifInterface(filePath);

            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            // Any orientation other than these three turns leaves the matrix as identity, and the
            // copy below is then unrotated.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
                Log.d("EXIF", "Exif: " + orientation);
            }
            // For 90 and 270 degrees the copy has width and height swapped, e.g. 612x459 becomes
            // 459x612; an IOException while reading EXIF leaves the bitmap unrotated.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                    scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix,
                    true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream out = null;
        String filename = getFilename();
        try {
            out = new FileOutputStream(filename);

            // stamp date and location on the image
            Canvas cs = new Canvas(scaledBitmap);
            // The stamp uses day-month-year, then hours and minutes on a 12-hour clock with AM or
            // PM in English.
            String tempStamp = new SimpleDateFormat("dd-MM-yyyy hh:mm a",
                    Locale.ENGLISH).format(new Date());

            String date = "Date: "+tempStamp;
            String lat = " Lat: "+str_lat;
            String lon = " Long: "+str_long;
            Paint p = new Paint();
            p.setColor(Color.YELLOW);
            p.setTextSize(15);
            p.setTextAlign(Paint.Align.CENTER);

            // The three lines are centered on x = 120 with baselines 20, 40 and 60 pixels from the
            // top, in yellow 15-pixel text, and are drawn after rotation so they read upright.
            cs.drawText(date, 120, 20, p);
            cs.drawText(lat, 120, 40, p);
            cs.drawText(lon, 120, 60, p);

//          write the compressed bitmap at the destination specified by filename.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return filename;

    }

    /**
     * Returns a new path in the app's own external Onsite folder, creating the folder if it is
     * missing; the name is the current time in milliseconds, so two calls in the same millisecond
     * get the same path.
     */
    public String getFilename() {

        File mediaStorageDir = new File(getExternalFilesDir(null), "Onsite");
        if (!mediaStorageDir.exists()) {

            boolean created = mediaStorageDir.mkdirs();
            Log.d("isFolderCreated=", "" + created);

        }

        return mediaStorageDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";

    }

    /**
     * A content Uri is resolved to a file path through the DATA column of its first row; for a Uri
     * with no content provider behind it, such as the file Uri from captureImage, query returns
     * null and the Uri's own path is used.
     */
    private String getRealPathFromURI(String contentURI) {
        Uri contentUri = Uri.parse(contentURI);
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(index);
        }
    }

    /**
     * Picks the decode subsampling factor: the rounded smaller of the two size ratios, then raised
     * until the subsampled image has at most twice the requested pixels. For 2448x1836 down to
     * 612x459 both ratios are 4, and 2448*1836/16 = 280,908 stays under the cap of 561,816, so 4
     * is returned. BitmapFactory rounds the factor down to a power of two when decoding.
     */
    public int calculateInSampleSize(

            BitmapFactory.Options options, int reqWidth, int reqHeight) {
//      raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image within the requested size keeps factor 1, since it is then also under the pixel
        // cap below.
        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

//          inSampleSize is the smaller of the height and width ratios

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        final float totalPixels = width * height;

//      anything more than 2x the requested pixels we'll sample down further
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        // The factor grows one step at a time until the pixel count divided by its square is at
        // most the cap.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

/**
 * Handles the delete button of an image in the image dialog: the tag under key_image_delete gives
 * the index of the image in the row at quesImagePos, which is removed before the dialog closes and
 * the row redraws.
 */
@Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_delete)
        {
            // The tag must be an Integer that is a valid index into that row's image list.
            int deletePosition = (int) v.getTag(R.string.key_image_delete);
            String name= (String) v.getTag(R.string.key_from_name);

            BaseQuestion baseQuestion = mQuestionAdapter.mQuestionsList.get(quesImagePos);
            if(baseQuestion.getImageList().size()>0)
            {
                baseQuestion.getImageList().remove(deletePosition);
            }

            // imageListDialog is the dialog opened by showImageListDialog, which is the only place
            // this delete button is shown.
            imageListDialog.dismiss();
            mQuestionAdapter.notifyItemChanged(quesImagePos);
        }




    }


    /**
     * Opens a date picker on the last picked date, or on the creation time of myCalendar before
     * any pick, limited to the last 100 years up to now; the chosen date goes to the row at pos
     * through the date listener.
     */
    public void showDatePicker(int pos)
    {
        date_position=pos;
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,R.style.DateDialogTheme, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));

        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        datePickerDialog.getDatePicker().setMaxDate(c.getTime().getTime());

        // The same Calendar is moved back 100 years after the maximum is set, so the earliest
        // allowed day is the same day a century earlier.
        c.add(Calendar.YEAR, -100);
        datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());

        datePickerDialog.show();

    }


    /**
     * Back saves with status 0, when the questions were loaded, and returns to MainActivity
     * instead of popping the stack.
     */
    @Override
    public void onBackPressed() {
        if (mQuestionAdapter != null) {
            baseQuestionList = mQuestionAdapter.mQuestionsList;
            saveOrUpdateAssessmentResponseData(0,baseQuestionList);
        }

        Intent in =new Intent(QuestionsActivity.this, MainActivity.class);
        startActivity(in);
        finish();
        return;

    }


    /**
     * These callbacks from PermissionUtils have empty bodies, so no outcome of the permission
     * request is acted on here.
     */
    @Override
    public void PermissionGranted(int request_code) {

    }

    @Override
    public void PartialPermissionGranted(int request_code, ArrayList<String> granted_permissions) {

    }

    @Override
    public void PermissionDenied(int request_code) {

    }

    @Override
    public void NeverAskAgain(int request_code) {

    }

    /**
     * Fills a location question: the answer becomes "latitude,longitude", e.g. 28.61 and 77.2 give
     * "28.61,77.2"; the coordinates are always shown in a toast, but stored only when both are
     * greater than zero, so zero or negative values leave the answer as it was.
     */
    public void currentLocationGet(int quesPosition){
        BaseQuestion currentQuestion = mQuestionAdapter.mQuestionsList.get(quesPosition);
        gpsTracker = new GpsTracker(getApplicationContext());
        if(gpsTracker.canGetLocation()){
            double latitude = gpsTracker.getLatitude();
            double longitude = gpsTracker.getLongitude();

            if(latitude >0 && longitude >0){
                currentQuestion.setmQuestionAnswer(String.valueOf(latitude)+","+String.valueOf(longitude));
            }
            Toast.makeText(this,String.valueOf(latitude)+","+String.valueOf(longitude),Toast.LENGTH_LONG).show();
        }else{
            gpsTracker.showSettingsAlert();
        }
    }


    /**
     * Returns the same object right away, before the upload finishes. serverPath and isSynced are
     * set on it later inside the callback, if at all. Sync calls it; once every upload it started
     * has succeeded, Sync runs again and sends the section.
     */
    protected CapturedImages uploadImageUrl(CapturedImages capturedImages) {

        if (capturedImages != null) {
            // localPath must be non-null; an empty path is skipped without starting or counting an
            // upload.
            if(capturedImages.localPath.length()>0)
            {

                final ShowProgressDialogue progressDialogue = new ShowProgressDialogue();
                // Offline nothing is counted, so Sync does not wait and goes on to validation and
                // its own network check.
                if (AppConstant.haveNetworkConnection(QuestionsActivity.this)) {

                    try {
                        progressDialogue.setProgressDialog(this, "Uploading image...");
                        File file = new File(capturedImages.localPath);

                        // create FormData.Part
                        RequestBody requestFile =
                                RequestBody.create(MediaType.parse("multipart/form-data"), file);

                        // MultipartBody.Part is used to send also the actual file name
                        MultipartBody.Part body =
                                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                        String headerToken = "Bearer "+AppConstant.getFromPrefs("Access_token",this);
                        Call<ImageUploadResponse> resultCall = mApiInterface.Imageupload(headerToken, body);
                        // The count rises only after the call is built, so an exception while
                        // building the body does not leave Sync waiting for an answer that never
                        // comes.
                        pendingUploads++;
                        resultCall.enqueue(new Callback<ImageUploadResponse>() {
                            @Override
                            public void onResponse(Call<ImageUploadResponse> call, Response<ImageUploadResponse> response) {
                                // Decremented first in both callbacks, so pendingUploads reaches
                                // zero when the last answer of the round arrives.
                                pendingUploads--;
                                if (response.isSuccessful()) {
                                    Toast.makeText(getApplicationContext(),"Image uploaded",Toast.LENGTH_LONG).show();
                                    capturedImages.serverPath=response.body().getMessage();
                                    capturedImages.isSynced=true;
                                }

                                else {
                                    uploadFailed = true;
                                    Toast.makeText(getApplicationContext(), "Image not uploaded, It will be send to server later.", Toast.LENGTH_LONG).show();

                                }

                                if (progressDialogue != null) {
                                    progressDialogue.dismissDialogue();
                                }
                                // Only the last answer of a round with no failure, on a screen
                                // that is still open, taps Sync again; that tap rebuilds the
                                // request with the new server paths.
                                if (pendingUploads == 0 && !uploadFailed && !isFinishing()) {
                                    btn_sync.performClick();
                                }

                            }

                            @Override
                            public void onFailure(Call<ImageUploadResponse> call, Throwable t) {
                                pendingUploads--;
                                // A failure keeps the flag set so no automatic tap happens; the
                                // entry stays unsynced and is uploaded again on the next manual
                                // Sync.
                                uploadFailed = true;
                                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();

                                if (progressDialogue != null) {
                                    progressDialogue.dismissDialogue();
                                }
                            }
                        });
                    }

                    catch (Exception e)
                    {
                        e.printStackTrace();
                        progressDialogue.dismissDialogue();
                    }
                }
                else {
                    Toast.makeText(QuestionsActivity.this, "Please connect to active internet connection", Toast.LENGTH_LONG).show();
                }


            }
        }
        return capturedImages;
    }




    // a question is hidden when its group rule is not active or its guid is in the "set" rule set
    public boolean isQuestionVisible(BaseQuestion question) {
        boolean isHidden = false;
        // Rules are read from the "com.Hospital.prefs" file on every call; keys join the hospital
        // id, assessment id and a question value as pk|assessment_value, e.g. 12|5_3 for hospital
        // 12, assessment 5 and group 3.
        SharedPreferences prefs = getSharedPreferences("com.Hospital.prefs", Context.MODE_PRIVATE);
        int assessment_id = SharedPrefData.getFromIntPrefs(this, "ASSESSMENT_ID");
        int pk_id = SharedPrefData.getFromIntPrefs(this, "PK_ID");
        Set<String> set = prefs.getStringSet("grouprule", null);

        // A group id of 0 means no group rule; any other group id needs its key in "grouprule",
        // and a missing set hides the question.
        if (question.getQues_group_id() != 0) {
            if (set == null) isHidden = true;
            else if (!set.contains(pk_id + "|" + assessment_id + "_" + question.getQues_group_id())) {
                isHidden = true;
            }
        }
        // A question whose guid key is in "set" is hidden whatever its group rule says; with no
        // such set, the group result alone decides.
        Set<String> typeRuleSet = prefs.getStringSet("set", null);
        if (typeRuleSet == null) return !isHidden;
        else if (!typeRuleSet.contains(pk_id + "|" + assessment_id + "_" + question.getmQuestionGuiID())) {
            return !isHidden;
        } else {
            return false;
        }
    }

}

/*
 * Lists allocated hospitals as rows, and each row shows its own nested list of items through a
 * child adapter; all child lists share one recycled view pool. Tapping a row's start button does
 * one of two things. If shared preferences already hold a start marker for that hospital, it
 * stores the hospital's details and hands the row to AllocationActivity. Otherwise it runs an OTP
 * flow: it requests a code, verifies the typed code, then shows an integrity declaration form and
 * posts it. The same preferences and hand-off are written only after the declaration is saved, and
 * the date picker writes into the visit-date field of the most recently built declaration dialog.
 */
package com.prilato.nha2.Adapters;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilato.nha2.Activities.AllocationActivity;
import com.prilato.nha2.Database.Model.GeneralModelResponse;
import com.prilato.nha2.Database.Model.Header1;
import com.prilato.nha2.Database.Model.MobileOtpGenerateRequest;
import com.prilato.nha2.Database.Model.Row;
import com.prilato.nha2.Database.Model.SaveIntigrityRequest;
import com.prilato.nha2.R;
import com.prilato.nha2.Utilties.EntityResponse;
import com.prilato.nha2.Utilties.FormatConversionHelper;
import com.prilato.nha2.Utilties.SharedPrefData;
import com.prilato.nha2.Utilties.api.APIClient;
import com.prilato.nha2.Utilties.api.APIInterface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Parent list adapter; the OTP and declaration dialogs are built here rather than in the activity,
 * so they read rowList and the shared fields below.
 */
public class AllocationParentAdapter extends RecyclerView.Adapter<AllocationParentAdapter.ParentViewHolder> {

    /**
     * Holds only the child adapter built by the latest bind; each row's RecyclerView keeps its own
     * adapter through setAdapter, so this field is not per row.
     */
    private AllocationChildAdapter childItemAdapter;
    private Context mContext;
    private List<Row> rowList;
    private boolean otp_status=false;
    /**
     * Shared between the declaration dialog and the date listener; it is reassigned each time a
     * declaration dialog is built, so a picked date always lands in the latest one.
     */
    EditText et_dateVisit;
    /**
     * Starts at the current time and keeps the last picked date, so the next picker opens on that
     * date.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * month holds the 1-based month of the last picked date, day its day of month.
     */
    int day=0,month=0,year=0;
    /**
     * capacity is the role chosen in the declaration spinner; an empty string means no role has
     * been chosen yet.
     */
    String selectedDate,capacity="";

    public APIInterface mApiInterface;

    /**
     * One pool for every row's child RecyclerView, so child item views scrolled off in one row can
     * be reused by another.
     */
    private RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    public AllocationParentAdapter(Context context, List<Row> rowList) {
        this.rowList = rowList;
        this.mContext = context;
        // The API client is created once per adapter, and every OTP and declaration request goes
        // through it.
        mApiInterface= APIClient.getClient().create(APIInterface.class);
    }

    @Override
    public ParentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_allocation_parnet_list_view, parent, false);
        return new ParentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ParentViewHolder holder, int position) {
        // The showitem list feeds the child list; later code reads index 0 as the organisation
        // name and index 1 as the hospital name.
        List<Header1> showitem = rowList.get(position).getShowitem();
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.childRecyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
        // Prefetching the full child count lets the nested items be laid out before the row
        // scrolls into view.
        layoutManager.setInitialPrefetchItemCount(showitem.size());

        // Create sub item view adapter
        childItemAdapter = new AllocationChildAdapter(showitem);
        holder.childRecyclerView.setLayoutManager(layoutManager);
        holder.childRecyclerView.setAdapter(childItemAdapter);
        // Attaching the shared pool on every bind is harmless because the same pool object is set
        // each time.
        holder.childRecyclerView.setRecycledViewPool(viewPool);

    }

    @Override
    public int getItemCount() {
        return rowList.size();
    }

    class ParentViewHolder extends RecyclerView.ViewHolder{

        private RecyclerView childRecyclerView;
        private Button btn_asmt_start;

        public ParentViewHolder(View itemView) {
            super(itemView);

            // The listener is set once per holder, and getAdapterPosition is read at click time,
            // so it follows whatever row the holder is bound to then.
            btn_asmt_start = itemView.findViewById(R.id.btn_start);
            btn_asmt_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The marker key joins the prefix and the row id, so pkid 42 gives the key
                    // "Hospital_id42".
                    String startMarkerKey = "Hospital_id" + rowList.get(getAdapterPosition()).getPkid();

                    // An existing start marker for this hospital skips the OTP step
                    if (SharedPrefData.getFromStringPrefs(mContext, startMarkerKey).length() > 0) {
                        // showitem index 1 is stored as the hospital name and index 0 as the
                        // organisation name, so each row needs at least two show items. FORM is
                        // stored through the int argument with a null string. These writes match
                        // the ones made after a saved declaration.
                        SharedPrefData.saveIntoPrefs(mContext, "Hospital_id", String.valueOf(rowList.get(getAdapterPosition()).getPkid()), 0);
                        SharedPrefData.saveIntoPrefs(mContext, "Hospital_Name", rowList.get(getAdapterPosition()).getShowitem().get(1).getValue(), 0);
                        SharedPrefData.saveIntoPrefs(mContext, "Organisactin_name", rowList.get(getAdapterPosition()).getShowitem().get(0).getValue(), 0);
                        SharedPrefData.saveIntoPrefs(mContext, "FORM", null, rowList.get(getAdapterPosition()).getForm_id());
                        SharedPrefData.saveIntoPrefs(mContext, "assessorType", rowList.get(getAdapterPosition()).getAssessorType(), 0);
                        SharedPrefData.saveIntoPrefs(mContext, "ismultipleAsr", rowList.get(getAdapterPosition()).getIsmultipleAsr(), 0);
                        // Rewriting "Start" keeps the marker present for the next tap.
                        SharedPrefData.saveIntoPrefs(mContext, startMarkerKey, "Start", 0);

                        ((AllocationActivity) mContext).handleStatusSectionClick(rowList.get(getAdapterPosition()));
                    } else {
                        // The position is captured now and used by the later dialog callbacks to
                        // read rowList, so those callbacks read whatever row sits at that index
                        // when they run.
                        otp(rowList.get(getAdapterPosition()).getPkid(),getAdapterPosition());

                    }
                }
            });

            childRecyclerView = itemView.findViewById(R.id.allocation_child_value_recyclerView);
        }
    }

    /**
     * Builds the OTP dialog, sends the first code request at once, wires resend, close and verify,
     * and shows the dialog last. A successful verify replaces the dialog with the declaration
     * form.
     */
    private void otp(int hos_id,int pos){

        Dialog otpDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
        otpDialog.setContentView(R.layout.dialog_otp);
        otpDialog.setCanceledOnTouchOutside(true);
        // setCancelable(false) runs last, so the back button does not cancel the dialog; it is
        // closed by the cross icon or by a successful verification.
        otpDialog.setCancelable(false);
        final EditText textNumber = otpDialog.findViewById(R.id.text_number);
        final EditText text_otp = otpDialog.findViewById(R.id.text_otp);
        final LinearLayout llSubmitOtp = otpDialog.findViewById(R.id.ll_submit_otp);
        final Button btnOtp = otpDialog.findViewById(R.id.btn_otp);
        final TextView tvResendOtp = otpDialog.findViewById(R.id.ll_resend_otp);
        final LinearLayout llOtp = otpDialog.findViewById(R.id.ll_otp);
        final ImageView ivCross = otpDialog.findViewById(R.id.dialog_cross);


        // An empty OTP field makes this a generation request for this hospital and the logged-in
        // mobile number; verification later reuses the same shape with the typed code.
        MobileOtpGenerateRequest otpRequest=new MobileOtpGenerateRequest();
        otpRequest.setHospid(hos_id);
        otpRequest.setMobile(SharedPrefData.getFromStringPrefs(mContext, "Login_Mobile"));
        otpRequest.setEmail("");
        otpRequest.setOtp("");

        String value = SharedPrefData.getFromStringPrefs(mContext, "Access_token");
        // Every call sends the stored access token as a Bearer header; a missing token is still
        // concatenated as text.
        final String auth_key = "Bearer " + value;

        // The code is requested before the dialog is even shown, so opening the dialog alone
        // triggers one OTP send.
        Call<GeneralModelResponse> call = mApiInterface.mobileOTPgenration("application/json", auth_key, otpRequest);
        call.enqueue(new Callback<GeneralModelResponse>() {
            @Override
            public void onResponse(Call<GeneralModelResponse> call, Response<GeneralModelResponse> response) {
                // Only responses that carry a parsed body get any feedback; a response message of
                // "Unauthorized" is treated as an expired login, and otherwise the success flag
                // picks between the server message and a generic error.
                if (response.body() != null) {
                    String msg = response.message();
                    if (msg.equalsIgnoreCase("Unauthorized")) {
                        Toast.makeText(mContext, "Please login again to sync", Toast.LENGTH_LONG).show();
                    } else {
                        if (response.body().isSuccess()) {
                            Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(mContext, "Something Went Wrong", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralModelResponse> call, Throwable t) {
                // Network or conversion failures show the throwable's own message.
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        // Resend builds and sends the same generation request again, with identical handling of
        // the reply.
        tvResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MobileOtpGenerateRequest otpRequest=new MobileOtpGenerateRequest();
                otpRequest.setHospid(hos_id);
                otpRequest.setMobile(SharedPrefData.getFromStringPrefs(mContext, "Login_Mobile"));
                otpRequest.setEmail("");
                otpRequest.setOtp("");

                String value = SharedPrefData.getFromStringPrefs(mContext, "Access_token");
                final String auth_key = "Bearer " + value;

                Call<GeneralModelResponse> call = mApiInterface.mobileOTPgenration("application/json", auth_key, otpRequest);
                call.enqueue(new Callback<GeneralModelResponse>() {
                    @Override
                    public void onResponse(Call<GeneralModelResponse> call, Response<GeneralModelResponse> response) {
                        if (response.body() != null) {
                            String msg = response.message();
                            if (msg.equalsIgnoreCase("Unauthorized")) {
                                Toast.makeText(mContext, "Please login again to sync", Toast.LENGTH_LONG).show();
                            } else {
                                if (response.body().isSuccess()) {
                                    Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(mContext, "Something Went Wrong", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GeneralModelResponse> call, Throwable t) {
                        Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });


        // Closing here only dismisses the dialog; a request already enqueued still delivers its
        // toast afterwards.
        ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                otp_status=false;
                otpDialog.dismiss();
            }
        });


        btnOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String value = SharedPrefData.getFromStringPrefs(mContext, "Access_token");
                final String auth_key = "Bearer " + value;

                // Only non-emptiness is checked here; the length and format of the code are left
                // to the server.
                if(text_otp.length()>0) {
                    MobileOtpGenerateRequest otpRequest = new MobileOtpGenerateRequest();
                    otpRequest.setHospid(hos_id);
                    otpRequest.setMobile(SharedPrefData.getFromStringPrefs(mContext, "Login_Mobile"));
                    otpRequest.setEmail("");
                    // The same fields as generation, plus the typed code, go to the verify
                    // endpoint instead.
                    otpRequest.setOtp(text_otp.getText().toString());

                    Call<GeneralModelResponse> call = mApiInterface.verifyMobileOtp("application/json", auth_key, otpRequest);
                    call.enqueue(new Callback<GeneralModelResponse>() {
                        @Override
                        public void onResponse(Call<GeneralModelResponse> call, Response<GeneralModelResponse> response) {
                            if (response.body() != null) {
                                if(response.body().isSuccess()){
                                    // OTP verified: the OTP dialog closes and the integrity
                                    // declaration is asked for
                                    otpDialog.dismiss();
                                    // The declaration view is inflated fresh for each successful
                                    // verification, so each dialog has its own fields.
                                    View declaration = LayoutInflater.from(mContext).inflate(R.layout.declaration_dialog, null);
                                    AlertDialog.Builder declaration_dialog = new AlertDialog.Builder(mContext);
                                    declaration_dialog.setView(declaration);
                                    // The dialog is created here so the save callback can dismiss
                                    // it once the declaration is stored.
                                    AlertDialog dialog =declaration_dialog.create();

                                    final Button btnSubmit = declaration.findViewById(R.id.btnSubmit);
                                    final Spinner spinner = declaration.findViewById(R.id.sp_Capacity);


                                    final EditText et_asrName = declaration.findViewById(R.id.et_asrName);

                                    final EditText ed_asrDesignation = declaration.findViewById(R.id.ed_asrDesignation);

                                    final EditText ed_asrOrganisation = declaration.findViewById(R.id.ed_asrOrganisation);

                                    final EditText ed_asrAddress = declaration.findViewById(R.id.ed_asrAddress);

                                    final EditText et_asrhealth = declaration.findViewById(R.id.et_asrhealth);

                                    // Assigning the shared field lets the adapter-level date
                                    // listener write into this dialog's visit-date field.
                                    et_dateVisit = declaration.findViewById(R.id.et_dateVisit);

                                    final EditText editText_declaration = declaration.findViewById(R.id.editText_declaration);

                                    et_dateVisit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showDatePicker();
                                        }
                                    });

                                    // Position 0 is a prompt, and positions 1 to 3 are the roles
                                    // that can be saved as capacity.
                                    ArrayList<String> cap_list = new ArrayList<String>();
                                    cap_list.add("Select Capacity");
                                    cap_list.add("Principal Assessor");
                                    cap_list.add("Technical Expert");
                                    cap_list.add("Observer");


                                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, cap_list);
                                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    spinner.setAdapter(adapter);
                                    capacity="";

                                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                            // Position 0 is the prompt and never sets capacity.
                                            // capacity is an adapter field set to "" for each new
                                            // dialog, so submit is refused until a role is picked.
                                            if(position>0){
                                                capacity=cap_list.get(position);
                                            }
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> parent) {

                                        }
                                    });

                                    btnSubmit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            // asr_id is read from int preferences at submit time
                                            // and sent with the declaration.
                                            int asr_id = SharedPrefData.getFromIntPrefs(mContext, "asr_id");
                                            String value = SharedPrefData.getFromStringPrefs(mContext, "Access_token");
                                            final String auth_key = "Bearer " + value;

                                            // All eight inputs must be non-empty, including a
                                            // chosen capacity; text is not trimmed, so spaces
                                            // alone count as filled.
                                            if( et_asrName.getText().toString().length()>0
                                                    && ed_asrDesignation.getText().toString().length()>0
                                                    && ed_asrOrganisation.getText().toString().length()>0
                                                    && ed_asrAddress.getText().toString().length()>0
                                                    && capacity.length()>0
                                                    && et_asrhealth.getText().toString().length()>0
                                                    && et_dateVisit.getText().toString().length()>0
                                                    && editText_declaration.getText().toString().length()>0) {

                                                // The hospital and assessment ids come from rowList
                                                // at the position captured when the OTP flow
                                                // started.
                                                SaveIntigrityRequest intigrityRequest=new SaveIntigrityRequest();
                                                intigrityRequest.setHospital_id(rowList.get(pos).getPkid());
                                                intigrityRequest.setAssessment_id(rowList.get(pos).getAssessment_id());
                                                intigrityRequest.setAsr_id(asr_id);
                                                intigrityRequest.setName(et_asrName.getText().toString());
                                                intigrityRequest.setDesignation(ed_asrDesignation.getText().toString());
                                                intigrityRequest.setOrg_name(ed_asrOrganisation.getText().toString());
                                                intigrityRequest.setOrg_address(ed_asrAddress.getText().toString());
                                                intigrityRequest.setCapacity(capacity);
                                                intigrityRequest.setHeatlcare_org_assessed(et_asrhealth.getText().toString());
                                                intigrityRequest.setDate_of_visit(et_dateVisit.getText().toString());
                                                intigrityRequest.setDeclaration_name(editText_declaration.getText().toString());
                                                // The created date is sent as an empty string.
                                                intigrityRequest.setCreated_date("");

                                                Call<EntityResponse> call = mApiInterface.saveIntigrity("application/json", auth_key, intigrityRequest);
                                                call.enqueue(new Callback<EntityResponse>() {
                                                    @Override
                                                    public void onResponse(Call<EntityResponse> call, Response<EntityResponse> response) {
                                                        // Only a successful save dismisses the form; a
                                                        // refused save leaves it open with the server's
                                                        // message, so the user can correct it and submit
                                                        // again.
                                                        if (response.body() != null) {
                                                            if (response.body().getIsSuccess()) {
                                                                dialog.dismiss();
                                                                // The instanceof check guards the cast; in any other
                                                                // context the form just closes and nothing is
                                                                // stored.
                                                                if(mContext instanceof AllocationActivity) {
                                                                    SharedPrefData.saveIntoPrefs(mContext, "Hospital_id", String.valueOf(rowList.get(pos).getPkid()), 0);
                                                                    SharedPrefData.saveIntoPrefs(mContext, "Hospital_Name", rowList.get(pos).getShowitem().get(1).getValue(), 0);
                                                                    SharedPrefData.saveIntoPrefs(mContext, "Organisactin_name", rowList.get(pos).getShowitem().get(0).getValue(), 0);
                                                                    SharedPrefData.saveIntoPrefs(mContext, "FORM", null, rowList.get(pos).getForm_id());
                                                                    SharedPrefData.saveIntoPrefs(mContext, "assessorType", rowList.get(pos).getAssessorType(), 0);
                                                                    SharedPrefData.saveIntoPrefs(mContext, "ismultipleAsr", rowList.get(pos).getIsmultipleAsr(), 0);
                                                                    // Writing the start marker here makes later taps on
                                                                    // this row skip the OTP flow and go straight to the
                                                                    // activity.
                                                                    SharedPrefData.saveIntoPrefs(mContext, "Hospital_id" + rowList.get(pos).getPkid(), "Start", 0);

                                                                    ((AllocationActivity) mContext).handleStatusSectionClick(rowList.get(pos));

                                                                }
                                                            }else {
                                                                Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_LONG).show();
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<EntityResponse> call, Throwable t) {
                                                        Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
                                                    }
                                                });

                                            }else{
                                                Toast.makeText(mContext, "please enter all details", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    });

                                    // The form is shown only after all its listeners are attached.
                                    dialog.show();


                                } else {
                                    // A rejected code keeps the OTP dialog open and shows the
                                    // server message, so another code can be entered or resent.
                                    Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<GeneralModelResponse> call, Throwable t) {
                            Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });

                }else{
                    Toast.makeText(mContext, "Please enter valid OTP", Toast.LENGTH_LONG).show();
                }
            }
        });

        // The OTP dialog appears after every listener is wired, and the first code request is
        // already in flight.
        otpDialog.show();
    }

    /**
     * The picker reports a 0-based month, so 1 is added; dayOfMonth 5 and monthOfYear 2 build
     * "5-3-" plus the year, which is then passed through FormatConversionHelper with dd-MM-yyyy as
     * both the input and the output pattern.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int yr, int monthOfYear, int dayOfMonth) {
            // Updating myCalendar makes the next picker open on this chosen date.
            myCalendar.set(Calendar.YEAR, yr);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            month=monthOfYear+1;
            day=dayOfMonth;
            selectedDate= FormatConversionHelper.getFormatedDateTime(day+"-"+month+"-"+yr, "dd-MM-yyyy", "dd-MM-yyyy");
            // The text goes into whichever declaration field et_dateVisit points at, which is the
            // latest dialog's.
            et_dateVisit.setText(selectedDate);

        }
    };

    /**
     * Opens the picker on myCalendar's date and limits choices to dates from 100 years ago up to
     * now, so no future visit date can be picked.
     */
    public void showDatePicker(){
        DatePickerDialog dpd = new DatePickerDialog(mContext, R.style.DateDialogTheme, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(new Date());
        // The maximum is set from the current time before mCalendar is moved back.
        dpd.getDatePicker().setMaxDate(mCalendar.getTime().getTime());
        // Moving the same calendar back 100 years gives the lower bound for the picker.
        mCalendar.add(Calendar.YEAR, -100);
        dpd.getDatePicker().setMinDate(mCalendar.getTimeInMillis());
        dpd.show();
    }
}

/*
 * Renders one assessment question as a read-only RecyclerView row and keeps cross-question
 * visibility rules in SharedPreferences. createUI picks a layout block from the question's runtime
 * type, fills it from the stored answer, selected options, images and remarks, and wires the
 * camera, NC, remark, location and date controls to callbacks on the hosting QuestionsActivity.
 * Callers must call setQuestion before createUI, because createUI and every listener read
 * mQuestion and questionPosition. When an option's selection changes, applyGroupRule and
 * applyExternalRule update two string sets in the "com.Hospital.prefs" file. They then ask the
 * adapter to rebind the affected rows, whose createUI reads those sets again to decide whether
 * each card is shown.
 */
package com.prilato.nha2.ViewHolders;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prilato.nha2.Activities.QuestionsActivity;
import com.prilato.nha2.Adapters.QuestionListAdapter;
import com.prilato.nha2.Questions.BaseQuestion;
import com.prilato.nha2.Questions.CheckBoxQuestion;
import com.prilato.nha2.Questions.DateQuestion;
import com.prilato.nha2.Questions.EmailQuestion;
import com.prilato.nha2.Questions.LocationQuestion;
import com.prilato.nha2.Questions.NumberQuestion;
import com.prilato.nha2.Questions.PhoneQuestion;
import com.prilato.nha2.Questions.PhotographQuestion;
import com.prilato.nha2.Questions.RadioButtonQuestion;
import com.prilato.nha2.Questions.TextQuestion;
import com.prilato.nha2.R;
import com.prilato.nha2.Utilties.Option;
import com.prilato.nha2.Utilties.OptionRule;
import com.prilato.nha2.Utilties.QuesRef;
import com.prilato.nha2.Utilties.Question;
import com.prilato.nha2.Utilties.SectionQuestionResponse;
import com.prilato.nha2.Utilties.SharedPrefData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Row holder whose views are looked up again on every createUI call rather than in the
 * constructor, so one instance can be rebound to questions of different types. The layout blocks
 * for every question type live in the same row view, and each bind hides all but one of them. The
 * type parameter is not read anywhere in the class.
 */
public class QuestionViewHolder<T extends BaseQuestion> extends RecyclerView.ViewHolder {
    /**
     * Root view of the row; every findViewById in createUI searches under it.
     */
    public View mParentView;
    /**
     * Cast to QuestionsActivity in every click listener, so a holder created with any other
     * Activity throws ClassCastException on the first click.
     */
    private Activity mContext;
    private RadioGroup radioGroup;
    LinearLayout checkboxLayout;
    LinearLayout ll_TextView;
    private LinearLayout ll_number;
    private LinearLayout ll_emal;
    private LinearLayout ll_date;
    private EditText editText;

    private CardView card_view;
    /**
     * Count handed to QuestionsActivity.imageCheck. Radio and checkbox questions set it to their
     * option count, and every other type sets it to 2. Click listeners read the field when the
     * click happens, so they see the value from the most recent bind.
     */
    int image_size;
    EditText edittext_TextView;
    private ImageView mImageCaptureButton, mRemarkCaptureButton, mNcCaptureButton, mDateCaptureButton, mLocationCaptureButton;
    /**
     * Question currently bound. Listeners and text watchers reach it through this field, so after
     * a rebind they act on the new question, not the one that was bound when they were attached.
     */
    public BaseQuestion mQuestion;
    /**
     * Holds only the last checkbox built for the current checkbox question; the checkbox listener
     * works on its buttonView argument, not on this field.
     */
    public CheckBox mCheckBox;
    /**
     * Recreated on every createUI call. The checkbox listener appends one entry each time a box
     * changes, and the list is attached to mSectionQuestionResponse at the end of createUI.
     */
    private ArrayList<Question> mQuestionsList;
    private SectionQuestionResponse mSectionQuestionResponse;
    private static int QUESTION_IMAGE_LEFT_MARGIN = 30, QUESTION_IMAGE_TOP_MARGIN = 40;
    private static int QUESTION_TEXT_LEFT_MARGIN = 80, QUESTION_TEXT_TOP_MARGIN = 30;
    private static int QUESTION_OPTION_LEFT_MARGIN = 80, QUESTION_OPTION_TOP_MARGIN = 30;
    private TextView textView,textView_upload, tv_question_NCRply;
    /**
     * Adapter position passed to every activity callback so the activity can find the matching
     * question.
     */
    private int questionPosition;
    String remark;
    /**
     * Adapter whose mQuestionsList is scanned by the rule methods to find which row positions need
     * notifyItemChanged.
     */
    QuestionListAdapter questionListAdapter;

    /**
     * Only stores references; no view lookups or listeners are set up until createUI runs.
     */
    public QuestionViewHolder(Activity context, View view, QuestionListAdapter questionListAdapter) {
        super(view);
        this.mParentView = view;
        this.mContext = context;
        this.questionListAdapter = questionListAdapter;
    }

    /**
     * Must run before createUI on every bind, since createUI dereferences mQuestion without a null
     * check.
     */
    public void setQuestion(BaseQuestion question, int questionPosition) {
        this.mQuestion = question;
        this.questionPosition = questionPosition;
    }

    /**
     * Rebuilds the whole row for mQuestion. It looks up the views, decides card visibility from
     * the saved group and external rule sets, and resets state a recycled row may carry. It then
     * runs exactly one type branch, which shows its input block, restores the saved answer or
     * selections, and wires the buttons. The remark button and the response list are set after the
     * branch. The radio branch's restore step can re-enter applyGroupRule and applyExternalRule
     * during binding.
     */
    public void createUI() {
        mSectionQuestionResponse = new SectionQuestionResponse();
        mQuestionsList = new ArrayList<Question>();
        // Fixed literal ids are stored on the response object; they are independent of the
        // ASSESSMENT_ID value read from preferences below.
        mSectionQuestionResponse.setAssessment_id(9);
        mSectionQuestionResponse.setHospital_id(2);

        // Lookups happen on every bind. Several type branches repeat the lookups for the image,
        // remark and NC buttons, and those return the same views found here.
        card_view = mParentView.findViewById(R.id.card_view);
        radioGroup = mParentView.findViewById(R.id.radioGroup);
        checkboxLayout = mParentView.findViewById(R.id.ll_checkbox);
        ll_TextView = mParentView.findViewById(R.id.ll_TextView);
        edittext_TextView = mParentView.findViewById(R.id.edittext_TextView);
        mImageCaptureButton = mParentView.findViewById(R.id.image_question);
        mRemarkCaptureButton = mParentView.findViewById(R.id.remark_question);
        mNcCaptureButton = mParentView.findViewById(R.id.nc_question);
        mDateCaptureButton=mParentView.findViewById(R.id.iv_date);
        mLocationCaptureButton=mParentView.findViewById(R.id.iv_mark_location);
        tv_question_NCRply=mParentView.findViewById(R.id.tv_question_NCRply);
        ll_number = mParentView.findViewById(R.id.ll_number);
        ll_emal = mParentView.findViewById(R.id.ll_emal);
        ll_date=mParentView.findViewById(R.id.ll_date);
        textView_upload=mParentView.findViewById(R.id.tv_note);
        textView = mParentView.findViewById(R.id.tv_question_helpText);

        // Same preferences file the rule methods write to. Both visibility sets are read from it
        // here on every bind.
        SharedPreferences mPrefs = mContext.getSharedPreferences("com.Hospital.prefs", Context.MODE_PRIVATE);
        // ASSESSMENT_ID and PK_ID scope every rule key as pkId|assessmentId_id. For example, pkId
        // 5, assessmentId 12 and group 3 give "5|12_3", so a rule saved under one assessment does
        // not affect another.
        int assessmentId = SharedPrefData.getFromIntPrefs(mContext,"ASSESSMENT_ID");
        int pkId = SharedPrefData.getFromIntPrefs(mContext,"PK_ID");
        // Null when no group rule has ever been written, which the check below treats as no group
        // enabled.
        Set<String> ruleset = mPrefs.getStringSet("grouprule", null);

        // A grouped question is shown only while its group is enabled by a selected option
        boolean groupHidden= false;
        // A group id of 0 marks an ungrouped question, which skips the group check and stays
        // visible unless an external rule hides it.
        if(mQuestion.getQues_group_id()!=0 ){
            String groupid=pkId+"|"+assessmentId+"_"+mQuestion.getQues_group_id();
            if(ruleset != null && ruleset.contains(groupid)){
                card_view.setVisibility(View.VISIBLE);
            } else {
                card_view.setVisibility(View.GONE);
                groupHidden= true;
            }
        }
        // Questions hidden by an external rule of another question
        Set<String> externalRuleSet = mPrefs.getStringSet("set", null);

        // Built the same way applyExternalRule builds its keys, but from this question's GUID. The
        // match is exact and case-sensitive.
        String externalRuleKey= pkId+"|"+assessmentId+"_"+mQuestion.getmQuestionGuiID();

        // Being hidden by an external rule wins over group visibility. groupHidden keeps this branch
        // from re-showing a card its group just hid. VISIBLE is set explicitly because the card is
        // recycled and may still be GONE from an earlier question.
        if(externalRuleSet != null && externalRuleSet.contains(externalRuleKey)){
            card_view.setVisibility(View.GONE);
        }
        else if(!groupHidden){
            card_view.setVisibility(View.VISIBLE);
        }

        // A recycled row may still show the last question's help views, NC remark, green camera
        // or location button. The branches below set them again for this question.
        textView_upload.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        tv_question_NCRply.setText("");
        mImageCaptureButton.setImageResource(R.mipmap.camera);
        mLocationCaptureButton.setVisibility(View.GONE);

        // Single-choice question: options are rebuilt as disabled RadioButtons and the saved
        // selection is restored after the listener is attached.
        if(mQuestion instanceof RadioButtonQuestion) {

            radioGroup.setVisibility(View.VISIBLE);
            checkboxLayout.setVisibility(View.GONE);
            ll_number.setVisibility(View.GONE);
            ll_TextView.setVisibility(View.GONE);
            ll_emal.setVisibility(View.GONE);
            mDateCaptureButton.setVisibility(View.GONE);
            ll_date.setVisibility(View.GONE);
            // Clearing first keeps a recycled row from accumulating the radio buttons of every
            // question it was bound to before.
            radioGroup.removeAllViews();
            TextView questionText = mParentView.findViewById(R.id.tv_question_text);
            TextView questionNo =mParentView.findViewById(R.id.tv_question_no);
            questionNo.setText(mQuestion.getmQuestionNo());
            questionText.setText(mQuestion.getmQuestionText());
            ArrayList<Option> optionsList = mQuestion.getmOptionList();
            RadioButton mRadioButton[] = new RadioButton[optionsList.size()];

            for(int i=0;i<optionsList.size();i++){
                mRadioButton[i]=new RadioButton(mContext);
                // Each button's id is its option index, which lets onCheckedChanged use checkedId
                // directly as an index into optionsList.
                mRadioButton[i].setId(i);
                mRadioButton[i].setText(optionsList.get(i).getValue());
                mRadioButton[i].setTextColor(Color.BLACK);
                mRadioButton[i].setFocusable(false);
                mRadioButton[i].setClickable(false);
                // Buttons are not focusable, clickable or enabled, so the user cannot change them;
                // their checked state comes only from the saved is_selected flags.
                mRadioButton[i].setEnabled(false);

                radioGroup.addView(mRadioButton[i]);

            }
            radioGroup.setOrientation(RadioGroup.VERTICAL);

            // Help text shows both the "Upload:" label and the text. Without it both are hidden,
            // and the reset above makes them visible again on the next bind.
            if ((mQuestion.getmQuestionHelpText() != null) && (mQuestion.getmQuestionHelpText().length() > 0)) {
                textView_upload.setText("Upload:");
                textView.setText(mQuestion.getmQuestionHelpText());

            }
            else {
                textView_upload.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);

            }

            // Registered before the restore loop below, so the setChecked there fires this
            // listener during binding. That rewrites the selection flags and reapplies both rules,
            // which can in turn notify other rows.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    // checkedId equals the option index because of setId(i) above, e.g. checkedId
                    // 2 reads optionsList.get(2).
                    String radioValue =optionsList.get(checkedId).getValue();
                    String optionGuid=optionsList.get(checkedId).getGuid();

                    // Keeps the model single-choice: only the index that was checked keeps
                    // is_selected true and all the others are set false, e.g. checking index 1 of
                    // 3 leaves flags false, true, false.
                    for(int i=0;i<optionsList.size();i++) {
                        if(i==checkedId)
                            optionsList.get(i).setIs_selected(true);
                        else
                            optionsList.get(i).setIs_selected(false);
                    }
                    // Each path through the rule loop below also leaves the camera button visible;
                    // the loop stops at the first matching option rule whose is_image_show is set.
                    mImageCaptureButton.setVisibility(View.VISIBLE);
                    if(mQuestion.getmInternalRule() != null)
                    for(OptionRule optionRule: mQuestion.getmInternalRule().getOption_rule()){
                        if(optionRule.getGuid().equals(optionGuid)){
                            // getIs_image_capture returns a String compared with "true" through
                            // equals, so it must not be null whenever an internal rule exists.
                            if(!mQuestion.getmInternalRule().getIs_image_capture().equals("true"))
                                mImageCaptureButton.setVisibility(View.VISIBLE);

                            else if(optionRule.isIs_image_show()){
                                mImageCaptureButton.setVisibility(View.VISIBLE);
                                break;
                            }
                            else{
                                mImageCaptureButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // Runs after the flags are updated, so both rule methods see the new
                    // selection. Group rules are applied before external rules.
                    applyGroupRule(optionsList, radioValue);
                    applyExternalRule(optionsList);

                }
            });

            // Restores the saved choice. Since the listener is already attached, each setChecked
            // here runs onCheckedChanged as if the user had chosen it.
            for(int i = 0;i<optionsList.size();i++){
                // Child i is option i because the group was emptied and the buttons were added in
                // list order.
                if(optionsList.get(i).getIs_selected())
                    ((RadioButton)radioGroup.getChildAt(i)).setChecked(true);
            }

            image_size =optionsList.size();
            // With one or more stored images the camera turns green; with none, the plain camera
            // icon set in the reset above stays.
            if( mQuestion.getImageList() != null && mQuestion.getImageList().size() > 0){
                if(mQuestion.getImageList().size()>=1){
                    mImageCaptureButton.setImageResource(R.mipmap.camera_green);
                }
                else{
                    mImageCaptureButton.setImageResource(R.mipmap.camera);
                }
            }

            // The NC icon shows the selected state only when the NC remark is non-empty; null and
            // "" both give the plain icon.
            if( mQuestion.getmQuestionNcRemark() != null && mQuestion.getmQuestionNcRemark().length() > 0){
                mNcCaptureButton.setImageResource(R.mipmap.nc_selected);
            }
            else{
                mNcCaptureButton.setImageResource(R.mipmap.nc);
            }
            // The text under the question comes from the general remark, not the NC remark, and
            // stays empty (from the reset) when that remark is null or empty.
            if (mQuestion.getmQuestionRemark() != null && mQuestion.getmQuestionRemark().length() > 0) {
                tv_question_NCRply.setText("NC Remarks - " + mQuestion.getmQuestionRemark());
            }


            // The listener reads questionPosition and image_size from the fields at click time.
            mImageCaptureButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((QuestionsActivity)mContext).imageCheck(questionPosition,image_size);
                }
            });
            // "Nc" selects which dialog the activity opens for this row's position.
            mNcCaptureButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((QuestionsActivity)mContext).displayNCDialog("Nc",questionPosition);
                }
            });

            // With an internal rule, the NC button is shown only when is_nc_capture is "true".
            // Without one, this branch does not set NC visibility, so it keeps whatever state the
            // row view already had.
            if((mQuestion.getmInternalRule() != null)) {

                if(mQuestion.getmInternalRule().getIs_image_capture().equals("true")) {
                    mImageCaptureButton.setVisibility(View.VISIBLE);
                }
                else {
                    mImageCaptureButton.setVisibility(View.VISIBLE);
                }
                if(mQuestion.getmInternalRule().getIs_nc_capture().equals("true")) {
                    mNcCaptureButton.setVisibility(View.VISIBLE);
                }
                else {
                    mNcCaptureButton.setVisibility(View.GONE);
                }
            }
        } else if (mQuestion instanceof CheckBoxQuestion){
            radioGroup.setVisibility(View.GONE);
            checkboxLayout.setVisibility(View.VISIBLE);
            ll_number.setVisibility(View.GONE);
            ll_TextView.setVisibility(View.GONE);
            ll_emal.setVisibility(View.GONE);
            mDateCaptureButton.setVisibility(View.GONE);
            ll_date.setVisibility(View.GONE);

            // Removes the checkboxes of the question this row showed before.
            checkboxLayout.removeAllViews();
            TextView questionText = mParentView.findViewById(R.id.tv_question_text);
            TextView questionNo =mParentView.findViewById(R.id.tv_question_no);
            questionNo.setText(mQuestion.getmQuestionNo());
            questionText.setText(mQuestion.getmQuestionText());
            ArrayList<Option> optionsList = mQuestion.getmOptionList();

        // Each option becomes a disabled checkbox. setChecked runs before the listener is
        // attached, so restoring the saved state here does not fire it.
        for(int i=0;i<optionsList.size();i++){
            mCheckBox = new CheckBox(mContext);
            mCheckBox.setText(optionsList.get(i).getValue());
            mCheckBox.setTextColor(Color.BLACK);
            mCheckBox.setFocusable(false);
            mCheckBox.setEnabled(false);
            mCheckBox.setClickable(false);

        mCheckBox.setChecked(optionsList.get(i).getIs_selected());
        // The listener finds its option by the checkbox label, not by index, so options that share
        // a label are updated together.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

                @Override
                public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                    String s =buttonView.getText().toString();
                    boolean isQuestionSelectAllowed = true;


                        if (isChecked) {

                            // Exclusive labels are matched ignoring case. Checking one of them is
                            // refused while any other option is already selected in the model.
                            if (s.equalsIgnoreCase("None") || s.equalsIgnoreCase("Others (specify)") || s.equalsIgnoreCase("None of the above") || s.equalsIgnoreCase("Not Applicable")) {
                                for (int i = 0; i < optionsList.size(); i++) {

                                    // Scans the model flags, not the widgets; one selected other
                                    // option is enough to refuse the check.
                                    if (optionsList.get(i).getIs_selected() && optionsList.get(i).getValue() != s) {
                                        isQuestionSelectAllowed = false;
                                        break;
                                    }

                                }

                                if (!isQuestionSelectAllowed) {
                                    // setChecked(false) re-enters this listener with isChecked
                                    // false. That nested call writes false into the option's flag
                                    // and reapplies both rules before this call returns.
                                    buttonView.setChecked(false);
                                    Toast.makeText(mContext, "Please unselect other options", Toast.LENGTH_LONG).show();
                                    return;
                                }

                            } else {
                                // A normal option was checked: it is rejected while "None", "Others (specify)" or "None of the above" is selected.
                                for (int i = 0; i < optionsList.size(); i++) {
                                    String optionName = optionsList.get(i).getValue();
                                    boolean isOptionSelected = optionsList.get(i).getIs_selected();
                                    if (optionName.equalsIgnoreCase("None") || optionName.equalsIgnoreCase("Others (specify)") || optionName.equalsIgnoreCase("None of the above")) {
                                        if (isOptionSelected) {
                                            // Reverting the box here also re-enters the listener
                                            // with isChecked false, as in the exclusive-label case
                                            // above.
                                            buttonView.setChecked(false);
                                            Toast.makeText(mContext, "Please unselect : " + optionName, Toast.LENGTH_LONG).show();
                                            return;
                                        }

                                    }
                                }


                            }
                        }

                        s =buttonView.getText().toString();

                    // Reaching this point means isQuestionSelectAllowed is still true, since each
                    // refusal above returns early. Every option whose value equals the label gets
                    // the new state.
                    for(int i=0;i<optionsList.size();i++) {
                            if (optionsList.get(i).getValue().equals(s))
                                if (isQuestionSelectAllowed) {
                                    optionsList.get(i).setIs_selected(isChecked);
                                }
                    }

                    // One entry with this question id is appended per change, so toggling the same
                    // box on and then off adds two entries.
                    Question question = new Question();
                    question.setQues_id(mQuestion.getmQuestionId());
                    mQuestionsList.add(question);

                    // Applied after the flags are written, so the rules act on the new selection.
                    applyGroupRule(optionsList, s);

                    applyExternalRule(optionsList);



                }
            });


            // The box is added to the layout only after its state and listener are set.
            checkboxLayout.addView(mCheckBox);
        }

            // Remark text uses the same "NC Remarks - " prefix as the other branches and stays
            // empty when there is no remark.
            if (mQuestion.getmQuestionRemark() != null && mQuestion.getmQuestionRemark().length() > 0) {
                tv_question_NCRply.setText("NC Remarks - "+ mQuestion.getmQuestionRemark());
            }
            if ((mQuestion.getmQuestionHelpText() != null) && (mQuestion.getmQuestionHelpText().length() > 0)) {
                textView_upload.setText("Upload:");
                textView.setText(mQuestion.getmQuestionHelpText());

            }
            else {
                textView_upload.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);

            }
            // Same views as those found at the top of createUI; the fields end up holding the same
            // objects.
            mImageCaptureButton = mParentView.findViewById(R.id.image_question);
            mRemarkCaptureButton = mParentView.findViewById(R.id.remark_question);
            mNcCaptureButton = mParentView.findViewById(R.id.nc_question);



            // Image counts from 1 to 3 and exactly 4 both give the green camera. Above 4, or with
            // no images, the plain icon from the reset stays.
            if( mQuestion.getImageList() != null && mQuestion.getImageList().size() > 0){
                if(mQuestion.getImageList().size()<=3){
                    mImageCaptureButton.setImageResource(R.mipmap.camera_green);
                }
                else if(mQuestion.getImageList().size()==4){
                    mImageCaptureButton.setImageResource(R.mipmap.camera_green);
                }
            }

            if( mQuestion.getmQuestionNcRemark() != null && mQuestion.getmQuestionNcRemark().length() > 0){
                mNcCaptureButton.setImageResource(R.mipmap.nc_selected);
            }
            else{
                mNcCaptureButton.setImageResource(R.mipmap.nc);
            }

            // Option count is passed to imageCheck, the same as in the radio branch.
            image_size=optionsList.size();

            mImageCaptureButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((QuestionsActivity)mContext).imageCheck(questionPosition,image_size);
                }
            });
            mNcCaptureButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((QuestionsActivity)mContext).displayNCDialog("Nc",questionPosition);
                }
            });

            // Same rule handling as the radio branch: NC visibility follows is_nc_capture only
            // when an internal rule exists.
            if((mQuestion.getmInternalRule() != null)) {

                if(mQuestion.getmInternalRule().getIs_image_capture().equals("true")) {
                    mImageCaptureButton.setVisibility(View.VISIBLE);
                }
                else {
                    mImageCaptureButton.setVisibility(View.VISIBLE);
                }
                if(mQuestion.getmInternalRule().getIs_nc_capture().equals("true")) {
                    mNcCaptureButton.setVisibility(View.VISIBLE);
                }
                else {
                    mNcCaptureButton.setVisibility(View.GONE);
                }

            }
        } else if (mQuestion instanceof TextQuestion) {
            radioGroup.setVisibility(View.GONE);
            checkboxLayout.setVisibility(View.GONE);
            ll_number.setVisibility(View.GONE);
            ll_TextView.setVisibility(View.VISIBLE);
            ll_emal.setVisibility(View.GONE);
            mDateCaptureButton.setVisibility(View.GONE);
            ll_date.setVisibility(View.GONE);
            TextView questionText = mParentView.findViewById(R.id.tv_question_text);
            TextView questionNo =mParentView.findViewById(R.id.tv_question_no);
            questionNo.setText(mQuestion.getmQuestionNo());
            questionText.setText(mQuestion.getmQuestionText());


            // Disabled and not focusable, so the user cannot edit it; only programmatic setText
            // changes the text.
            edittext_TextView.setFocusable(false);
            edittext_TextView.setClickable(false);
            edittext_TextView.setEnabled(false);
            // setText runs before this bind's watcher is added, so it does not trigger it.
            // Watchers added on earlier binds of this holder are still attached and do run.
            edittext_TextView.setText(mQuestion.getmQuestionAnswer());
            // addTextChangedListener adds rather than replaces, so each bind attaches one more
            // watcher. Every one of them writes through the holder's current mQuestion.
            edittext_TextView.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {

                    // Copies the whole current text on every change, so the answer always matches
                    // the field, including "" when it is cleared.
                    mQuestion.setmQuestionAnswer(edittext_TextView.getText().toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Same help-text rule as the other branches: both help views hide when the help text
            // is null or empty.
            if ((mQuestion.getmQuestionHelpText() != null) && (mQuestion.getmQuestionHelpText().length() > 0)) {
                textView_upload.setText("Upload:");
                textView.setText(mQuestion.getmQuestionHelpText());

            }
            else {
                textView_upload.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);

            }

            mImageCaptureButton = mParentView.findViewById(R.id.image_question);
            mRemarkCaptureButton = mParentView.findViewById(R.id.remark_question);
            mNcCaptureButton = mParentView.findViewById(R.id.nc_question);



            if( mQuestion.getImageList() != null && mQuestion.getImageList().size() > 0){
                if(mQuestion.getImageList().size()<=3){
                    mImageCaptureButton.setImageResource(R.mipmap.camera_green);
                }
                else if(mQuestion.getImageList().size()==4){
                    mImageCaptureButton.setImageResource(R.mipmap.camera_green);
                }
            }
            // Remark text is set only when non-empty; the reset at the top has already cleared it.
            if (mQuestion.getmQuestionRemark() != null && mQuestion.getmQuestionRemark().length() > 0) {
                tv_question_NCRply.setText("NC Remarks - "+ mQuestion.getmQuestionRemark());
            }

            if( mQuestion.getmQuestionNcRemark() != null && mQuestion.getmQuestionNcRemark().length() > 0){
                mNcCaptureButton.setImageResource(R.mipmap.nc_selected);
            }
            else{
                mNcCaptureButton.setImageResource(R.mipmap.nc);
            }

            // Non-option questions pass a fixed 2 to imageCheck instead of an option count.
            image_size=2;

            mImageCaptureButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((QuestionsActivity)mContext).imageCheck(questionPosition,image_size);
                }
            });
            mNcCaptureButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((QuestionsActivity)mContext).displayNCDialog("Nc",questionPosition);
                }
            });

            // Only the NC button depends on the internal rule here; without a rule its visibility
            // is left as the row view had it.
            if((mQuestion.getmInternalRule() != null)) {

                if(mQuestion.getmInternalRule().getIs_image_capture().equals("true")) {
                    mImageCaptureButton.setVisibility(View.VISIBLE);
                }
                else {
                    mImageCaptureButton.setVisibility(View.VISIBLE);
                }
                if(mQuestion.getmInternalRule().getIs_nc_capture().equals("true")) {
                    mNcCaptureButton.setVisibility(View.VISIBLE);
                }
                else {
                    mNcCaptureButton.setVisibility(View.GONE);
                }

            }
        }else if (mQuestion instanceof NumberQuestion) {


            TextView questionText = mParentView.findViewById(R.id.tv_question_text);
            TextView questionNo =mParentView.findViewById(R.id.tv_question_no);
            questionNo.setText(mQuestion.getmQuestionNo());
            questionText.setText(mQuestion.getmQuestionText());


            radioGroup.setVisibility(View.GONE);
            checkboxLayout.setVisibility(View.GONE);
            ll_number.setVisibility(View.VISIBLE);
            ll_TextView.setVisibility(View.GONE);
            ll_emal.setVisibility(View.GONE);
            mDateCaptureButton.setVisibility(View.GONE);

            ll_date.setVisibility(View.GONE);

            // Local variable that hides the editText field. This branch's watcher captures this
            // local, so it always reads the number field.
            EditText editText = mParentView.findViewById(R.id.edittext_number);
            // The input type is reset on each bind, because the same EditText is also used by the
            // phone branch.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);

            editText.setText(mQuestion.getmQuestionAnswer());
            editText.setFocusable(false);
            editText.setClickable(false);
            editText.setEnabled(false);
            // Like the text branch, each bind adds another watcher to this shared EditText, and
            // all of them write into the current mQuestion.
            editText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {

                    mQuestion.setmQuestionAnswer(editText.getText().toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            if ((mQuestion.getmQuestionHelpText() != null) && (mQuestion.getmQuestionHelpText().length() > 0)) {
                textView_upload.setText("Upload:");
                textView.setText(mQuestion.getmQuestionHelpText());

            }
            else {
                textView_upload.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);

            }

            // Green camera for 1 to 4 stored images; otherwise the reset icon stays.
            if( mQuestion.getImageList() != null && mQuestion.getImageList().size() > 0){
                if(mQuestion.getImageList().size()<=3){
                    mImageCaptureButton.setImageResource(R.mipmap.camera_green);
                }
                else if(mQuestion.getImageList().size()==4){
                    mImageCaptureButton.setImageResource(R.mipmap.camera_green);
                }
            }
            if( mQuestion.getmQuestionNcRemark() != null && mQuestion.getmQuestionNcRemark().length() > 0){
                mNcCaptureButton.setImageResource(R.mipmap.nc_selected);
            }
            else{
                mNcCaptureButton.setImageResource(R.mipmap.nc);
            }

            if (mQuestion.getmQuestionRemark() != null && mQuestion.getmQuestionRemark().length() > 0) {
                tv_question_NCRply.setText("NC Remarks - "+ mQuestion.getmQuestionRemark());
            }


            // Fixed count for non-option questions.
            image_size=2;

            mImageCaptureButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((QuestionsActivity)mContext).imageCheck(questionPosition,image_size);
                }
            });
            mNcCaptureButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((QuestionsActivity)mContext).displayNCDialog("Nc",questionPosition);
                }
            });

            // Both buttons start visible. An internal rule with is_nc_capture not "true" then
            // hides NC, and with no rule both stay visible.
            mImageCaptureButton.setVisibility(View.VISIBLE);
            mNcCaptureButton.setVisibility(View.VISIBLE);

            if((mQuestion.getmInternalRule() != null)) {

                if(mQuestion.getmInternalRule().getIs_image_capture().equals("true")) {
                    mImageCaptureButton.setVisibility(View.VISIBLE);
                }
                else {
                    mImageCaptureButton.setVisibility(View.VISIBLE);
                }
                if(mQuestion.getmInternalRule().getIs_nc_capture().equals("true")) {
                    mNcCaptureButton.setVisibility(View.VISIBLE);
                }
                else {
                    mNcCaptureButton.setVisibility(View.GONE);
                }

            }
        }else if (mQuestion instanceof PhoneQuestion) {


            radioGroup.setVisibility(View.GONE);
            checkboxLayout.setVisibility(View.GONE);
            ll_number.setVisibility(View.VISIBLE);
            ll_TextView.setVisibility(View.GONE);
            ll_emal.setVisibility(View.GONE);
            mDateCaptureButton.setVisibility(View.GONE);

            ll_date.setVisibility(View.GONE);
            TextView questionText = mParentView.findViewById(R.id.tv_question_text);
            TextView questionNo =mParentView.findViewById(R.id.tv_question_no);
            questionNo.setText(mQuestion.getmQuestionNo());
            questionText.setText(mQuestion.getmQuestionText());

            // Local EditText again, so the watcher below is bound to the shared number field.
            EditText editText = mParentView.findViewById(R.id.edittext_number);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);

            editText.setText(mQuestion.getmQuestionAnswer());
            editText.setFocusable(false);
            editText.setClickable(false);
            editText.setEnabled(false);
            editText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {

                    mQuestion.setmQuestionAnswer(editText.getText().toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            if ((mQuestion.getmQuestionHelpText() != null) && (mQuestion.getmQuestionHelpText().length() > 0)) {
                textView_upload.setText("Upload:");
                textView.setText(mQuestion.getmQuestionHelpText());

            }
            else {
                textView_upload.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);

            }

            if( mQuestion.getImageList() != null && mQuestion.getImageList().size() > 0){
                if(mQuestion.getImageList().size()<=3){
                    mImageCaptureButton.setImageResource(R.mipmap.camera_green);
                }
                else if(mQuestion.getImageList().size()==4){
                    mImageCaptureButton.setImageResource(R.mipmap.camera_green);
                }
            }
            // Fixed count for non-option questions.
            image_size=2;

            if( mQuestion.getmQuestionNcRemark() != null && mQuestion.getmQuestionNcRemark().length() > 0){
                mNcCaptureButton.setImageResource(R.mipmap.nc_selected);
            }
            else{
                mNcCaptureButton.setImageResource(R.mipmap.nc);
            }

            if (mQuestion.getmQuestionRemark() != null && mQuestion.getmQuestionRemark().length() > 0) {
                tv_question_NCRply.setText("NC Remarks - "+ mQuestion.getmQuestionRemark());
            }

            mImageCaptureButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((QuestionsActivity)mContext).imageCheck(questionPosition,image_size);
                }
            });
            mNcCaptureButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((QuestionsActivity)mContext).displayNCDialog("Nc",questionPosition);
                }
            });

            // Both buttons are shown before the optional internal rule may hide the NC button.
            mImageCaptureButton.setVisibility(View.VISIBLE);
            mNcCaptureButton.setVisibility(View.VISIBLE);

            if((mQuestion.getmInternalRule() != null)) {

                if(mQuestion.getmInternalRule().getIs_image_capture().equals("true")) {
                    mImageCaptureButton.setVisibility(View.VISIBLE);
                }
                else {
                    mImageCaptureButton.setVisibility(View.VISIBLE);
                }
                if(mQuestion.getmInternalRule().getIs_nc_capture().equals("true")) {
                    mNcCaptureButton.setVisibility(View.VISIBLE);
                }
                else {
                    mNcCaptureButton.setVisibility(View.GONE);
                }

            }
        } else if (mQuestion instanceof EmailQuestion) {


            radioGroup.setVisibility(View.GONE);
            checkboxLayout.setVisibility(View.GONE);
            ll_number.setVisibility(View.GONE);
            ll_TextView.setVisibility(View.GONE);
            ll_emal.setVisibility(View.VISIBLE);
            mDateCaptureButton.setVisibility(View.GONE);

            ll_date.setVisibility(View.GONE);
            TextView questionText = mParentView.findViewById(R.id.tv_question_text);
            TextView questionNo =mParentView.findViewById(R.id.tv_question_no);
            questionNo.setText(mQuestion.getmQuestionNo());
            questionText.setText(mQuestion.getmQuestionText());


            editText = mParentView.findViewById(R.id.edittext_email);
            // Email variation of the text class; the field stays disabled, so this only affects
            // how the value is treated.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

            // Filled before the watcher is added, so this bind's watcher does not see this
            // setText.
            editText.setText(mQuestion.getmQuestionAnswer());
            editText.setClickable(false);
            editText.setEnabled(false);
            editText.setFocusable(false);
            editText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {

                    mQuestion.setmQuestionAnswer(editText.getText().toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            if ((mQuestion.getmQuestionHelpText() != null) && (mQuestion.getmQuestionHelpText().length() > 0)) {
                textView_upload.setText("Upload:");
                textView.setText(mQuestion.getmQuestionHelpText());

            }
            else {
                textView_upload.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);

            }
            if (mQuestion.getmQuestionRemark() != null && mQuestion.getmQuestionRemark().length() > 0) {
                tv_question_NCRply.setText("NC Remarks - "+ mQuestion.getmQuestionRemark());
            }

            if( mQuestion.getImageList() != null && mQuestion.getImageList().size() > 0){
                if(mQuestion.getImageList().size()<=3){
                    mImageCaptureButton.setImageResource(R.mipmap.camera_green);
                }
                else if(mQuestion.getImageList().size()==4){
                    mImageCaptureButton.setImageResource(R.mipmap.camera_green);
                }
            }

            if( mQuestion.getmQuestionNcRemark() != null && mQuestion.getmQuestionNcRemark().length() > 0){
                mNcCaptureButton.setImageResource(R.mipmap.nc_selected);
            }
            else{
                mNcCaptureButton.setImageResource(R.mipmap.nc);
            }

            // Fixed count for non-option questions.
            image_size=2;

            mImageCaptureButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((QuestionsActivity)mContext).imageCheck(questionPosition,image_size);
                }
            });
            mNcCaptureButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((QuestionsActivity)mContext).displayNCDialog("Nc",questionPosition);
                }
            });

            // Same visibility order as the number branch: show both buttons, then let the internal
            // rule hide NC.
            mImageCaptureButton.setVisibility(View.VISIBLE);
            mNcCaptureButton.setVisibility(View.VISIBLE);

            if((mQuestion.getmInternalRule() != null)) {

                if(mQuestion.getmInternalRule().getIs_image_capture().equals("true")) {
                    mImageCaptureButton.setVisibility(View.VISIBLE);
                }
                else {
                    mImageCaptureButton.setVisibility(View.VISIBLE);
                }
                if(mQuestion.getmInternalRule().getIs_nc_capture().equals("true")) {
                    mNcCaptureButton.setVisibility(View.VISIBLE);
                }
                else {
                    mNcCaptureButton.setVisibility(View.GONE);
                }

            }
        } else if (mQuestion instanceof DateQuestion) {

            radioGroup.setVisibility(View.GONE);
            checkboxLayout.setVisibility(View.GONE);
            ll_number.setVisibility(View.GONE);
            ll_TextView.setVisibility(View.GONE);
            ll_emal.setVisibility(View.GONE);
            ll_date.setVisibility(View.VISIBLE);

            TextView questionText = mParentView.findViewById(R.id.tv_question_text);
            TextView questionNo =mParentView.findViewById(R.id.tv_question_no);
            questionNo.setText(mQuestion.getmQuestionNo());
            questionText.setText(mQuestion.getmQuestionText());

            // Local EditText; the click listener and watcher below both use this date field.
            EditText editText = mParentView.findViewById(R.id.edittext_date);
            editText.setInputType(InputType.TYPE_CLASS_DATETIME);
            editText.setFocusable(false);
            editText.setClickable(false);
            editText.setEnabled(false);

            editText.setText(mQuestion.getmQuestionAnswer());
            // Hands date picking to the activity for this row's position; a chosen date reaches
            // the answer through the text watcher when the field text changes.
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((QuestionsActivity)mContext).showDatePicker(questionPosition);
                }
            });
            // Copies the field text into the answer on each change, like the other input branches.
            editText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {

                    mQuestion.setmQuestionAnswer((editText.getText()).toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });


            if ((mQuestion.getmQuestionHelpText() != null) && (mQuestion.getmQuestionHelpText().length() > 0)) {
                textView_upload.setText("Upload:");
                textView.setText(mQuestion.getmQuestionHelpText());

            }
            else {
                textView_upload.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);

            }
            if (mQuestion.getmQuestionRemark() != null && mQuestion.getmQuestionRemark().length() > 0) {
                tv_question_NCRply.setText("NC Remarks - "+ mQuestion.getmQuestionRemark());
            }

            if( mQuestion.getImageList() != null && mQuestion.getImageList().size() > 0){
                if(mQuestion.getImageList().size()<=3){
                    mImageCaptureButton.setImageResource(R.mipmap.camera_green);
                }
                else if(mQuestion.getImageList().size()==4){
                    mImageCaptureButton.setImageResource(R.mipmap.camera_green);
                }
            }

            if( mQuestion.getmQuestionNcRemark() != null && mQuestion.getmQuestionNcRemark().length() > 0){
                mNcCaptureButton.setImageResource(R.mipmap.nc_selected);
            }
            else{
                mNcCaptureButton.setImageResource(R.mipmap.nc);
            }

            // Fixed count for non-option questions.
            image_size=2;

            mImageCaptureButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((QuestionsActivity)mContext).imageCheck(questionPosition,image_size);
                }
            });
            mNcCaptureButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((QuestionsActivity)mContext).displayNCDialog("Nc",questionPosition);
                }
            });

            // Both buttons start visible; an internal rule can then hide the NC button.
            mImageCaptureButton.setVisibility(View.VISIBLE);
            mNcCaptureButton.setVisibility(View.VISIBLE);

            if((mQuestion.getmInternalRule() != null)) {

                if(mQuestion.getmInternalRule().getIs_image_capture().equals("true")) {
                    mImageCaptureButton.setVisibility(View.VISIBLE);
                }
                else {
                    mImageCaptureButton.setVisibility(View.VISIBLE);
                }
                if(mQuestion.getmInternalRule().getIs_nc_capture().equals("true")) {
                    mNcCaptureButton.setVisibility(View.VISIBLE);
                }
                else {
                    mNcCaptureButton.setVisibility(View.GONE);
                }

            }
        }
        else if (mQuestion instanceof PhotographQuestion) {

            radioGroup.setVisibility(View.GONE);
            checkboxLayout.setVisibility(View.GONE);
            ll_number.setVisibility(View.GONE);
            ll_TextView.setVisibility(View.GONE);
            ll_emal.setVisibility(View.GONE);
            mDateCaptureButton.setVisibility(View.GONE);
            ll_date.setVisibility(View.GONE);

            TextView questionText = mParentView.findViewById(R.id.tv_question_text);
            TextView questionNo =mParentView.findViewById(R.id.tv_question_no);
            questionNo.setText(mQuestion.getmQuestionNo());
            questionText.setText(mQuestion.getmQuestionText());

            if ((mQuestion.getmQuestionHelpText() != null) && (mQuestion.getmQuestionHelpText().length() > 0)) {
                textView_upload.setText("Upload:");
                textView.setText(mQuestion.getmQuestionHelpText());

            }
            else {
                textView_upload.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);

            }
            if (mQuestion.getmQuestionRemark() != null && mQuestion.getmQuestionRemark().length() > 0) {
                tv_question_NCRply.setText("NC Remarks - "+ mQuestion.getmQuestionRemark());
            }

            if( mQuestion.getImageList() != null && mQuestion.getImageList().size() > 0){
                if(mQuestion.getImageList().size()<=3){
                    mImageCaptureButton.setImageResource(R.mipmap.camera_green);
                }
                else if(mQuestion.getImageList().size()==4){
                    mImageCaptureButton.setImageResource(R.mipmap.camera_green);
                }
            }
            // Fixed count for non-option questions.
            image_size=2;

            if( mQuestion.getmQuestionNcRemark() != null && mQuestion.getmQuestionNcRemark().length() > 0){
                mNcCaptureButton.setImageResource(R.mipmap.nc_selected);
            }
            else{
                mNcCaptureButton.setImageResource(R.mipmap.nc);
            }

            mImageCaptureButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((QuestionsActivity)mContext).imageCheck(questionPosition,image_size);
                }
            });
            mNcCaptureButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((QuestionsActivity)mContext).displayNCDialog("Nc",questionPosition);
                }
            });

            // The camera stays visible in this branch. The internal rule is checked only for the
            // NC button.
            mImageCaptureButton.setVisibility(View.VISIBLE);
            mNcCaptureButton.setVisibility(View.VISIBLE);

            if((mQuestion.getmInternalRule() != null)) {

                if(mQuestion.getmInternalRule().getIs_nc_capture().equals("true")) {
                    mNcCaptureButton.setVisibility(View.VISIBLE);
                }
                else {
                    mNcCaptureButton.setVisibility(View.GONE);
                }

            }
        } else if (mQuestion instanceof LocationQuestion) {



            radioGroup.setVisibility(View.GONE);
            checkboxLayout.setVisibility(View.GONE);
            ll_number.setVisibility(View.GONE);
            ll_TextView.setVisibility(View.GONE);
            ll_emal.setVisibility(View.GONE);
            mDateCaptureButton.setVisibility(View.GONE);
            ll_date.setVisibility(View.GONE);
            TextView questionText = mParentView.findViewById(R.id.tv_question_text);
            TextView questionNo =mParentView.findViewById(R.id.tv_question_no);
            questionNo.setText(mQuestion.getmQuestionNo());
            questionText.setText(mQuestion.getmQuestionText());

            if ((mQuestion.getmQuestionHelpText() != null) && (mQuestion.getmQuestionHelpText().length() > 0)) {
                textView_upload.setText("Upload:");
                textView.setText(mQuestion.getmQuestionHelpText());

            }
            else {
                textView_upload.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);

            }
            // Visible only in this branch; every other type leaves it hidden from the reset.
            mLocationCaptureButton.setVisibility(View.VISIBLE);


            if( mQuestion.getImageList() != null && mQuestion.getImageList().size() > 0){
                if(mQuestion.getImageList().size()<=3){
                    mImageCaptureButton.setImageResource(R.mipmap.camera_green);
                }
                else if(mQuestion.getImageList().size()==4){
                    mImageCaptureButton.setImageResource(R.mipmap.camera_green);
                }
            }

            if( mQuestion.getmQuestionNcRemark() != null && mQuestion.getmQuestionNcRemark().length() > 0){
                mNcCaptureButton.setImageResource(R.mipmap.nc_selected);
            }
            else{
                mNcCaptureButton.setImageResource(R.mipmap.nc);
            }

            // Location capture is done by the activity for this row's position.
            mLocationCaptureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((QuestionsActivity) mContext).currentLocationGet(questionPosition);
                }
            });
            // Fixed count for non-option questions.
            image_size=2;

            mImageCaptureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((QuestionsActivity)mContext).imageCheck(questionPosition,image_size);
                }
            });
            mNcCaptureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((QuestionsActivity) mContext).displayNCDialog("Nc", questionPosition);
                }
            });
            // NC starts visible and may be hidden by the internal rule below.
            mNcCaptureButton.setVisibility(View.VISIBLE);

            if((mQuestion.getmInternalRule() != null)) {

                if(mQuestion.getmInternalRule().getIs_image_capture().equals("true")) {
                    mImageCaptureButton.setVisibility(View.VISIBLE);
                }
                else {
                    mImageCaptureButton.setVisibility(View.VISIBLE);
                }
                if(mQuestion.getmInternalRule().getIs_nc_capture().equals("true")) {
                    mNcCaptureButton.setVisibility(View.VISIBLE);
                }
                else {
                    mNcCaptureButton.setVisibility(View.GONE);
                }

            }

        }

        // Wired after the type branch, so every question type gets the same remark dialog for its
        // position.
        mRemarkCaptureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((QuestionsActivity) mContext).displayCommonDialogWithHeader("Remark", questionPosition);
            }
        });

        // Attaches the list built for this bind. Only the checkbox listener adds to it afterwards.
        mSectionQuestionResponse.setQuestions(mQuestionsList);



    }

    /**
     * For each option with a nonzero group id, this adds the group key to "grouprule" when the
     * option is selected and removes it when not. It then notifies every adapter row in that group
     * so createUI re-evaluates its visibility. Options are handled in list order, so when two
     * options share a group the later one decides the result. For example, A (group 4, selected)
     * adds "p|a_4", then B (group 4, unselected) removes it.
     */
    public void applyGroupRule(ArrayList<Option> optionsList, String optionStringValue){


        for(int optionPos=0;optionPos<optionsList.size();optionPos++){
            int group_id = optionsList.get(optionPos).getGroup_id();
            if(group_id != 0){
                if(optionsList.get(optionPos).getIs_selected()) {
                SharedPreferences mPrefs = mContext.getSharedPreferences("com.Hospital.prefs", Context.MODE_PRIVATE);
                int assessmentId = SharedPrefData.getFromIntPrefs(mContext,"ASSESSMENT_ID");
                int pkId = SharedPrefData.getFromIntPrefs(mContext,"PK_ID");

                // getStringSet's returned set must not be modified, so it is copied into a new
                // HashSet before adding. The empty default means a missing set starts empty.
                Set<String> ruleset = new HashSet<String>(mPrefs.getStringSet("grouprule", new HashSet<String>()));
                ruleset.add(pkId+"|"+assessmentId+"_"+group_id);
                SharedPreferences.Editor edit = mPrefs.edit();
                edit.putStringSet("grouprule", ruleset);
                // commit writes synchronously, so the rows notified below read the updated set
                // when they rebind.
                edit.commit();

            }
                else
                {
                    SharedPreferences mPrefs = mContext.getSharedPreferences("com.Hospital.prefs", Context.MODE_PRIVATE);
                    // Copied for the same reason before removing. Removing a key that is absent
                    // leaves the set unchanged but still writes it back.
                    Set<String> ruleset = new HashSet<String>(mPrefs.getStringSet("grouprule", new HashSet<String>()));
                    int assessmentId = SharedPrefData.getFromIntPrefs(mContext,"ASSESSMENT_ID");
                    int pkId = SharedPrefData.getFromIntPrefs(mContext,"PK_ID");
                    ruleset.remove(pkId+"|"+assessmentId+"_"+group_id);

                    SharedPreferences.Editor edit = mPrefs.edit();
                    edit.putStringSet("grouprule", ruleset);
                    edit.commit();
                }

                // Runs for each grouped option, selected or not. Any exception while scanning is
                // printed and swallowed, which ends notification for this option while the outer
                // loop continues.
                try {
                    for(int i=0; i<questionListAdapter.mQuestionsList.size();i++){
                        // Every row whose question has this group id is rebound, including rows
                        // that were already in the right state.
                        if(questionListAdapter.mQuestionsList.get(i).getQues_group_id()==group_id){
                            questionListAdapter.notifyItemChanged(i);
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * For each option, finds the external option rules with the same GUID and, for every question
     * they reference, adds a hide key to "set" when the option is selected or removes it when not.
     * quesList records keys added in this call, so a later unselected option cannot remove them.
     * If options X (selected) and Y (unselected) both reference question Q, Q ends hidden in
     * either order. If Y comes first it removes the key, and then X adds it back.
     */
    public void applyExternalRule(ArrayList<Option> optionsList){

        // Question ids hidden so far in this call; only ids added here are recorded, never
        // removals.
        List<String> quesList = new ArrayList<String>();
        for(int optionPos=0;optionPos<optionsList.size();optionPos++){

            String optionId = optionsList.get(optionPos).getGuid();
            boolean isSelected = optionsList.get(optionPos).getIs_selected();

            // With no external rule or no option rule list, nothing is written and no rows are
            // notified.
            if(mQuestion.getmExternalRule() != null && mQuestion.getmExternalRule().getOption_rule() != null){
                for(int i=0;i<mQuestion.getmExternalRule().getOption_rule().size();i++){
                    // Option rules are matched to options by exact, case-sensitive GUID equality.
                    if(optionId.equals(mQuestion.getmExternalRule().getOption_rule().get(i).getGuid())){
                        for(int j=0;j<mQuestion.getmExternalRule().getOption_rule().get(i).getQues_ref().size();j++) {
                            String hideQuestionId = mQuestion.getmExternalRule().getOption_rule().get(i).getQues_ref().get(j).getQues_ref_id();
                            // Printed to standard output for every referenced question, whether it
                            // ends up hidden or shown.
                            System.out.println("Question to be hide="+hideQuestionId);
                            // Skips both the add and the remove when an earlier selected option in
                            // this call already hid the question.
                            if(!quesList.contains(hideQuestionId )){
                                if(isSelected) {
                                    SharedPreferences mPrefs = mContext.getSharedPreferences("com.Hospital.prefs", Context.MODE_PRIVATE);
                                    int assessmentId = SharedPrefData.getFromIntPrefs(mContext,"ASSESSMENT_ID");
                                    int pkId = SharedPrefData.getFromIntPrefs(mContext,"PK_ID");
                                    // Copied before adding because the set from getStringSet must
                                    // not be modified. The key uses hideQuestionId as given, so
                                    // createUI's lookup matches only when the GUID has the same
                                    // case.
                                    Set<String> ruleset = new HashSet<String>(mPrefs.getStringSet("set", new HashSet<String>()));
                                    ruleset.add(pkId+"|"+assessmentId+"_"+hideQuestionId);

                                    SharedPreferences.Editor edit = mPrefs.edit();
                                    edit.putStringSet("set", ruleset);
                                    // Written synchronously so the notified rows see the new entry
                                    // when they rebind.
                                    edit.commit();
                                    // Recorded only after an add, which is what keeps unselected
                                    // options later in the loop from undoing it.
                                    quesList.add(hideQuestionId);

                                }
                                else{

                                    SharedPreferences mPrefs = mContext.getSharedPreferences("com.Hospital.prefs", Context.MODE_PRIVATE);
                                    Set<String> ruleset = new HashSet<String>(mPrefs.getStringSet("set", new HashSet<String>()));
                                    int assessmentId = SharedPrefData.getFromIntPrefs(mContext,"ASSESSMENT_ID");
                                    int pkId = SharedPrefData.getFromIntPrefs(mContext,"PK_ID");
                                    // Removes only this question's key for the current pkId and
                                    // assessment; keys for other assessments stay in the set.
                                    ruleset.remove(pkId+"|"+assessmentId+"_"+hideQuestionId);

                                    SharedPreferences.Editor edit = mPrefs.edit();
                                    edit.putStringSet("set", ruleset);
                                    edit.commit();
                                }}

                            // Runs for every referenced question, whether or not the key changed.
                            // Any exception is printed and swallowed, which stops notification for
                            // this question only.
                            try {
                                for(int i1=0; i1<questionListAdapter.mQuestionsList.size();i1++){
                                    // Rows are matched to the question GUID ignoring case, while
                                    // the stored key is case-sensitive.
                                    if(questionListAdapter.mQuestionsList.get(i1).getmQuestionGuiID().equalsIgnoreCase(hideQuestionId)){
                                        questionListAdapter.notifyItemChanged(i1);
                                    }
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    }
                }
            }
        }

    }

}

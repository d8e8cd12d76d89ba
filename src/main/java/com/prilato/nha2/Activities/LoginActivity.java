/*
 * Signs a user in and routes them to MainActivity. On creation it first looks for a stored access
 * token and, if one is found, skips the login screen entirely. Otherwise it asks for storage,
 * camera and location permissions and wires up the login button and the show-password toggle. The
 * login method builds a password-grant request and sends it asynchronously through the Retrofit
 * interface. On a reply whose stage id is 150 or 170 it stores the token and user details in
 * shared preferences before opening MainActivity, and that stored token is what lets the next
 * launch bypass this screen.
 */
package com.prilato.nha2.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.prilato.nha2.R;
import com.prilato.nha2.Utilties.AppConstant;
import com.prilato.nha2.Utilties.LoginRequest;
import com.prilato.nha2.Utilties.LoginResponse;
import com.prilato.nha2.Utilties.PermissionResultCallback;
import com.prilato.nha2.Utilties.PermissionUtils;
import com.prilato.nha2.Utilties.SharedPrefData;
import com.prilato.nha2.Utilties.ShowProgressDialogue;
import com.prilato.nha2.Utilties.api.APIClient;
import com.prilato.nha2.Utilties.api.APIInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as a permission result callback for PermissionUtils, but every callback method here
 * takes no action, so the outcome of the permission prompts never changes the flow.
 */
public class LoginActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback, PermissionResultCallback {
    private Button btn_login;
    private EditText edittext_username, edittext_password;
    private APIInterface mApiInterface;
    ShowProgressDialogue showProgressDialogue;
    private ImageView password_show;
    /**
     * Tracks whether the password is currently shown as plain text; it starts false to match the
     * masked input.
     */
    private boolean password_status = false;
    /**
     * Replaced by a fresh instance at the start of every login call and filled only on an accepted
     * reply.
     */
    LoginResponse mLoginResponse;

    //Permission related
    PermissionUtils permissionUtils;
    ArrayList<String> permissions = new ArrayList<>();
    protected static final int REQUEST_CHECK_SETTINGS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        this.edittext_username = findViewById(R.id.edittext_username);
        this.edittext_password = findViewById(R.id.edittext_password);
        this.password_show = findViewById(R.id.password_show);
        this.btn_login = findViewById(R.id.btn_login);
        this.showProgressDialogue = new ShowProgressDialogue();
        // Built once per activity and reused for every login attempt.
        this.mApiInterface = APIClient.getClient().create(APIInterface.class);
        permissionUtils = new PermissionUtils(LoginActivity.this);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        // A non-null, non-empty token means an earlier login succeeded; the early return stops the
        // permission prompts and listeners from being set up for an activity that is already
        // finishing.
        if (SharedPrefData.getFromStringPrefs(this, "Access_token") != null && SharedPrefData.getFromStringPrefs(this, "Access_token").length() > 0) {
            Intent in = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(in);
            finish();
            return;
        }
        // Requests all four permissions together through PermissionUtils with request code 1.
        permissionUtils.check_permission(permissions, "All the permissions are required to access the app functionality", 1);
        try {
            // Fine location is requested again on its own with code 101 if it is not yet granted;
            // any exception from the check is printed and otherwise ignored, so the screen still
            // loads.
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(LoginActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.btn_login.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Username is checked before password, so with both empty only the username
                // message appears; whitespace-only input counts as non-empty and is sent as typed.
                if (LoginActivity.this.edittext_username.getText().toString().isEmpty()) {
                    Toast.makeText(LoginActivity.this, "Please enter username", Toast.LENGTH_LONG).show();
                } else if (LoginActivity.this.edittext_password.getText().toString().isEmpty()) {
                    Toast.makeText(LoginActivity.this, "Please enter password", Toast.LENGTH_LONG).show();
                } else {
                    login();
                }
            }
        });
        this.password_show.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each tap flips between masked and visible; the input type must include
                // TYPE_CLASS_TEXT alongside the variation for the variation to take effect.
                if (LoginActivity.this.password_status) {
                    LoginActivity.this.edittext_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    LoginActivity.this.password_status = false;
                    return;
                }
                LoginActivity.this.edittext_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                LoginActivity.this.password_status = true;
            }
        });
    }

    /**
     * Sends the entered credentials and, on an accepted reply, persists the session; without a
     * network connection no request is made and only a toast is shown.
     */
    public void login() {
        this.mLoginResponse = new LoginResponse();
        LoginRequest mLoginRequest = new LoginRequest();
        mLoginRequest.setUserName(this.edittext_username.getText().toString());
        mLoginRequest.setPassword(this.edittext_password.getText().toString());
        // Password grant with an empty refresh token, since this is a fresh sign-in rather than a
        // token renewal.
        mLoginRequest.setGrant_type("password");
        mLoginRequest.setRefreshToken("");
        if (AppConstant.haveNetworkConnection(this)) {
            try {
                // The dialog is shown before enqueueing and dismissed in both onResponse and
                // onFailure, so every completed call closes it.
                this.showProgressDialogue.setProgressDialog(LoginActivity.this, "Please wait..");
                this.mApiInterface.login("application/json", mLoginRequest).enqueue(new Callback<LoginResponse>() {
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        if (LoginActivity.this.showProgressDialogue != null) {
                            LoginActivity.this.showProgressDialogue.dismissDialogue();
                        }
                        // Retrofit leaves body null for non-2xx replies, so a rejected login lands
                        // in the else branch with the credentials message.
                        if (response.body() != null) {
                            if (response.body().getMessage() != null) {
                                // Only applications in the NC reply stages may log in
                                if (response.body().getStage_id() == 150 || response.body().getStage_id() == 170) {
                                    LoginActivity.this.mLoginResponse.setAccessToken(response.body().getAccessToken());
                                    LoginActivity.this.mLoginResponse.setHospital_id(response.body().getHospital_id());
                                    // The token is written twice: once through the local helper
                                    // into the com.Hospital.prefs file and once through
                                    // SharedPrefData, which is the store read in onCreate.
                                    LoginActivity.this.saveIntoPrefs("Access_token", response.body().getAccessToken());
                                    SharedPrefData.saveIntoPrefs(LoginActivity.this.getApplicationContext(), "Login_Status", "Login",0);
                                    SharedPrefData.saveIntoPrefs(LoginActivity.this.getApplicationContext(), "Access_token", response.body().getAccessToken(), 0);
                                    SharedPrefData.saveIntoPrefs(LoginActivity.this.getApplicationContext(), "Version_Code", response.body().getVersion_name(), 0);
                                    // User id and hospital id are passed as the last argument with
                                    // a null string, the reverse of the string entries around
                                    // them, which pass their value and then 0.
                                    SharedPrefData.saveIntoPrefs(LoginActivity.this.getApplicationContext(), "asr_id",null, response.body().getUserId());
                                    SharedPrefData.saveIntoPrefs(LoginActivity.this.getApplicationContext(), "PK_ID", null, response.body().getHospital_id());
                                    SharedPrefData.saveIntoPrefs(LoginActivity.this.getApplicationContext(), "Login_Name", response.body().getUserName(), 0);
                                    SharedPrefData.saveIntoPrefs(LoginActivity.this.getApplicationContext(), "Login_Mobile", response.body().getMobile(), 0);
                                    // finish removes the login screen from the back stack, so Back
                                    // from MainActivity does not return here.
                                    Intent in = new Intent(LoginActivity.this, MainActivity.class);
                                    LoginActivity.this.startActivity(in);
                                    LoginActivity.this.finish();
                                    return;
                                }
                                // Any other stage id gets this message; the user stays on the
                                // login screen and nothing is saved.
                                Toast.makeText(LoginActivity.this, "The application is not in NC Reply stage. You can use this app to reply to NC's when the application stage is in NC Reply Stage.", Toast.LENGTH_LONG).show();
                                return;
                            }
                            // A body with a null message ends here silently, with no toast, no
                            // navigation and no saved data.
                            return;
                        }else{
                            Toast.makeText(LoginActivity.this, "please enter correct credentials", Toast.LENGTH_LONG).show();
                        }
                    }

                    // Called for transport errors such as timeouts or no connection, yet it shows
                    // the same credentials message as a rejected login.
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        if (LoginActivity.this.showProgressDialogue != null) {
                            LoginActivity.this.showProgressDialogue.dismissDialogue();
                        }
                        Toast.makeText(LoginActivity.this, "please enter correct credentials", Toast.LENGTH_LONG).show();
                    }
                });
                // Enqueue returns immediately, and the outcome arrives later on the callbacks.
                return;
            } catch (Exception e) {
                // Only errors thrown synchronously while building or enqueueing the call reach
                // here; network failures go to onFailure instead.
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                return;
            }
        }
        Toast.makeText(this, "Please connect to active internet connection", Toast.LENGTH_LONG).show();
    }

    /**
     * Writes one string to the private com.Hospital.prefs file.
     */
    public void saveIntoPrefs(String key, String value) {
        // commit writes synchronously and returns only once the write is done.
        SharedPreferences.Editor prefs = getSharedPreferences("com.Hospital.prefs", MODE_PRIVATE).edit();
        prefs.putString(key, value);
        prefs.commit();
    }

    /**
     * Left empty; granting or denying permissions changes nothing on this screen.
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
}

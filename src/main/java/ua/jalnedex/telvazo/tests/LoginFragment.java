/*
 * Signs a user in with email and password, optionally tying the login to a Google account on the
 * device. onLogin checks the fields, then a chain of dialogs, permission checks and activity
 * results leads to startLogin, with either a chosen account name or null when the user declines.
 * startLogin calls the authorization service off the main thread and passes its result to
 * onAuthSuccess or showError, which show follow-up dialogs. Subscriptions go into one
 * CompositeDisposable that is cleared when the view is destroyed, and the ButterKnife unbinder
 * from onCreateView is released at the same point.
 */
package ua.jalnedex.telvazo.tests;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Pair;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.HttpException;

import ua.jalnedex.telvazo.BaseActivity;
import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.TelvazoApplication;
import ua.jalnedex.telvazo.refactoring.MainActivity;
import ua.jalnedex.telvazo.refactoring.utils.Utils;
import ua.jalnedex.telvazo.tests.fragment.WebFragment;
import ua.jalnedex.telvazo.util.TextViewLinkUtils;
import ua.sylevio.datamodule.Preferences;
import ua.sylevio.datamodule.api.ApiClient;
import ua.sylevio.datamodule.fragment.BaseFragment;

public class LoginFragment extends BaseFragment {

    /**
     * Request code shared by the runtime GET_ACCOUNTS request and the recovery intent from
     * UserRecoverableAuthException; on success, either result leads to the account picker.
     */
    private static final int PERMISSION_CODE = 333;
    /**
     * Request code for the system account chooser, whose result carries the selected account name.
     */
    private static final int PERMISSION_CHOOSER_CODE = 334;


    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.modesRG)
    RadioGroup modesRG;
    @BindView(R.id.loginTab1)
    View tab1;
    @BindView(R.id.loginTab2)
    View tab2;

    @BindView(R.id.haveQuestionsText)
    TextView questionText;
    @BindView(R.id.haveQuestions)
    TextView questionsButton;

    private Unbinder unbinder;
    /**
     * Created once per fragment instance; clear rather than dispose keeps it usable when the view
     * is created again.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    @Override
    protected String getHistoryUrl() {
        return null;
    }

    @Override
    public void onDestroyView() {
        // Cancels pending permission and login calls before the views are unbound, so their
        // callbacks cannot reach fields that unbind sets to null.
        compositeDisposable.clear();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @OnClick(R.id.login)
    public void onLogin(View view) {
        // The keyboard is hidden first so that error marks and dialogs are not covered; the IME
        // action path passes the password field as the view, whose window token serves the same
        // purpose.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // Trimmed and lowercased only for the check here; startLogin later reads the raw field
        // text again.
        String email = username.getText().toString().trim().toLowerCase();
        String pass = password.getText().toString();

        // Old errors are cleared so only the first failing check is marked; email is checked
        // before password, and each failure returns early.
        username.setError(null);
        password.setError(null);

        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            username.setError(getString(R.string.email_error));
            return;
        }

        if (pass.isEmpty()) {
            password.setError(getString(R.string.pass_empty));
            return;
        }

        // Valid input does not log in directly; the user first chooses whether to link a device
        // account.
        showAllowPermissionDialog();
    }

    private void showAllowPermissionDialog() {
        ((BaseActivity) getActivity())
                .getThemedAlertDialog()
                .setMessage(R.string.account_permission_dialog)
                .setPositiveButton(R.string.yes, (dialog, which) -> checkAccountPermissions())
                .setNegativeButton(R.string.no, (dialog, which) -> showContinueWithoutAccountsDialog())
                .show();
    }

    /**
     * On API 23 and above the answer arrives in onRequestPermissionsResult; older systems grant
     * the permission at install time, so the picker opens at once.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.GET_ACCOUNTS}, PERMISSION_CODE);
        } else {
            //permission granted automatically by system
            showAccountPickerDialog();
        }
    }

    @SuppressLint("CheckResult")
    private void checkAccountPermissions() {
        // There are three paths by API level: from 26 the Google auth library is asked for account
        // access, from 23 the runtime permission is checked, and below 23 requestPermission goes
        // straight to the picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // requestGoogleAccountsAccess runs on the io scheduler while both callbacks run on the
            // main thread; the subscription joins compositeDisposable so onDestroyView cancels it.
            Single.fromCallable(() -> GoogleAuthUtil.requestGoogleAccountsAccess(getContext()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(compositeDisposable::add)
                    .subscribe(hasAccess -> {
                        if (hasAccess) {
                            // We already have the required GET_ACCOUNTS permission, proceed
                            showAccountPickerDialog();
                        } else {
                            requestPermission();
                        }
                    }, throwable -> {
                        // The exception carries an intent that asks the user for access; its
                        // result comes back to onActivityResult under PERMISSION_CODE.
                        if (throwable instanceof UserRecoverableAuthException) {
                            // We don't have GET_ACCOUNTS permission, ask the user to grant access
                            startActivityForResult(((UserRecoverableAuthException) throwable).getIntent(), PERMISSION_CODE);
                        } else {
                            // Unexpected error, assume permission denied
                            showContinueWithoutAccountsDialog();
                        }
                    });
        } else  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isPermissionGranted()) {
                showAccountPickerDialog();
            } else {
                requestPermission();
            }
        } else  {
            requestPermission();
        }
    }

    /**
     * Confirming logs in without an account, so startLogin receives null and sends the device's
     * ANDROID_ID in place of an account hash; cancel ends the flow.
     */
    private void showContinueWithoutAccountsDialog() {
        ((BaseActivity) getActivity())
                .getThemedAlertDialog()
                .setMessage(R.string.account_link_to_device_dialog)
                .setPositiveButton(R.string.yes, (dialog, which) -> startLogin(null))
                .setNegativeButton(R.string.cancel, null)
                .show();

    }

    private boolean isPermissionGranted() {
        // Uses the activity as context, so it works only while the fragment is attached.
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result not matched here, including a cancelled permission screen or chooser, falls
        // through to the continue-without-account dialog. A chooser result with a missing or empty
        // name does nothing.
        if (requestCode == PERMISSION_CODE && resultCode == Activity.RESULT_OK) {
            showAccountPickerDialog();
        } else if (requestCode == PERMISSION_CHOOSER_CODE && resultCode == Activity.RESULT_OK && data != null) {
            String account = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);

            if (account != null && !account.isEmpty()) {
                startLogin(account);
            }
        } else {
            showContinueWithoutAccountsDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reads the current permission state instead of grantResults; a denial under this request
        // code offers login without an account, and other request codes are ignored.
        if (requestCode == PERMISSION_CODE && isPermissionGranted()) {
            showAccountPickerDialog();
        } else if (requestCode == PERMISSION_CODE) {
            showContinueWithoutAccountsDialog();
        }
    }

    private void showAccountPickerDialog() {
        // From API 23 the system chooser lists Google accounts and returns the choice to
        // onActivityResult; below that the accounts are read directly and shown in a single-choice
        // list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] accountTypes = new String[] { "com.google" };
            Intent intent = AccountManager.newChooseAccountIntent(null, null,
                    accountTypes, null, null, null, null);
            startActivityForResult(intent, PERMISSION_CHOOSER_CODE);
        } else {
            // An empty account list still shows the dialog, with only the cancel button to act on.
            Account[] accounts = AccountManager.get(getActivity()).getAccountsByType("com.google");

            List<String> list = new ArrayList<>();
            for (Account account : accounts) {
                list.add(account.name);
            }

            ((BaseActivity) getActivity())
                    .getThemedAlertDialog()
                    .setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.select_dialog_singlechoice, list), (dialog, which) -> {
                        // A tap on item index which logs in with that account name; negative
                        // indexes are ignored.
                        if(which >= 0) {
                            startLogin(list.get(which));
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    @SuppressLint("CheckResult")
    private void startLogin(@Nullable String hash) {
        // Raw field text, not the trimmed lowercase value checked in onLogin.
        String email = username.getText().toString();
        String pass = password.getText().toString();

        // ANDROID_ID is sent as the last argument in every case. It also takes the place of the
        // account hash when no account was chosen; otherwise the account name is hashed with
        // Utils.md5. For example, startLogin(null) sends the ID twice.
        String androidId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        TelvazoApplication.getInstance().getAdsHelper()
                .authorize(email, pass, hash == null ? androidId : Utils.md5(hash), androidId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(compositeDisposable::add)
                .subscribe(
                        this::onAuthSuccess,
                        this::showError
                );
    }

    /**
     * result.first is appended to the API base URL to build the activation pages, and
     * result.second decides between the success dialog and the activation dialog.
     */
    private void onAuthSuccess(Pair<String, Boolean> result) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }

        if (result.second) {
            // Refreshes the menu for the signed-in state; OK then starts MainActivity in a new,
            // cleared task so earlier screens are dropped.
            activity.invalidateOptionsMenu();
            activity.getThemedAlertDialog()
                    .setMessage(R.string.login_error1)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        dialog.dismiss();
                        activity.startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    })
                    .show();
        } else {
            activity.getThemedAlertDialog()
                    .setMessage(R.string.login_error5)
                    .setPositiveButton(R.string.yes, (dialog, which) -> {
                        // Same page as the activation-rules button, with the pay action added.
                        final WebFragment fragment = WebFragment.newInstance(ApiClient.getBaseUrl() + result.first + "&action=pay");
                        activity.add(fragment);
                    })
                    .setNeutralButton(R.string.activation_rules, (dialog, which) -> {
                        final WebFragment fragment = WebFragment.newInstance(ApiClient.getBaseUrl() + result.first);
                        activity.add(fragment);
                    })
                    .show();
        }

    }

    /**
     * Other throwables, and error responses without a body, show the exception's message.
     */
    private void showError(Throwable error) {
        // Starts with the exception's message as fallback text; if the fragment is detached, the
        // error is dropped without a dialog.
        String errorText = error.getMessage();
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }
        AlertDialog.Builder builder = activity.getThemedAlertDialog();
        builder.setPositiveButton(android.R.string.ok, null);
        if (error instanceof HttpException) {
            HttpException httpError = (HttpException) error;

            ResponseBody errorBody = httpError.response().errorBody();
            // A 401 always leads to the register/forgot-password dialog, whatever the body
            // contains.
            if (httpError.code() == 401) {
                showRegisterForgotDialog(getString(R.string.login_error_401));
            } else if  (errorBody != null) {
                // Defaults to 2, so a body that is not JSON, or lacks a numeric first entry in
                // non_field_errors, is treated as code 2. For example, a body
                // {"non_field_errors":[3]} gives login_error3, while plain text gives the
                // register/forgot dialog.
                int errorNo = 2;
                try {
                    // string() reads and consumes the body, so it is read only once, here.
                    JSONObject jsonObject = new JSONObject(errorBody.string());
                    JSONArray errors = jsonObject.getJSONArray("non_field_errors");
                    errorNo = errors.getInt(0);
                } catch (Exception e) {
                    // unreadable body: fall back to the default error code
                }

                // Codes other than 2, 3 and 4 keep the exception message but still get the
                // learn-more button below.
                switch (errorNo) {
                    case 2: {
                        showRegisterForgotDialog(getString(R.string.login_error2));
                        // Returns because that dialog replaces the builder prepared above.
                        return;
                    }
                    case 3: {
                        errorText = getString(R.string.login_error3);
                        break;
                    }
                    case 4: {
                        errorText = getString(R.string.login_error4);
                        break;
                    }
                }

                builder.setMessage(errorText)
                        .setNegativeButton(R.string.learn_more, (dialog, which) -> {
                            activity.openUrl(ApiClient.getBaseUrl() + "process/blank/");
                        })
                        .show();
            } else
                builder.setMessage(errorText).show();
        } else
            builder.setMessage(errorText).show();
    }

    /**
     * Offers password-reset and registration links next to OK, and does nothing when the fragment
     * is no longer attached.
     */
    private void showRegisterForgotDialog(String text) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.getThemedAlertDialog()
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(R.string.reset_password, (dialog, which) -> {
                    activity.openUrl("https://autoschool.example?remember");
                })
                .setNeutralButton(R.string.register, (dialog, which) -> {
                    activity.openUrl(ApiClient.getBaseUrl() + "register/");
                })
                .show();

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);

        unbinder = ButterKnife.bind(this, view);
        // The keyboard's Done action on the password field submits like the login button; other
        // actions are left to default handling.
        password.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onLogin(v);
                return true;
            }
            return false;
        });

        // Reads the checked id from the group; the premium option shows tab1 and hides tab2, and
        // any other choice does the reverse.
        modesRG.setOnCheckedChangeListener((group, checkedId) -> {
            final boolean havePremium = group.getCheckedRadioButtonId() == R.id.havePremium;
            tab1.setVisibility(havePremium ? View.VISIBLE : View.GONE);
            tab2.setVisibility(havePremium ? View.GONE : View.VISIBLE);
        });

        // toggleQuestionsText flips the current visibility, so the questions text starts in the
        // opposite state to the layout's.
        toggleQuestionsText();

        return view;
    }

    /**
     * One handler for several views, told apart by id; both subscription buttons open the same
     * page, picked by language through Preferences.isRu.
     */
    @OnClick({R.id.authSubs2, R.id.authSubs, R.id.forgotPassword,R.id.learnMore, R.id.haveQuestions})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.authSubs:
            case R.id.authSubs2:
                getFragmentManagerHelper().add(WebFragment.newInstance(Preferences.isRu() ? "https://autoschool.example/ru/profile/subscribe/" : "https://autoschool.example/profile/subscribe/"));
                break;
            case R.id.learnMore:
                getFragmentManagerHelper().add(WebFragment.newInstance(ApiClient.getBaseUrl() + "process/blank/"));
                break;
            case R.id.forgotPassword:
                getFragmentManagerHelper().add(WebFragment.newInstance("https://autoschool.example/?remember"));
                break;
            case R.id.haveQuestions:
                toggleQuestionsText();
                break;
        }
    }

    private void toggleQuestionsText() {
        // Read before the flip: text that was visible is hidden and the arrow points down,
        // otherwise the text is shown and the arrow points up.
        final boolean visible = questionText.getVisibility() == View.VISIBLE;
        questionText.setVisibility(visible ? View.GONE : View.VISIBLE);
        // Link handling is set again on each toggle; a link named support opens an email client,
        // and any other link opens in a WebFragment.
        TextViewLinkUtils.makeLinkClickable(questionText, getString(R.string.questions_text), url -> {
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity == null) {
                return;
            }

            if (url.equals("support")) {
                activity.openEmailClient("Питання щодо авторизації Premium");
            } else {
                getFragmentManagerHelper().add(WebFragment.newInstance(url));
            }
        });
        questionsButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, visible ? R.drawable.arrow_down : R.drawable.arrow_up, 0);
    }
}

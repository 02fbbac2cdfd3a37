/*
 * Shows one test question with its answer choices in a retained fragment. It loads the question
 * and its answers together from the tests database, then renders the title and help into web
 * views, adds an optional image and builds one radio button per answer. Each answer toggle writes
 * the answered flag to both the tests provider and the backup answers helper, colours the buttons,
 * notifies the host and locks the group on the chosen answer. Help and favourites are open only
 * with premium status, a reward, or a fixed set of ticket and theme ids. The host activity
 * supplies the listener, providers and themed dialogs through onAttach and initHelpers, which must
 * run before the question loads.
 */
package ua.jalnedex.telvazo.tests.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmList;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

import pl.droidsonroids.gif.GifDrawable;

import ua.jalnedex.telvazo.BaseActivity;
import ua.jalnedex.telvazo.R;
import ua.jalnedex.telvazo.TelvazoApplication;
import ua.jalnedex.telvazo.favorite.FavoriteInterface;
import ua.jalnedex.telvazo.favorite.IFavoritesDatabaseHelper;
import ua.jalnedex.telvazo.refactoring.utils.Utils;
import ua.jalnedex.telvazo.tests.activity.BaseTestActivity;
import ua.jalnedex.telvazo.tests.activity.TicketActivity;
import ua.jalnedex.telvazo.tests.answers.DatabaseHelper;
import ua.jalnedex.telvazo.tests.answers.IAnswersDatabaseHelper;
import ua.sylevio.datamodule.Preferences;
import ua.sylevio.datamodule.fragment.BaseFragment;
import ua.sylevio.vodiytests.TestsDatabaseProvider;
import ua.sylevio.vodiytests.model.Answer;
import ua.sylevio.vodiytests.model.Question;
import ua.sylevio.vodiytests.model.RealmInt;
import ua.sylevio.vodiytests.model.Theme;

/**
 * Implements the favourite contract for Question so the options-menu star can query, add and
 * remove the currently loaded question.
 */
public class TestQuestionFragment extends BaseFragment implements FavoriteInterface<Question> {
    private static final String TAG = "TestQuestionFragment";

    /**
     * The question id and theme id keys are used both for fragment arguments and for saved state,
     * so onViewCreated can read either source with the same names; the last two keys are used only
     * in saved state.
     */
    public static final String EXTRA_QUESTION_ID = "extra_question_id";
    public static final String EXTRA_THEME_ID = "extra_theme_id";
    public static final String EXTRA_RANDOM = "random_extra";
    public static final String EXTRA_SHOW_ANSWERS = "extra_show_answers";
    private static final String EXTRA_CHECKED_ID = "extra_checked_answer_id";
    private static final String EXTRA_REWARDED = "extra_rewarded";

    @BindView(R.id.questionWebView) WebView questionWebView;
    @BindView(R.id.helpWebView) WebView helpWebView;
    @BindView(R.id.image) ImageView image;
    @BindView(R.id.answersContainer) RadioGroup answersContainer;
    @BindView(R.id.nextQuestionBtn) Button nextQuestionBtn;
    @BindView(R.id.helpBtn) View helpBtn;
    @BindView(ua.telvazo.R.id.title) TextView title;

    /**
     * Bound in onCreateView and released in onDestroyView, so the bound views are valid only
     * between those calls.
     */
    Unbinder unbinder;
    /**
     * Stays null when the host does not implement QuestionActionListener; onCreateView then hides
     * the next button.
     */
    private QuestionActionListener listener;
    private IFavoritesDatabaseHelper favoriteHelper;
    private BaseActivity activity;

    /**
     * Set by onResume once the host reports a reward for this question id, and kept in saved
     * state; it counts toward isAvailable, which opens help and favourites.
     */
    private boolean isRewarded;

    /**
     * Invoked from the gesture handlers in setAnswers rather than registered on the buttons, and
     * it reads the Answer from the button tag, so every answer button must carry its Answer as
     * tag.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, isChecked) -> {
        Answer answer = (Answer) buttonView.getTag();
        answer.setAnswered(isChecked);
        // Both stores get the same flag so the tests database and the backup answers helper stay
        // in step.
        this.testsProvider.updateAnswer(answer);
        this.backupProvider.update(answer);
        highlightAnswer(answer, buttonView);
        if (buttonView.isChecked() && listener != null) {
            listener.onAnswered(answer);
        }
        // Runs after the host is notified and leaves only the checked button enabled.
        disableNotChecked();
    };
    private TestsDatabaseProvider testsProvider;
    private IAnswersDatabaseHelper backupProvider;
    private CompositeDisposable compositeDisposable;
    private Question question;
    /**
     * -1 means no answer chosen; otherwise it holds an answer id, which equals the id of that
     * answer's button view.
     */
    private int checkedAnswerId = -1;

    /**
     * Fetches the question's title first and stores it as the title header before saving the
     * favourite; the helper is checked again inside the callback.
     */
    @Override
    @SuppressLint("CheckResult")
    public void addFavorite(Question item) {
        if (favoriteHelper != null) {
            testsProvider.getQuestionTitle(item)
                    .doOnSubscribe(compositeDisposable::add)
                    .subscribe(s -> {
                        Log.d(TAG, "question title " + s);
                        if (favoriteHelper != null) {
                            item.setTitleHeader(s);
                            favoriteHelper.add(item);
                        }
                    }, e -> {
                        Log.d(TAG, "can't add favorite", e);
                    });
        }
    }

    @Override
    public void removeFavorite(Question item) {
        if (favoriteHelper != null) {
            favoriteHelper.remove(item);
        }
    }

    @Override
    public boolean isFavorite(Question item) {
        return favoriteHelper != null && favoriteHelper.hasItem(item);
    }

    /**
     * For every button, it enables the button only if it is checked and syncs the answered flag to
     * both stores. The right answer is then shown green and a checked wrong one red, both with
     * white text, while the rest become transparent. For example, with answers A, B and C where B
     * is right and A is checked: A is red and enabled, B is green and disabled, C is transparent
     * and disabled.
     */
    private void disableNotChecked() {
        if (answersContainer != null) {
            for (int i = 0; i < answersContainer.getChildCount(); i++) {
                RadioButton answerButton = (RadioButton) answersContainer.getChildAt(i);
                answerButton.setEnabled(answerButton.isChecked());
                Answer answer = (Answer) answerButton.getTag();
                answer.setAnswered(answerButton.isChecked());
                testsProvider.updateAnswer(answer);
                backupProvider.update(answer);

                if (answer.isRight() || answerButton.isChecked() && !answer.isRight()) {
                    answerButton.setTextColor(Utils.getColor(R.color.colorWhite));
                }

                if (answer.isRight()) {
                    answerButton.setBackgroundResource(R.drawable.bg_green);
                } else if (answerButton.isChecked() && !answer.isRight()) {
                    answerButton.setBackgroundResource(R.drawable.bg_red);
                } else {
                    answerButton.setBackgroundColor(Utils.getColor(android.R.color.transparent));
                }
            }
        }
    }

    /**
     * Colours only the given button, by whether it is checked and whether its answer is right; the
     * text colour is left unchanged.
     */
    private void highlightAnswer(Answer answer, CompoundButton buttonView) {
        if (buttonView.isChecked()) {
            buttonView.setBackgroundResource(answer.isRight()
                    ? R.drawable.bg_green
                    : R.drawable.bg_red);
        } else {
            buttonView.setBackgroundColor(Utils.getColor(android.R.color.transparent));
        }
    }

    /**
     * Takes only the first theme id and the first ticket id, using 0 when a list is null or empty.
     * For example, an empty ticket list with themes [2] gives themeId 2, which passes even without
     * premium.
     */
    private boolean isAvailable() {
        RealmList<RealmInt> ticketIds = question.getTheme();
        RealmInt themeRealmInt = ticketIds != null && !ticketIds.isEmpty() ? ticketIds.get(0) : null;
        int themeId = themeRealmInt != null ? themeRealmInt.getValue() : 0;
        RealmList<RealmInt> realmIntTickets = question.getTicket();
        RealmInt integer = realmIntTickets != null && !realmIntTickets.isEmpty() ? realmIntTickets.get(0) : null;
        int ticketId = integer != null ? integer.getValue() : 0;
        return TelvazoApplication.getInstance().getAdsHelper().isPremium()
                || isRewarded
                || ticketId == 944
                || ticketId == 882
                || ticketId == 862
                || ticketId == 906
                || ticketId == 968
                || themeId == 1
                || themeId == 2
                || themeId == 3;
    }

    /**
     * When help is available it toggles the help view. When it is not available and help is
     * hidden, a dialog offers cancel or premium activation, and the positive choice calls
     * onPurchase.
     */
    @OnClick(R.id.helpBtn)
    void toggleHelp() {
        if (isAvailable()) {
            helpWebView.setVisibility(helpWebView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (helpWebView.getVisibility() != View.VISIBLE) {
            DialogInterface.OnClickListener clickListener = (dialog, which) -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (listener != null) listener.onPurchase();
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    if (!listener.showRewardAd(getArguments().getInt(EXTRA_QUESTION_ID))) {
                        helpWebView.setVisibility(View.VISIBLE);
                    }
                } else if (which == DialogInterface.BUTTON_NEUTRAL) {
                    dialog.dismiss();
                }
            };
            AlertDialog.Builder alertBuilder = activity.getThemedAlertDialog();
            alertBuilder.setMessage(R.string.help_message);
            alertBuilder.setNeutralButton(R.string.cancel, clickListener)
                    .setPositiveButton(R.string.activate_prem, clickListener);
            alertBuilder.create()
                    .show();
        }
    }

    @OnClick(R.id.nextQuestionBtn)
    void nextQuestion() {
        if (listener != null) listener.onNext();
    }

    /**
     * Also used by showInfoPopupWindow, which wraps plain info text in an exception just to show
     * it as a dialog message.
     */
    private void showError(Throwable e) {
        Log.d(TAG, "error ", e);
        activity.getThemedAlertDialog()
                .setMessage(e.getMessage())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Picks Russian or Ukrainian text from Preferences for both web views. Exceptions thrown here,
     * such as an IOException from GifDrawable, reach the error callback of the chain in
     * onViewCreated.
     */
    @SuppressLint("CheckResult")
    private void setQuestionViews(@NonNull Question question) throws IOException {
        if (questionWebView != null) {
            Utils.setWebViewWithUrlHandling(questionWebView,
                    Preferences.isRu()
                            ? question.getTitleRu()
                            : question.getTitleUa()
            );
        }
        if (helpWebView != null) {
            Utils.setHelpWebView(helpWebView,
                    Preferences.isRu()
                            ? question.getHelpRu()
                            : question.getHelpUa()
            );
        }
        File file = question.getImage() != null ? new File(question.getImage()) : null;
        if (file != null && image != null) {
            // The extension comes from the file URI, so only the path suffix decides between the
            // GIF path and the Picasso path.
            String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
            if (extension.equals("gif") && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN){
                // The image path is an asset URL, and stripping the prefix turns it into an
                // asset-relative path; for example "/android_asset/img/q.gif" becomes "img/q.gif".
                GifDrawable gifDrawable = new GifDrawable(activity.getAssets(), question.getImage().replace("/android_asset/", ""));
                image.setImageDrawable(gifDrawable);
                image.setVisibility(View.VISIBLE);
            } else {
                // Picasso's get() blocks, so subscribeOn(io) runs the load and transformImage off
                // the main thread, and observeOn(main) brings the result back for the view
                // updates.
                Single.fromCallable(() -> Picasso
                        .with(activity)
                        .load(file)
                        .get())
                        .map(this::transformImage)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(compositeDisposable::add)
                        .subscribe(bitmapLayoutParamsPair -> {
                            image.setImageBitmap(bitmapLayoutParamsPair.first);
                            if (bitmapLayoutParamsPair.second != null) {
                                image.setLayoutParams(bitmapLayoutParamsPair.second);
                            }
                            image.setVisibility(View.VISIBLE);
                        }, e -> {
                            showError(e);
                        });
            }
        }
        // Rebuilds the options menu so onPrepareOptionsMenu sets the favourite star.
        activity.invalidateOptionsMenu();
    }

    /**
     * Scales small images up by display density. When width ≤ 100 or height ≤ 150 it uses the full
     * density; otherwise when width < 500 it uses half the density; larger images are left alone
     * with null params so the layout is kept. At density 3, 80×200 becomes 240×600, 400×300
     * becomes 600×450, and 600×120 falls in the first band because of its height, becoming
     * 1800×360.
     */
    private Pair<Bitmap, LinearLayout.LayoutParams> transformImage(Bitmap bitmap) {
        float density = activity
                .getResources()
                .getDisplayMetrics()
                .density;
        LinearLayout.LayoutParams layoutParams;
        if (bitmap.getWidth() <= 100 || bitmap.getHeight() <= 150) {
            bitmap = Bitmap.createScaledBitmap(bitmap,
                    (int) (bitmap.getWidth() * density),
                    (int) (bitmap.getHeight() * density),
                    false);
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        } else if (bitmap.getWidth() < 500) {
            bitmap = Bitmap.createScaledBitmap(bitmap,
                    (int) (bitmap.getWidth() * (density / 2)),
                    (int) (bitmap.getHeight() * (density / 2)),
                    false);
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = null;
        }
        return new Pair<>(bitmap, layoutParams);
    }

    /**
     * The listener and the activity are set only when the host implements each type; many methods
     * dereference the activity, so the host is expected to be a BaseActivity.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof QuestionActionListener) {
            listener = (QuestionActionListener) context;
        }
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    /**
     * Rebuilds the answer buttons from scratch. In random mode, only the remembered answer stays
     * enabled (all stay enabled when none is remembered), and it is checked only if also marked
     * answered. In show-answers mode, saved answered flags or the remembered id check buttons and
     * mark the host's tab. Without access, a tap opens the theme dialog and unchecks the button.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setAnswers(List<Answer> answers, boolean answersVisible) {
        Bundle args = getArguments();
        if (answers == null || args == null) return;
        LayoutInflater inflater = LayoutInflater.from(activity);
        answersContainer.removeAllViews();
        boolean showAnswers = args.getBoolean(EXTRA_SHOW_ANSWERS);
        boolean isRandomQuestion = args.getBoolean(EXTRA_RANDOM);
        for (Answer answer : answers) {
            RadioButton answerButton = (RadioButton) inflater.inflate(R.layout.view_test_item, answersContainer, false);
            if (Preferences.getTheme() == Preferences.Theme.DARK) {
                answerButton.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text_color_dark_selector));
            }
            answerButton.setText(Preferences.isRu() ? answer.getTextRu() : answer.getTextUa());
            answerButton.setTag(answer);
            // Using the answer id as view id lets findViewById(checkedAnswerId) and
            // getCheckedRadioButtonId map back to answers.
            answerButton.setId(answer.getId());

            if (isRandomQuestion) {
                answerButton.setEnabled(answer.getId() == checkedAnswerId
                        || checkedAnswerId == -1);
                answerButton.setChecked(answer.getId() == checkedAnswerId && answer.isAnswered());
            } else if (showAnswers) {
                answerButton.setChecked(answer.isAnswered() || checkedAnswerId == answer.getId());
                if (answerButton.isChecked() && listener != null) {
                    listener.markTab(answer);
                }
            }

            if (!answersVisible) {
                answerButton.setOnClickListener(v -> {
                    listener.showThemeDialog();
                    ((Checkable) v).setChecked(false);
                });
            } else {
                // The preference decides whether a double tap or a confirmed single tap commits an
                // answer.
                boolean doubleTouch = Preferences.isDoubleTouchMode();
                GestureDetectorCompat detectorCompat = new GestureDetectorCompat(getActivity(), new GestureDetector.SimpleOnGestureListener() {

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        if (doubleTouch) {
                            onCheckedChangeListener.onCheckedChanged(answerButton, answerButton.isChecked());
                        }
                        // Returning doubleTouch consumes the double tap only in double-touch mode.
                        return doubleTouch;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        if (!doubleTouch) {
                            onCheckedChangeListener.onCheckedChanged(answerButton, answerButton.isChecked());
                        }
                        return false;
                    }
                });
                // Taps the detector does not consume still reach the RadioButton, which checks
                // itself on click; the confirmed single tap fires afterwards and sees the new
                // checked state.
                answerButton.setOnTouchListener((v, event) -> detectorCompat.onTouchEvent(event));
            }

            highlightAnswer(answer, answerButton);

            answersContainer.addView(answerButton);
        }
        // Restores the answer chosen before recreation and locks the group on it.
        if (checkedAnswerId != -1) {
            View foundButton = answersContainer.findViewById(checkedAnswerId);
            if (foundButton != null) {
                ((RadioButton) foundButton).setChecked(true);
            }
            disableNotChecked();
        }

        // In show-answers mode, outside random mode, the group is locked only when the checked
        // answer was answered and is right.
        if (showAnswers && answersContainer.getCheckedRadioButtonId() != -1 && !isRandomQuestion) {
            Answer answer = (Answer) answersContainer.findViewById(answersContainer.getCheckedRadioButtonId())
                    .getTag();
            if (answer.isAnswered() && answer.isRight()) {
                disableNotChecked();
            }
        }
        answersContainer.invalidate();
    }

    /**
     * Retaining the instance keeps the question, the backup helper and checkedAnswerId across
     * configuration changes.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The backup helper lives as long as the retained fragment, so it is closed here rather
        // than per view.
        if (backupProvider != null) backupProvider.close();
    }

    private void initHelpers() {
        if (activity != null) {
            // The cast requires the host to be a BaseTestActivity.
            testsProvider = ((BaseTestActivity) activity).getTestsDatabaseProvider();
            // The retained fragment keeps one helper across its views; onDestroy closes it.
            if (backupProvider == null) backupProvider = new DatabaseHelper();
            favoriteHelper = activity.getFavoriteDatabaseHelper();
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        Bundle args = getArguments();
        // Random questions get the info menu variant, whose info item leads to
        // showInfoPopupWindow.
        if (args != null && args.getBoolean(EXTRA_RANDOM)) {
            inflater.inflate(R.menu.favorite_info_menu, menu);
        } else {
            inflater.inflate(R.menu.favorite_menu, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.action_favorite);
        // Sets the star from the stored favourite state once the question has loaded.
        if (question != null && item != null) {
            boolean isFavorite = isFavorite(question);
            item
                    .setChecked(isFavorite)
                    .setIcon(isFavorite ? R.drawable.ic_star_blue : R.drawable.ic_star_empty_blue);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_favorite) {
            // Flips the checked state, updates the icon, then adds or removes the favourite;
            // without access it shows the premium dialog. Both branches still reach super.
            if (isAvailable()) {
                item.setChecked(!item.isChecked());
                item.setIcon(item.isChecked() ? R.drawable.ic_star_blue : R.drawable.ic_star_empty_blue);
                if (item.isChecked()) {
                    addFavorite(question);
                } else {
                    removeFavorite(question);
                }
            } else {
                activity.showPremiumNotAllowedDialog();
            }
        } else if (item.getItemId() == R.id.action_info) {
            showInfoPopupWindow();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Collects every theme id of the question, loads those themes and lists each theme's number
     * and title. Each number is rounded to two decimals and then formatted with "0.#", so 3.14159
     * becomes 3.14 and is shown as "3.1", and 2.0 is shown as "2". Replacing a comma keeps a dot
     * separator in locales that use a comma.
     */
    @SuppressLint("CheckResult")
    private void showInfoPopupWindow() {
        if (testsProvider != null && question != null) {
            Integer[] ids = new Integer[question.getTheme().size()];
            for (int i = 0; i < question.getTheme().size(); i++) {
                ids[i] = question.getTheme().get(i).getValue();
            }
            testsProvider.getThemesById(ids)
                    .map(themes -> {
                        DecimalFormat decimalFormat = new DecimalFormat("0.#");
                        StringBuilder infoBuilder = new StringBuilder(getString(R.string.answer_contains_in) + "\n");
                        for (Theme theme : themes) {
                            infoBuilder.append(String.format(Locale.ENGLISH,
                                    "\n%s %s",
                                    decimalFormat.format((double) Math.round((double) theme.getNumber() * 100.0) / 100.0).replace(',', '.'),
                                    theme.getTitle())
                            );
                        }
                        return infoBuilder.toString();
                    })
                    .doOnSubscribe(compositeDisposable::add)
                    .subscribe(info -> {
                        showError(new Exception(info));
                    }, e -> {
                        showError(e);
                    });
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The checked view's tag gives the answer id, which onViewCreated restores as
        // checkedAnswerId.
        int checkedId = answersContainer.getCheckedRadioButtonId();
        if (checkedId != -1) {
            Answer answer =
                    (Answer) answersContainer
                            .findViewById(checkedId)
                            .getTag();
            outState.putInt(EXTRA_CHECKED_ID, answer.getId());
        }
        // Once the question has loaded, only its id is stored; the arguments are copied only
        // before that.
        if (question != null) {
            outState.putInt(EXTRA_QUESTION_ID, question.getId());
        } else if (getArguments() != null) {
            outState.putInt(EXTRA_QUESTION_ID, getArguments().getInt(EXTRA_QUESTION_ID));
            outState.putInt(EXTRA_THEME_ID, getArguments().getInt(EXTRA_THEME_ID));
        }
        outState.putBoolean(EXTRA_REWARDED, isRewarded);
        super.onSaveInstanceState(outState);
    }

    /**
     * Creates a new disposable container for each view, since onDestroyView clears the previous
     * one. The help button is hidden when the host TicketActivity is in exam mode.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        compositeDisposable = new CompositeDisposable();
        View view = inflater.inflate(R.layout.fragment_test_item, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (listener == null) {
            nextQuestionBtn.setVisibility(View.GONE);
        }
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof TicketActivity) {
            helpBtn.setVisibility(((TicketActivity) fragmentActivity).isExamMode() ? View.GONE : View.VISIBLE);
        }
        return view;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Helpers must exist before loading, because the load below is skipped while testsProvider
        // is null.
        initHelpers();
        int questionId = -1;
        int themeId = 0;
        // Saved state takes precedence over the arguments.
        if (savedInstanceState != null) {
            checkedAnswerId = savedInstanceState.getInt(EXTRA_CHECKED_ID, -1);
            isRewarded = savedInstanceState.getBoolean(EXTRA_REWARDED);
            questionId = savedInstanceState.getInt(EXTRA_QUESTION_ID);
            themeId = savedInstanceState.getInt(EXTRA_THEME_ID);
        } else if (getArguments() != null) {
            questionId = getArguments().getInt(EXTRA_QUESTION_ID);
            themeId = getArguments().getInt(EXTRA_THEME_ID);
        }
        boolean answersVisible = TelvazoApplication.getInstance().getAdsHelper().isPremium();
        // Answers are usable with premium or on a free theme; a non-premium user on a free theme
        // can still answer.
        answersVisible = Utils.isFreeTheme(themeId) || answersVisible;
        if (testsProvider != null && questionId != -1) {
            boolean finalAnswersVisible = answersVisible;
            // Loads the question and its answers together and attaches the answers. doOnSuccess
            // renders the views, the subscriber stores the question, and doAfterSuccess then
            // builds the answer buttons, so the question field is already set when setAnswers
            // runs.
            Single.zip(
                    testsProvider.getObject(questionId, Question.class),
                    testsProvider.getAnswers(questionId),
                    (question, answers) -> {
                        question.setAnswers(answers);
                        return question;
                    })
                    .doOnSubscribe(compositeDisposable::add)
                    .doOnSuccess(question -> setQuestionViews(question)
                    )
                    .doAfterSuccess(question -> {
                        setAnswers(question.getAnswers(), finalAnswersVisible);
                    })
                    .subscribe(question -> {
                        this.question = question;
                    }, e -> {
                        showError(e);
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = getArguments();
        // Once rewarded, the flag stays true and help is shown on every resume; otherwise the host
        // is asked about this question id.
        if (isRewarded || (bundle != null && listener != null &&
                listener.isRewarded(bundle.getInt(EXTRA_QUESTION_ID)))) {
            isRewarded = true;
            helpWebView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing before unbinding stops pending loads from touching views that are about to be
        // released.
        if (compositeDisposable != null) compositeDisposable.clear();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Nullable
    @Override
    protected String getHistoryUrl() {
        return null;
    }

    /**
     * Callbacks the host activity provides for answering, navigation, tab marking, purchase and
     * reward ads.
     */
    public interface QuestionActionListener {
        void onAnswered(Answer answer);

        void showThemeDialog();

        void onNext();

        void markTab(Answer answer);

        void onPurchase();

        boolean isRewardAdAvailable();

        boolean showRewardAd(int questionId);

        boolean showInterstitialAd();

        boolean isRewarded(int questionId);
    }

}

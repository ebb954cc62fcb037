/*
 * Runs as an AsyncTask that, on a one-in-twelve roll, with a network connection and at least one
 * expired lease, inflates a survey overlay from the activity's view stub on the UI thread. The
 * overlay steps through four question panels and an end panel. Each answer increments a counter or
 * appends text on a single Firestore document. endSurvey writes false to the show_survey1
 * preference and fades the overlay out. Tapping the backdrop asks for confirmation unless the end
 * panel is showing.
 */
package com.dramevio.propertyleasemanager.business;

import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.transition.TransitionManager;

import com.dramevio.propertyleasemanager.MainActivity;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.firestore.FSManager;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import java.lang.ref.WeakReference;

public class SurveyLoader extends AsyncTask<Void, Void, Void> {

    private static final String TAG = "SurveyLoader";
    private static final String SURVEY_COLLECTION = "surveys";
    private static final String SURVEY_1_DOC = "Survey-1";
    /**
     * Held weakly so a pending task does not keep a finished activity reachable; it is read once
     * and checked with Utils.isActivityValid before use.
     */
    private final WeakReference<MainActivity> mainActivityWeakReference;

    public SurveyLoader(final MainActivity mainActivity) {
        mainActivityWeakReference = new WeakReference<>(mainActivity);
    }

    private void loadSurveyConditionally() {
        MainActivity mainActivity = mainActivityWeakReference.get();
        if (!Utils.isActivityValid(mainActivity)) return;

        if (Utils.randInt(12) != 6) return; //Select 1 of 12 times
        if (!Utils.isConnectedToInternet(mainActivity)) return;
        // The expired-lease query runs here on the background thread, so the database is never
        // read on the UI thread.
        if (DBAdapter.Leases.getFirstExpiredLease(true) == null) return;
        // Checked again because the network and database calls above take time, during which the
        // activity may have been destroyed.
        if (!Utils.isActivityValid(mainActivity)) return;
        final FirebaseFirestore firestore = FSManager.getDbInstance();
        final DocumentReference surveyFSDocument = firestore.collection(SURVEY_COLLECTION).document(SURVEY_1_DOC);
        //set ViewStub
        ViewStub vs = mainActivity.findViewById(R.id.vsSurvey);
        if (vs == null) return;
        // Inflation and listener setup touch views, so they are posted to the UI thread instead of
        // running in doInBackground.
        vs.post(() -> {
            // Inflating removes the stub from the hierarchy, so a later run finds null at the
            // check above and returns instead of inflating twice.
            final FrameLayout vsSurvey = (FrameLayout) vs.inflate();
            TypefaceUtil.set(vsSurvey);
            // Kept hidden until the fade-in posted at the end of this block makes it visible.
            vsSurvey.setVisibility(View.GONE);
            final LinearLayout ll_q1 = vsSurvey.findViewById(R.id.ll_q1);
            final LinearLayout ll_q2 = vsSurvey.findViewById(R.id.ll_q2);
            final LinearLayout ll_q3 = vsSurvey.findViewById(R.id.ll_q3);
            final LinearLayout ll_q4 = vsSurvey.findViewById(R.id.ll_q4);
            final LinearLayout ll_theEnd = vsSurvey.findViewById(R.id.ll_theEnd);

            //find view and define button operation
            final EditText etImprove = vsSurvey.findViewById(R.id.etImprove);


//          LIKE DISLIKE
            vsSurvey.findViewById(R.id.ivLike).setOnClickListener(v -> {
                // FieldValue.increment is applied atomically on the server, so concurrent users do
                // not overwrite each other's counts; update fails if the document does not exist.
                surveyFSDocument.update("Likes", FieldValue.increment(1));
                showNextSurveyQuestion(vsSurvey, ll_q1, ll_q2);
            });
            vsSurvey.findViewById(R.id.ivDislike).setOnClickListener(v -> {
                surveyFSDocument.update("Dislikes", FieldValue.increment(1));
                showNextSurveyQuestion(vsSurvey, ll_q1, ll_q2);
            });

//          WEB BASED
            vsSurvey.findViewById(R.id.ivYes).setOnClickListener(v -> {
                surveyFSDocument.update("Yes-Web-Based", FieldValue.increment(1));
                showNextSurveyQuestion(vsSurvey, ll_q2, ll_q3);
                // Moves focus to the next panel's free-text field and opens the keyboard for it.
                etImprove.requestFocus();
                Utils.showSoftInput(mainActivity, etImprove);
            });
            vsSurvey.findViewById(R.id.btnMaybe).setOnClickListener(v -> {
                surveyFSDocument.update("Maybe-Web-Based", FieldValue.increment(1));
                showNextSurveyQuestion(vsSurvey, ll_q2, ll_q3);
                etImprove.requestFocus();
                Utils.showSoftInput(mainActivity, etImprove);
            });
            vsSurvey.findViewById(R.id.ivNo).setOnClickListener(v -> {
                surveyFSDocument.update("No-Web-Based", FieldValue.increment(1));
                showNextSurveyQuestion(vsSurvey, ll_q2, ll_q3);
                etImprove.requestFocus();
                Utils.showSoftInput(mainActivity, etImprove);
            });


//          Question 3
            final EditText etLikeMost = vsSurvey.findViewById(R.id.etLikeMost);
            vsSurvey.findViewById(R.id.btnOK1).setOnClickListener(v->{

                // Empty answers are skipped; arrayUnion stores a string only if an equal one is
                // not already in the array, so identical suggestions are kept once.
                if (!etImprove.getText().toString().isEmpty())
                    surveyFSDocument.update("Improvements", FieldValue.arrayUnion(etImprove.getText().toString()));

                showNextSurveyQuestion(vsSurvey, ll_q3, ll_q4);

                etLikeMost.requestFocus();
                Utils.showSoftInput(mainActivity, etLikeMost);

            });


            vsSurvey.findViewById(R.id.btnOK2).setOnClickListener(v->{

                if (!etLikeMost.getText().toString().isEmpty())
                    surveyFSDocument.update("Liked-About", FieldValue.arrayUnion(etLikeMost.getText().toString()));

                TextView tvRate5Star = vsSurvey.findViewById(R.id.tvRateUs5Stars);
                // The listener is attached only now, when the final panel is about to appear.
                tvRate5Star.setText(Html.fromHtml("<u>Rate us 5 stars on Play Store</u>"));
                tvRate5Star.setOnClickListener(thisView-> Utils.launchPlayStore(mainActivity));

                showNextSurveyQuestion(vsSurvey, ll_q4, ll_theEnd);
                // No text entry follows this step, so the keyboard is closed.
                Utils.hideSoftInput(mainActivity,etLikeMost);

            });

            // Only a tap on the end panel counts as Completed.
            ll_theEnd.setOnClickListener(v-> {
                endSurvey(vsSurvey);
                surveyFSDocument.update("Completed", FieldValue.increment(1));
            });


            // Before the end panel, a backdrop tap asks for confirmation. Yes records Dismissed if
            // the first question is still showing, otherwise Incomplete. Once the end panel is
            // shown, it closes without counting anything.
            vsSurvey.setOnClickListener(v -> {
                if (!ll_theEnd.isShown())
                    AlertDialogs.alert(mainActivity, "End Survey", "Are you sure you want to end this survey now?",
                        "Yes", (dialogInterface, i) -> {
                            if (ll_q1.isShown()) surveyFSDocument.update("Dismissed", FieldValue.increment(1));
                            else surveyFSDocument.update("Incomplete", FieldValue.increment(1));
                            endSurvey(vsSurvey);
                        }, "No", null);
                else endSurvey(vsSurvey);
            });

            // Alpha is set to zero before visibility turns on, so the overlay never flashes
            // opaque; the 600 ms fade starts after the freshly inflated layout is attached.
            vsSurvey.post(() -> {
                vsSurvey.setAlpha(0f);
                vsSurvey.animate()
                        .alpha(1f)
                        .withStartAction(() -> vsSurvey.setVisibility(View.VISIBLE))
                        .setDuration(600)
                        .start();
            });

        });//end vs post
    }

    /**
     * beginDelayedTransition records the current layout so the visibility swap below animates
     * inside the overlay.
     */
    private void showNextSurveyQuestion(FrameLayout vs, LinearLayout current, LinearLayout next) {
        TransitionManager.beginDelayedTransition(vs);
        current.setVisibility(View.GONE);
        next.setVisibility(View.VISIBLE);
    }

    /**
     * The view becomes GONE only in the end action, so it stays on screen during the 600 ms fade.
     */
    private void endSurvey(FrameLayout vs) {
        Preferences.getAppPrefs().edit().putBoolean("show_survey1", false).apply();
        vs.setAlpha(1f);
        vs.animate().alpha(0f).withEndAction(() -> vs.setVisibility(View.GONE)).setDuration(600).start();
    }


    @Override
    protected Void doInBackground(Void... voids) {
        loadSurveyConditionally();
        return null;
    }
}

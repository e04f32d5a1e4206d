/*
 * Looks up an English irregular verb typed by the user. It fills three text views with the verb's
 * infinitive, past simple and past participle, and shows the matching entry of Polish.verbs, all
 * read from four static tables at one shared row index. findAndSet and random both write a row and
 * then refresh the speaker buttons, which read the shown forms aloud through a UK-locale
 * TextToSpeech engine created in onCreate and shut down in onDestroy. Banner ads wait on an
 * asynchronous consent check that may open a consent form. An interstitial loaded at startup can
 * sit between this screen and the quiz.
 */
package com.soldelor.CHEAT_Verbs1;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    private EditText input;
    private TextView one, two, three, translation;
    /**
     * Created in onCreate and shut down in onDestroy; speak, speak2 and speak3 are the methods
     * that use it.
     */
    private TextToSpeech tts;
    /**
     * Row of speaker buttons, hidden or shown by checkIfCanPronounce.
     */
    private LinearLayout speakers;
    private InterstitialAd interstitialAd;
    AdView ad1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        consent();

        input = findViewById(R.id.editText);
        one = findViewById(R.id.textView);
        two = findViewById(R.id.textView2);
        three = findViewById(R.id.textView3);
        translation = findViewById(R.id.textView4);
        speakers = findViewById(R.id.linearLayout3);

        // Engine start-up is asynchronous, so the UK locale is applied only when onInit fires,
        // whatever status it is passed.
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                tts.setLanguage(Locale.UK);
            }
        });

        MobileAds.initialize(this);
        ad1 = findViewById(R.id.adView);

        // Loaded once here; goToQuiz shows it only when isLoaded reports the load finished, and
        // otherwise goes straight to the quiz.
        interstitialAd = new InterstitialAd(this);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.loadAd(adRequest);

    }


    @Override
    protected void onDestroy() {
        // Releases the speech engine before the activity is torn down; nothing uses tts after
        // this.
        tts.shutdown();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Button handler. It lowercases the text and folds a few alternative past spellings to their
     * infinitive so that getNumber finds one row. On a miss it keeps the typed text so it can be
     * corrected. Example: "Were" becomes "were", then "be", and the row of "be" fills all four
     * views.
     */
    public void findAndSet(View view) {
        String verb = input.getText().toString().toLowerCase();

        if (verb.equals("was") || verb.equals("were")) verb = "be";
        if (verb.equals("burnt") || verb.equals("burned")) verb = "burn";
        if (verb.equals("learnt") || verb.equals("learned")) verb = "learn";
        if (verb.equals("spelt") || verb.equals("spelled")) verb = "spell";
        if (verb.equals("dreamt") || verb.equals("dreamed")) verb = "dream";

        // 1024 is getNumber's not-found value, checked just below.
        int i = getNumber(verb);

        if (i == 1024) {
            Toast.makeText(getApplicationContext(), "That isn't an irregular verb!", Toast.LENGTH_SHORT).show();
        } else {
            // All four tables are read at the same index, so they must stay row-aligned and
            // Polish.verbs must be at least as long as the table the match came from.
            one.setText(Infinitive.verbs[i]);
            two.setText(PastSimple.verbs[i]);
            three.setText(PastParticiple.verbs[i]);
            translation.setText(Polish.verbs[i]);

            input.setText("");
        }

        // Runs on a miss too, so the speaker visibility always matches whatever the views still
        // show.
        checkIfCanPronounce();
    }

    // Returns the index of the verb in any of the three forms, or 1024 if it isn't found.
    int getNumber(String verb) {
        int index = 0;

        // Any non-matching entry sets index to 1024, so after this loop index is either the
        // infinitive's index or 1024.
        for (int i=0; i < Infinitive.verbs.length; i++) {
            // equals is case sensitive, so only entries spelled exactly like the argument match,
            // which findAndSet has already lowercased.
            if (Infinitive.verbs[i].equals(verb)) {
                index = i;
                break;
            } else {
                index = 1024;
            }
        }
        // Later loops overwrite index, so a past participle match wins over a past simple one,
        // which wins over an infinitive one. With index-aligned tables every match points to the
        // same row anyway.
        for (int x=0; x < PastSimple.verbs.length; x++) {
            if (PastSimple.verbs[x].equals(verb)) {
                index = x;
                break;
            }
        }
        // Example: for a past participle that is not also an infinitive or past simple form, the
        // first loop leaves 1024, the second loop finds nothing, and this loop replaces 1024 with
        // that participle's row.
        for (int y=0; y < PastParticiple.verbs.length; y++) {
            if (PastParticiple.verbs[y].equals(verb)) {
                index = y;
                break;
            }
        }

        return index;
    }

    /**
     * Shows a uniformly chosen row. nextInt(length) yields 0 to length - 1, and an empty
     * Infinitive table would make it throw IllegalArgumentException.
     */
    public void random(View view) {
        Random rnd = new Random();
        int num = rnd.nextInt(Infinitive.verbs.length);

        one.setText(Infinitive.verbs[num]);
        two.setText(PastSimple.verbs[num]);
        three.setText(PastParticiple.verbs[num]);
        translation.setText(Polish.verbs[num]);

        checkIfCanPronounce();

        input.setText("");
    }


    /**
     * QUEUE_FLUSH drops anything still being spoken, so tapping another speaker interrupts the
     * current one instead of queuing behind it; the last argument is an utterance id, distinct for
     * each form.
     */
    public void speak(View view) {
        tts.speak(one.getText(), TextToSpeech.QUEUE_FLUSH, null, "pronouncement_Infinitive");
    }
    public void speak2(View view) {
        tts.speak(two.getText(), TextToSpeech.QUEUE_FLUSH, null, "pronouncement_PastSimple");
    }
    public void speak3(View view) {
        tts.speak(three.getText(), TextToSpeech.QUEUE_FLUSH, null, "pronouncement_PastParticiple");
    }

    /**
     * Speech works from spelling alone, and "read" is spelt the same in all three forms, so the
     * speakers are hidden when that infinitive is shown and brought back for any other.
     */
    void checkIfCanPronounce() {
        if (one.getText().toString().equals("read")) {
            speakers.setVisibility(View.INVISIBLE);
        } else {
            speakers.setVisibility(View.VISIBLE);
        }
    }

    public void goToQuiz(View view) {
        // isLoaded is false while the load started in onCreate is still running or if it failed;
        // nothing in this class calls loadAd on it again after onCreate.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            // The quiz is started from the ad callbacks rather than right away, so it opens once
            // the user leaves the ad; a quiz already opened by a click is brought back, not opened
            // again. With no ad loaded it opens at once.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    startActivity(new Intent(MainActivity.this, QuizActivity.class));
                }

                @Override
                public void onAdClosed() {
                    startActivity(new Intent(MainActivity.this, QuizActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                }
            });
        } else {
            startActivity(new Intent(this, QuizActivity.class));
        }
    }





    /**
     * Asks the consent SDK for the current status. The answer arrives later in a listener, so the
     * banner is requested only from inside the callbacks. UNKNOWN opens the form through loadForm
     * and matches neither branch below, so in that case the banner waits for onConsentFormClosed.
     */
    public void consent() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(getApplicationContext());
        String[] publisherIds = {"YOUR_PUBLISHER_ID"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                if (consentStatus.toString().equals("UNKNOWN")) {
                    // No decision yet, so ask the user.
                    loadForm();
                }

                if (consentStatus.toString().equals("PERSONALIZED")) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    ad1.loadAd(adRequest);
                } else if (consentStatus.toString().equals("NON_PERSONALIZED")) {
                    Bundle extras = new Bundle();
                    // "npa" set to "1" is the AdMob network extra that asks for non-personalized
                    // ads, passed through AdMobAdapter.
                    extras.putString("npa", "1");
                    AdRequest adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                    ad1.loadAd(adRequest);
                }
            }

            // On failure no banner request is made.
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
            }
        });
    }

    /**
     * Kept in a field so the load listener can call show on the same form once it is ready.
     */
    ConsentForm form;
    private URL privacyUrl;
    /**
     * Builds a form offering personalized and non-personalized choices and starts loading it. show
     * is called only from onConsentFormLoaded, because the form can't be shown until its load
     * completes.
     */
    public void loadForm() {
        try {
            privacyUrl = new URL("https://privacy.example/");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        form = new ConsentForm.Builder(MainActivity.this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        form.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.
                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Same two-way banner request as in consent(), now for the status the user
                        // just chose; any other status leaves the banner empty.
                        if (consentStatus.toString().equals("PERSONALIZED")) {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            ad1.loadAd(adRequest);
                        } else if (consentStatus.toString().equals("NON_PERSONALIZED")) {
                            Bundle extras = new Bundle();
                            extras.putString("npa", "1");
                            AdRequest adRequest = new AdRequest.Builder()
                                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                    .build();
                            ad1.loadAd(adRequest);
                        }
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {

                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();

        form.load();
    }

    /**
     * Overload with the MenuItem signature so a menu item's click can reopen the consent form.
     */
    public void loadForm(MenuItem item) {
        loadForm();
    }
}

/*
 * Runs a quiz on irregular verbs: one form of a randomly chosen row is shown, the user types all
 * three forms, and each field gets a tick or cross image. setRandomVerb stores the row in number
 * and check reads it afterwards, so check grades against the row most recently shown. next hides
 * the marks, draws a new row and sometimes shows an interstitial. The banner loads after an
 * asynchronous consent check.
 */
package com.soldelor.CHEAT_Verbs1;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class QuizActivity extends AppCompatActivity {
    EditText one, two, three;
    TextView randomVerb;
    Button check, next;
    ImageView answ1, answ2, answ3;
    Random ran;
    MainActivity main;
    /**
     * Row index shared by setRandomVerb and check; all three tables are read at it.
     */
    int number;
    AdView ad1;
    InterstitialAd nextAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        answ1 = findViewById(R.id.imageView);
        answ2 = findViewById(R.id.imageView2);
        answ3 = findViewById(R.id.imageView3);
        randomVerb = findViewById(R.id.textView6);
        main = new MainActivity();
        ran = new Random();
        // ran is assigned just before this call, and setRandomVerb needs it.
        randomVerb.setText(setRandomVerb());
        one = findViewById(R.id.editText);
        two = findViewById(R.id.editText2);
        three = findViewById(R.id.editText3);
        check = findViewById(R.id.button2);
        next = findViewById(R.id.button4);

        MobileAds.initialize(this);
        ad1 = findViewById(R.id.adView);
        consent();

        // Loaded once here and reloaded by next each time it is closed.
        nextAd = new InterstitialAd(this);
        AdRequest adRequest = new AdRequest.Builder().build();
        nextAd.setAdUnitId("YOUR_QUIZ_INTERSTITIAL_AD_UNIT_ID");
        nextAd.loadAd(adRequest);
    }

    /**
     * Picks a row, then uses choose, from 0 to 2, to pick which of its three forms to show.
     * Example: number 7 and choose 1 show PastSimple.verbs[7]. The closing empty return is never
     * reached, because nextInt(3) has no other values.
     */
    String setRandomVerb() {
        number = ran.nextInt(Infinitive.verbs.length);

        int choose = ran.nextInt(3);

        switch (choose) {
            case 0: return Infinitive.verbs[number];
            case 1: return PastSimple.verbs[number];
            case 2: return PastParticiple.verbs[number];
        }

        return "";
    }

    /**
     * Compares each lowercased answer with the stored form by exact equals, so the tables' own
     * spelling decides; the spelling exceptions below are applied afterwards.
     */
    public void check(View view) {
        answ1.setVisibility(View.VISIBLE);
        answ2.setVisibility(View.VISIBLE);
        answ3.setVisibility(View.VISIBLE);

        if (one.getText().toString().toLowerCase().equals(Infinitive.verbs[number])) {
            answ1.setImageResource(R.mipmap.tick);
        } else {
            answ1.setImageResource(R.mipmap.cross);
        }
        if (two.getText().toString().toLowerCase().equals(PastSimple.verbs[number])) {
            answ2.setImageResource(R.mipmap.tick);
        } else {
            answ2.setImageResource(R.mipmap.cross);
        }
        if (three.getText().toString().toLowerCase().equals(PastParticiple.verbs[number])) {
            answ3.setImageResource(R.mipmap.tick);
        } else {
            answ3.setImageResource(R.mipmap.cross);
        }

        //EXCEPTIONS:

        if (Infinitive.verbs[number].equals("be")) {
            // These extra checks run after the plain ones and can only turn a cross into a tick,
            // never the reverse. They lowercase the user's text like the plain ones.
            if (two.getText().toString().toLowerCase().equals("was") || two.getText().toString().toLowerCase().equals("were")) answ2.setImageResource(R.mipmap.tick);
        }
        // For burn, learn, spell and dream, either spelling ticks in both past fields. For
        // example, "burned" in the third field passes even when the table's entry is the other
        // spelling.
        if (Infinitive.verbs[number].equals("burn")) {
            if (two.getText().toString().toLowerCase().equals("burnt") || two.getText().toString().toLowerCase().equals("burned")) answ2.setImageResource(R.mipmap.tick);
            if (three.getText().toString().toLowerCase().equals("burnt") || three.getText().toString().toLowerCase().equals("burned")) answ3.setImageResource(R.mipmap.tick);
        }
        if (Infinitive.verbs[number].equals("learn")) {
            if (two.getText().toString().toLowerCase().equals("learnt") || two.getText().toString().toLowerCase().equals("learned")) answ2.setImageResource(R.mipmap.tick);
            if (three.getText().toString().toLowerCase().equals("learnt") || three.getText().toString().toLowerCase().equals("learned")) answ3.setImageResource(R.mipmap.tick);
        }
        if (Infinitive.verbs[number].equals("spell")) {
            if (two.getText().toString().toLowerCase().equals("spelt") || two.getText().toString().toLowerCase().equals("spelled")) answ2.setImageResource(R.mipmap.tick);
            if (three.getText().toString().toLowerCase().equals("spelt") || three.getText().toString().toLowerCase().equals("spelled")) answ3.setImageResource(R.mipmap.tick);
        }
        if (Infinitive.verbs[number].equals("dream")) {
            if (two.getText().toString().toLowerCase().equals("dreamt") || two.getText().toString().toLowerCase().equals("dreamed")) answ2.setImageResource(R.mipmap.tick);
            if (three.getText().toString().toLowerCase().equals("dreamt") || three.getText().toString().toLowerCase().equals("dreamed")) answ3.setImageResource(R.mipmap.tick);
        }
    }

    /**
     * The marks are hidden before the new row is drawn, so no tick or cross from the last verb
     * stays on screen.
     */
    public void next(View view) {
        answ1.setVisibility(View.INVISIBLE);
        answ2.setVisibility(View.INVISIBLE);
        answ3.setVisibility(View.INVISIBLE);

        randomVerb.setText(setRandomVerb());
        one.setText("");
        two.setText("");
        three.setText("");

        // nextInt(3) == 0 holds about one time in three, and when no ad is loaded nothing is
        // shown.
        if (new Random().nextInt(3) == 0) {
            if (nextAd.isLoaded()) {
                nextAd.show();
                // The listener reloads the ad when the user closes it, so a later tap has one
                // ready if that load succeeds.
                nextAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        nextAd.loadAd(new AdRequest.Builder().build());
                    }
                });
            }
        }
    }

    /**
     * Same status check as in MainActivity.consent but with no UNKNOWN branch: no form is opened
     * here, and an undecided or failed status leaves the banner empty.
     */
    public void consent() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(getApplicationContext());
        String[] publisherIds = {"YOUR_PUBLISHER_ID"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.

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
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
            }
        });
    }
}

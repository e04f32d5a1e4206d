/*
 * Robolectric tests that drive MainActivity only through its views and then check its fields,
 * toasts, dialogs and started activities. The helpers build the activity, click views and drain
 * the main looper after each step, so work posted by the activity or the stub SDKs has run before
 * any assertion. find types a verb, presses find and joins the four row fields, so one string
 * compares a whole row. A second start within one test sees the consent choice the first one
 * stored.
 */
package com.soldelor.CHEAT_Verbs1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs every task queued on the main looper, such as the stub ConsentInformation's posted
     * answer.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the activity to resumed and visible; idling afterwards delivers the consent
     * answer posted during start.
     */
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Joins the four row fields with single spaces, e.g. go went gone iść; a failed lookup leaves
     * the previous row.
     */
    static String find(MainActivity activity, String verb) {
        ((EditText) activity.findViewById(R.id.editText)).setText(verb);
        click(activity.findViewById(R.id.find));
        return text(activity, R.id.textView) + " " + text(activity, R.id.textView2) + " "
                + text(activity, R.id.textView3) + " " + text(activity, R.id.textView4);
    }

    @Test
    public void findsAVerbByAnyFormInAnyCase() {
        MainActivity activity = start();
        assertEquals("go went gone iść", find(activity, "went"));
        assertEquals("", text(activity, R.id.editText));
        // Case is ignored, and a past participle finds its row as well as a past form.
        assertEquals("write wrote written pisać", find(activity, "WRITTEN"));
        assertEquals("lie lied lied kłamać", find(activity, "lie"));
        assertEquals("be was been być", find(activity, "were"));
        assertEquals("burn burnt burnt spalić", find(activity, "burned"));

        // An unknown verb only raises a toast: the typed text stays, and the fields still show the
        // burn row from the previous lookup.
        find(activity, "walk");
        assertEquals("That isn't an irregular verb!", ShadowToast.getTextOfLatestToast());
        assertEquals("walk", text(activity, R.id.editText));
        assertEquals("burn", text(activity, R.id.textView));
    }

    @Test
    public void randomShowsOneRow() {
        MainActivity activity = start();
        ((EditText) activity.findViewById(R.id.editText)).setText("go");
        click(activity.findViewById(R.id.random));
        // The drawn row is unknown, so its index comes from the infinitive and must select the
        // other three columns.
        int i = Arrays.asList(Infinitive.verbs).indexOf(text(activity, R.id.textView));
        assertEquals(PastSimple.verbs[i], text(activity, R.id.textView2));
        assertEquals(PastParticiple.verbs[i], text(activity, R.id.textView3));
        assertEquals(Polish.verbs[i], text(activity, R.id.textView4));
        assertEquals("", text(activity, R.id.editText));
    }

    @Test
    public void speaksTheShownFormsInBritishEnglishAndHidesForRead() {
        MainActivity activity = start();
        // The activity made its TextToSpeech during start; onInit is fired by hand with SUCCESS,
        // after which the engine's language must be Locale.UK.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.UK, tts.getCurrentLanguage());

        find(activity, "go");
        click(activity.findViewById(R.id.speak));
        assertEquals("go", tts.getLastSpokenText());
        click(activity.findViewById(R.id.speak2));
        assertEquals("went", tts.getLastSpokenText());
        click(activity.findViewById(R.id.speak3));
        assertEquals("gone", tts.getLastSpokenText());

        // Looking up read hides this container, and a later lookup of another verb shows it again.
        View speakers = activity.findViewById(R.id.linearLayout3);
        find(activity, "read");
        assertEquals(View.INVISIBLE, speakers.getVisibility());
        find(activity, "go");
        assertEquals(View.VISIBLE, speakers.getVisibility());
    }

    @Test
    public void firstStartAsksConsentAndLaterStartsLoadTheStoredChoice() {
        MainActivity first = start();
        // With nothing stored, the stub reports UNKNOWN and the form is shown before any banner
        // request.
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(form);
        assertNull(((AdView) first.findViewById(R.id.adView)).request);
        // Item 1 is the second option given to the builder; npa = 1 on the request marks it
        // non-personalised.
        shadowOf(form).clickOnItem(1);
        AdView banner = first.findViewById(R.id.adView);
        assertEquals("1", banner.request.extras.get(AdMobAdapter.class).getString("npa"));

        // A second start reads the stored status, opens no form and loads the banner
        // non-personalised at once.
        AdView later = start().findViewById(R.id.adView);
        assertSame(form, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("1", later.request.extras.get(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void optionsMenuReopensTheConsentForm() {
        MainActivity activity = start();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(first).clickOnItem(0);
        Menu menu = ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
        assertTrue(menu.performIdentifierAction(R.id.consent, 0));
        idle();
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void quizOpensAfterTheInterstitialClosesOrAtOnceWithoutOne() {
        MainActivity activity = start();
        // The first press shows the interstitial instead of the quiz; Close dismisses it, the stub
        // calls onAdClosed, and the quiz starts.
        click(activity.findViewById(R.id.quiz));
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Ad", shadowOf(ad).getMessage());
        click(ad.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(QuizActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The second press opens no new dialog and starts the quiz at once, the without-an-ad
        // case.
        click(activity.findViewById(R.id.quiz));
        assertSame(ad, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(QuizActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tablesAreAlignedAndEachFormFindsItsOwnRow() {
        assertEquals(Polish.verbs.length, Infinitive.verbs.length);
        assertEquals(Polish.verbs.length, PastSimple.verbs.length);
        assertEquals(Polish.verbs.length, PastParticiple.verbs.length);
        MainActivity activity = new MainActivity();
        // Every form must lead back to its own row index; the form is the assertion message, so a
        // failure names it.
        for (int i = 0; i < Infinitive.verbs.length; i++) {
            assertEquals(Infinitive.verbs[i], i, activity.getNumber(Infinitive.verbs[i]));
            assertEquals(PastSimple.verbs[i], i, activity.getNumber(PastSimple.verbs[i]));
            assertEquals(PastParticiple.verbs[i], i, activity.getNumber(PastParticiple.verbs[i]));
        }
    }
}

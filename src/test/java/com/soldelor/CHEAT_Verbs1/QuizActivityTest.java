/*
 * Robolectric tests of QuizActivity that reuse MainActivityTest's helpers to click and drain the
 * main looper. The quiz shows, in textView6, one form from the row held in the public field
 * number; button2 checks the three typed forms and puts a tick or cross in three image views, and
 * button4 moves on. Tests set number directly to choose the row, and also cover the interstitial
 * and the banner's consent choice.
 */
package com.soldelor.CHEAT_Verbs1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

    static QuizActivity start() {
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
        MainActivityTest.idle();
        return quiz;
    }

    /**
     * Any of the row's three English forms may be the one shown, so matching one is enough.
     */
    static boolean shownFormIsOfTheRow(QuizActivity quiz) {
        String shown = MainActivityTest.text(quiz, R.id.textView6);
        return Arrays.asList(Infinitive.verbs[quiz.number], PastSimple.verbs[quiz.number],
                PastParticiple.verbs[quiz.number]).contains(shown);
    }

    static void type(QuizActivity quiz, String one, String two, String three) {
        ((EditText) quiz.findViewById(R.id.editText)).setText(one);
        ((EditText) quiz.findViewById(R.id.editText2)).setText(two);
        ((EditText) quiz.findViewById(R.id.editText3)).setText(three);
    }

    /**
     * Fails unless the mark is visible, then returns the resource id its drawable was made from,
     * to compare with the tick or cross.
     */
    static int mark(QuizActivity quiz, int id) {
        ImageView view = quiz.findViewById(id);
        assertEquals(View.VISIBLE, view.getVisibility());
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void checkMarksEachFormInAnyCaseWithBothSpellings() {
        QuizActivity quiz = start();
        assertTrue(shownFormIsOfTheRow(quiz));
        // Setting number picks the row that button2 checks against.
        quiz.number = Arrays.asList(Infinitive.verbs).indexOf("burn");
        // Case is ignored and burned counts as burnt's other spelling; brunt gets a cross.
        type(quiz, "BURN", "Burned", "brunt");
        MainActivityTest.click(quiz.findViewById(R.id.button2));
        assertEquals(R.mipmap.tick, mark(quiz, R.id.imageView));
        assertEquals(R.mipmap.tick, mark(quiz, R.id.imageView2));
        assertEquals(R.mipmap.cross, mark(quiz, R.id.imageView3));

        quiz.number = Arrays.asList(Infinitive.verbs).indexOf("dream");
        // dream accepts dreamed in both past columns.
        type(quiz, "dream", "Dreamed", "dreamed");
        MainActivityTest.click(quiz.findViewById(R.id.button2));
        assertEquals(R.mipmap.tick, mark(quiz, R.id.imageView2));
        assertEquals(R.mipmap.tick, mark(quiz, R.id.imageView3));
    }

    @Test
    public void nextHidesMarksClearsFieldsAndReloadsAShownInterstitial() {
        QuizActivity quiz = start();
        type(quiz, "go", "went", "gone");
        MainActivityTest.click(quiz.findViewById(R.id.button2));
        MainActivityTest.click(quiz.findViewById(R.id.button4));
        for (int id : new int[]{R.id.imageView, R.id.imageView2, R.id.imageView3}) {
            assertEquals(View.INVISIBLE, quiz.findViewById(id).getVisibility());
        }
        for (int id : new int[]{R.id.editText, R.id.editText2, R.id.editText3}) {
            assertEquals("", MainActivityTest.text(quiz, id));
        }
        assertTrue(shownFormIsOfTheRow(quiz));

        // Presses next, up to 100 times, until some press shows the interstitial, since which
        // press does so is left to the activity.
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            MainActivityTest.click(quiz.findViewById(R.id.button4));
        }
        // show() used the ad up; closing it must make the activity load another.
        assertFalse(quiz.nextAd.isLoaded());
        MainActivityTest.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(quiz.nextAd.isLoaded());
    }

    @Test
    public void bannerLoadsByTheStoredChoiceAndTheQuizOpensNoForm() {
        // With nothing stored, the quiz loads no banner and, unlike the main screen, opens no
        // consent form.
        assertNull(((AdView) start().findViewById(R.id.adView)).request);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        MainActivityTest.start();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 is stored by the form and read by the next QuizActivity, whose request carries no
        // extras, the personalised case.
        shadowOf(form).clickOnItem(0);
        AdView banner = start().findViewById(R.id.adView);
        assertTrue(banner.request.extras.isEmpty());
        assertSame(form, ShadowAlertDialog.getLatestAlertDialog());
    }
}

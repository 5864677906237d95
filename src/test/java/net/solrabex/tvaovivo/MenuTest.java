/*
 * Exercises MainActivity's menu and exit: the rating dialog switches images with the stars and
 * sends four stars or more to the store page and fewer to a complaint email chooser. The support,
 * privacy, terms and share items start the matching intents, Back must be pressed twice within a
 * short window to exit, and getid shows the device id and copies it to the clipboard. Each check
 * reads the next intent the app started through AppTest.iniciada.
 */
package net.solrabex.tvaovivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RatingBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MenuTest extends AppTest {
    /**
     * The store listing expected both from a high rating and in the shared text.
     */
    static final String LOJA = "https://play.google.com/store/apps/details?id=com.example.livetv";

    /** Opens the rating from the menu, gives it estrelas and presses rate now. */
    static Dialog avaliar(MainActivity main, int estrelas) {
        // Clicks the menu item as the framework would, so the dialog comes from the app's own menu
        // handling.
        shadowOf(main).clickMenuItem(R.id.avalie);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(estrelas);
        // The dialog is returned so the caller can check whether this press closed it.
        dialog.findViewById(R.id.rateNowBtn).performClick();
        return dialog;
    }

    @Test
    public void estrelasSeguemANota() {
        MainActivity main = iniciar();
        shadowOf(main).clickMenuItem(R.id.avalie);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView imagem = dialog.findViewById(R.id.ratingImage);
        int[] imagens = {R.drawable.one_star, R.drawable.two_star, R.drawable.three_star, R.drawable.four_star, R.drawable.five_star};
        for (int estrelas = 1; estrelas <= 5; estrelas++) {
            ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(estrelas);
            // Rating n shows imagens[n - 1]; for example 3 stars shows three_star.
            assertEquals(imagens[estrelas - 1], shadowOf(imagem.getDrawable()).getCreatedFromResId());
        }
        dialog.findViewById(R.id.laterBtn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void avaliarAgora() {
        MainActivity main = iniciar();
        // With no stars the press does nothing: the dialog stays and no intent is started.
        assertTrue(avaliar(main, 0).isShowing());
        assertNull(iniciada());
        // Four stars leads to the store page.
        avaliar(main, 4);
        assertEquals(LOJA, iniciada().getDataString());
        // Three stars closes the dialog and starts a chooser around a complaint email.
        assertFalse(avaliar(main, 3).isShowing());
        Intent email = iniciada();
        assertEquals(Intent.ACTION_CHOOSER, email.getAction());
        assertEquals("Deixar minha reclamação", email.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void suportePrivacidadeETermos() {
        MainActivity main = iniciar();
        // The support item wraps a SENDTO email intent in a chooser.
        shadowOf(main).clickMenuItem(R.id.email);
        Intent email = iniciada().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("support@app.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        shadowOf(main).clickMenuItem(R.id.privacy);
        // The double slash comes from site ending in a slash and the path starting with one;
        // Backend collapses repeated slashes.
        assertEquals(settings.site + "/politica.html", iniciada().getDataString());
        shadowOf(main).clickMenuItem(R.id.terms);
        assertEquals(settings.site + "/termos.html", iniciada().getDataString());
    }

    @Test
    public void compartilhar() {
        shadowOf(iniciar()).clickMenuItem(R.id.compartilhar);
        Intent envio = iniciada();
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertEquals("text/plain", envio.getType());
        assertEquals("Estou usando esse aplicativo para assistir canais abertos \n  " + LOJA, envio.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void voltarDuasVezesSai() {
        MainActivity main = iniciar();
        main.onBackPressed();
        assertEquals("Pressione novamente para sair", ShadowToast.getTextOfLatestToast());
        // Three idle seconds let the first press's window run out, so the next press warns again
        // instead of exiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals("Pressione novamente para sair", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press inside the window finishes MainActivity and leaves an ad due.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(Splash.adShow);
    }

    @Test
    public void copiaOId() {
        MainActivity main = iniciar();
        // The dialog shows the ANDROID_ID that AppTest sets; its positive button copies it.
        main.getid();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Seu id é: abc123", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs any work the click left on the main looper before the clipboard is read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
        assertEquals("abc123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}

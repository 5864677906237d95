/*
 * Checks the premium flows: the offer dialog appears from the second start on and never for
 * premium users, and closing it with a channel waiting opens that channel. The key=1 extra goes
 * straight to the premium page, buying asks for login only when no "id" is stored, and the login
 * screen stores the chosen account and opens the premium page with it. The promo dialog follows
 * the backend's promo flag.
 */
package net.solrabex.tvaovivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

public class PremiumTest extends AppTest {
    @Test
    public void ofertaPremiumDoSegundoInicioEmDiante() {
        // The first start shows no offer; only the second one does.
        iniciar();
        assertNull(MainActivity.alertDialog2);
        iniciar();
        assertTrue(MainActivity.alertDialog2.isShowing());
        // Title and price come from tituloPremium and preco in the settings answer.
        assertEquals("Assista sem anúncios", MainActivity.dialogTitulo.getText().toString());
        assertEquals("R$ 9,90 por mês", MainActivity.dialogButton2.getText().toString());
        // exit, with a channel waiting
        Splash.abertura = true;
        MainActivity.linkCanal = settings.site + "hls/sbt.m3u8";
        MainActivity.dialogButton3.performClick();
        assertFalse(MainActivity.alertDialog2.isShowing());
        assertEquals(MainActivity.linkCanal, iniciada().getStringExtra("url"));
        // not for premium
        MainActivity.alertDialog2 = null;
        Intent main = splash(new Intent());
        // Set between Splash and MainActivity, because the settings answer always says not
        // premium.
        settings.premium = true;
        abrir(main);
        assertNull(MainActivity.alertDialog2);
    }

    @Test
    public void chaveUmAbreAPaginaPremium() {
        iniciar();
        // The extra passes through Splash.abrirApp to MainActivity, which opens the premium page
        // instead of the offer; i is empty because no account is stored.
        abrir(splash(new Intent().putExtra("key", 1)));
        assertNull(MainActivity.alertDialog2);
        assertEquals(settings.site + "/premium-app/?device=abc123&i=", iniciada().getDataString());
    }

    @Test
    public void comprarPedeLoginSoSemConta() {
        MainActivity main = iniciar();
        shadowOf(main).clickMenuItem(R.id.premium);
        // Without a stored id, buying starts the login screen.
        MainActivity.dialogButton2.performClick();
        assertEquals(login.class.getName(), iniciada().getComponent().getClassName());
        // an id with a 0 in it is signed in too
        MainActivity.sharedPreferences.edit().putString("id", "ana10@gmail.com").putString("nome", "Ana").commit();
        shadowOf(main).clickMenuItem(R.id.premium);
        MainActivity.dialogButton2.performClick();
        // The premium URL carries the device id, the stored id as i and the stored name as nome.
        assertEquals(settings.site + "/premium-app/?device=abc123&i=ana10@gmail.com&nome=Ana", iniciada().getDataString());
    }

    @Test
    public void entrarComAContaGoogle() {
        iniciar();
        login login = Robolectric.setupActivity(login.class);
        login.findViewById(R.id.btn_login_google).performClick();
        Intent escolha = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals("com.google", escolha.getStringArrayExtra("allowableAccountTypes")[0]);
        // A cancelled pick stores nothing.
        shadowOf(login).receiveResult(escolha, Activity.RESULT_CANCELED, null);
        assertFalse(MainActivity.sharedPreferences.contains("id"));
        shadowOf(login).receiveResult(escolha, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "ana@gmail.com"));
        assertEquals("ana@gmail.com", MainActivity.sharedPreferences.getString("nome", ""));
        // After a pick the page opens with the account name in both i and nome, and the login
        // screen finishes.
        assertEquals(settings.site + "/premium-app/?device=abc123&i=ana@gmail.com&nome=ana@gmail.com", iniciada().getDataString());
        assertTrue(login.isFinishing());
    }

    @Test
    public void promocao() {
        // Makes the settings answer carry promo true, so MainActivity opens with the promo dialog.
        Backend.promo = true;
        MainActivity main = iniciar();
        assertTrue(main.alertDialog_promo.isShowing());
        // The image opens the promo page and the button closes the dialog.
        main.dialogImage_promo.performClick();
        assertEquals(settings.site + "promo.html", iniciada().getDataString());
        main.dialogButton_promo.performClick();
        assertFalse(main.alertDialog_promo.isShowing());
    }
}

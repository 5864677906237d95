/*
 * Checks how the channel list reaches the screen and what a tap does: names from the settings
 * answer fill the RecyclerView in order, a failed settings request makes MainActivity warn and
 * finish, and addItens makes one cell per non-empty name. A tap fetches the stream URL and starts
 * Player with it in "url", while a name without a usable URL gives a toast and starts nothing.
 */
package net.solrabex.tvaovivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class ListaTest extends AppTest {
    @Test
    public void abreAListaDeCanais() {
        MainActivity main = iniciar();
        RecyclerView lista = main.findViewById(R.id.recyclerView);
        StringBuilder canais = new StringBuilder();
        for (int i = 0; i < lista.getChildCount(); i++) {
            canais.append(((TextView) lista.getChildAt(i)).getText()).append('\n');
        }
        System.out.print("Lista de canais:\n" + canais);
        // The order follows canais.txt, since Backend keeps its channels in a LinkedHashMap and
        // joins the names with commas.
        assertEquals("Globo\nSBT\nRecord\nBand\nTV Cultura\nRedeTV!\n", canais.toString());
        assertEquals("abc123", Splash.iddevice);
        assertTrue(Splash.interstitialAd.isReady() && Splash.mMBBidNewInterstitialHandler.isBidReady());
    }

    @Test
    public void semBackendAvisaEFecha() {
        // Nothing listens on port 1, so getSettings fails and MainActivity opens with an empty
        // list.
        settings.site = "http://localhost:1/";
        MainActivity main = iniciar();
        assertTrue(main.isFinishing());
        assertEquals("Ocorreu um erro, sai do app e tente novamente", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void umaCelulaPorNomeEmHtml() {
        MainActivity main = iniciar();
        // Two cells result: the markup is dropped and the empty entries between and after the
        // commas are skipped.
        main.addItens("<b>Globo</b>,,SBT,");
        assertEquals("Globo", ((TextView) celula(main, 0)).getText().toString());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void abreOCanalNoPlayer() {
        MainActivity main = iniciar();
        celula(main, 4).performClick();
        // A progress dialog stays up while the channel's URL is being fetched.
        assertEquals("Loading...", shadowOf(MainActivity.progressDialogUrl).getMessage());
        Intent player = esperar(AppTest::iniciada);
        assertEquals(Player.class.getName(), player.getComponent().getClassName());
        assertEquals(settings.site + "hls/cultura.m3u8", player.getStringExtra("url"));
    }

    @Test
    public void canalSemEnderecoAvisa() {
        MainActivity main = iniciar();
        // Desconhecido is unknown, so the backend answers an empty body; Radio gets an rtmp
        // address, which the backend passes on unchanged.
        Backend.canais.put("Radio", "rtmp://localhost/radio");
        for (String canal : new String[]{"Desconhecido", "Radio"}) {
            ShadowToast.reset();
            main.addItens(canal);
            celula(main, 0).performClick();
            assertEquals("Ocorreu um erro de conexão, por favor, tente novamente...", esperar(ShadowToast::getTextOfLatestToast));
        }
        // Backend.canais is static and shared by every test, so the added entry is taken out
        // again.
        Backend.canais.remove("Radio");
        assertNull(iniciada());
    }
}

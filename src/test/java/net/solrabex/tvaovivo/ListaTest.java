package net.solrabex.tvaovivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class ListaTest extends AppTest {
    @Test
    public void abreAListaDeCanais() {
        MainActivity main = iniciar();
        RecyclerView lista = main.findViewById(R.id.recyclerView);
        StringBuilder canais = new StringBuilder();
        for (int i = 0; i < lista.getChildCount(); i++) {
            canais.append(((TextView) lista.getChildAt(i).findViewById(R.id.item_text)).getText()).append('\n');
        }
        System.out.print("Lista de canais:\n" + canais);
        assertEquals("Globo\nSBT\nRecord\nBand\nTV Cultura\nRedeTV!\n", canais.toString());
        assertEquals("abc123", Splash.iddevice);
        assertTrue(Splash.interstitialAd.isReady() && Splash.mMBBidNewInterstitialHandler.isBidReady());
    }
}

/*
 * Drives Player through real playback against the local backend: a tapped channel plays its HLS
 * URL with a progress view until playing, and a failed stream drops the player and rebuilds it
 * after about three seconds. Other checks cover the control bar hiding and toggling on taps, the
 * fullscreen button switching orientation, and the cast button shown only to premium users, which
 * starts the cast app or, when no activity can take that intent, its market: store page.
 */
package net.solrabex.tvaovivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

public class PlayerTest extends AppTest {
    /**
     * Opens the app, taps cell i and builds the Player from the intent MainActivity started;
     * construir also checks that the intent targets Player.
     */
    Player abrirCanal(int i) {
        MainActivity main = iniciar();
        celula(main, i).performClick();
        return construir(Player.class, esperar(AppTest::iniciada));
    }

    @Test
    public void tocaOCanal() {
        Player player = abrirCanal(0);
        // Cell 0 is the first name in canais.txt, whose URL the backend resolves against itself to
        // hls/globo.m3u8.
        assertEquals(Uri.parse(settings.site + "hls/globo.m3u8"), player.player.getCurrentMediaItem().localConfiguration.uri);
        assertEquals(View.VISIBLE, player.progress.getVisibility());
        // The progress view stays visible until playback starts.
        esperar(() -> player.player.isPlaying());
        assertEquals(View.GONE, player.progress.getVisibility());
    }

    @Test
    public void erroDeReproducaoRecriaOPlayer() {
        // This path does not match the backend's /hls/ pattern, so it gets a 404 and playback
        // fails.
        MainActivity.linkCanal = settings.site + "nada.m3u8";
        Player player = construir(Player.class, new Intent(RuntimeEnvironment.getApplication(), Player.class));
        esperar(() -> player.player == null);
        // no retry within 3 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(player.player);
        // The rebuilt player plays the same linkCanal again.
        esperar(() -> player.player);
        assertEquals(Uri.parse(MainActivity.linkCanal), player.player.getCurrentMediaItem().localConfiguration.uri);
    }

    @Test
    public void barraSomeEFullscreenGira() {
        Player player = abrirCanal(1);
        View barra = player.findViewById(R.id.basefullscreen);
        // After eight idle seconds the control bar is hidden; each tap on the player view then
        // toggles it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(View.INVISIBLE, barra.getVisibility());
        player.playerview.performClick();
        assertEquals(View.VISIBLE, barra.getVisibility());
        player.playerview.performClick();
        assertEquals(View.INVISIBLE, barra.getVisibility());
        // The fullscreen button switches between sensor landscape and sensor portrait.
        player.fullscreen.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
        player.fullscreen.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, player.getRequestedOrientation());
    }

    @Test
    public void transmiteParaATvSoNoPremium() throws Exception {
        // Without premium the cast button is gone.
        assertEquals(View.GONE, abrirCanal(2).tv.getVisibility());
        Intent abrirPlayer = new Intent(RuntimeEnvironment.getApplication(), Player.class);
        settings.premium = true;
        // A new Player, built after premium is set, reads it in onCreate; linkCanal still holds
        // the channel opened above.
        Player player = construir(Player.class, abrirPlayer);
        assertEquals(View.VISIBLE, player.tv.getVisibility());
        player.tv.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The cast intent is aimed at the cast app's package with the stream URL as its data.
        Intent cast = esperar(AppTest::iniciada);
        assertEquals("com.instantbits.cast.webvideo", cast.getPackage());
        assertEquals(MainActivity.linkCanal, cast.getDataString());
        // Web Video Cast missing: its store listing
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName loja = new ComponentName("com.android.vending", "Loja");
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        // A fake activity with a VIEW filter for the market scheme gives that fallback somewhere
        // to resolve.
        shadowOf(player.getPackageManager()).addActivityIfNotPresent(loja);
        shadowOf(player.getPackageManager()).addIntentFilterForActivity(loja, market);
        player.tv.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=com.instantbits.cast.webvideo", esperar(AppTest::iniciada).getDataString());
    }
}

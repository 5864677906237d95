/*
 * Starts the app: onCreate keeps this activity in the static context, reads the device's
 * ANDROID_ID, creates and loads a MAX interstitial and a Mintegral bid interstitial, arms the
 * one-shot timer and asks the backend for this device's settings. Both the answer and a failed
 * request end in abrirApp, which opens MainActivity only while context is still a Splash. The
 * static fields are shared app-wide: MainActivity, Player and timer read and reset adShow and the
 * two ad objects, and getSettings fills settings, preco and MainActivity.itens before MainActivity
 * is opened.
 */
package net.solrabex.tvaovivo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler;

import org.json.JSONObject;

/**
 * Launcher: reads this device's settings and the channel list from the backend, creates the ads
 * and opens MainActivity.
 */
public class Splash extends AppCompatActivity {
    /**
     * Also used by timer when it reloads the Mintegral ad after one was shown.
     */
    static final String BID_TOKEN = "YOUR_BID_TOKEN";
    /**
     * The current activity, as far as these callbacks know; onAdHidden and abrirApp act on it only
     * by its runtime type.
     */
    public static Context context;
    public static String iddevice, preco = "";
    /**
     * adShow is true while an ad is due: timer sets it after its interval and onAdHidden clears
     * it.
     */
    public static boolean adShow, abertura, erro;
    public static MaxInterstitialAd interstitialAd;
    public static MBBidNewInterstitialHandler mMBBidNewInterstitialHandler;
    /** One queue for all the app's requests, so no request starts new threads. */
    static RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Must come before getSettings, which builds the queue from context and whose answer
        // checks context in abrirApp.
        context = this;
        // Sent as the id query parameter of getSettings; the tests set it to abc123.
        iddevice = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID", this);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Goes on as after a Mintegral ad (MainActivity.onResume)
                adShow = false;
                // If an ad closes while another screen is current, only adShow is reset.
                if (context instanceof MainActivity) {
                    ((MainActivity) context).adClosed();
                }
            }
        });
        // Loading starts at launch so both ads can be ready by the first tap; ListaTest expects
        // both ready once MainActivity is open.
        interstitialAd.loadAd();
        mMBBidNewInterstitialHandler = new MBBidNewInterstitialHandler(this, "YOUR_PLACEMENT_ID", "YOUR_UNIT_ID");
        mMBBidNewInterstitialHandler.loadFromBid(BID_TOKEN);
        // Posts one delayed run, intervalo (5 * 60 * 1000 = 300000 ms) later, which sets adShow.
        new timer(this);
        getSettings();
    }

    public static void getSettings() {
        // With id abc123 this is site + "client-tv-aberta/getSettings.php?id=abc123"; site must
        // end with a slash.
        String url = settings.site + "client-tv-aberta/getSettings.php?id=" + iddevice;
        // Created once, from the application context, and reused by later calls.
        if (queue == null) queue = Volley.newRequestQueue(context.getApplicationContext());
        queue.add(new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optBoolean and optString give false and "" for a missing key, so a partial
                // answer still opens the app.
                settings.premium = response.optBoolean("premium");
                settings.promo = response.optBoolean("promo");
                settings.ad_adicional = response.optBoolean("ad_adicional");
                settings.tituloPremium = response.optString("tituloPremium");
                preco = response.optString("preco");
                // A comma-separated list of channel names, in the order the backend sends them.
                MainActivity.itens = response.optString("canais");
                abrirApp();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // MainActivity reports the empty channel list
                abrirApp();
            }
        }));
    }

    /** Opens MainActivity after the first answer, with the extras that started the app. */
    static void abrirApp() {
        // A late answer, after context has moved on from Splash, opens nothing.
        if (context instanceof Splash) {
            Activity splash = (Activity) context;
            // Copies the launching intent's extras, so for example key=1 reaches MainActivity.
            splash.startActivity(new Intent(splash, MainActivity.class).putExtras(splash.getIntent()));
            // Finishing removes Splash from the back stack, so Back from MainActivity does not
            // return here.
            splash.finish();
        }
    }
}

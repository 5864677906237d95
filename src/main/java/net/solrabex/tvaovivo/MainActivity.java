/*
 * Runs the channel-list screen. It turns the comma-separated itens string into a grid of channels,
 * asks the server for a channel's stream URL and opens Player with it, and handles the ad,
 * premium, promo, rating and share flows around that. State lives in static fields shared with
 * MenuAdapter and the dialogs: linkCanal holds the fetched URL, mintegral marks that an ad2
 * interstitial is on screen, and Splash.abertura marks a pending Player launch. When an ad is
 * required, a row tap fetches the URL and shows the warning dialog, whose button runs ShowAD. On
 * return from an ad2 ad, onResume calls adClosed, which opens Player with linkCanal.
 */
package net.solrabex.tvaovivo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    ProgressDialog progressDialog;
    ImageView option,cadeadoPremium;
    /**
     * intent is a reusable ACTION_VIEW intent whose data is replaced before each use. intentEmail
     * is a shared support-email intent whose subject the menu handlers overwrite before each send.
     */
    public static Intent intent,intentEmail,intentEmailversion;
    public static String itens ="";
    /**
     * Filled by addItens and handed to MenuAdapter, which reads it directly; it is rebuilt on each
     * onResume.
     */
    public static ArrayList<MenuLista> menuLista;
    /**
     * True for 3 seconds after a first back press; a second press inside that window exits.
     */
    private boolean back=false;
    private boolean stop=false;
    public static SharedPreferences sharedPreferences;
    /**
     * Set by ad2 just before its interstitial is shown, so the next onResume knows it is returning
     * from that ad.
     */
    static boolean mintegral;
    public static boolean isCanais,testmode,ads=true,aviso;
    /**
     * Stream URL of the last tapped channel. MenuAdapter clears it before each fetch, and adClosed
     * and the premium dialog's exit button read it.
     */
    public static String linkCanal="",android_id;
    private MaxAd nativeAd;
    private MaxNativeAdLoader nativeAdLoader;
    ConstraintLayout constraintLayout3;
    /**
     * Holds the stored contagemPremium as it was before onCreate overwrites it with 1, so it is 0
     * only on a run where the key was not yet stored.
     */
    public static int contpremium;
    public static boolean liberado,startad;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must be set before any dialog below, since the static dialog builders and the toasts use
        // Splash.context.
        Splash.context=MainActivity.this;
        intent = new Intent(Intent.ACTION_VIEW);
        Intent emailSelectorIntent = new Intent(Intent.ACTION_SENDTO);
        // The mailto: selector limits the chooser to email apps, while intentEmail carries the
        // recipient and subject.
        emailSelectorIntent.setData(Uri.parse("mailto:"));
        intentEmail =new Intent(Intent.ACTION_SENDTO);
        intentEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
        intentEmail.putExtra(Intent.EXTRA_SUBJECT, "Suporte");
        intentEmail.setSelector( emailSelectorIntent );
        sharedPreferences = this.getSharedPreferences("your_prefs", Context.MODE_PRIVATE);
        int contagemAvaliar = sharedPreferences.getInt("contagemAvaliar",0);
        contpremium = sharedPreferences.getInt("contagemPremium",0);
        int contagemAvaliarNova=contagemAvaliar;
        // The counter rises by one per launch until it reaches 1, then stays there: a stored 0
        // becomes 1 and stays 1, but a stored 2 would become 3.
        if(contagemAvaliar != 1){
            contagemAvaliarNova +=1;
        }
        aviso=sharedPreferences.getBoolean("avisoCompartilhar",true);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("contagemAvaliar", contagemAvaliarNova);
        // Written after contpremium is read, so the premium dialog is skipped on a launch with no
        // stored value and offered on later ones.
        editor.putInt("contagemPremium",1);
        editor.commit();
        // With no channel data nothing else is set up: super.onBackPressed bypasses the
        // double-press override below, and the early return skips the ads and dialogs.
        if(itens.isEmpty()){
            Toast.makeText(Splash.context,"Ocorreu um erro, sai do app e tente novamente",Toast.LENGTH_SHORT).show();
            super.onBackPressed();
            return;
        }else{
            addItens(itens);
        }
        // Must be found before createNativeAd, which makes this layout visible when ads are on.
        constraintLayout3=findViewById(R.id.constraintLayout3);
        createNativeAd();
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacksAndMessages(null);
            }
        }, 1000);
        // These views must be inflated before loadDialogAviso and the other dialog builders, which
        // look up their buttons in them.
        layoutView =  getLayoutInflater().inflate(R.layout.aviso_ad_dialog, null);
        layoutView2 =  getLayoutInflater().inflate(R.layout.dialog_premium, null);
        layoutView_promo=getLayoutInflater().inflate(R.layout.dialog_promo,null);
        loadDialogAviso();
            // Premium users, and launches where contpremium is not 1, get no premium prompt.
            if(settings.premium||contpremium!=1){

            }else{
                // A launch intent carrying key 1 goes straight to the premium page. One with
                // extras but another key, including a missing key that getInt reads as 0, shows
                // nothing. One without extras shows the premium dialog.
                final Bundle extras = getIntent().getExtras();
                if(extras != null) {
                    final int key = extras.getInt("key");
                    if(key==1) {
                        String url = settings.site + "/premium-app/?device=" + Splash.iddevice +"&i="+sharedPreferences.getString("id","");
                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                                .build();
                        customTabsIntent.launchUrl(this, Uri.parse(url));
                    }
                }else {
                    loadDialogPremium();
                }
            }
        if(settings.promo){
            loadDialogPromo();
        }
    }
    /**
     * With no stored id (the default "0"), the login activity opens instead of the premium page.
     * Otherwise the page opens in a custom tab with device, id and name as query parameters.
     */
    public static void obterPremium(){
            if(!sharedPreferences.getString("id","0").equals("0")){
                String url = settings.site + "/premium-app/?device=" + Splash.iddevice+"&i="+sharedPreferences.getString("id","")+"&nome="+sharedPreferences.getString("nome","");
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                        .build();
                customTabsIntent.launchUrl(Splash.context, Uri.parse(url));
            }else{
                Intent it = new Intent(Splash.context,login.class);
                Splash.context.startActivity(it);
            }
    }
    public void ObterURLcanal(String canal){
        // Uri.encode already escapes the channel name. The replace below turns any spaces left in
        // the other parts, such as settings.site or the device id, into %20.
        String url = settings.site + "/client-tv-aberta/getCanalUrl.php?nome="+Uri.encode(canal)+"&id="+Splash.iddevice+"&p="+settings.premium;
        url=url.replace(" ","%20");
        StringRequest  stringRequest = new StringRequest (com.android.volley.Request.Method.GET, url,new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if(response.isEmpty()){
                    Toast.makeText(Splash.context,"Ocorreu um erro de conexão, por favor, tente novamente...",Toast.LENGTH_SHORT).show();
                }else {
                    // Stored even when the ad path is taken, so that adClosed or the premium
                    // dialog's exit button can open Player after the ad.
                    linkCanal = response;
                    // Without premium, and while Splash.adShow asks for an ad, nothing opens here;
                    // the ad flow reads linkCanal later. A reply without "http" is treated as a
                    // failure.
                    if(settings.premium|!Splash.adShow){
                        if(linkCanal.contains("http")) {
                            Intent it = new Intent(Splash.context, Player.class);
                            it.putExtra("url", linkCanal);
                            Splash.context.startActivity(it);
                        }else{
                            Toast.makeText(Splash.context,"Ocorreu um erro de conexão, por favor, tente novamente...",Toast.LENGTH_SHORT).show();
                        }
                        // Closes the Loading dialog that MenuAdapter shows on the no-ad path.
                        if(progressDialogUrl!=null)progressDialogUrl.dismiss();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a toast is shown; linkCanal stays as MenuAdapter left it, empty.
                Toast.makeText(Splash.context,"Ocorreu um erro de conexão, por favor, tente novamente...",Toast.LENGTH_SHORT).show();
            }
        });
        // Splash.queue is made by Splash.getSettings, which onResume calls before any tap
        Splash.queue.add(stringRequest);
    }
    public void addItens(String itens){
        // Splits on commas and skips empty pieces: "A,,B," gives A and B, since split drops the
        // trailing empty string and the loop skips the middle one.
        String[] valores = itens.split(",");
        menuLista=new ArrayList<>();
        menuLista.clear();
        for(int i=0;i<valores.length;i++){
            if(!valores[i].isEmpty()){
                menuLista.add(new MenuLista(valores[i],1,1));
            }
        }
        // One column, because setAdapter uses display as the grid's span count.
        setAdapter(1,Splash.context);
    }
    public void createNativeAd(){
        FrameLayout nativeAdContainer = findViewById(R.id.relative);
        // The listener swaps in each newly loaded native ad. It destroys the previous ad so only
        // one is held, then replaces whatever the container showed.
        nativeAdLoader = new MaxNativeAdLoader("YOUR_AD_UNIT_ID",this);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView maxNativeAdView, final MaxAd ad) {
                // Clean up any pre-existing native ad to prevent memory leaks.
                if ( nativeAd != null )
                {
                    nativeAdLoader.destroy( nativeAd );
                }

                // Save ad for cleanup.
                nativeAd = ad;

                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView( maxNativeAdView );
            }
            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
            }
            @Override
            public void onNativeAdClicked(final MaxAd ad) {

            }
        });
        // When ads is false, the ad area keeps its layout visibility and no request is made.
        if(ads) {
            constraintLayout3.setVisibility(View.VISIBLE);
            nativeAdLoader.loadAd();
        }
    }
    public void setAdapter(int display, Context context){
        // Looks the list up through context, which must be an Activity showing this layout.
        mRecyclerView = ((Activity)context).findViewById(R.id.recyclerView);
        if (mRecyclerView != null) {
            mRecyclerView.setHasFixedSize(true);
        }
        mLayoutManager = new LinearLayoutManager(this);
        // display is the span count, so 1 gives a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MainActivity.this,display,GridLayoutManager.VERTICAL,false);
        mAdapter = new MenuAdapter(menuLista);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }
    @Override
    public void onBackPressed(){
        // The first press arms back and shows a hint. A second press within 3000 ms sets
        // Splash.adShow and leaves. If isCanais is true, a press only clears it, without arming.
        if(back){
            Splash.adShow=true;
            super.onBackPressed();
        }else if(isCanais){
            isCanais=false;
        }else{
            back=true;
            Toast.makeText(this,"Pressione novamente para sair",Toast.LENGTH_SHORT).show();
            // A main-looper handler disarms the exit after 3 seconds, so a press at 4 s counts as
            // a first press again.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    back=false;
                }
            }, 3000);
        }
    }
    public void compartilhar(){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Estou usando esse aplicativo para assistir canais abertos \n "+" https://play.google.com/store/apps/details?id=com.example.livetv");
        sendIntent.setType("text/plain");
        // Sent through Splash.context, the activity set in onCreate.
        Splash.context.startActivity(sendIntent);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.options, menu);
        return true;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // True only when returning from the ad2 interstitial. The flag is cleared so a later
        // resume reloads the list; ad showing is turned off, and adClosed opens the pending
        // channel.
        if(mintegral) {
            mintegral = false;
            Splash.adShow=false;
            adClosed();
        }else {
            if (itens.isEmpty()) {
                Toast.makeText(Splash.context, "Ocorreu um erro, sai do app e tente novamente", Toast.LENGTH_SHORT).show();
            } else {
                // Otherwise the grid is rebuilt from itens on every resume.
                addItens(itens);
            }
        }
        if(mintegral){
            mintegral=false;
            new timer(Splash.context);
        }
        Splash.getSettings();
    }
    void adClosed(){
        new  timer(Splash.context);
        // Opens Player only when linkCanal holds a URL and Splash.abertura marks a launch as
        // pending. Clearing abertura first keeps the same tap from launching twice.
        if(linkCanal!="") {
            if(Splash.abertura) {
                if (!settings.premium) {
                    Splash.abertura = false;
                    Intent it = new Intent(Splash.context, Player.class);
                    it.putExtra("url", linkCanal);
                    Splash.context.startActivity(it);
                } else {
                    Splash.abertura = false;
                    Intent it = new Intent(Splash.context, Player.class);
                    it.putExtra("url", linkCanal);
                    Splash.context.startActivity(it);
                }
            }
        }else{
            // Reached when no URL was stored before the ad closed.
            Toast.makeText(Splash.context,"Ocorreu um erro, tente novamente",Toast.LENGTH_SHORT).show();
        }
        Splash.getSettings();
    }
    public static AlertDialog alertDialog2,alertDialog;
    public static AlertDialog.Builder dialogBuilder,dialogBuilder2;

    public static View layoutView,layoutView2;
    public static Button dialogButton,dialogButton2,dialogButton3;
    public static TextView dialogTitulo;
    @Override
    protected void onStop() {
        super.onStop();
        if(progressDialog2!=null){
            stop=true;
        }
    }
    public void getid(){
        AlertDialog.Builder builder = new AlertDialog.Builder(Splash.context);
        builder.setTitle("Identificação");
        builder.setMessage("Seu id é: "+Splash.iddevice);
        builder.setPositiveButton("Copiar", new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Copies Splash.iddevice to the clipboard under the label "id".
                ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("id",Splash.iddevice);
                clipboard.setPrimaryClip(clip);
            }
        });
        builder.setNegativeButton("Cancelar", new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }
    /**
     * Builds the cancellable ad-warning dialog without showing it. MenuAdapter shows it on a tap
     * that needs an ad, and its button closes it and starts ShowAD.
     */
    public static void loadDialogAviso() {
        dialogBuilder = new AlertDialog.Builder(Splash.context);
        dialogButton = layoutView.findViewById(R.id.btnDialog);

        dialogBuilder.setView(layoutView);
        alertDialog = dialogBuilder.create();
        alertDialog.setCancelable(true);

        // A transparent window background lets only the inflated layout's own shape show.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                ShowAD();
            }
        });
    }
    /**
     * Builds and shows at once the non-cancellable premium dialog. The pay button goes to
     * obterPremium, and the exit button opens Player when a channel launch is pending.
     */
    public static void loadDialogPremium() {
        dialogBuilder2 = new AlertDialog.Builder(Splash.context);
        dialogButton2 = layoutView2.findViewById(R.id.buttonPay);
        dialogButton3 = layoutView2.findViewById(R.id.exit);
        dialogTitulo=layoutView2.findViewById(R.id.textView7);
        dialogBuilder2.setView(layoutView2);
        alertDialog2 = dialogBuilder2.create();
        alertDialog2.setCancelable(false);
        alertDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog2.dismiss();
                obterPremium();
            }
        });
        // Premium users see "Ativo"; others see Splash.preco.
        if(settings.premium){
            dialogButton2.setText("Ativo");
        }else {
            dialogButton2.setText(Splash.preco);
        }
        dialogTitulo.setText(settings.tituloPremium);
        dialogButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog2.dismiss();
                // MenuAdapter sets abertura on an ad-gated tap, so closing this dialog after such
                // a tap still opens the fetched channel.
                if(Splash.abertura) {
                    Splash.abertura = false;
                    Intent it = new Intent(Splash.context, Player.class);
                    it.putExtra("url", linkCanal);
                    Splash.context.startActivity(it);
                }
            }
        });

        alertDialog2.show();
    }
    public static ProgressDialog progressDialog2,progressDialogUrl;
    public AlertDialog alertDialog_promo;
    public AlertDialog.Builder dialogBuilder_promo;
    public View layoutView_promo;
    public Button dialogButton_promo;
    public ImageView dialogImage_promo;
    /**
     * Shows a non-cancellable promo dialog. The exit button only closes it; tapping the image
     * opens settings.site plus promo.html in a custom tab and leaves the dialog open.
     */
    public void loadDialogPromo() {
        dialogBuilder_promo = new AlertDialog.Builder(Splash.context);
        dialogButton_promo = layoutView_promo.findViewById(R.id.exit);
        dialogImage_promo = layoutView_promo.findViewById(R.id.imageView4);

        dialogBuilder_promo.setView(layoutView_promo);
        alertDialog_promo = dialogBuilder_promo.create();
        alertDialog_promo.setCancelable(false);
        alertDialog_promo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogButton_promo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog_promo.dismiss();
            }
        });
        dialogImage_promo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = settings.site+"promo.html";
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                        .build();
                customTabsIntent.launchUrl(Splash.context, Uri.parse(url));
            }
        });

        alertDialog_promo.show();
    }

    /**
     * Picks one of two interstitial sources by settings.ad_adicional, and falls back to the other
     * when the preferred one is not ready. If the preferred source is null, it flips ad_adicional
     * so the next call tries the other source, and shows only a toast this time. Example: with
     * ad_adicional false and interstitialAd loaded but not ready, ad2 is tried.
     */
    public static void ShowAD(){
        if(settings.ad_adicional){
            if(Splash.mMBBidNewInterstitialHandler==null){
                settings.ad_adicional=false;
                Toast.makeText(Splash.context,"Ocorreu um erro , por favor, tente novamente",Toast.LENGTH_SHORT).show();
            }else{
                if(Splash.mMBBidNewInterstitialHandler.isBidReady()){
                    ad2();
                }else{
                    ad1();
                }
            }
        }else{
            if(Splash.interstitialAd==null){
                settings.ad_adicional=true;
                Toast.makeText(Splash.context,"Ocorreu um erro, por favor, tente novamente",Toast.LENGTH_SHORT).show();
            }else {
                if(Splash.interstitialAd.isReady()) {
                    ad1();
                }else{
                    ad2();
                }
            }
        }
    }
    /**
     * Shows Splash.interstitialAd only if it exists and is ready; otherwise a connection toast
     * appears.
     */
    public static void ad1(){
        if(Splash.interstitialAd!=null&&Splash.interstitialAd.isReady()) {
            Splash.interstitialAd.showAd();
        }else{
            Toast.makeText(Splash.context,"Ocorreu um erro de conexão, por favor, tente novamente",Toast.LENGTH_SHORT).show();
        }
    }
    public static void ad2(){
        if(Splash.mMBBidNewInterstitialHandler!=null) {
            if(Splash.mMBBidNewInterstitialHandler.isBidReady()){
                // Set before showing, so the next onResume, on return from this ad, runs adClosed.
                mintegral=true;
                Splash.mMBBidNewInterstitialHandler.showFromBid();
            }else{
                Toast.makeText(Splash.context,"Ocorreu um erro de conexão, por favor, tente novamente",Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(Splash.context,"Ocorreu um erro de conexão, por favor, tente novamente",Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.avalie:
                final RateUsDialog rateUsDialog = new RateUsDialog(this);
                rateUsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
                rateUsDialog.setCancelable(false);
                rateUsDialog.show();
                final AppCompatRatingBar ratingBar = rateUsDialog.findViewById(R.id.ratingBar);
                Button laterBtn = rateUsDialog.findViewById(R.id.laterBtn);
                Button rateNowBtn = rateUsDialog.findViewById(R.id.rateNowBtn);

                rateNowBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap with no stars does nothing and leaves the dialog open. Otherwise
                        // count_rate is stored as 2. A rating above 3 opens the store page; 3 or
                        // below opens an email chooser with a complaint subject.
                        if(ratingBar.getRating()!=0) {
                            final SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt("count_rate", 2);
                            editor.commit();
                            rateUsDialog.dismiss();
                            if (ratingBar.getRating() > 3) {
                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.livetv"));
                                startActivity(intent);
                            } else {
                                intentEmail.putExtra(Intent.EXTRA_SUBJECT, "Deixar minha reclamação");
                                startActivity(Intent.createChooser(intentEmail, "Send email..."));
                            }
                        }
                    }
                });

                laterBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rateUsDialog.dismiss();
                    }
                });
                break;
            case R.id.email:
                // The subject is reset here because the rating path overwrites it on the shared
                // intentEmail.
                intentEmail.putExtra(Intent.EXTRA_SUBJECT, "Suporte");
                Splash.context.startActivity(Intent.createChooser(intentEmail, "Send email..."));
                break;
            case R.id.privacy:
                // intent is shared, so its data is replaced before each launch.
                intent.setData(Uri.parse(settings.site+"/politica.html"));
                startActivity(intent);
                break;
            case R.id.terms:
                intent.setData(Uri.parse(settings.site+"/termos.html"));
                startActivity(intent);
                break;
            case R.id.compartilhar:
                compartilhar();
                break;
            case R.id.sair:
                finish();
                // finish alone would leave the process running; System.exit(0) then ends it.
                System.exit(0);
                break;
            case R.id.premium:
                if(settings.premium){
                }
                // Reuses the premium dialog once it is built; otherwise loadDialogPremium builds
                // and shows it.
                if(alertDialog2!=null){
                    alertDialog2.show();
                }else {
                    loadDialogPremium();
                }
                break;
            default:

        }
        // Every handled case still returns the superclass result.
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Lets the user pick an account of type com.google and, on RESULT_OK, stores its name as both "id"
 * and "nome" in MainActivity's preferences, asks MainActivity to go to the premium page and
 * finishes; a cancelled pick stores nothing and leaves this screen open.
 */
package net.solrabex.tvaovivo;

import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Signs in with the device's Google account, keeps it as "id" and "nome" and goes on to the
 * premium page.
 */
public class login extends AppCompatActivity {
    /**
     * Request code that onActivityResult matches to tell the chooser's answer apart.
     */
    static final int ESCOLHER_CONTA = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.btn_login_google).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(AccountManager.newChooseAccountIntent(null, null,
                        new String[]{"com.google"}, null, null, null, null), ESCOLHER_CONTA);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ESCOLHER_CONTA && resultCode == RESULT_OK && data != null) {
            String conta = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            // The same account name fills both keys, so the premium URL gets it as i and as nome.
            MainActivity.sharedPreferences.edit().putString("id", conta).putString("nome", conta).commit();
            MainActivity.obterPremium();
            finish();
        }
    }
}

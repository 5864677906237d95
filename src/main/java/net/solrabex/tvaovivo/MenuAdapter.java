/*
 * Shows MainActivity's channel list as grid rows, each title parsed as HTML. A tap clears
 * MainActivity.linkCanal and requests the channel's stream URL. It then shows either the
 * ad-warning dialog (not premium, with Splash.adShow set) or a Loading dialog that the URL
 * response closes.
 */
package net.solrabex.tvaovivo;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.menuViewHolder> {
    private static final String TAG = "APP_TAG";
    private ArrayList<MenuLista> menuLista;

    /**
     * Only titulo is looked up from the row layout; the other fields are left unset.
     */
    public static class menuViewHolder extends RecyclerView.ViewHolder {
        public TextView descricao;
        public TextView titulo;
        public TextView titulo2;
        public   ImageView imagem;

        public menuViewHolder(View itemView) {
            super(itemView);
            titulo = itemView.findViewById(R.id.item_text);
        }
    }

    public MenuAdapter(ArrayList<MenuLista> menuLista) {
        this.menuLista = menuLista;
    }

    @Override
    public int getItemViewType(int position) {
        // Negative display values map to view type 0, and others pass through: -2 gives 0, 1 gives
        // 1.
        int vis = menuLista.get(position).getDisplay();
        if(vis<0){
            return 0;
        }else {
            return vis;
        }
    }
    @Override
    public int getItemCount() {
        return menuLista.size();
    }

    @Override
    public menuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same itemcanal layout.
        if(viewType==1){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemcanal, parent, false);
            return new menuViewHolder(v);
        }else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemcanal, parent, false);
            return new menuViewHolder(v);
        }
    }
    @Override
    public void onBindViewHolder(menuViewHolder holder, int position) {
        final MenuLista current = menuLista.get(position);
        final String menuTitulo = current.getTitulo();
        current.getImagem();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // linkCanal is cleared before the request, so adClosed cannot open a link from an
                // earlier tap for this one. Splash.abertura marks that Player should open once the
                // ad or premium dialog is dealt with.
                if(menuTitulo!="") {
                    final Context context=view.getContext();
                    MainActivity.linkCanal="";
                    MainActivity.liberado=false;
                    MainActivity mainActivity = new MainActivity();
                    mainActivity.ObterURLcanal(menuTitulo);
                    if(!settings.premium&&Splash.adShow){
                        Splash.abertura=true;
                        MainActivity.alertDialog.show();
                    }else{
                        Splash.erro=false;
                        MainActivity.liberado=true;
                        // Shown on the no-ad path; ObterURLcanal's response dismisses it through
                        // this static field.
                        MainActivity.progressDialogUrl = new ProgressDialog(context);
                        MainActivity.progressDialogUrl.setMessage("Loading...");
                        MainActivity.progressDialogUrl.show();
                    }
                }
            }
        });
        // Any exception while setting the description is swallowed, so binding still reaches the
        // title.
        try{
            holder.descricao.setText(current.getDescricao());
        }catch (Exception e){}
        try{
            // FROM_HTML_MODE_COMPACT needs API 24; older devices use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.titulo.setText(Html.fromHtml(current.getTitulo(),Html.FROM_HTML_MODE_COMPACT));
            }else{
                holder.titulo.setText(Html.fromHtml(current.getTitulo()));
            }
        }catch (Exception e){}
    }
}

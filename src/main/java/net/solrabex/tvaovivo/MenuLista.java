/*
 * Holds one menu entry: a title and two integers, set once by the constructor and read back
 * through getters. The class has no setters, so an instance's values stay as constructed.
 */
package net.solrabex.tvaovivo;

import android.graphics.Bitmap;

public class MenuLista {
    private String titulo;
    private int aux;
    private int display;
    private String titulo2;
    private int id_item;
    private int imagem;
    private String descricao;
    private Bitmap bitmap;

    public MenuLista(String titulo, int aux,int display){
        this.titulo = titulo;
        this.aux = aux;
        this.display = display;
    }

    public int getImagem(){
        return imagem;
    }
    public String getTitulo(){
        return titulo;
    }
    public String getTitulo2(){
        return titulo2;
    }
    public int getDisplay(){
        return display;
    }
    public Bitmap getBitmap(){
        return bitmap;
    }
    public String getDescricao(){
        return descricao;
    }

    public int getAux() {
        return aux;
    }
}

package net.solrabex.tvaovivo;

/**
 * The app's settings. site is the backend's base URL; the others come from the backend with
 * Splash.getSettings().
 */
public class settings {
    public static String site = "http://localhost:8080/";
    public static boolean premium, promo, ad_adicional;
    public static String tituloPremium = "";
}

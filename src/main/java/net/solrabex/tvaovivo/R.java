package net.solrabex.tvaovivo;

public final class R {
  private R() {}

  public static final class color {
    public static int black = 2131099711;
    public static int dialog_color_1 = 2131099779;
    public static int dialog_color_2 = 2131099780;
    public static int green = 2131099797;
    public static int greenDialog = 2131099798;
    public static int ic_launcher_background = 2131099801;
    public static int purple_200 = 2131100487;
    public static int purple_500 = 2131100488;
    public static int purple_700 = 2131100489;
    public static int teal_200 = 2131100502;
    public static int teal_700 = 2131100503;
    public static int white = 2131100506;

    private color() {}
  }

  public static final class drawable {
    public static int backgrouddialog = 2131230982;
    public static int buttonpremium = 2131230991;
    public static int buttonstyle = 2131230992;
    public static int buttonstylenot = 2131230993;
    public static int chromecast = 2131230994;
    public static int dialog_round = 2131231019;
    public static int five_star = 2131231099;
    public static int four_star = 2131231100;
    public static int fullscreen = 2131231101;
    public static int google_login = 2131231102;
    public static int ic = 2131231105;
    public static int ic_app = 2131231106;
    public static int ic_launcher_background = 2131231117;
    public static int icon_google = 2131231127;
    public static int icone = 2131231128;
    public static int one_star = 2131231311;
    public static int play = 2131231312;
    public static int premium = 2131231313;
    public static int promo = 2131231314;
    public static int round_back_blue_10 = 2131231315;
    public static int round_back_brown_6 = 2131231316;
    public static int round_back_while_stroke_1000 = 2131231317;
    public static int round_back_white_1000 = 2131231318;
    public static int round_black = 2131231319;
    public static int three_star = 2131231321;
    public static int two_star = 2131231324;

    private drawable() {}
  }

  public static final class font {
    public static int chunkfive = 2131296256;
    public static int regular = 2131296257;

    private font() {}
  }

  public static final class id {
    public static final int avalie = 2131361949;
    public static int basefullscreen = 2131361955;
    public static int botao_item = 2131361961;
    public static int btnDialog = 2131361972;
    public static int btn_login_google = 2131361973;
    public static int buttonPay = 2131361979;
    public static final int compartilhar = 2131362003;
    public static int constraint = 2131362006;
    public static int constraintLayout = 2131362007;
    public static int constraintLayout2 = 2131362008;
    public static int constraintLayout3 = 2131362009;
    public static int constraintLayout4 = 2131362010;
    public static final int email = 2131362063;
    public static int exit = 2131362071;
    public static int fullscreen = 2131362143;
    public static int imageView = 2131362167;
    public static int imageView2 = 2131362168;
    public static int imageView3 = 2131362169;
    public static int imageView4 = 2131362170;
    public static int item_text = 2131362182;
    public static int laterBtn = 2131362187;
    public static int linearLayout = 2131362196;
    public static int loaderProgreess = 2131362200;
    public static int loadingPanel = 2131362201;
    public static int main = 2131362203;
    public static int playerview = 2131362452;
    public static final int premium = 2131362455;
    public static final int privacy = 2131362457;
    public static int rateNowBtn = 2131362461;
    public static int ratingBar = 2131362462;
    public static int ratingImage = 2131362463;
    public static int recyclerView = 2131362466;
    public static int relative = 2131362467;
    public static int relative2 = 2131362468;
    public static final int sair = 2131362482;
    public static final int terms = 2131362578;
    public static int textView = 2131362586;
    public static int textView2 = 2131362587;
    public static int textView3 = 2131362588;
    public static int textView4 = 2131362589;
    public static int textView5 = 2131362590;
    public static int textView6 = 2131362591;
    public static int textView7 = 2131362592;
    public static int tv = 2131362619;

    private id() {}
  }

  public static final class layout {
    public static int activity_login = 2131558428;
    public static int activity_main = 2131558429;
    public static int activity_player = 2131558430;
    public static int activity_splash = 2131558431;
    public static int aviso_ad_dialog = 2131558445;
    public static int dialog_premium = 2131558465;
    public static int dialog_promo = 2131558466;
    public static int itemcanal = 2131558480;
    public static int rate_us_dialog_layout = 2131558609;
    public static int relativead = 2131558610;

    private layout() {}
  }

  public static final class menu {
    public static int options = 2131689474;

    private menu() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131755008;
    public static int ic_launcher_foreground = 2131755009;
    public static int ic_launcher_round = 2131755010;

    private mipmap() {}
  }

  public static final class string {
    public static int adquirir = 2131951643;
    public static int app_name = 2131951699;
    public static int concorda = 2131951750;
    public static int entrar_com_o_google = 2131951770;
    public static int op1 = 2131951970;
    public static int op2 = 2131951971;
    public static int op3 = 2131951972;
    public static int pacote = 2131951973;
    public static int titulo_premium = 2131951989;
    public static int x = 2131951990;

    private string() {}
  }

  public static final class style {
    public static int MyRatingBar = 2132017524;
    public static int Theme_Tvonline = 2132017843;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 2132148224;
    public static int data_extraction_rules = 2132148225;

    private xml() {}
  }
}

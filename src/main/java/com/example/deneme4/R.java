package com.example.deneme4;

public final class R {
  private R() {}

  public static final class anim {
    public static final int ani1 = 0x7f03000c;

    public static final int ani2 = 0x7f03000d;

    public static final int ani3 = 0x7f03000e;

    public static final int anibulut = 0x7f03000f;

    private anim() {}
  }

  public static final class color {
    public static final int arkaplan = 0x7f05001d;

    public static final int arkaplan2 = 0x7f05001e;

    public static final int black = 0x7f050023;

    public static final int butonrenk = 0x7f05002a;

    public static final int butonrenk2 = 0x7f05002b;

    public static final int butonyazi = 0x7f05002c;

    public static final int colorAccent = 0x7f050034;

    public static final int colorPrimary = 0x7f050035;

    public static final int colorPrimaryDark = 0x7f050036;

    public static final int kamera = 0x7f050072;

    public static final int purple_200 = 0x7f050257;

    public static final int purple_500 = 0x7f050258;

    public static final int purple_700 = 0x7f050259;

    public static final int teal_200 = 0x7f050267;

    public static final int teal_700 = 0x7f050268;

    public static final int textarka = 0x7f05026c;

    public static final int textyazi = 0x7f05026d;

    public static final int white = 0x7f050270;

    private color() {}
  }

  public static final class dimen {
    public static final int activity_horizontal_margin = 0x7f060052;

    public static final int activity_vertical_margin = 0x7f060053;

    private dimen() {}
  }

  public static final class drawable {
    public static final int araba = 0x7f070056;

    public static final int arizabul = 0x7f070057;

    public static final int arizasimge = 0x7f070058;

    public static final int arka1 = 0x7f070059;

    public static final int bilgisimge = 0x7f07005c;

    public static final int bulut = 0x7f070065;

    public static final int cerceve = 0x7f070066;

    public static final int cikissimge = 0x7f070067;

    public static final int daire = 0x7f07007b;

    public static final int direk = 0x7f070081;

    public static final int direkikon = 0x7f070082;

    public static final int direkkonum = 0x7f070083;

    public static final int direktam = 0x7f070084;

    public static final int direktam2 = 0x7f070085;

    public static final int fotobakikon = 0x7f070086;

    public static final int fotoekle = 0x7f070087;

    public static final int fotosil = 0x7f070088;

    public static final int geridon = 0x7f070089;

    public static final int giriskisi = 0x7f07008a;

    public static final int girissifre = 0x7f07008b;

    public static final int guncelleikon = 0x7f07008e;

    public static final int harita = 0x7f07008f;

    public static final int ic_baseline_face_24 = 0x7f070090;

    public static final int ic_capture = 0x7f070091;

    public static final int ic_capture2 = 0x7f070092;

    public static final int ic_launcher_background = 0x7f070095;

    public static final int ic_launcher_foreground = 0x7f070096;

    public static final int kamera2 = 0x7f07009e;

    public static final int kamera48 = 0x7f07009f;

    public static final int kaydet = 0x7f0700a0;

    public static final int m1 = 0x7f0700a1;

    public static final int m2 = 0x7f0700a2;

    public static final int makine = 0x7f0700ab;

    public static final int mevcutyer = 0x7f0700b6;

    public static final int mkonum = 0x7f0700b7;

    public static final int simge = 0x7f0700cf;

    public static final int simgeapp = 0x7f0700d0;

    public static final int sorumlu_yer = 0x7f0700d1;

    public static final int temizleikon = 0x7f0700d2;

    public static final int yerikon = 0x7f0700d7;

    public static final int yukleikon = 0x7f0700d8;

    private drawable() {}
  }

  public static final class id {
    public static final int First2Fragment = 0x7f080005;

    public static final int FirstFragment = 0x7f080006;

    public static final int Second2Fragment = 0x7f08000e;

    public static final int SecondFragment = 0x7f08000f;

    public static final int action_First2Fragment_to_Second2Fragment = 0x7f080038;

    public static final int action_FirstFragment_to_SecondFragment = 0x7f080039;

    public static final int action_Second2Fragment_to_First2Fragment = 0x7f08003a;

    public static final int action_SecondFragment_to_FirstFragment = 0x7f08003b;

    public static final int altmenu = 0x7f080058;

    public static final int anamenukullaniciadi = 0x7f08005a;

    public static final int anamenusorumlu_yer = 0x7f08005b;

    public static final int arizabilgi = 0x7f080062;

    public static final int arizami = 0x7f080063;

    public static final int arizayerbul = 0x7f080064;

    public static final int bilgi = 0x7f080070;

    public static final int bottomAppBar = 0x7f080073;

    public static final int bottomNavigationView = 0x7f080074;

    public static final int btndirekguncelle = 0x7f080079;

    public static final int btnfotocek = 0x7f08007a;

    public static final int btngeri = 0x7f08007b;

    public static final int btnharitadaac = 0x7f08007c;

    public static final int btnileri = 0x7f08007d;

    public static final int btnkonumbul = 0x7f08007e;

    public static final int bulut = 0x7f08007f;

    public static final int buttongiris = 0x7f080081;

    public static final int cikis = 0x7f080097;

    public static final int derece = 0x7f0800b7;

    public static final int direk = 0x7f0800c0;

    public static final int direk_sira_kaydet = 0x7f0800c1;

    public static final int direkbilgi = 0x7f0800c2;

    public static final int direkfoto = 0x7f0800c3;

    public static final int direkfotobaklistesi = 0x7f0800c4;

    public static final int direkfotolari = 0x7f0800c5;

    public static final int direkfotolistesi = 0x7f0800c6;

    public static final int direkno = 0x7f0800c7;

    public static final int direksiratxt = 0x7f0800c8;

    public static final int fab = 0x7f0800e9;

    public static final int fotoaciklama = 0x7f0800fb;

    public static final int fotobakkart = 0x7f0800fc;

    public static final int fotoekle2 = 0x7f0800fd;

    public static final int fotografcek = 0x7f0800fe;

    public static final int fotograflarabak = 0x7f0800ff;

    public static final int fotokart = 0x7f080100;

    public static final int fotokartsil = 0x7f080101;

    public static final int fotokaydet = 0x7f080102;

    public static final int fotozaman = 0x7f080103;

    public static final int galeridenekle = 0x7f080107;

    public static final int girisbilgi = 0x7f08010a;

    public static final int harita = 0x7f080112;

    public static final int haritadagoster = 0x7f080113;

    public static final int hatadi = 0x7f080114;

    public static final int hatbilgi = 0x7f080115;

    public static final int hatsiradirekbilgi = 0x7f080116;

    public static final int imageView = 0x7f080126;

    public static final int imgincele = 0x7f080127;

    public static final int kamera = 0x7f080131;

    public static final int kameraonizleme = 0x7f080132;

    public static final int koorbilgi = 0x7f080133;

    public static final int kullaniciadi = 0x7f080134;

    public static final int kullanicisifre = 0x7f080135;

    public static final int linearLayout = 0x7f08013f;

    public static final int listdirekler = 0x7f080142;

    public static final int listhatlar = 0x7f080143;

    public static final int listonem = 0x7f080144;

    public static final int mesafe1 = 0x7f08015f;

    public static final int mesafe2 = 0x7f080160;

    public static final int nav_graph = 0x7f080184;

    public static final int nav_graph2 = 0x7f080185;

    public static final int nav_graph3 = 0x7f080186;

    public static final int nav_graph4 = 0x7f080187;

    public static final int onem = 0x7f08019e;

    public static final int placeholder = 0x7f0801af;

    public static final int scrollView2 = 0x7f0801c9;

    public static final int scrollView3 = 0x7f0801ca;

    public static final int secfotomenu = 0x7f0801d6;

    public static final int secfotoyukle = 0x7f0801d7;

    public static final int sira = 0x7f0801e2;

    public static final int txtdirekno = 0x7f080238;

    public static final int txthatadi = 0x7f080239;

    public static final int veritemizle = 0x7f08023f;

    public static final int yazi = 0x7f080253;

    public static final int yuklebilgi = 0x7f080254;

    public static final int yuklemebaslat = 0x7f080255;

    public static final int yukleyiciad = 0x7f080256;

    private id() {}
  }

  public static final class layout {
    public static final int activity_acilis = 0x7f0b001c;

    public static final int activity_anamenu = 0x7f0b001d;

    public static final int activity_anamenuyedek = 0x7f0b001e;

    public static final int activity_arizayeribul = 0x7f0b001f;

    public static final int activity_fotobak = 0x7f0b0020;

    public static final int activity_fotocekimi = 0x7f0b0021;

    public static final int activity_fotodetay = 0x7f0b0022;

    public static final int activity_fotoyukleme = 0x7f0b0023;

    public static final int activity_giris = 0x7f0b0024;

    public static final int activity_hatdireksecimi = 0x7f0b0025;

    public static final int activity_hatharita = 0x7f0b0026;

    public static final int activity_kamera = 0x7f0b0027;

    public static final int anamenu2 = 0x7f0b0028;

    public static final int fotocekimmenusu = 0x7f0b0039;

    public static final int fotokart = 0x7f0b003a;

    public static final int fotokartbak = 0x7f0b003b;

    private layout() {}
  }

  public static final class menu {
    public static final int fotocekimaltmenu = 0x7f0c0000;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0d0000;

    public static final int ic_launcher_round = 0x7f0d0001;

    private mipmap() {}
  }

  public static final class navigation {
    public static final int nav_graph = 0x7f0e0000;

    public static final int nav_graph2 = 0x7f0e0001;

    public static final int nav_graph3 = 0x7f0e0002;

    public static final int nav_graph4 = 0x7f0e0003;

    private navigation() {}
  }

  public static final class string {
    public static final int app_name = 0x7f10001c;

    public static final int authorities = 0x7f10001e;

    public static final int first_fragment_label = 0x7f10003c;

    public static final int hello_blank_fragment = 0x7f10003d;

    public static final int next = 0x7f10008b;

    public static final int previous = 0x7f100091;

    public static final int second_fragment_label = 0x7f100093;

    public static final int temp_image = 0x7f100095;

    public static final int temp_images_dir = 0x7f100096;

    public static final int title_activity_fotobak = 0x7f100097;

    public static final int title_activity_fotodetay = 0x7f100098;

    public static final int title_activity_fotoincele = 0x7f100099;

    public static final int title_activity_maps = 0x7f10009a;

    private string() {}
  }

  public static final class style {
    public static final int Theme_AppCompat_Light_NoActionBar_FullScreen = 0x7f110212;

    public static final int Theme_DENEM2 = 0x7f110214;

    public static final int altbar = 0x7f110424;

    private style() {}
  }

  public static final class xml {
    public static final int file_provider_paths = 0x7f130000;

    public static final int network_security_config = 0x7f130001;

    private xml() {}
  }
}

/*
 * Runs the main menu screen. It shows counts from a local SQLite database named direkler, keeps
 * finding the stored direkler row nearest to the device's GPS position, and opens the other
 * screens. onCreate checks the server's version metadata on a separate thread, reads the signed-in
 * user from oturum, wires the buttons and starts a Handler loop that calls direkbul every 5
 * seconds. direkbul fills the parallel lists through hatdirekbilgial, picks the nearest row with
 * mesafe, and writes hatadi, direkid and direksira, which the photo menu button passes on. The
 * hatdirekgetir task replaces the hatlar, direkler and direksira tables from the server, using
 * guncelleniyor to pause the loop and bilgialindimi to force the lists to be reread.
 */
package com.example.deneme4;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class anamenu extends AppCompatActivity {
    
    TextView bilgi;
    Button secfotomenu, secarizayerbul, secfotoyukle, secfotobak, veritemizle, cikis, hatdirekguncelle;
    /**
     * Row counts of hatlar and direkler. A hatsayisi of 0 means nothing has been downloaded yet,
     * which disables the photo menu and starts a download in onCreate.
     */
    Integer hatsayisi, direksayisi;
    TextView kullaniciadimenu, anamenusorumluyer, koorbilgi;
    /**
     * Read once from the first oturum row in onCreate. sorumlu_yer is also the query value of
     * every hatdirekgetir request.
     */
    String kullaniciadi, tamadi, sorumlu_yer;
    Handler handler;
    Runnable runnable;
    /**
     * Index into the four lists of the row found nearest on a successful tick. It is null until
     * one is found and after the lists are rebuilt, and the location label is written only while
     * it is set.
     */
    Integer direksira;
    /**
     * Parallel lists filled from direkler in cursor order, so the same index in each refers to one
     * row. Coordinates are kept as text and parsed on every tick.
     */
    List<String> direkx, direky, direkadlari, direkidtum;
    /**
     * False makes the next direkbul tick reload the four lists from the database.
     */
    Boolean bilgialindimi= false;
    /**
     * The part of the nearest row's hatid before the first comma. It is passed to the photo menu
     * screen.
     */
    String hatadi;
    /**
     * direkid of the nearest row from the last tick. Like hatadi, it stays null until a tick finds
     * a row.
     */
    String direkid;
    private GpsTracker gpsTracker;
    /**
     * Base address for hatdirekgetir requests. The version check and the download link use their
     * own full addresses.
     */
    String serverurl;
    /**
     * True while tables are being replaced or after logout confirms. The loop keeps rescheduling
     * itself but skips direkbul.
     */
    Boolean guncelleniyor=false;
    /**
     * Back presses are ignored, so this screen is left only through the actions that call finish
     * or finishAffinity.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anamenuyedek);
        serverurl = "https://server.example/android/";

        // Compared as plain text with versionName from the server metadata, so only an exact
        // string match counts as up to date.
        String versionName = "1.1.341";

        Log.d("Mevcut Build", versionName);
        // The version is fetched on a background thread, so a slow network does not hold up this
        // screen; its answer is handled on the UI thread.
        new Thread(() -> {
            // Stays empty if guncelversiyon throws. For example, a failed download leaves its body
            // empty, and parsing that body throws JSONException. The empty value then suppresses
            // the update prompt below.
            String mevcutversion = "";
            try {
                mevcutversion = guncelversiyon();
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            // Copied into a new local variable because the lambda below may capture only a
            // variable that is never reassigned.
            String sunucuversion = mevcutversion;
            runOnUiThread(() -> {
                // A server version of "-1" disables the app. The location loop is stopped, all
                // local tables except direksira are dropped and every activity in the task is closed.
                if (Objects.equals(sunucuversion, "-1")) {
                    // This block is posted to the UI thread from another thread, so it runs after
                    // onCreate has returned. By then handler and runnable are already assigned.
                    handler.removeCallbacks(runnable);
                    Toast.makeText(this, "Uygulama devre dışı bırakıldı. Kapatılıyor...", Toast.LENGTH_LONG).show();
                    SQLiteDatabase mydatabase = openOrCreateDatabase("direkler", MODE_PRIVATE, null);
                    mydatabase.execSQL("DROP TABLE IF EXISTS 'fotolar'");
                    mydatabase.execSQL("DROP TABLE IF EXISTS 'hatlar'");
                    mydatabase.execSQL("DROP TABLE IF EXISTS 'oturum'");
                    mydatabase.execSQL("DROP TABLE IF EXISTS 'direkler'");
                    finishAffinity();
                    return;
                }

                // Any difference from the built-in version name triggers the prompt, whether the
                // server version is newer or older. An empty version means the fetch failed and
                // asks nothing; nor does a screen that is already closing.
                if (!sunucuversion.isEmpty() && !Objects.equals(sunucuversion, versionName) && !isFinishing()) {
                    Log.d("Kontrol", "Versiyon güncel değil" +sunucuversion + "_"+versionName);
                    Toast.makeText(anamenu.this, "Versiyon Güncel Değil\n" + versionName, Toast.LENGTH_LONG).show();
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    //Yes button clicked
                                    long time = System.currentTimeMillis();
                                    // The current time in milliseconds is appended as a query
                                    // value, so every tap requests a different URL. The view
                                    // intent hands it to whichever app handles that address.
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://server.example/android/app-debug.apk?time=" + time));
                                    startActivity(i);
                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:
                                    //No button clicked
                                    break;
                            }
                        }
                    };

                    // Inside a lambda, this still means the activity, so it is a valid dialog
                    // context here. The anonymous listener classes below need anamenu.this
                    // instead.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Güncel değil, yenisi indirilsin mi?").setPositiveButton("Evet", dialogClickListener)
                            .setNegativeButton("Hayır", dialogClickListener).show();
                } else {
                    Log.d("Kontrol", "Versiyon güncel");
                }
            });
        }).start();


        //Gps izin varmı kontrol et

        try {
            // Each request is made only when the permission is missing. The location and network
            // requests share request code 101, and the storage request uses 1.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_NETWORK_STATE}, 101);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                // The three storage permissions are asked for together, but only the write
                // permission decides whether to ask at all.
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        bilgi = findViewById(R.id.bilgi);
        secfotomenu =  findViewById(R.id.secfotomenu);
        secarizayerbul = findViewById(R.id.arizayerbul);
        secfotoyukle = findViewById(R.id.secfotoyukle);
        secfotobak = findViewById(R.id.fotograflarabak);
        veritemizle = findViewById(R.id.veritemizle);
        hatdirekguncelle = findViewById(R.id.btndirekguncelle);
        cikis =  findViewById(R.id.cikis);

        kullaniciadimenu = findViewById(R.id.anamenukullaniciadi);
        anamenusorumluyer = findViewById(R.id.anamenusorumlu_yer);
        koorbilgi = findViewById(R.id.koorbilgi);
        // Both counters create their tables if missing, so on a fresh install they return 0
        // instead of failing.
        hatsayisi = hatsayi();
        direksayisi=direksayi();

        SQLiteDatabase db = openOrCreateDatabase("direkler", MODE_PRIVATE, null);
        // The first oturum row supplies the user name, full name and sorumlu_yer. If oturum is
        // missing the query throws, and if it is empty the reads below throw, so onCreate stops in
        // either case.
        Cursor resultSet1 = db.rawQuery("Select * from oturum", null);
        resultSet1.moveToFirst();
        Integer sutunno = resultSet1.getColumnIndex("kullaniciadi");

        kullaniciadi = resultSet1.getString(sutunno);
        tamadi=resultSet1.getString(resultSet1.getColumnIndex("tamadi"));
        sorumlu_yer=resultSet1.getString(resultSet1.getColumnIndex("sorumlu_yer"));
        resultSet1.close();
        kullaniciadimenu.setText(tamadi);
        anamenusorumluyer.setText(sorumlu_yer);
        bilgi.setText("Hat Sayısı:"+hatsayisi+" Direk Sayısı:"+direksayisi);
        Log.d("iNTERNET vAR MI:",""+sorumlu_yer);
        // execute runs onPreExecute at once on this thread. guncelleniyor is therefore already
        // true when the loop's first tick runs, and direkbul waits until the download ends.
        if (hatsayisi==0) {
            secfotomenu.setEnabled(false);
            new hatdirekgetir().execute(serverurl+"hatdirekgetir.php?sorumlu_yer="+sorumlu_yer);
            Toast.makeText(this, "Hat ve direk bilgileri yükleniyor...", Toast.LENGTH_LONG).show();
        }


        // Java evaluates yukleneceksayi first, and it creates fotolar if the table is missing. The
        // query in fotoboyut relies on that table existing.
        secfotoyukle.setText("Fotoğraf Yükle \n(" + yukleneceksayi() + " adet / " + fotoboyut() + " mb bekliyor.)");

        secfotomenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hatsayisi is refreshed on every tick. This check therefore still stops
                // navigation after direkbul has re-enabled the button while hatlar is empty.
                if (hatsayisi==0) {
                    Toast.makeText(anamenu.this, "Önce hat ve direkleri güncelleyiniz.",  Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(anamenu.this, hatdireksecimi.class);
                    // hatadi and direkid come from the latest tick and may still be null if no
                    // tick has found a nearest row.
                    intent.putExtra("hatadi", hatadi);
                    intent.putExtra("direkid", direkid);
                    handler.removeCallbacks(runnable);
                    startActivity(intent);
                    finish();
                }
            }
        });
        secfotoyukle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.removeCallbacks(runnable);
                Intent intent = new Intent(anamenu.this, fotoyukleme.class);
                startActivity(intent);
                finish();
            }
        });
        secarizayerbul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                handler.removeCallbacks(runnable);
                Intent intent = new Intent(anamenu.this, Arizayeribul.class);
                startActivity(intent);
                finish();
            }
        });
        secfotobak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This is the only button that checks connectivity before leaving. It passes the
                // user name from oturum to the next screen.
                if (internet()==false) {
                    Toast.makeText(anamenu.this,"İnternet Bağlantısı Yok!",Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent2 = new Intent(anamenu.this, DirekFotoBak.class);
                    intent2.putExtra("kullanici",kullaniciadi);
                    handler.removeCallbacks(runnable);
                    startActivity(intent2);
                    finish();
                }
            }
        });
        veritemizle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                SQLiteDatabase mydatabase = openOrCreateDatabase("direkler", MODE_PRIVATE,
                                        null);
                                // Only fotolar is dropped. Restarting with the same intent lets
                                // the new instance's yukleneceksayi create an empty fotolar, so
                                // the upload label shows 0 photos and 0 MB.
                                mydatabase.execSQL("DROP TABLE IF EXISTS 'fotolar'");
                                handler.removeCallbacks(runnable);
                                anamenu.this.finish();
                                anamenu.this.startActivity(getIntent());
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                //No button clicked
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(anamenu.this);
                builder.setMessage("Veriler Silinecek").setPositiveButton("Evet", dialogClickListener)
                        .setNegativeButton("Hayır", dialogClickListener).show();
            }
        });



        cikis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // Unlike the shutdown after a server version of "-1", logout also
                                // drops direksira, so all five tables are empty before Giris
                                // opens.
                                guncelleniyor=true;
                                handler.removeCallbacks(runnable);
                                SQLiteDatabase mydatabase = openOrCreateDatabase("direkler", MODE_PRIVATE, null);
                                mydatabase.execSQL("DROP TABLE IF EXISTS 'fotolar'");
                                mydatabase.execSQL("DROP TABLE IF EXISTS 'hatlar'");
                                mydatabase.execSQL("DROP TABLE IF EXISTS 'oturum'");
                                mydatabase.execSQL("DROP TABLE IF EXISTS 'direkler'");
                                mydatabase.execSQL("DROP TABLE IF EXISTS 'direksira'");

                                Intent intent = new Intent(anamenu.this, Giris.class);
                                startActivity(intent);
                                finish();
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                //No button clicked
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(anamenu.this);

                builder.setMessage("Çıkış yapılsın mı?").setPositiveButton("Evet", dialogClickListener)
                        .setNegativeButton("Hayır", dialogClickListener).show();
            }
        });

        hatdirekguncelle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                Log.d("tıklanan", view.getId() + "");

                                // Sends the same request as onCreate. The dialog only asks for
                                // confirmation, while progress and errors appear in the bilgi
                                // text.
                                new hatdirekgetir().execute(serverurl+"hatdirekgetir.php?sorumlu_yer="+sorumlu_yer);
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                //No button clicked
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(anamenu.this);

                builder.setMessage("Hat direk verileri güncellensin Mi?").setPositiveButton("Evet", dialogClickListener)
                        .setNegativeButton("Hayır", dialogClickListener).show();
            }
        });
        //Doğru yeri Bul

        handler = new Handler();
        // Each run reschedules itself 5000 ms later whether or not direkbul ran. The loop
        // therefore stops only through removeCallbacks.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (!guncelleniyor) {
                    direkbul();
                }

                handler.postDelayed(this, 5000);
            }
        };
        // post runs the first tick as soon as the UI thread is free, without the 5-second wait.
        handler.post(runnable);

    }
    /**
     * Creates direkler if needed so the count query cannot fail on a missing table. It then
     * returns the row count of a full-table cursor.
     */
    private Integer direksayi(){
        SQLiteDatabase mydatabase = openOrCreateDatabase("direkler", MODE_PRIVATE, null);
        mydatabase.execSQL("CREATE TABLE IF NOT EXISTS 'direkler' ('id' INTEGER PRIMARY KEY AUTOINCREMENT,'direkid' TEXT,'hatid' TEXT,'direkx' TEXT,'direky' TEXT,'direkadi' TEXT,'direk_tip' TEXT,'govde_ilavesi' TEXT,'direk_kotu' TEXT,'direk_yuksekligi' TEXT);");
        Integer sayi;
        Cursor resultSet3 = mydatabase.rawQuery("Select * from direkler", null);
        sayi = resultSet3.getCount();
        resultSet3.close();

        mydatabase.close();
        return sayi;
    }
    /**
     * Same pattern for hatlar, except that any exception is swallowed and 0 is returned. Callers
     * treat 0 as no data downloaded.
     */
    private Integer hatsayi(){

        Integer sayi=0;
        try {
            SQLiteDatabase mydatabase = openOrCreateDatabase("direkler", MODE_PRIVATE, null);
            mydatabase.execSQL("CREATE TABLE IF NOT EXISTS 'hatlar' ('id' INTEGER PRIMARY KEY AUTOINCREMENT,'hatid' TEXT,'hatadi' TEXT,'direk_sayisi' TEXT,'hat_uzunlugu' TEXT)");


            Cursor resultSet3 = mydatabase.rawQuery("Select * from hatlar", null);
            sayi = resultSet3.getCount();
            resultSet3.close();

            mydatabase.close();
        } catch (Exception e) {

        }
        return sayi;
    }

    /**
     * Counts fotolar rows whose yuklendi is 0. The quoted '0' still matches stored integers
     * because the column has INTEGER affinity, which SQLite applies to the text operand.
     */
    private Integer yukleneceksayi() {//Yüklenecek Foto Sayısını Bul
        SQLiteDatabase mydatabase = openOrCreateDatabase("direkler", MODE_PRIVATE,
                null);
        mydatabase.execSQL("CREATE TABLE IF NOT EXISTS 'fotolar' "
                + "('id' INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "'fotoadi' TEXT,'kayityer' TEXT,'direkid' TEXT,'direkno' TEXT,"
                + "'yuklendi' INTEGER,"
                + "'onem' INTEGER,'zaman' TEXT,"
                + "'aciklama' TEXT,'boyut' INTEGER,"
                + "'kamerami' INTEGER);");
        String fotosorgusu = "Select * from fotolar Where yuklendi='0'";
        Cursor resultSet2 = mydatabase.rawQuery(fotosorgusu, null);
        int sayi = resultSet2.getCount();

        mydatabase.close();
        return sayi;
    }

    /**
     * Sums boyut over the same unsent rows and converts bytes to megabytes with integer division,
     * so the result rounds down. For example, 3,500,000 bytes gives 3,500,000 / 1024 = 3417, then
     * 3417 / 1024 = 3.
     */
    private Integer fotoboyut() {
        Integer toplamb = 0;
        SQLiteDatabase mydatabase = openOrCreateDatabase("direkler", MODE_PRIVATE, null);
        Cursor resultSet2 = mydatabase.rawQuery("Select * from fotolar where yuklendi=0" ,null );
        resultSet2.moveToFirst();

        Integer sutunno, sonuc = 0;
        // With no rows the loop does not run, and the sum stays 0.
        for (int i = 0; i < resultSet2.getCount(); i++) {
            sutunno = resultSet2.getColumnIndex("boyut");
            sonuc = resultSet2.getInt(sutunno);
            toplamb += sonuc;

            resultSet2.moveToNext();
        }
        resultSet2.close();

        return Math.round(toplamb / 1024 / 1024);

    }
    /**
     * True only when an active network exists and is connected or connecting. When there is no
     * active network, getActiveNetworkInfo returns null and the result is false.
     */
    private boolean internet() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

    }
    /**
     * Rebuilds all four lists from every direkler row in one pass, so their sizes always match.
     */
    public void hatdirekbilgial(){
        SQLiteDatabase db = openOrCreateDatabase("direkler", MODE_PRIVATE, null);

        Cursor resultSet = db.rawQuery("Select * from direkler", null);
        resultSet.moveToFirst();
        Integer sutunno;
        direkadlari = new ArrayList<>();
        direkx = new ArrayList<>();
        direky = new ArrayList<>();
        direkidtum = new ArrayList<>();

        for (int i = 0; i < resultSet.getCount(); i++) {
            sutunno = resultSet.getColumnIndex("direkx");
            String sonuc = resultSet.getString(sutunno);
            direkx.add(sonuc);
            sonuc = resultSet.getString(resultSet.getColumnIndex("direky"));
            direky.add(sonuc);
            sonuc = resultSet.getString(resultSet.getColumnIndex("direkid"));
            direkidtum.add(sonuc);
            sonuc = resultSet.getString(resultSet.getColumnIndex("direkadi"));
            direkadlari.add(sonuc);
            resultSet.moveToNext();
        }
        resultSet.close();
        db.close();
        db = openOrCreateDatabase("direkler", MODE_PRIVATE, null);

        Cursor resultSet2 = db.rawQuery("Select * from hatlar", null);

        resultSet2.moveToFirst();
        resultSet2.close();
        db.close();
        // The lists are new, so an index into the old ones no longer holds.
        direksira = null;

        // After this, later ticks reuse the lists instead of reading direkler again, until a
        // download clears the flag.
        bilgialindimi = true;
    }
    /**
     * Called by the loop on the UI thread. It refreshes the counters and loads the lists if
     * needed. It then scans every row that has both coordinates for the smallest mesafe to the
     * current position.
     */
    public void  direkbul(){
         hatsayisi = hatsayi();
         direksayisi=direksayi();
        bilgi.setText("Hat Sayısı:" + hatsayisi+" Direk Sayısı:"+direksayisi);

        secfotomenu.setEnabled(true);
        // msf starts at 10^13 metres, far above any distance on Earth (about 2 x 10^7 m at most).
        // The first row with coordinates therefore always replaces it.
        double msf = 10000000000000L, tmpmsf;
        int tmpi = 0;
        Integer i;
        if (!bilgialindimi) {
            hatdirekbilgial();
        }



        // A new GpsTracker is created on every tick. Its latitude and longitude are passed as the
        // first point to mesafe, and direkx and direky as the second, in the same order.
        gpsTracker = new GpsTracker(anamenu.this);
        if (gpsTracker.canGetLocation()) {
            double x0 = gpsTracker.getLatitude();
            double y0 = gpsTracker.getLongitude();

            for (i = 0; i < direkx.size(); i++) {
                // Rows with an empty direkx or direky are left out of the comparison.
                if (!TextUtils.isEmpty(direkx.get(i)) & !TextUtils.isEmpty(direky.get(i))) {
                    Log.d("DİREKX", direkx.get(i));

                    tmpmsf = mesafe(x0, y0, Double.parseDouble(direkx.get(i)), Double.parseDouble(direky.get(i)));
                    if (tmpmsf < msf) {
                        msf = tmpmsf;
                        tmpi = i;
                    }
                }
            }
            // With no pole stored there is no nearest pole to show.
            if (direkidtum.isEmpty()) {
                return;
            }
            direkid = direkidtum.get(tmpi);
            Log.d("Direkid", direkid);
            Log.d("Mesafe", Double.toString(msf));
            SQLiteDatabase mydatabase = openOrCreateDatabase("direkler", MODE_PRIVATE, null);
            // The nearest id is looked up again in direkler to read its hatid. If no row matches,
            // the tick ends with hatadi and direksira unchanged.
            String hatbulsql = "Select * from direkler Where direkid=?";
            Cursor resultSet2 = mydatabase.rawQuery(hatbulsql, new String[]{String.valueOf(direkid)});
            if (resultSet2.getCount() == 0) {
                resultSet2.close();
                mydatabase.close();
                return;
            }
            resultSet2.moveToFirst();
            int sutunno = resultSet2.getColumnIndex("hatid");
            hatadi = resultSet2.getString(sutunno);
            resultSet2.close();
            mydatabase.close();
            // Only the text before the first comma is kept. A hatid of "12,15" gives "12", and a
            // value without a comma is kept whole.
            hatadi=hatadi.split(",")[0];
            Log.d("Hat Adi", hatadi);
            // direksira becomes the first list index that holds this direkid. That equals tmpi
            // unless an earlier row has the same id.
            for (int a = 0; a < direkidtum.size(); a++) {
                if (Objects.equals(direkidtum.get(a), direkid)) {
                    direksira = a;
                    break;
                }
            }

        } else {
            gpsTracker.showSettingsAlert();
        }
        // This runs in both branches once a pole was found, so without location it shows the line
        // and pole from the previous successful tick.
        if (direksira != null) koorbilgi.setText("Yakındaki Hat/Direk\n" + hatadi + "\n" + direkadlari.get(direksira) + " numara (" + Math.round(msf) + " metre)");


    }
    /**
     * Returns the great-circle distance in metres between two points given in degrees, using the
     * spherical law of cosines. The central angle in degrees becomes nautical miles (60 per
     * degree), then statute miles (x1.1515), kilometres (x1.609344) and metres. Example: two
     * points 1 degree of latitude apart on one meridian give acos(cos 1°) = 1°. That is 60 x
     * 1.1515 = 69.09 miles, or about 111.19 km, or about 111,189 metres.
     */
    public double mesafe(Double x0, Double y0, Double x1, Double y1) {

        double lat1 = x0;
        double lon1 = y0;
        double lat2 = x1;
        double lon2 = y1;

        double theta = lon1 - lon2;
        double dist = Math.sin(lat1 * Math.PI / 180.0) * Math.sin(lat2 * Math.PI / 180.0) + Math.cos(lat1 * Math.PI / 180.0) * Math.cos(lat2 * Math.PI / 180.0) * Math.cos(theta * Math.PI / 180.0);
        dist = Math.acos(dist);
        dist = (dist * 180.0 / Math.PI);
        dist = dist * 60 * 1.1515;
        dist = dist * 1.609344 * 1000;

        return dist;

    }

    /**
     * Blocks until the whole response is read, which is why onCreate calls it from a separate
     * thread. It returns versionName from the first object in the metadata's elements array.
     */
    String guncelversiyon() throws IOException, JSONException {
        String data = "";

        // A thread policy affects only the calling thread, which here is the version-check thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        URL url = new URL("https://server.example/android/output-metadata.json");

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        try {
            //connection
            InputStream in = new BufferedInputStream(conn.getInputStream());

            //read
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
            String line;
            // Lines are joined without separators. JSON treats line breaks between tokens as
            // whitespace, so the parse result is the same.
            while ((line = bufferedReader.readLine()) != null) {
                data += line;
            }
        } catch (Exception ex) {
            Log.e("Versiyon Hata", "" + ex.getMessage());
        } finally {
            conn.disconnect();
        }

        // An empty body from a failed read makes this constructor throw JSONException, which
        // reaches the caller.
        JSONObject object = new JSONObject(data);

        // elements is read as a string and parsed again as an array. If that array is empty,
        // getJSONObject(0) throws JSONException.
        JSONArray jsonarray = new JSONArray(object.getString("elements"));
        JSONObject jobject = jsonarray.getJSONObject(0);

        String versionName = jobject.getString("versionName");
        return versionName;


    }
    /**
     * Downloads the complete hatlar, direkler and direksira data for sorumlu_yer and rewrites the
     * three tables. The network and database work runs in doInBackground, off the UI thread.
     */
    public class hatdirekgetir extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            // This pauses the 5-second lookup while the tables are dropped and refilled. It is set
            // on the UI thread before the download starts, so no tick reads the tables meanwhile.
            guncelleniyor=true;
            bilgi.setText("Güncelleniyor....");
        }

        @Override
        protected String doInBackground(String... urls) {
            String sonuc;
            try {
                // Only the first argument passed to execute is used.
                URL url = new URL(urls[0]);
                Log.d("url", url.toString());
                HttpURLConnection bagkur = (HttpURLConnection) url.openConnection();
                try {
                    bagkur.connect();
                    InputStream is = bagkur.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(is));
                    // Only the first line of the response body is read, so the server's JSON has
                    // to arrive on a single line to parse.
                    sonuc = br.readLine();
                    br.close();
                } finally {
                    bagkur.disconnect();
                }
                Log.d("Sonuc", sonuc);

                // All three arrays are parsed before any table is dropped. A malformed body, or
                // one without these keys, therefore ends in the catch with the old tables
                // untouched.
                JSONObject object = new JSONObject(sonuc);
                JSONArray items = new JSONArray(object.getString("hatlar"));
                JSONArray items2 = new JSONArray(object.getString("direkler"));
                JSONArray items3 = new JSONArray(object.getString("direksira"));



                SQLiteDatabase mydatabase = openOrCreateDatabase("direkler", MODE_PRIVATE, null);

                // Dropping and recreating the tables clears every old row, even when the new data
                // has fewer entries. The CREATE statements match those in hatsayi and direksayi.
                mydatabase.execSQL("DROP TABLE IF EXISTS hatlar");
                mydatabase.execSQL("DROP TABLE IF EXISTS direkler");
                mydatabase.execSQL("DROP TABLE IF EXISTS direksira");


                mydatabase.execSQL("CREATE TABLE IF NOT EXISTS 'hatlar' ('id' INTEGER PRIMARY KEY AUTOINCREMENT,'hatid' TEXT,'hatadi' TEXT,'direk_sayisi' TEXT,'hat_uzunlugu' TEXT)");
                mydatabase.execSQL("CREATE TABLE IF NOT EXISTS 'direkler' ('id' INTEGER PRIMARY KEY AUTOINCREMENT,'direkid' TEXT,'hatid' TEXT,'direkx' TEXT,'direky' TEXT,'direkadi' TEXT,'direk_tip' TEXT,'govde_ilavesi' TEXT,'direk_kotu' TEXT,'direk_yuksekligi' TEXT);");
                mydatabase.execSQL("CREATE TABLE IF NOT EXISTS 'direksira' ('id' INTEGER PRIMARY KEY AUTOINCREMENT,'direk_hatsira_id' TEXT,'direk_seri_no' TEXT,'hatsira_direkno' TEXT,'direk_sira_no' DOUBLE,'ileri_direk_aralik' DOUBLE,'bastan_mesafe' DOUBLE,'direk_hat_adi' TEXT);");

                //hatlar ('id','hatid','hatadi','direk_sayisi','hat_uzunlugu')
                for (int i = 0; i < items.length(); i++) {

                    // The server's id and adi fields are stored as hatid and hatadi.
                    mydatabase.execSQL("INSERT INTO hatlar ('hatid','hatadi','direk_sayisi','hat_uzunlugu') VALUES(?,?,?,?);",
                            new Object[]{
                            items.getJSONObject(i).getString("id"),
                            items.getJSONObject(i).getString("adi"),
                            items.getJSONObject(i).getString("direk_sayisi"),
                            items.getJSONObject(i).getString("hat_uzunlugu")}
                    );

                }
                for (int i = 0; i < items2.length(); i++) {

                    // id, adi and kot are stored as direkid, direkadi and direk_kotu. A missing
                    // field in any object makes getString throw, which stops the refill part-way.
                    mydatabase.execSQL("INSERT INTO direkler ('direkid','hatid','direkx','direky','direkadi','direk_tip','govde_ilavesi','direk_kotu','direk_yuksekligi') VALUES(?,?,?,?,?,?,?,?,?);",
                            new Object[]{
                            items2.getJSONObject(i).getString("id"),
                            items2.getJSONObject(i).getString("hatid"),
                            items2.getJSONObject(i).getString("direkx"),
                            items2.getJSONObject(i).getString("direky"),
                            items2.getJSONObject(i).getString("adi"),
                            items2.getJSONObject(i).getString("direk_tip"),
                            items2.getJSONObject(i).getString("govde_ilavesi"),
                            items2.getJSONObject(i).getString("kot"),
                            items2.getJSONObject(i).getString("direk_yuksekligi")}
                    );

                }
                for (int i = 0; i < items3.length(); i++) {

                    Log.d("direksira",items3.getJSONObject(i).getString("direk_hatsira_id"));
                    // All values are bound as strings. The DOUBLE columns get REAL affinity, so
                    // numeric text is stored as numbers.
                    mydatabase.execSQL("INSERT INTO direksira ('direk_hatsira_id','direk_seri_no','hatsira_direkno','direk_sira_no','ileri_direk_aralik','bastan_mesafe','direk_hat_adi') VALUES(?,?,?,?,?,?,?);",
                            new Object[]{
                            items3.getJSONObject(i).getString("direk_hatsira_id"),
                            items3.getJSONObject(i).getString("direk_seri_no"),
                            items3.getJSONObject(i).getString("hatsira_direkno"),
                            items3.getJSONObject(i).getString("direk_sira_no"),
                            items3.getJSONObject(i).getString("ileri_direk_aralik"),
                            items3.getJSONObject(i).getString("bastan_mesafe"),
                            items3.getJSONObject(i).getString("direk_hat_adi")}
                    );

                }
                // The next tick reads the lists again from the new tables.
                bilgialindimi=false;
                // Cleared before onPostExecute, so the loop resumes as soon as the inserts finish.
                // The next tick also replaces the Güncelleniyor text with fresh counts.
                guncelleniyor=false;

                return sonuc;
            } catch (Exception e) {
                e.printStackTrace();
                String hata = e.getMessage();
                Log.d("Hata", "Hata:" + hata);
                // The error text is posted to the UI thread. Because guncelleniyor is cleared just
                // after, a later direkbul tick overwrites bilgi with the counts within about 5
                // seconds.
                runOnUiThread(() -> bilgi.setText("Hata Oluştu. Yeniden Deneyin."));
                // The tables may be partly refilled, so the lists are read again, and the location
                // loop resumes.
                bilgialindimi=false;
                guncelleniyor=false;
                return "Hata Oluştu:" + hata;
            }
        }

        /**
         * The result is not used. The screen changes only through the loop's next tick.
         */
        @Override
        protected void onPostExecute(String result) {
        }

        protected void onProgressUpdate(Integer... values) {
            Log.d("Yukleme", values[0] + "");
        }
    }
}

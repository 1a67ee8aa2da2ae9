/*
 * Lets the user pick a line and one of its poles, then navigate to the pole, open a line map or go
 * on to take a photo. onCreate reads a line name and pole id from the intent. It fills the line
 * spinner from the local SQLite table hatlar behind a prompt row and preselects the named line.
 * Choosing a line calls direklistele, which rebuilds the pole spinner and parallel lists of pole
 * ids and coordinates from the direkler table. Choosing a pole stores its id and coordinates,
 * enables the photo button and fetches its description with direkbilgial on a background executor.
 */
package com.example.deneme4;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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

public class hatdireksecimi extends AppCompatActivity {

    Spinner listhatlar,listdirekler;
    Button btnkonumbul,btnfotocek,haritadaac;
    TextView direkbilgi;
    private GpsTracker gpsTracker;
    /**
     * direkidler, direkx and direky are filled in the same loop as direkadlari. One index
     * therefore addresses the same pole in all four lists and matches the pole spinner position.
     */
    List<String> hatadlari,direkadlari,hatidler,direkidler,direkx,direky,direkidtum;
    /**
     * hatsira is the line spinner position of the line named in the intent, or 0 (the prompt row)
     * if none matches.
     */
    Integer hatsira,direksira;
    String hatadi,direkid;
    /**
     * Current selection, all empty at start. secilenhatid holds the line's name taken from
     * hatadlari, not a value from hatidler.
     */
    String secilendirekid,secilenhatid,secilendirekx,secilendireky;


    @Override
    public void onBackPressed() {
        // Back always starts anamenu and closes this screen, rather than returning to whatever
        // screen was below it.
        Intent intent=new Intent(hatdireksecimi.this, anamenu.class);
        this.startActivity(intent);
        finish();
    }


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hatdireksecimi);
        // bilgileri al
        Intent i =getIntent();
        // The intent must carry extras: with none, veriler is null and the next line throws.
        // Absent keys just give null.
        Bundle veriler = i.getExtras();
        hatadi = (String) veriler.get("hatadi");
        direkid = (String) veriler.get("direkid");
        Log.d("Hatsira:", ""+hatadi);
        Log.d("direkid:", ""+direkid);


        direksira=hatsira=0; // hat seç default 0
        listhatlar=findViewById(R.id.listhatlar);
        listdirekler=findViewById(R.id.listdirekler);
        btnkonumbul=findViewById(R.id.btnkonumbul);
        btnfotocek=findViewById(R.id.btnfotocek);
        direkbilgi=findViewById(R.id.direkbilgi);
        haritadaac=findViewById(R.id.btnharitadaac);



        // btnkonumbul is enabled from the start, so it can run while these coordinates are still
        // empty.
        secilendirekid="";secilenhatid="";secilendirekx="";secilendireky="";
        btnkonumbul.setEnabled(true);
        btnfotocek.setEnabled(false);

        // Hatları yükle
        hatadlari=new ArrayList<>();
        hatidler=new ArrayList<>();
        // The prompt row takes index 0, which shifts every line from the query by one.
        hatadlari.add("Hat Seçiniz");
        direkbilgi.setText("");

        // Hatları listele
        SQLiteDatabase mydatabase = openOrCreateDatabase("direkler", MODE_PRIVATE, null);
        Cursor resultSet = mydatabase.rawQuery("Select * from hatlar ORDER BY hatadi ASC",null);
        resultSet.moveToFirst();
        for(int j=0; j < resultSet.getCount(); j++) {
            int sutunno=resultSet.getColumnIndex("hatadi");
            String sonuc=resultSet.getString(sutunno);
            hatadlari.add(sonuc);
            // j+1 accounts for the prompt row. If the intent's line is the third row returned (j =
            // 2), hatsira becomes 3. A later row with the same name overrides an earlier one.
            if(Objects.equals(sonuc, hatadi)) hatsira=j+1;
            Log.d("karşı",""+sonuc+"="+hatadi);
            sutunno=resultSet.getColumnIndex("hatid");
            sonuc=resultSet.getString(sutunno);
            hatidler.add(sonuc);
            resultSet.moveToNext();
        }
        resultSet.close();
        mydatabase.close();
        ArrayAdapter<String> listeadapter=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, hatadlari);
        listeadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        listhatlar.setAdapter(listeadapter);
        listhatlar.setSelection(hatsira,true);

        // hatdan seçilenden gelen acilirse
        final Handler handler = new Handler();
        // The line listener always passes an empty pole id, so only this delayed call can select
        // the pole named in the intent. When hatsira is 0, direklistele does nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                direklistele(hatsira,direkid);
            }
        }, 200);

        //Hat değişince
        listhatlar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int vposition, long id) {
                Log.d("hatliste", "" + vposition);
                // direklistele ignores position 0, so picking the prompt row keeps the previous
                // pole list.
                direklistele(vposition,"");
            }
            public void onNothingSelected(AdapterView<?> parentView) {}
        });

        //Direk değişince
        listdirekler.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int vposition, long id) {
                // These lists come from the latest direklistele call and are indexed like the pole
                // spinner's rows.
                secilendirekid=direkidler.get(vposition);
                secilendirekx=direkx.get(vposition);
                secilendireky=direky.get(vposition);
                btnfotocek.setEnabled(true);
                // Copied to a local so the queued task fetches the pole selected now, even if
                // secilendirekid changes before the task runs.
                String istenendirekid = secilendirekid;
                // The request runs in the background, one at a time in selection order, so an older
                // answer cannot overwrite a newer one. Any IOException it throws is shown as a fixed
                // message in place of the pole info.
                AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                    try {
                        String bilgi = direkbilgial(istenendirekid);
                        // The text view is updated on the UI thread, so the result is posted
                        // there.
                        runOnUiThread(() -> direkbilgi.setText(bilgi));
                    } catch (IOException e) {
                        runOnUiThread(() -> direkbilgi.setText("Direk bilgileri alınamadı"));
                        e.printStackTrace();
                    }
                });
            }
            public void onNothingSelected(AdapterView<?> parentView) {}
        });

        //konumbul
        btnkonumbul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a navigation URI from the stored coordinates, x before y. Before any pole
                // is chosen both are empty and the URI ends in q=,. With the package set,
                // startActivity throws ActivityNotFoundException if that maps app is not
                // installed.
                Uri gmmIntentUri = Uri.parse("google.navigation:q="+secilendirekx+","+secilendireky+"");
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);
            }
        });

        //haritadaac
        haritadaac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(hatdireksecimi.this, Hatharita.class);
                // Passes the selected line's name under the key hatadi, or an empty string if no
                // line has been chosen. This screen then closes.
                intent.putExtra("hatadi", secilenhatid);
                startActivity(intent);
                finish();
            }
        });

        // fotocek
        btnfotocek.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // result is the text of the selected line row; it is read before the check but
                // used only when the check passes.
                TextView textView=(TextView) listhatlar.getSelectedView();
                String result = textView.getText().toString();
                int secilensirahat = listhatlar.getSelectedItemPosition();
                TextView textView2=(TextView) listdirekler.getSelectedView();
                int secilensiradirek = listdirekler.getSelectedItemPosition();

                // Position 0 of the line spinner is the placeholder row. The pole list has none, so
                // only a line without poles leaves no pole selected.
                if((secilensirahat==0) || (secilensiradirek==AdapterView.INVALID_POSITION)) {
                    AlertDialog alertDialog = new AlertDialog.Builder(hatdireksecimi.this).create();
                    alertDialog.setTitle("Uyarı");
                    alertDialog.setMessage("Hat ve Direk Seçiniz.");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.show();
                }
                else {
                    // textView2 is read only here, because with no pole row selected
                    // getSelectedView returns null.
                    String result2 = textView2.getText().toString();
                    Intent intent=new Intent(hatdireksecimi.this, Fotocekimi.class);
                    // Fotocekimi gets the line's display name, the full pole label such as "12
                    // (345) T1 + 0", and the pole id.
                    intent.putExtra("hatadi",result);
                    intent.putExtra("direkno",result2);
                    intent.putExtra("direkid",secilendirekid);
                    startActivity(intent);
                }
            }
        });
    }

    void direklistele(int position, String secilendirekid) {
        // Position 0 is the prompt row: nothing is queried and the current pole list and its
        // parallel lists stay as they were.
        if(position!=0) {
            secilenhatid = hatadlari.get(position);
            Log.d("hatadları", "" + secilenhatid);
            // Defaults to 0. When no row's direkid equals the wanted id, including the empty id
            // passed by the line listener, the first pole is selected.
            Integer secilendireksira=0;

            //Direkleri listele
            SQLiteDatabase mydatabase = openOrCreateDatabase("direkler", MODE_PRIVATE, null);
            // LIKE with % on both sides matches any hatid that contains the line name, so a line
            // named X also brings in poles whose hatid is X2. Rows come in descending direkid
            // order.
            Cursor resultSet = mydatabase.rawQuery("Select * from direkler where hatid LIKE ? ORDER BY direkid DESC", new String[]{"%" + secilenhatid + "%"});
            resultSet.moveToFirst();
            Log.d("direksayisi", "" + resultSet.getCount());
            direkadlari=new ArrayList<>();
            direkidler=new ArrayList<>();
            direkx=new ArrayList<>();
            direky=new ArrayList<>();
            for (int j = 0; j < resultSet.getCount(); j++) {
                //direkadı
                int sutunno = resultSet.getColumnIndex("direkadi");
                String sonuc = resultSet.getString(sutunno);
                //direkidleri
                sutunno = resultSet.getColumnIndex("direkid");
                String sonuc2 = resultSet.getString(sutunno);
                // Ids are compared as strings, and a later matching row would override an earlier
                // one.
                if(Objects.equals(sonuc2, secilendirekid)) secilendireksira=j;
                //direk tipi
                sutunno = resultSet.getColumnIndex("direk_tip");
                String sonuc3 = resultSet.getString(sutunno);
                //gövdeilavesi
                sutunno = resultSet.getColumnIndex("govde_ilavesi");
                String sonuc4 = resultSet.getString(sutunno);
                // Only the exact value " yok", leading space included, becomes " + 0". The result
                // is appended straight after the type, so type T1 gives "T1 + 0", and with name 12
                // and id 345 the label reads "12 (345) T1 + 0".
                if(Objects.equals(sonuc4, " yok")) sonuc4=" + 0";
                sonuc3=sonuc3+sonuc4;
                direkadlari.add(""+sonuc+" ("+sonuc2+") "+sonuc3);
                direkidler.add(sonuc2);

                //direk x
                sutunno = resultSet.getColumnIndex("direkx");
                sonuc = resultSet.getString(sutunno);
                direkx.add(sonuc);
                //direk y
                sutunno = resultSet.getColumnIndex("direky");
                sonuc = resultSet.getString(sutunno);
                direky.add(sonuc);
                resultSet.moveToNext();
            }
            resultSet.close();
            mydatabase.close();
            ArrayAdapter<String> listeadapter2=new ArrayAdapter<String>(hatdireksecimi.this, android.R.layout.simple_spinner_dropdown_item, direkadlari);
            listeadapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Replacing the adapter discards the old rows; with an empty query result the spinner
            // has no rows and no pole is selected.
            listdirekler.setAdapter(listeadapter2);
            listdirekler.setSelection(secilendireksira);
        }
    }

    /**
     * Fetches the pole's description as one string. Failures while opening or reading the response
     * stream are logged and leave the result empty. Only errors from building the URL or opening
     * the connection reach the caller as IOException.
     */
    String direkbilgial(String secilendirekid) throws IOException {
        URL url;
        HttpURLConnection conn;
        String data = "";
        BufferedReader bufferedReader;
        String line;

        // ağ isteği arka planda yapılıyor
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // The id is appended to the query string as is, without URL encoding.
        url = new URL("https://pole-info.example/android/direkbilgial.php?direkid="+secilendirekid);
        conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        try {
            InputStream in = new BufferedInputStream(conn.getInputStream());
            bufferedReader = new BufferedReader(new InputStreamReader(in));
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are joined with no separator, so newlines in the response are lost.
                data = data + line;
            }
            Log.d("Direkbilgi", data);
        }
        catch (Exception e) {
            Log.e("Direkbilgihata", "" + e.getMessage());
        }
        finally {
            conn.disconnect();
        }
        // Line breaks in the result come only from "::" markers: a body "A::B" is returned as "A"
        // and "B" on two lines.
        return data.replace("::","\n");
    }
}

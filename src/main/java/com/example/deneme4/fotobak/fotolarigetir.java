/*
 * Fetches a JSON photo listing from a URL on a background thread and, back on the UI thread,
 * rebuilds a scrolling list of cards, one per photo, each with four text lines and a tappable
 * preview image. The constructor disables the back and forward buttons, so it must be created on
 * the UI thread after the activity's layout is set. onPostExecute turns the buttons back on once
 * the list is rebuilt and the spinner has a selection. doInBackground passes either the first
 * response line or an error string to onPostExecute. The folder strings built in the constructor
 * turn each photo name into preview and full-size links.
 */
package com.example.deneme4.fotobak;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.deneme4.R;
import com.example.deneme4.urlfotobitmap;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The String parameter is the listing URL, and only urls[0] is read.
 */
public class fotolarigetir extends AsyncTask<String, Void, String> {
    Activity context;

    private Activity thisActivity;

    /**
     * The two folder strings below are built from this base by appending path segments, so a photo
     * named p.jpg maps to base + fotograf/onizleme/p.jpg for the preview and base + fotograf/p.jpg
     * for the full-size image.
     */
    String serverurl;
    String fotoonklasor;
    String fotoklasor;

    public fotolarigetir(Activity context) {
        this.context = context;
        serverurl = "https://photos.example/android/";
        fotoonklasor = serverurl+"fotograf/onizleme/";
        fotoklasor = serverurl+"fotograf/";

        // These stay disabled while the fetch runs, and onPostExecute re-enables them.
        context.findViewById(R.id.btngeri).setEnabled(false);
        context.findViewById(R.id.btnileri).setEnabled(false);
    }

    @Override
    protected String doInBackground(String... urls) {
        InputStream is;
        HttpURLConnection bagkur = null;

        try {

            // A missing argument throws ArrayIndexOutOfBoundsException, which the catch below
            // turns into an error string.
            URL url = new URL(urls[0]);
            bagkur = (HttpURLConnection) url.openConnection();
            bagkur.connect();
            is = bagkur.getInputStream();

            BufferedReader br = new BufferedReader(new InputStreamReader(is));

            // Only the first line of the body is read, so the server must send the whole JSON
            // object on one line.
            String sonuc = br.readLine();
            // The status is read only for logging, because a status of 400 or above already made
            // getInputStream throw and sent control to the catch.
            int serverResponseCode = bagkur.getResponseCode();
            String serverResponseMessage = bagkur.getResponseMessage();
            Log.d("uploadFile", "HTTP Response is : " +  serverResponseMessage + ": " + serverResponseCode);
            bagkur.disconnect();

            return sonuc;


        } catch (Exception e) {
            e.printStackTrace();
            // Releases the connection that the failed read left open.
            if (bagkur != null) bagkur.disconnect();
            String hata = e.getMessage();

            Log.d("Hata", "Hata:" + hata);
            // This text is not JSON, so the parse in onPostExecute fails at once and the list is
            // left empty.
            return "Hata Oluştu:" + hata;
        }
    }

    protected void onProgressUpdate(String... values) {
    }

    @Override
    protected void onPostExecute(String result) {
        ScrollView fotolistesi = context.findViewById(R.id.direkfotobaklistesi);
        // Clearing the old cards first means repeated fetches replace the list instead of stacking
        // another one under it.
        fotolistesi.removeAllViewsInLayout();
        LinearLayout dikeyanalayout = new LinearLayout(context);
        try {
            JSONObject object = new JSONObject(result);
            // getString returns the value's text whether it was sent as a string or as an array,
            // and that text is then parsed as an array.
            JSONArray items = new JSONArray(object.getString("direkfotolar"));

            DisplayMetrics displayMetrics = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            Integer yuk = displayMetrics.heightPixels;
            Integer gen = displayMetrics.widthPixels;

            // Item i fills slot i of each array, so the listing must hold at most 1000 photos.
            ImageView[] kartdirekfoto = new ImageView[1000];
            TextView[] karthatadi = new TextView[1000];
            TextView[] kartdirekadi = new TextView[1000];
            TextView[] kartdirekdetay1= new TextView[1000];
            TextView[] kartdirekdetay2 = new TextView[1000];

            dikeyanalayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            dikeyanalayout.setOrientation(LinearLayout.VERTICAL);

            // Each iteration builds one card: a horizontal row with a vertical text column on the
            // left and the preview image on the right.
            for (int i = 0; i < items.length(); i++) {

                kartdirekfoto[i] = new ImageView(context.getApplicationContext());
                kartdirekadi[i] = new TextView(context.getApplicationContext());
                karthatadi[i] = new TextView(context.getApplicationContext());
                kartdirekdetay1[i]  = new TextView(context.getApplicationContext());
                kartdirekdetay2[i] = new TextView(context.getApplicationContext());

                LinearLayout.LayoutParams l1=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                l1.setMargins(0,50,50,0);

                LinearLayout linearLayout1 = new LinearLayout(context);
                linearLayout1.setLayoutParams(l1);

                linearLayout1.setOrientation(LinearLayout.HORIZONTAL);

                LinearLayout linearLayout2 = new LinearLayout(context);
                linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                linearLayout2.setOrientation(LinearLayout.VERTICAL);


                LinearLayout.LayoutParams l2=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                kartdirekfoto[i].setLayoutParams(l2);
                karthatadi[i].setLayoutParams(l2);
                // The text column takes 55% of the screen width, so a 1080 px wide screen gives
                // Math.round(594.0) = 594 px and leaves room for the image.
                karthatadi[i].getLayoutParams().width=(int) Math.round(gen * 0.55);

                karthatadi[i].setTextSize(TypedValue.COMPLEX_UNIT_PT,10);
                kartdirekadi[i].setTextSize(TypedValue.COMPLEX_UNIT_PT,10);
                kartdirekdetay1[i].setTextSize(TypedValue.COMPLEX_UNIT_PT,10);
                kartdirekdetay2[i].setTextSize(TypedValue.COMPLEX_UNIT_PT,10);

                LinearLayout.LayoutParams l21=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                l21.gravity=Gravity.RIGHT;

                kartdirekfoto[i].setLayoutParams(l21);
                kartdirekfoto[i].getLayoutParams().height=(int) Math.round(gen * 0.3);
                kartdirekfoto[i].getLayoutParams().width=(int) Math.round(gen * 0.30);


                linearLayout2.addView(karthatadi[i]);
                linearLayout2.addView(kartdirekadi[i]);
                linearLayout2.addView(kartdirekdetay1[i]);
                linearLayout2.addView(kartdirekdetay2[i]);

                linearLayout1.addView(linearLayout2);
                linearLayout1.addView(kartdirekfoto[i]);


                // If any item lacks a key, JSONException ends the loop, and cards for earlier
                // items are kept because each was already added to dikeyanalayout.
                JSONObject fotoveri = items.getJSONObject(i);
                final String fotoonlink = fotoonklasor + fotoveri.getString("direkfotoad");
                final String fotolink = fotoklasor + fotoveri.getString("direkfotoad");
                new urlfotobitmap(fotoonlink, kartdirekfoto[i]).execute();
                Log.d("verler:", fotolink);

                kartdirekfoto[i].setClickable(true);
                kartdirekfoto[i].setId(i);

                LinearLayout.LayoutParams l3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                l3.setMargins(10, 10, 10,10);
                l3.gravity= Gravity.CENTER_VERTICAL;

                kartdirekfoto[i].setLayoutParams(l3);

                kartdirekfoto[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(fotolink), "image/*");
                        context.startActivity(intent);
                    }
                });

                karthatadi[i].setText(fotoveri.getString("direkhatadi"));
                kartdirekadi[i].setText(fotoveri.getString("direkno"));
                kartdirekdetay1[i].setText(fotoveri.getString("direkyukleyiciad"));
                kartdirekdetay2[i].setText(fotoveri.getString("direkfotozaman"));

                kartdirekfoto[i].setImageResource(R.drawable.cerceve);
                kartdirekfoto[i].setBackgroundResource(R.drawable.yukleikon);

                linearLayout1.setBackgroundResource(R.drawable.cerceve);

                dikeyanalayout.addView(linearLayout1);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs even after a parse failure, so the scroll view always gets a column, possibly
        // an empty one.
        fotolistesi.addView(dikeyanalayout);

        Spinner listedirek = context.findViewById(R.id.listdirekler);
        Log.d("Seçim:", listedirek.getSelectedItemPosition()+"");
        // With no selection in the spinner the buttons stay disabled.
        if (listedirek.getSelectedItemPosition()!=AdapterView.INVALID_POSITION){
            context.findViewById(R.id.btngeri).setEnabled(true);
            context.findViewById(R.id.btnileri).setEnabled(true);
        }
    }
}

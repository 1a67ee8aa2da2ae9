/*
 * Fetches a JSON list of photo records from a URL in the background, then fills the activity's
 * photo ScrollView with one card per record, each with four text lines and a clickable image. The
 * constructor touches views, so it must run on the UI thread, and the URL is passed as the first
 * argument to execute. The constructor disables the back and forward buttons, and onPostExecute
 * turns them on again only when the spinner has a selection. doInBackground returns either the
 * response text or an error string, and onPostExecute tries to parse either one as JSON, so on
 * failure the list ends up empty. Each card starts its own urlfotobitmap task with a preview link,
 * and tapping the image opens the full-size link.
 */
package com.example.deneme4;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class fotolarigetir extends AsyncTask<String, Void, String> {

    /**
     * Activity whose views are read and changed in the constructor and in onPostExecute, and which
     * starts the image viewer.
     */
    Activity context;
    String serverurl;
    String fotoonklasor;
    String fotoklasor;
    private Activity thisActivity;

    public fotolarigetir(Activity activity) {
        this.context = activity;
        serverurl = "https://app-server.example/android/";
        // Preview and full-size links share the same file name and differ only in the folder, so
        // one server field builds both.
        fotoonklasor= serverurl + "fotograf/onizleme/";
        fotoklasor= serverurl + "fotograf/";
        // Navigation stays off while the list loads, and onPostExecute turns it on again when it
        // is done.
        context.findViewById(R.id.btngeri).setEnabled(false);
        context.findViewById(R.id.btnileri).setEnabled(false);
    }

    @Override
    protected String doInBackground(String...urls) {
        HttpURLConnection bagkur = null;
        try {
            // Only the first argument is used, and any further URLs are ignored.
            URL url = new URL(urls[0]);
            //titteki udlye bağlanmk için  Httpurlconnection kullanıyoruz
            bagkur = (HttpURLConnection) url.openConnection();
            //ve bağlanıyoruz
            bagkur.connect();

            //gelen verileri inputstream ile alıyoruz
            InputStream is=bagkur.getInputStream();
            //gelen verileri stringe dönüştürmek için bufferreader kullanıyoruz.
            BufferedReader br=new BufferedReader(new InputStreamReader(is));
            // Only the first line is read, so the server must send the whole JSON on one line or
            // later lines are not parsed.
            String line=br.readLine();
            // The body has already been read here, so this call returns the status of that
            // response and does not send a new request.
            int serverResponseCode = bagkur.getResponseCode();
            String serverResponseMessage = bagkur.getResponseMessage();
            //bağlantı sonucu
            Log.d("uploadFile", "HTTP Response is : "
                    + serverResponseMessage + ": " + serverResponseCode);

            bagkur.disconnect();

            return line;

        } catch (Exception e) {

            // Any failure, including a bad URL or a non-2xx status thrown by getInputStream, ends
            // up here.
            e.printStackTrace();
            // The failed read left the connection open; release it here.
            if (bagkur != null) bagkur.disconnect();
            String hata=e.getMessage();
            Log.d("Hata","Hata:"+hata);
            // This text is not JSON, so new JSONObject in onPostExecute throws, and the list is
            // shown empty.
            return "Hata Oluştu:" + hata;
        }

    }

    protected void onProgressUpdate(String...progress) {

    }

    /* JSON İŞLEMLERİ */

    @Override
    protected void onPostExecute(String result) {
        //FOTON LARI EKLEMEK İÇİN DİKEY(10) BİR LİNEARLAYOUT EKLİYORUZ
        ScrollView fotolistesi = context.findViewById(R.id.direkfotobaklistesi);
        // Clears the previous result so that running the task again does not stack a second list
        // under the first.
        fotolistesi.removeAllViewsInLayout();

        // Built outside the try so it is still added at the end even when parsing fails, which
        // leaves an empty list in place of the old one.
        LinearLayout dikeyanalayout=new LinearLayout(context);


        try {
            //gelen json datayı object oluşturuyoruz
            JSONObject object=new JSONObject(result);
            //jsoarray  oluşturup json datayı  içine yüklüyoruz
            JSONArray items=new JSONArray(object.getString("direkfotolar"));

            //Cihazın ekran boyutları alınıyor
            DisplayMetrics displayMetrics = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            Integer ekranboyu = displayMetrics.heightPixels;

            // Card sizes come from the screen width, for example 1080 px gives a text column of
            // 594 px (0.55) and an image of 324 px (0.30).
            Integer ekrangenis = displayMetrics.widthPixels;



            //Bilgiler için kart oluşturuyoruz
            ImageView[] kartdirekfoto= new ImageView[1000];
            TextView[] karthatadi= new TextView[1000];
            TextView[] kartdirekadi= new TextView[1000];
            TextView[] kartdirekdetay1= new TextView[1000];
            TextView[] kartdirekdetay2= new TextView[1000];

            dikeyanalayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            dikeyanalayout.setOrientation(LinearLayout.VERTICAL);

        for (int i=0; i<items.length(); i++)
            {


                // YENİ KART İÇİN YENİ LINEARLAYOUTLAR EKLİYORUZ AYRICA YAZI VE RESİM ALANLARI OLUŞTURULUYOR
                kartdirekfoto[i]= new ImageView(context.getApplicationContext());
                kartdirekadi[i]= new TextView(context.getApplicationContext());
                karthatadi[i]= new TextView(context.getApplicationContext());
                kartdirekdetay1[i]= new TextView(context.getApplicationContext());
                kartdirekdetay2[i]= new TextView(context.getApplicationContext());
                //kartlar arasındaki mesafe ayarlanıyor ve linearlauot parametreleri ayarlanıyor
                LinearLayout.LayoutParams l1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // Margins in pixels: left 0, top 50, right 50, bottom 0.
                l1.setMargins(0,50,50,0);
                LinearLayout dikeylayout=new LinearLayout(context);
                dikeylayout.setLayoutParams(l1);
                dikeylayout.setOrientation(LinearLayout.HORIZONTAL);
                //YENİ LINEARLAYOUT
                LinearLayout dikeyyatay=new LinearLayout(context);

                dikeyyatay.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                dikeyyatay.setOrientation(LinearLayout.VERTICAL);
                //yazılar için parametreler ayarlanıyor
                LinearLayout.LayoutParams l3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                kartdirekfoto[i].setLayoutParams(l3);
                // l3 is one shared object, so the width set on the next line applies to both views
                // until the image gets its own params.
                karthatadi[i].setLayoutParams(l3);
//KARTIN GEİNİŞLİĞİ ORANLANIYOR Lİ1
                karthatadi[i].getLayoutParams().width =(int)Math.round(ekrangenis*0.55);
                //YAZI BOYUTU
                karthatadi[i].setTextSize(TypedValue.COMPLEX_UNIT_PT,10f);
                kartdirekadi[i].setTextSize(TypedValue.COMPLEX_UNIT_PT,10f);
                kartdirekdetay1[i].setTextSize(TypedValue.COMPLEX_UNIT_PT,10f);
                kartdirekdetay2[i].setTextSize(TypedValue.COMPLEX_UNIT_PT,10f);
//FOTO İÇİN PARAMETRELER AYARLANIYOR
                LinearLayout.LayoutParams l2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                l2.gravity=Gravity.RIGHT;
                // A separate params object keeps the image from sharing the text column's 55%
                // width.
                kartdirekfoto[i].setLayoutParams(l2);
                kartdirekfoto[i].getLayoutParams().height =(int)Math.round(ekrangenis*0.30);
                kartdirekfoto[i].getLayoutParams().width =(int)Math.round(ekrangenis*0.30);

                dikeyyatay.addView(karthatadi[i]);
                dikeyyatay.addView(kartdirekadi[i]);
                dikeyyatay.addView(kartdirekdetay1[i]);
                dikeyyatay.addView(kartdirekdetay2[i]);


                dikeylayout.addView(dikeyyatay);
                dikeylayout.addView(kartdirekfoto[i]);
//DATALARIN GETİRİLMESİ
                JSONObject fotoveri=items.getJSONObject(i);

                String fotoonlink=fotoonklasor + fotoveri.getString("direkfotoad");
                String fotolink=fotoklasor + fotoveri.getString("direkfotoad");
                // One download task is started per card, with the preview link and the card's own
                // ImageView.
                new urlfotobitmap(fotoonlink,kartdirekfoto[i]).execute();
                Log.d("verler:",fotolink);

                kartdirekfoto[i].setClickable(true);
                // Ids run 0..n-1 in JSON order and mark the card's index in the list.
                kartdirekfoto[i].setId(i);

                LinearLayout.LayoutParams l4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                l4.setMargins(10,10,10,10);
                l4.gravity=Gravity.CENTER_VERTICAL;
                // l4 replaces l2, so from here the image is sized by MATCH_PARENT with 10 px
                // margins, and the 30% size and RIGHT gravity set above no longer apply.
                kartdirekfoto[i].setLayoutParams(l4);
                kartdirekfoto[i].setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick (View v)
                    {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(fotolink), "image/*");context.startActivity(intent);
                    }
                });


                // getString throws on a missing key, which stops the loop, and cards added before
                // that stay on screen.
                karthatadi[i].setText(fotoveri.getString("direkhatadi"));
                kartdirekadi[i].setText(fotoveri.getString("direkno"));
                kartdirekdetay1[i].setText(fotoveri.getString("direkyukleyiciad"));
                kartdirekdetay2[i].setText(fotoveri.getString("direkfotozaman"));
                kartdirekfoto[i].setImageResource(R.drawable.cerceve);
                kartdirekfoto[i].setBackgroundResource(R.drawable.yukleikon);
                dikeylayout.setBackgroundResource(R.drawable.cerceve);
                // The card is added only after all its fields are set, so a record with a missing
                // key is left out completely.
                dikeyanalayout.addView(dikeylayout);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs on both success and parse failure, so the ScrollView always gets exactly one child
        // layout.
        fotolistesi.addView(dikeyanalayout);

        //direk seçiliyse geri/ileri butonları açılıyor
        Spinner listedirek=context.findViewById(R.id.listdirekler);
        Log.d("Seçim:", listedirek.getSelectedItemPosition()+"");
        // With nothing selected in the spinner the buttons stay disabled.
        if (listedirek.getSelectedItemPosition() != AdapterView.INVALID_POSITION) {
            context.findViewById(R.id.btngeri).setEnabled(true);
            context.findViewById(R.id.btnileri).setEnabled(true);
        }
    }

}

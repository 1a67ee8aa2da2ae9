/*
 * Shows how many fotolar rows still have yuklendi=0 and, on a button press, sends them from a
 * background task. The task takes the user name from the first oturum row and walks the waiting
 * rows, calling gonder for each. A row is set to yuklendi=1 only when gonder returns true. A false
 * reply or an exception counts the row as failed and leaves it waiting for the next run. Progress
 * text and the final tally go to the same text view, and the button stays disabled while a run is
 * in progress.
 */
package com.example.deneme4;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.deneme4.databinding.ActivityFotoyuklemeBinding;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads the saved photos that wait (fotolar rows with yuklendi=0) one by one to the server, and
 * marks each accepted one as uploaded.
 */
public class fotoyukleme extends AppCompatActivity {

    ActivityFotoyuklemeBinding binding;
    String serverurl = "https://server.example/android/";
    /**
     * Each name is sent as a form field of the same name, read from the fotolar column with that
     * name.
     */
    String[] alanlar = {"fotoadi", "direkid", "direkno", "onem", "zaman", "aciklama", "boyut", "kamerami"};

    @Override
    public void onBackPressed() {
        // Back always goes to a new menu and closes this screen.
        startActivity(new Intent(this, anamenu.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFotoyuklemeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The menu that opens this screen has made table fotolar.
        SQLiteDatabase mydatabase = openOrCreateDatabase("direkler", MODE_PRIVATE, null);
        Cursor resultSet = mydatabase.rawQuery("Select * from fotolar Where yuklendi=0", null);
        // The count is taken once when the screen opens; only the task's messages change the text
        // after that.
        binding.yuklebilgi.setText(resultSet.getCount() + " fotoğraf yüklenmeyi bekliyor.");
        resultSet.close();

        binding.yuklemebaslat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the button keeps a second task from starting before onPostExecute
                // turns it back on.
                binding.yuklemebaslat.setEnabled(false);
                new fotoyukle().execute();
            }
        });
    }

    /**
     * The task takes no input, reports progress as String and returns the final tally as a String.
     */
    public class fotoyukle extends AsyncTask<Void, String, String> {

        @Override
        protected String doInBackground(Void... voids) {
            SQLiteDatabase mydatabase = openOrCreateDatabase("direkler", MODE_PRIVATE, null);
            Cursor oturum = mydatabase.rawQuery("Select * from oturum", null);
            oturum.moveToFirst();
            String kullaniciadi = oturum.getString(oturum.getColumnIndex("kullaniciadi"));
            oturum.close();

            Cursor resultSet = mydatabase.rawQuery("Select * from fotolar Where yuklendi=0", null);
            int toplam = resultSet.getCount(), yuklenen = 0, hatali = 0;
            while (resultSet.moveToNext()) {
                // The counter shows the row now being sent. With 3 rows, after one success and one
                // failure it reads "3/3".
                publishProgress((yuklenen + hatali + 1) + "/" + toplam + " yükleniyor...");
                try {
                    if (gonder(resultSet, kullaniciadi)) {
                        mydatabase.execSQL("UPDATE fotolar SET yuklendi=1 WHERE id=?",
                                new Object[]{resultSet.getInt(resultSet.getColumnIndex("id"))});
                        yuklenen++;
                        // continue skips hatali++, so each row raises exactly one of the two
                        // counters.
                        continue;
                    }
                } catch (Exception e) {
                    Log.e("Yukleme Hata", "" + e.getMessage());
                }
                // Reached both when gonder returns false and when it throws.
                hatali++;
            }
            resultSet.close();
            return yuklenen + " fotoğraf yüklendi, " + hatali + " fotoğraf yüklenemedi.";
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // onProgressUpdate and onPostExecute run on the UI thread, so they can touch the
            // views.
            binding.yuklebilgi.setText(values[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            binding.yuklebilgi.setText(result);
            binding.yuklemebaslat.setEnabled(true);
        }
    }

    /**
     * Sends one fotolar row and its file as multipart/form-data to fotoyukle.php. The server
     * answers "1" when it has taken the photo.
     */
    boolean gonder(Cursor satir, String kullaniciadi) throws Exception {
        // The current time makes the boundary different for each request.
        String sinir = "----deneme4" + System.currentTimeMillis();
        HttpURLConnection conn = (HttpURLConnection) new URL(serverurl + "fotoyukle.php").openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + sinir);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            StringBuilder alan = new StringBuilder();
            // Each text part is a boundary line, a Content-Disposition header, a blank line, the
            // value and a CRLF.
            alan.append("--").append(sinir).append("\r\nContent-Disposition: form-data; name=\"kullaniciadi\"\r\n\r\n")
                    .append(kullaniciadi).append("\r\n");
            for (String ad : alanlar) {
                alan.append("--").append(sinir).append("\r\nContent-Disposition: form-data; name=\"").append(ad)
                        .append("\"\r\n\r\n").append(satir.getString(satir.getColumnIndex(ad))).append("\r\n");
            }
            // The file part header ends with a blank line, and the image bytes are streamed
            // directly after it.
            alan.append("--").append(sinir).append("\r\nContent-Disposition: form-data; name=\"foto\"; filename=\"")
                    .append(satir.getString(satir.getColumnIndex("fotoadi"))).append("\"\r\nContent-Type: image/jpeg\r\n\r\n");
            out.write(alan.toString().getBytes("UTF-8"));
            // kayityer holds a URI string, such as the file URI the camera screen stores, so it is
            // opened through the content resolver.
            try (InputStream dosya = getContentResolver().openInputStream(Uri.parse(satir.getString(satir.getColumnIndex("kayityer"))))) {
                // The file is copied in 8 KB chunks, so the whole image is never held in memory.
                byte[] tampon = new byte[8192];
                int okunan;
                while ((okunan = dosya.read(tampon)) != -1) {
                    out.write(tampon, 0, okunan);
                }
            }
            // The closing boundary carries a trailing "--" and ends the multipart body.
            out.write(("\r\n--" + sinir + "--\r\n").getBytes("UTF-8"));
            out.flush();
            // Any status other than 200 counts as a failure without the body being read.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            // Only a first line that is exactly "1" is success; a null or any other text is a
            // failure.
            return "1".equals(br.readLine());
        } finally {
            conn.disconnect();
        }
    }
}

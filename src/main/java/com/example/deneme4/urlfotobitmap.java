/*
 * Downloads and decodes a single image in an AsyncTask, then sets it on the given ImageView once
 * the task finishes. On any failure, including bytes that BitmapFactory cannot decode and so
 * returns null for, the view keeps what it showed before.
 */
package com.example.deneme4;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads the image at a URL off the UI thread and shows it in the given view.
 */
public class urlfotobitmap extends AsyncTask<Void, Void, Bitmap> {

    private final String url;
    private final ImageView imageView;

    public urlfotobitmap(String url, ImageView imageView) {
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // The URL is logged with the error, so a failed image can be identified.
            Log.e("urlfotobitmap", url + ": " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}

package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.velrorix.entrylpcd.R;

import java.net.HttpURLConnection;
import java.net.URL;

public final class ImageLoadTask extends AsyncTask <
        String /* Params (URL string) */,
        Void   /* Progress */,
        Bitmap /* Result */
        >    {
    public final ImageView imageView;
    public ImageLoadTask(ImageView img) {
        this.imageView = img;
    }

    // Background Thread
    @Override
    public final Bitmap doInBackground(String... urls) {
        try {
            // Only the first URL is used. Any exception, such as a malformed URL or a network
            // error, yields null, and onPostExecute then shows the placeholder.
            URL u = new URL(urls[0]);
            HttpURLConnection c = (HttpURLConnection) u.openConnection();
            c.setDoInput(true);
            c.connect();
            java.io.InputStream is = c.getInputStream();
            // decodeStream returns null for data it cannot decode, which also leads to the
            // placeholder. The stream and the connection are released either way.
            try {
                return BitmapFactory.decodeStream(is);
            } finally {
                is.close();
                c.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    // UI Thread (after background)
    @Override
    public final void onPostExecute(Bitmap result) {
        if(result != null) {
            imageView.setImageBitmap(result);
        }
        else {
            imageView.setImageResource(R.drawable.profile_placeholder);
        }
    }
}

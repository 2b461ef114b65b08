package com.cyvibex.sewamobil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads a photo from a URL off the UI thread and shows it in an ImageView; the view keeps its
 * placeholder when the photo can't be had.
 */
public class ImageLoader {

	Handler handler;

	public ImageLoader(Context context) {
		// Posting through a main-looper handler puts setImageBitmap on the UI thread, the only
		// thread that may touch views.
		handler = new Handler(context.getMainLooper());
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		new Thread(new Runnable() {
			public void run() {
				try {
					InputStream is = new URL(url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(is);
					is.close();
					// decodeStream gives null for bytes that aren't an image, and then nothing is
					// posted.
					if (bitmap != null) {
						handler.post(new Runnable() {
							public void run() {
								imageView.setImageBitmap(bitmap);
							}
						});
					}
				} catch (Exception e) {
				}
			}
		}).start();
	}
}

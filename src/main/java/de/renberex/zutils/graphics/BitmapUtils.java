/*
 * Static helpers that load a bitmap from a content URI, rotate it upright from its EXIF
 * orientation tag, and scale it so that its shorter side matches a target length.
 */
package de.renberex.zutils.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

	private BitmapUtils() {
	}

	public static Bitmap getBitmapFromUri(final Context context, final Uri uri) throws IOException {
		try (InputStream in = context.getContentResolver().openInputStream(uri)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			// A stream that cannot be decoded yields null, which is turned into an IOException
			// naming the URI.
			if (bitmap == null) {
				throw new IOException(uri.toString());
			}
			return bitmap;
		}
	}

	public static Bitmap rotateBitmapToOrientation(final Context context, final Uri uri, final Bitmap bitmap) {
		Matrix matrix = new Matrix();
		try (InputStream in = context.getContentResolver().openInputStream(uri)) {
			// A missing tag defaults to 0, which matches none of the rotation cases, so the matrix
			// rotates by 0 degrees.
			int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
			matrix.postRotate(orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
					: orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0);
		} catch (IOException e) {
			// An unreadable stream returns the input bitmap unrotated instead of failing.
			return bitmap;
		}
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public static Bitmap scaleBitmapToMinWidthOrHeight(final Bitmap bitmap, final int minWidthOrHeight) {
		// For example, a 500x1000 bitmap with a target of 250 gives a scale of 0.5 and a 250x500
		// result; a smaller source is scaled up.
		float scale = (float) minWidthOrHeight / Math.min(bitmap.getWidth(), bitmap.getHeight());
		return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
	}

}

/*
 * Lets the user pick an existing image from the device in answer to an image-capture request,
 * instead of taking a photo. onCreate accepts only ACTION_IMAGE_CAPTURE, keeps the caller's
 * EXTRA_OUTPUT target in fileUri and calls selectFile to open a chooser. onActivityResult loads
 * and rotates the picked image, then writes it as JPEG to fileUri or returns a scaled bitmap
 * inline.
 */
package de.renberex.gallerycamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import de.renberex.zutils.Utils;
import de.renberex.zutils.graphics.BitmapUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

//TODO: Log
public class GetPictureActivity extends Activity {
	private static final String TAG = GetPictureActivity.class.getCanonicalName();

	/**
	 * Set from EXTRA_OUTPUT in onCreate; null selects the inline-bitmap result.
	 */
	private Uri fileUri = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent takePictureIntent = getIntent();
		if (takePictureIntent == null) {
			Toast.makeText(this, "There is no intent that called this activity!", Toast.LENGTH_SHORT).show();
		}
		else {
			if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(takePictureIntent.getAction())) {
				Toast.makeText(this, "Action " + takePictureIntent.getAction() + " called this activity instead of " + MediaStore.ACTION_IMAGE_CAPTURE,
						Toast.LENGTH_SHORT).show();
				finish();
			}
			else {
				fileUri = takePictureIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

				selectFile();
			}
		}
	}

	private static final int SELECT_PICTURE = 1;

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		if (resultCode == RESULT_OK) {
			Uri selectedImageUri = data.getData();
			if (selectedImageUri == null) {
				Toast.makeText(this, "No Picture selected?", Toast.LENGTH_SHORT).show();
				finish();
				return;
			}

			Bitmap imageBitmap;
			try {
				imageBitmap = BitmapUtils.getBitmapFromUri(this, selectedImageUri);
			} catch (IOException e) {
				finish();
				return;
			}

			imageBitmap = BitmapUtils.rotateBitmapToOrientation(this, selectedImageUri, imageBitmap);

			if (fileUri != null) {
				OutputStream fOut;
				try {
					// Canonical paths stop ".." segments or symlinks from hiding a target inside
					// the app's own data directory; the SecurityException ends in the catch below,
					// so no result is set.
					if (new File(fileUri.getPath()).getCanonicalPath().startsWith(new File(getApplicationInfo().dataDir).getCanonicalPath())) {
						throw new SecurityException("Private file");
					}
					fOut = getContentResolver().openOutputStream(fileUri);
					imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
					fOut.flush();
					fOut.close();

					setResult(RESULT_OK, new Intent().setData(fileUri).putExtra(MediaStore.EXTRA_OUTPUT, fileUri));
				} catch (Exception e) {
					Toast.makeText(this, "Could not store image to " + fileUri.getPath() + ": Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
				}
			} else {
				// With no output target, the caller receives a reduced copy (limit 250) as the
				// "data" extra.
				Bitmap bMapScaled = BitmapUtils.scaleBitmapToMinWidthOrHeight(imageBitmap, 250);
				setResult(RESULT_OK, new Intent("inline-data").putExtra("data", bMapScaled));
			}
		}
		// If no setResult ran, the caller gets the default RESULT_CANCELED.
		finish();
	}

	public void selectFile() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");

		// When Utils.hasKitKat() holds, the chooser opens documents that can be streamed.
		if (Utils.hasKitKat()) {
			intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
		}
		startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), SELECT_PICTURE);
	}
}

/*
 * Robolectric tests that drive GetPictureActivity through an image-capture intent. The activity
 * launches a picker, receives a picked picture, and answers either by writing a JPEG to the
 * EXTRA_OUTPUT URI or by returning a reduced bitmap in the "data" extra. Tests change the shared
 * capture intent before start() builds the activity, so each test's extras and action apply only
 * to activities it creates afterwards.
 */
package de.renberex.gallerycamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GetPictureActivityTest {
	/**
	 * The fixture path is resolved relative to the test's working directory.
	 */
	private final Uri picture = Uri.fromFile(new File("src/test/resources/picked.jpg"));
	private final Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

	private Activity start() {
		return Robolectric.buildActivity(GetPictureActivity.class, capture).create().get();
	}

	private ShadowActivity pick(final Activity activity, final Uri picked) {
		ShadowActivity shadow = shadowOf(activity);
		// Returns the picked URI as an OK result for the request the activity started, which runs
		// its result handling.
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
		return shadow;
	}

	@Test
	public void writesUprightJpegToExtraOutput() {
		Uri output = Uri.fromFile(new File("target/out.jpg"));
		capture.putExtra(MediaStore.EXTRA_OUTPUT, output);
		Activity activity = start();
		// Checks that the manifest registers this activity as a handler for image capture.
		assertEquals(GetPictureActivity.class.getName(), activity.getPackageManager().resolveActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 0).activityInfo.name);
		// The launched chooser must wrap an intent that asks only for openable content.
		assertTrue(((Intent) shadowOf(activity).peekNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT)).hasCategory(Intent.CATEGORY_OPENABLE));

		ShadowActivity shadow = pick(activity, picture);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals(output, shadow.getResultIntent().getData());
		Bitmap written = BitmapFactory.decodeFile(output.getPath());
		assertEquals("20x40", written.getWidth() + "x" + written.getHeight());
	}

	@Test
	public void returnsReducedBitmapInlineWithoutExtraOutput() {
		Bitmap data = pick(start(), picture).getResultIntent().getParcelableExtra("data");
		assertEquals("250x500", data.getWidth() + "x" + data.getHeight());
	}

	@Test
	public void refusesOtherActionsAndUnreadablePictures() {
		// A picture file that does not exist must cancel rather than succeed.
		assertEquals(Activity.RESULT_CANCELED, pick(start(), Uri.fromFile(new File("missing.jpg"))).getResultCode());
		// A null pick is only required not to throw.
		pick(start(), null);
		// Any other action must start no picker and show a toast.
		capture.setAction(Intent.ACTION_VIEW);
		assertNull(shadowOf(start()).getNextStartedActivityForResult());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("instead of"));
	}
}

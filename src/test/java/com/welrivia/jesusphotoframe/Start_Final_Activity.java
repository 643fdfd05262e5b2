/*
 * Runs Final_Activity once as a manual preview rather than a check: it asserts nothing and fails
 * only if start-up or the file write throws. After the activity starts and the looper idles, the
 * decor view is drawn into a bitmap of its laid-out size, which holds real pixels only in native
 * graphics mode, and the bitmap is saved as a lossless PNG.
 */
package com.welrivia.jesusphotoframe;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: does the host's part, as Android would. It starts Final_Activity with an Intent whose
 * data is the photo path given as -Dphoto=..., lets it lay out, and writes what the screen shows
 * to target/screen.png. Not named *Test, so `mvn test` leaves it out; run it with
 * `mvn test -Dtest=Start_Final_Activity -Dphoto=/absolute/path/photo.jpg`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start_Final_Activity {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN, Uri.parse(System.getProperty("photo", "")));
        Final_Activity activity = Robolectric.buildActivity(Final_Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view has zero width or height, so the activity must
        // already be laid out by the idle above.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative, so a target directory must exist in the working directory that the
        // run uses.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

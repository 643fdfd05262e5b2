/*
 * Tests Final_Activity under Robolectric with native graphics, so bitmaps really encode, decode
 * and draw. Each test starts the activity on a freshly written 40x30 JPEG and drives it through
 * button clicks, synthetic touch streams on lists and views, and answers typed into dialogs. It
 * then checks what the views show, which files land in the public Photo Frame folder, and which
 * toasts and intents appear. Every helper that acts idles the main looper afterwards, so queued
 * work has run before any assertion.
 */
package com.welrivia.jesusphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Final_ActivityTest {

    private Final_Activity activity;
    private File folder;

    /**
     * Writes a blank 40x30 ARGB bitmap as JPEG into the app cache, giving the activity a path that
     * decodes. It then resolves the public folder that saving and sharing write to; this only
     * builds the File and does not create the folder.
     */
    @Before
    public void startWithAPhoto() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        activity = start(photo.getPath());
        folder = Environment.getExternalStoragePublicDirectory("Photo Frame");
    }

    /**
     * Passes the path as the Intent's data Uri. setup drives the activity through create, start
     * and resume, and the idle then runs whatever those steps queued.
     */
    private static Final_Activity start(String path) {
        Final_Activity started = Robolectric.buildActivity(Final_Activity.class, new Intent(Intent.ACTION_MAIN, Uri.parse(path))).setup().get();
        idle();
        return started;
    }

    /**
     * Runs every task waiting on the main looper, such as layout passes and posted click effects,
     * so that each assertion sees their result.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    /**
     * Builds one pointer per x,y pair, with ids 0, 1 and so on. For example, event(ACTION_MOVE,
     * 10, 10, 10, 90) gives two pointers at (10,10) and (10,90). Down and event times are 0, and a
     * trailing odd value is dropped because count rounds down.
     */
    private static MotionEvent event(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Taps the centre of the item at position. The first idle lets the list lay out, because
     * findViewHolderForAdapterPosition gives null for an item that is not laid out, and the
     * itemView read would then throw.
     */
    private void tap(int listId, int position) {
        RecyclerView list = view(listId);
        idle();
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // getLeft and getTop are relative to the list, which matches the coordinates the list's
        // dispatchTouchEvent takes.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        // A down followed by an up at the same spot, with no move between them, is what a
        // GestureDetector reads as a single tap.
        list.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        list.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, y));
        idle();
    }

    /**
     * Reads the resource id that Robolectric records for a drawable created from a resource, so
     * the tests can compare it with R.mipmap ids.
     */
    private static int resId(ImageView imageView) {
        return shadowOf(imageView.getDrawable()).getCreatedFromResId();
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first search for the first EditText below view, such as the name field or the colour
     * dialog's hex field inside the dialog's decor view. It returns null when there is none, and
     * answer would then throw.
     */
    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // The instanceof test sits in the loop condition, so a leaf view that is not an EditText
        // ends the loop before any cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the dialog of button id, types text into its field and presses one of its buttons. */
    private void answer(int id, String text, int button) {
        click(id);
        AlertDialog dialog = latestDialog();
        // In the colour dialogs, typing here fires the picker's text watcher, which sets the
        // selected colour before the positive button reads it.
        field(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(button).performClick();
        idle();
    }

    /** Puts a plain file where the picture folder goes, so no picture can be written. */
    private void blockTheFolder() throws Exception {
        // Both steps must succeed. delete needs the folder to exist and be empty, and
        // createNewFile then puts a plain file at that path, so nothing can be created inside it.
        assertTrue(folder.delete() && folder.createNewFile());
    }

    /**
     * Checks that the main menu shows, the text menu is GONE, and among the three lists only
     * listId is visible while the other two are GONE.
     */
    private void assertOnlyListShown(int listId) {
        assertEquals(View.VISIBLE, view(R.id.layout_menu).getVisibility());
        assertEquals(View.GONE, view(R.id.text_menu).getVisibility());
        for (int id : new int[]{R.id.recycler_frame, R.id.recycler_sticker, R.id.filter_gallery}) {
            assertEquals(id == listId ? View.VISIBLE : View.GONE, view(id).getVisibility());
        }
    }

    @Test
    public void opensThePhotoUnderFrameOneWithTheBanner() {
        // getBitmap gives the decoded photo. The overlay starts on frame1, the banner's first
        // child is the ad view, and the window carries the full-screen flag.
        assertNotNull(((BitmapDrawable) ((ImageView) view(R.id.imageview_set)).getDrawable()).getBitmap());
        assertEquals(R.mipmap.frame1, resId(view(R.id.frameimage_set)));
        assertTrue(((LinearLayout) view(R.id.banner_container)).getChildAt(0) instanceof AdView);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void aPathThatDoesNotDecodeOpensWithAnEmptyPhoto() {
        activity = start("/no/such/photo.jpg");
        // When decoding fails, the activity still sets a BitmapDrawable and only its bitmap is
        // null, so the cast must not throw.
        assertNull(((BitmapDrawable) ((ImageView) view(R.id.imageview_set)).getDrawable()).getBitmap());
    }

    @Test
    public void tappingAFrameThumbnailShowsThatFrame() {
        // Opening the text menu first shows that the frame button switches back from it to the
        // main menu with the frame list.
        click(R.id.btn_text);
        click(R.id.btn_frame);
        assertOnlyListShown(R.id.recycler_frame);
        // There are 40 thumbnails, paired with frames by index: position 3 is the fourth thumbnail
        // and gives frame4, and position 1 gives frame2.
        assertEquals(40, ((RecyclerView) view(R.id.recycler_frame)).getAdapter().getItemCount());
        tap(R.id.recycler_frame, 3);
        assertEquals(R.mipmap.frame4, resId(view(R.id.frameimage_set)));
        tap(R.id.recycler_frame, 1);
        assertEquals(R.mipmap.frame2, resId(view(R.id.frameimage_set)));
    }

    @Test
    public void tappingAStickerAddsItAndItsDeleteControlRemovesIt() {
        click(R.id.btn_stickers);
        assertOnlyListShown(R.id.recycler_sticker);
        // There are 67 stickers; position 0 gives sticker_1 and position 2 gives sticker_3.
        assertEquals(67, ((RecyclerView) view(R.id.recycler_sticker)).getAdapter().getItemCount());
        tap(R.id.recycler_sticker, 0);
        tap(R.id.recycler_sticker, 2);
        FrameLayout frameLayout = view(R.id.frame_layout);
        // Stickers get view ids counting up from 1 in the order they are added, which is how these
        // two are found.
        StickerImageView first = frameLayout.findViewById(1), second = frameLayout.findViewById(2);
        assertEquals(R.mipmap.sticker_1, resId((ImageView) first.getChildAt(0)));
        assertEquals(R.mipmap.sticker_3, resId((ImageView) second.getChildAt(0)));

        // iv_delete belongs to the sticker added last, so this click removes the second sticker
        // and leaves the first in place.
        StickerView.iv_delete.performClick();
        assertNull(frameLayout.findViewById(2));
        assertEquals(first, frameLayout.findViewById(1));
    }

    @Test
    public void tappingASwatchTintsThePhoto() {
        click(R.id.btn_filter);
        assertOnlyListShown(R.id.filter_gallery);
        // The swatch count follows the ingr_color_arr resource array. Tapping swatch i sets a
        // SRC_ATOP filter of colors[i] on the photo, and the second tap shows that a new filter
        // replaces the old one.
        int[] colors = activity.getResources().getIntArray(R.array.ingr_color_arr);
        assertEquals(colors.length, ((RecyclerView) view(R.id.filter_gallery)).getAdapter().getItemCount());
        tap(R.id.filter_gallery, 2);
        assertEquals(new PorterDuffColorFilter(colors[2], PorterDuff.Mode.SRC_ATOP), ((ImageView) view(R.id.imageview_set)).getColorFilter());
        tap(R.id.filter_gallery, 1);
        assertEquals(new PorterDuffColorFilter(colors[1], PorterDuff.Mode.SRC_ATOP), ((ImageView) view(R.id.imageview_set)).getColorFilter());
    }

    @Test
    public void oneFingerMovesAndTwoFingersScaleAndTurnThePhotoAndTheLabel() {
        View photo = view(R.id.imageview_set);
        // One finger moving from (10,10) to (40,30) translates the photo by (30,20).
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 40, 30));
        assertEquals(30f, photo.getTranslationX(), 0.01f);
        assertEquals(20f, photo.getTranslationY(), 0.01f);
        // The second finger goes down at pointer index 1. The fingers start 40 apart on a
        // horizontal line at (10,10) and (50,10), then move to (10,10) and (10,90). The span grows
        // from 40 to 80, doubling the scale, and the line between them turns from 0 to 90 degrees.
        // The earlier translation shifts both pointers equally, so it changes neither value.
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 50, 10));
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 10, 10, 10, 90));
        assertEquals(2f, photo.getScaleX(), 0.01f);
        assertEquals(90f, photo.getRotation(), 0.01f);

        View label = view(R.id.text_view);
        // Moving from (5,5) to (5,25) drags the label 20 px down.
        label.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 5, 5));
        label.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 5, 25));
        assertEquals(20f, label.getTranslationY(), 0.01f);
    }

    @Test
    public void theNameDialogPutsTheNameOnTheLabelAndClearEmptiesIt() {
        // The text button swaps the main menu for the text menu. A positive answer sets the
        // label's text and shows the label, and clear empties the text.
        click(R.id.btn_text);
        assertEquals(View.VISIBLE, view(R.id.text_menu).getVisibility());
        assertEquals(View.GONE, view(R.id.layout_menu).getVisibility());
        answer(R.id.btn_edit, "Mary", AlertDialog.BUTTON_POSITIVE);
        TextView label = view(R.id.text_view);
        assertEquals("Mary", label.getText().toString());
        assertEquals(View.VISIBLE, label.getVisibility());
        click(R.id.btn_clear);
        assertEquals("", label.getText().toString());
    }

    @Test
    public void theColourDialogsColourTheLabelsTextAndBackground() {
        // The hex field takes the colour with or without '#'. 80FFFF00 is yellow with alpha 0x80,
        // about half opaque, and ends up as the label's ColorDrawable background.
        answer(R.id.btn_color, "#FF336699", AlertDialog.BUTTON_POSITIVE);
        answer(R.id.btn_bakcolor, "80FFFF00", AlertDialog.BUTTON_POSITIVE);
        TextView label = view(R.id.text_view);
        // 0xFF336699 is a negative int literal, which is the same packed ARGB int that the view
        // returns.
        assertEquals(0xFF336699, label.getCurrentTextColor());
        assertEquals(0x80FFFF00, ((ColorDrawable) label.getBackground()).getColor());
    }

    @Test
    public void cancelChangesNothingAndAnEmptyNameIsTaken() {
        TextView label = view(R.id.text_view);
        answer(R.id.btn_edit, "Mary", AlertDialog.BUTTON_POSITIVE);
        answer(R.id.btn_edit, "John", AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Mary", label.getText().toString());
        int textColor = label.getCurrentTextColor();
        answer(R.id.btn_color, "#FFFF0000", AlertDialog.BUTTON_NEGATIVE);
        answer(R.id.btn_bakcolor, "#FFFF0000", AlertDialog.BUTTON_NEGATIVE);
        assertEquals(textColor, label.getCurrentTextColor());
        // The label starts with no background, and cancelling the background dialog keeps it that
        // way.
        assertNull(label.getBackground());
        answer(R.id.btn_edit, "", AlertDialog.BUTTON_POSITIVE);
        assertEquals("", label.getText().toString());
        assertEquals(View.VISIBLE, label.getVisibility());
    }

    @Test
    public void saveWritesTheFrameAsAJpegAndSaysSo() throws Exception {
        blockTheFolder();
        click(R.id.btn_save);
        assertEquals("Your Image could not be saved", ShadowToast.getTextOfLatestToast());
        assertTrue(folder.delete());
        click(R.id.btn_save);
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("'\\d+'\\.jpg"));
        assertTrue(saved[0].length() > 0);
        assertEquals("Your Image save Sucessfully :Photo Frame", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareHandsOnTheFileItWrote() throws Exception {
        // With the folder blocked, no activity is started and the share error toast shows.
        // Otherwise a chooser wraps an ACTION_SEND whose stream is a file in the same folder,
        // named as digits followed by share.jpg.
        blockTheFolder();
        click(R.id.btn_share);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Your Image could not be shared", ShadowToast.getTextOfLatestToast());
        assertTrue(folder.delete());
        click(R.id.btn_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The Uri's path is taken as a file path, so this holds only for a file or path-only Uri,
        // not a content Uri.
        File shared = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(folder, shared.getParentFile());
        assertTrue(shared.getName().matches("\\d+share\\.jpg"));
        assertTrue(shared.length() > 0);
    }

    @Test
    public void aFrameTapTogglesTheStickerControlsAndSaveAndShareHideThem() {
        click(R.id.btn_stickers);
        tap(R.id.recycler_sticker, 0);
        assertEquals(View.VISIBLE, StickerView.iv_delete.getVisibility());
        click(R.id.frame_layout);
        assertNotEquals(View.VISIBLE, StickerView.iv_delete.getVisibility());
        click(R.id.frame_layout);
        assertEquals(View.VISIBLE, StickerView.iv_delete.getVisibility());
        click(R.id.btn_save);
        assertNotEquals(View.VISIBLE, StickerView.iv_delete.getVisibility());
        click(R.id.frame_layout);
        click(R.id.btn_share);
        assertNotEquals(View.VISIBLE, StickerView.iv_delete.getVisibility());
    }

    @Test
    public void bitmapConvertToFileNamesTheFileByKind() {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        assertEquals(new File(folder, "IMG2.jpg"), activity.bitmapConvertToFile(bitmap, "blur"));
        assertEquals(new File(folder, "profile.jpg"), activity.bitmapConvertToFile(bitmap, "profile"));
        for (File file : folder.listFiles()) {
            assertTrue(file.length() > 0);
        }
    }

    @Test
    public void bitmapConvertToFileWritesNothingForEditAndSurvivesANullBitmap() {
        assertNull(activity.bitmapConvertToFile(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), "edit"));
        assertFalse(folder.exists() && folder.list().length > 0);
        assertNull(activity.bitmapConvertToFile(null, "blur"));
    }
}

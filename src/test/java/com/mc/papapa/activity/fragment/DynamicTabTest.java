/*
 * Tests the dynamic tab of MainActivity against a StubServer: switching its list titles, showing
 * the guide once, the capture intents of the release sheet, turning gallery and camera results
 * into PostPicTextActivity starts, and showing a published post first. Each test starts a fresh
 * server, signs in a sex 1 user and opens the tab. It then calls fragment methods such as
 * takePhoto and onActivityResult directly, using MediaStore rows the test writes itself in place
 * of what a camera or gallery would save.
 */
package com.mc.papapa.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Typeface;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import com.mc.papapa.R;
import com.mc.papapa.activity.MainActivity;
import com.mc.papapa.activity.PostPicTextActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.mc.papapa.Launcher.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DynamicTabTest {

    private MainActivity activity;
    /**
     * The tab's fragment, kept so tests can read its title views and call its methods directly.
     */
    private TabDynamicFragment dynamics;

    @Before
    public void setUp() throws Exception {
        serve();
        activity = start(1);
        // Opening the tab also shows the first-time guide dialog, which several tests tap away
        // first.
        tap(activity, "tab_dynamic");
        dynamics = fragment(activity, TabDynamicFragment.class);
    }

    private Intent nextStarted() {
        // Each call consumes one started intent, so later asserts see only intents started after
        // it.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Gives the MediaStore row this file path, as the camera or the gallery does. */
    private Uri mediaRow(Uri row, String path) {
        ContentValues values = new ContentValues();
        // DATA holds the file path that the app reads back from the row.
        values.put(MediaStore.Images.Media.DATA, path);
        activity.getContentResolver().update(row, values, null, null);
        return row;
    }

    private Uri mediaRow(String path) {
        // Inserts an empty image row first to get a content uri, then gives that row the path.
        return mediaRow(activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues()), path);
    }

    @Test
    public void titlesSwitchTheDynamicType() throws Exception {
        // The list opens on the type whose title is text_2, shown in bold.
        assertEquals("热门动态", text(item(activity, 0), R.id.text_content));
        assertEquals(Typeface.BOLD, dynamics.text_2.getTypeface().getStyle());
        // tab_1 switches to the other type: both the first row and the bold title change.
        tap(activity, "tab_1");
        assertEquals("最新的一条动态", text(item(activity, 0), R.id.text_content));
        assertEquals(Typeface.BOLD, dynamics.text_1.getTypeface().getStyle());
        assertEquals(Typeface.NORMAL, dynamics.text_2.getTypeface().getStyle());
        // icon_follow loads a third list and leaves text_1 unbolded.
        tap(activity, "icon_follow");
        assertEquals("关注的人发的动态", text(item(activity, 0), R.id.text_content));
        assertEquals(Typeface.NORMAL, dynamics.text_1.getTypeface().getStyle());
        // tab_2 then shows a list whose first row is checked by nickname.
        tap(activity, "tab_2");
        assertEquals("小丽", text(item(activity, 0), R.id.text_nick));
    }

    @Test
    public void guideShowsOnlyTheFirstTime() throws Exception {
        // setUp has already shown the guide, so the latest dialog is the guide.
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        tap(activity, "img_guide");
        assertFalse(guide.isShowing());
        tap(activity, "tab_home");
        tap(activity, "tab_dynamic");
        // The same latest dialog means that returning to the tab built no new guide.
        assertSame(guide, ShadowDialog.getLatestDialog());
    }

    @Test
    public void releaseDialogAndPhotoSheet() throws Exception {
        tap(activity, "img_guide");
        // more opens the release dialog; the test reopens it before every choice.
        tap(activity, "more");
        tap(activity, "btn_shipin");
        // The video and sound choices start implicit capture intents, read here through
        // nextStarted.
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, nextStarted().getAction());
        tap(activity, "more");
        tap(activity, "btn_yuyin");
        assertEquals(MediaStore.Audio.Media.RECORD_SOUND_ACTION, nextStarted().getAction());
        tap(activity, "more");
        // btn_tuwen opens a photo sheet whose rows pick from the gallery, cancel, or use the
        // camera.
        tap(activity, "btn_tuwen");
        tap(activity, "rl_pickphoto");
        assertEquals(Intent.ACTION_PICK, nextStarted().getAction());
        tap(activity, "more");
        tap(activity, "btn_tuwen");
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(activity, "rl_cancle_photo");
        assertFalse(sheet.isShowing());
        tap(activity, "more");
        tap(activity, "btn_tuwen");
        tap(activity, "rl_takephoto");
        Intent camera = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent carries an output uri for the photo;
        // cameraResultOpensThePostScreenWithTheTakenPhoto writes a path into that row.
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // Called directly since the sheet is closed; with storage unmounted it only shows a toast.
        dynamics.takePhoto();
        assertEquals("内存卡不存在", ShadowToast.getTextOfLatestToast());
        // This null relies on the camera intent above having already been consumed.
        assertNull(nextStarted());
    }

    @Test
    public void galleryPickOpensThePostScreenOnlyForPictures() throws Exception {
        // Request code 2 is the gallery result; a row whose path ends in .JPEG opens the post
        // screen with that path.
        dynamics.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(mediaRow("/sdcard/DCIM/a.JPEG")));
        Intent post = nextStarted();
        assertEquals(PostPicTextActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/a.JPEG", post.getStringExtra("path"));
        // A uri with no row written by the test gets the wrong-file toast.
        dynamics.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/999")));
        assertEquals("选择图片文件不正确", ShadowToast.getTextOfLatestToast());
        // A path ending in .Jpg is refused although .JPEG above was accepted.
        Intent picked = new Intent().setData(mediaRow("/sdcard/DCIM/a.Jpg"));
        dynamics.onActivityResult(2, Activity.RESULT_OK, picked);
        assertEquals("选择图片文件不正确", ShadowToast.getTextOfLatestToast());
        // Missing intent data gets a toast different from the bad-file one.
        dynamics.onActivityResult(2, Activity.RESULT_OK, null);
        assertEquals("选择图片文件出错", ShadowToast.getTextOfLatestToast());
        // A cancelled result shows nothing, so the count stays at the three toasts above and no
        // screen starts.
        dynamics.onActivityResult(2, Activity.RESULT_CANCELED, picked);
        assertEquals(3, ShadowToast.shownToastCount());
        assertNull(nextStarted());
    }

    @Test
    public void cameraResultOpensThePostScreenWithTheTakenPhoto() throws Exception {
        // takePhoto starts the camera intent, and the test writes a path into its output row as a
        // camera would.
        dynamics.takePhoto();
        mediaRow((Uri) nextStarted().getParcelableExtra(MediaStore.EXTRA_OUTPUT), "/sdcard/DCIM/camera.jpg");
        // Request code 1 is the camera result; null data works because the photo is found through
        // the output uri, not through the returned intent.
        dynamics.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals("/sdcard/DCIM/camera.jpg", nextStarted().getStringExtra("path"));
    }

    @Test
    public void publishingPutsTheNewPostFirst() throws Exception {
        // The post screen gets a real picture file's absolute path, as the gallery and camera
        // paths above would give it.
        Intent post = new Intent().putExtra("path", new File("stubs/pics/pic1.png").getAbsolutePath());
        PostPicTextActivity screen = Robolectric.buildActivity(PostPicTextActivity.class, post).setup().get();
        ((EditText) screen.findViewById(R.id.et_content)).setText("海边的日落");
        // Publishing goes through the StubServer and settles before the screen is checked as
        // finishing.
        tap(screen, "btn_publish");
        assertTrue(screen.isFinishing());
        // tab_2 now lists the new post first, under the signed-in user's nick, ahead of the post
        // that was first before.
        tap(activity, "tab_2");
        assertEquals("海边的日落", text(item(activity, 0), R.id.text_content));
        assertEquals("我", text(item(activity, 0), R.id.text_nick));
        assertEquals("热门动态", text(item(activity, 1), R.id.text_content));
    }
}

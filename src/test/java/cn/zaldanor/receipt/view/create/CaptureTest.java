/*
 * Robolectric tests of the receipt capture flow. MainActivity opens ReceiptActivity, which starts
 * TakePhotoActivity; each step is followed by building the started activity from its recorded
 * intent, and results go back through receiveResult. Recognition work is queued as
 * FileRecognizeTask service intents and run by hand, so a test decides when pages appear in
 * ReceiptActivity's ViewPager. Saves are checked as invoice counts shown on main. Dialog helpers
 * inspect the latest dialog. Other tests run Luban compression on generated files, and a small
 * Host activity holds TakePhotoFragment with configured camera infos.
 */
package cn.zaldanor.receipt.view.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zaldanor.receipt.AppTestBase;
import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.async.FileRecognizeTask;
import cn.zaldanor.receipt.common.listener.DefaultCompressListener;
import cn.zaldanor.receipt.common.widget.ReceiptOption;
import cn.zaldanor.receipt.view.common.ContainerActivity;
import cn.zaldanor.receipt.view.create.callback.CaptureFragmentInteraction;
import cn.zaldanor.receipt.view.main.MainActivity;

import com.google.android.cameraview.CameraView;
import com.zaldanor.commons.compressor.Luban;
import com.zaldanor.commons.storage.PersistData;

import dagger.android.AndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class CaptureTest extends AppTestBase {

    /** MainActivity after the visitor login, with the permissions the shot asks granted. */
    static MainActivity startMain() {
        // Permissions, a camera with id 0 and mounted storage are all set before MainActivity is
        // built, so later screens run with them in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The visitor login finishes asynchronously; waiting for the stored session keeps later
        // steps from running before it exists.
        waitFor(() -> PersistData.getUserSession() != null);
        return main;
    }

    /** Starts the activity of that type the given one started, for result or not. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // A one-element array lets the lambda store the match, since a captured local variable
        // must be effectively final.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // getNextStartedActivity removes each intent it returns, so started intents of other
            // types are dropped while polling.
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null && type.getName().equals(intent.getComponent().getClassName())) {
                found[0] = intent;
            }
            return found[0] != null;
        });
        // Building with the found intent makes getIntent return it, which returnResult later uses
        // to match the request.
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** Hands the finished activity's result back to the one that started it. */
    static void returnResult(Activity from, Activity to) {
        ShadowActivity shadow = shadowOf(from);
        // receiveResult matches the request recorded by `to` against from.getIntent(), so `from`
        // must have been built from that intent, as follow does.
        shadowOf(to).receiveResult(from.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }

    /** The list row that shows the text. */
    static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }

    static View row(View root, String text) {
        waitFor(() -> findText(root, text) != null);
        View row = findText(root, text);
        // Climbs from the text view to the direct child of its RecyclerView, which is the row the
        // click handlers sit on.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // False when no dialog has been shown, when the latest one is hidden, or when the text is
        // not in it.
        return dialog != null && dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null;
    }

    /** Presses a button of the dialog shown last. */
    static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    /** Runs the recognition tasks the screens started, as the system runs an IntentService. */
    static void runRecognitions() {
        Intent intent;
        // Drains every queued started service; intents for other services are dropped.
        // handleIntent runs the task on the test thread, so each page arrives before the loop
        // moves on.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (FileRecognizeTask.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildIntentService(FileRecognizeTask.class, intent).handleIntent();
            }
        }
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void singleShotIsCompressedRecognisedAndSaved() {
        MainActivity main = startMain();
        // civ_center opens the capture flow: ReceiptActivity first, which starts
        // TakePhotoActivity.
        click(main.findViewById(R.id.civ_center));
        ReceiptActivity receipt = follow(main, ReceiptActivity.class);
        TakePhotoActivity take = follow(receipt, TakePhotoActivity.class);

        click(take.findViewById(R.id.iv_flash));
        // One tap on iv_flash sets the camera to torch.
        assertEquals(CameraView.FLASH_TORCH, ((CameraView) take.findViewById(R.id.cv)).getFlash());
        click(take.findViewById(R.id.civ_shot));
        waitFor(take::isFinishing);
        // The shot alone finishes TakePhotoActivity, with result code 51.
        assertEquals(51, shadowOf(take).getResultCode());
        // The picture file comes back under "__extra_single_file" and must exist on disk.
        File photo = (File) shadowOf(take).getResultIntent().getSerializableExtra("__extra_single_file");
        assertTrue(photo.exists());

        returnResult(take, receipt);
        ViewPager pager = receipt.findViewById(R.id.vp);
        // No recognition task is run here by hand, yet one page appears.
        waitFor(() -> pager.getAdapter().getCount() == 1);
        // The title shows the current page over the page count.
        assertEquals("1/1", title(receipt));
        click(receipt.findViewById(R.id.ll_save));
        waitFor(receipt::isFinishing);
        // Saving finishes ReceiptActivity, and main is expected to show the new count of 1.
        waitFor(() -> findText(main, "1 invoices") != null);
    }

    @Test
    public void continuousShotsAreReviewedMovedToOneProjectAndSaved() {
        MainActivity main = startMain();
        click(main.findViewById(R.id.civ_center));
        ReceiptActivity receipt = follow(main, ReceiptActivity.class);
        TakePhotoActivity take = follow(receipt, TakePhotoActivity.class);
        // tv_multiple switches to continuous shots. Waiting for tv_num to reach each count keeps
        // the next shot from starting while the last is still being handled.
        click(take.findViewById(R.id.tv_multiple));
        TextView count = take.findViewById(R.id.tv_num);
        for (int i = 1; i <= 3; i++) {
            click(take.findViewById(R.id.civ_shot));
            String n = String.valueOf(i);
            waitFor(() -> n.contentEquals(count.getText()));
        }
        click(take.findViewById(R.id.tv_done));
        // tv_done returns result code 50 at once for the three shots.
        assertEquals(50, shadowOf(take).getResultCode());
        returnResult(take, receipt);
        // Continuous shots add pages only after their queued recognitions run, which gives three
        // pages.
        runRecognitions();
        ViewPager pager = receipt.findViewById(R.id.vp);
        waitFor(() -> pager.getAdapter().getCount() == 3);
        pager.setCurrentItem(1);
        idle();
        assertEquals("2/3", title(receipt));
        click(receipt.findViewById(R.id.tv_right));
        // After tv_right on page 2 of 3, the title reads 2/2: the count falls to two and the
        // second position stays current.
        assertEquals("2/2", title(receipt));

        // One project for all: a new one made in the picker
        ReceiptFragment page = ((ReceiptAdapter) pager.getAdapter()).getFragments().get(1);
        click(page.getView().findViewById(R.id.ro_project));
        Activity picker = follow(receipt, ContainerActivity.class);
        // tv_add opens a dialog whose EditText names the new project; the positive button creates
        // "Trip".
        click(picker.findViewById(R.id.tv_add));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et)).setText("Trip");
        press(AlertDialog.BUTTON_POSITIVE);
        click(row(picker, "Trip"));
        returnResult(picker, receipt);
        click(receipt.findViewById(R.id.ll_save));
        waitFor(receipt::isFinishing);
        // Both remaining receipts are expected under Trip's row: three shots minus the one removed
        // makes 2.
        waitFor(() -> findText(row(main, "Trip"), "2 invoices") != null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unseenRepeatIsOfferedToCombineOnSave() {
        MainActivity main = startMain();
        click(main.findViewById(R.id.civ_center));
        ReceiptActivity first = follow(main, ReceiptActivity.class);
        TakePhotoActivity take = follow(first, TakePhotoActivity.class);
        click(take.findViewById(R.id.civ_shot));
        waitFor(take::isFinishing);
        returnResult(take, first);
        waitFor(() -> ((ViewPager) first.findViewById(R.id.vp)).getAdapter().getCount() == 1);
        click(first.findViewById(R.id.ll_save));
        waitFor(() -> findText(main, "1 invoices") != null);

        // The camera (its scene drawn for real in native graphics) films the saved scene again, then a
        // new one; the new one comes back first, so the repeat is on a page not yet seen.
        click(main.findViewById(R.id.civ_center));
        ReceiptActivity receipt = follow(main, ReceiptActivity.class);
        take = follow(receipt, TakePhotoActivity.class);
        click(take.findViewById(R.id.tv_multiple));
        // Adding each task at index 0 reverses the list, so the second shot's task runs first and
        // the repeated scene lands on a page not yet viewed.
        List<Intent> tasks = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            click(take.findViewById(R.id.civ_shot));
            // Waiting for each shot's service before the next shot pairs each queued task with its
            // own shot.
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
            tasks.add(0, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        }
        click(take.findViewById(R.id.tv_done));
        returnResult(take, receipt);
        ViewPager pager = receipt.findViewById(R.id.vp);
        for (Intent task : tasks) {
            // The expected count is taken before each task runs, and each task is expected to add
            // exactly one page.
            int pages = pager.getAdapter().getCount() + 1;
            Robolectric.buildIntentService(FileRecognizeTask.class, task).handleIntent();
            waitFor(() -> pager.getAdapter().getCount() == pages);
        }
        click(receipt.findViewById(R.id.ll_save));
        // Save asks to combine, and the positive answer combines. Main then shows 2: the first
        // saved invoice plus one from the second batch, since 1 + 2 − 1 = 2.
        assertTrue(dialogShows("Some receipts are duplicates. Combine them?"));
        press(AlertDialog.BUTTON_POSITIVE);
        waitFor(receipt::isFinishing);
        waitFor(() -> findText(main, "2 invoices") != null);
    }

    /** Picks the album's first image through the selector and hands the pick back to ReceiptActivity. */
    private static void pickFromAlbum(ReceiptActivity receipt) {
        TakePhotoActivity take = follow(receipt, TakePhotoActivity.class);
        click(take.findViewById(R.id.tv_album));
        MultiImageSelectorActivity album = follow(take, MultiImageSelectorActivity.class);
        // The selector's content root holds the image list as child 0 and a confirming view as
        // child 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf((ListView) root.getChildAt(0)).performItemClick(0);
        click(root.getChildAt(1));
        returnResult(album, take);
        // The album pick returns result code 52 to ReceiptActivity's flow.
        assertEquals(52, shadowOf(take).getResultCode());
        returnResult(take, receipt);
        // runRecognitions stops as soon as no service is queued, so the test first waits for the
        // task to be queued.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        runRecognitions();
    }

    @Test
    public void blankAlbumPickIsTippedKeptAndSavedThenTippedAsRepeatAndLeftUnsaved() throws Exception {
        // A new ARGB_8888 bitmap starts fully transparent, so the PNG written to public Pictures
        // is a blank 300x400 image for the album to list.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "receipt.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity main = startMain();
        click(main.findViewById(R.id.civ_center));
        ReceiptActivity receipt = follow(main, ReceiptActivity.class);
        pickFromAlbum(receipt);
        waitFor(() -> dialogShows("This photo does not look like a receipt. Retake it?"));
        // The negative answer keeps the photo instead of retaking it, so the save that follows
        // still records one invoice.
        press(AlertDialog.BUTTON_NEGATIVE);
        click(receipt.findViewById(R.id.ll_save));
        waitFor(() -> findText(main, "1 invoices") != null);

        click(main.findViewById(R.id.civ_center));
        ReceiptActivity again = follow(main, ReceiptActivity.class);
        pickFromAlbum(again);
        // Picking the same file again is expected to raise the already-recorded tip rather than
        // the retake tip.
        waitFor(() -> dialogShows("This receipt was already recorded."));
        press(AlertDialog.BUTTON_NEGATIVE);
        // Back with unsaved receipts asks before leaving; the negative answer leaves without
        // saving, so main stays at 1.
        again.onBackPressed();
        idle();
        assertTrue(dialogShows("Save the recognized receipts before leaving?"));
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(again.isFinishing());
        assertNotNull(findText(main, "1 invoices"));

        // The draft left unsaved is cleared when the capture screen opens again.
        assertEquals(1, server.getUnsavedCount());
        click(main.findViewById(R.id.civ_center));
        follow(follow(main, ReceiptActivity.class), TakePhotoActivity.class);
        waitFor(() -> server.getUnsavedCount() == 0);
    }

    @Test
    public void sampleInvoiceAndManualEntryAreSaved() {
        MainActivity main = startMain();
        click(main.findViewById(R.id.civ_center));
        ReceiptActivity receipt = follow(main, ReceiptActivity.class);
        TakePhotoActivity take = follow(receipt, TakePhotoActivity.class);
        // ll_dp returns result code 54, which brings three sample pages; saving them gives 3
        // invoices.
        click(take.findViewById(R.id.ll_dp));
        assertEquals(54, shadowOf(take).getResultCode());
        returnResult(take, receipt);
        ViewPager pager = receipt.findViewById(R.id.vp);
        waitFor(() -> pager.getAdapter().getCount() == 3);
        click(receipt.findViewById(R.id.ll_save));
        waitFor(() -> findText(main, "3 invoices") != null);

        // ll_item4 opens ReceiptActivity directly for manual entry. Setting the money field on its
        // only page to 12.5 lets the save raise the count from 3 to 4.
        click(main.findViewById(R.id.ll_item4));
        ReceiptActivity manual = follow(main, ReceiptActivity.class);
        ReceiptFragment page = ((ReceiptAdapter) ((ViewPager) manual.findViewById(R.id.vp)).getAdapter()).getFragments().get(0);
        ((ReceiptOption) page.getView().findViewById(R.id.ro_money)).setSubTitle("12.5");
        click(manual.findViewById(R.id.ll_save));
        waitFor(() -> findText(main, "4 invoices") != null);
    }

    @Test
    public void continuousShotsStopAtThirty() {
        MainActivity main = startMain();
        click(main.findViewById(R.id.civ_center));
        TakePhotoActivity take = follow(follow(main, ReceiptActivity.class), TakePhotoActivity.class);
        click(take.findViewById(R.id.tv_multiple));
        TextView count = take.findViewById(R.id.tv_num);
        // Thirty shots fill the limit, waiting each time for tv_num to show the new count.
        for (int i = 1; i <= 30; i++) {
            click(take.findViewById(R.id.civ_shot));
            String n = String.valueOf(i);
            waitFor(() -> n.contentEquals(count.getText()));
        }
        click(take.findViewById(R.id.civ_shot));
        // The 31st shot is refused with a toast.
        assertEquals("At most 30 photos at a time", ShadowToast.getTextOfLatestToast());
        click(take.findViewById(R.id.tv_single));
        // Switching to single mode after the shots keeps tv_done visible, so the taken shots can
        // still be finished.
        assertEquals(View.VISIBLE, take.findViewById(R.id.tv_done).getVisibility());
    }

    @Test
    public void lubanKeepsSmallFilesAndShrinksLargeOnes() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File small = new File(dir, "small.png");
        File large = new File(dir, "large.png");
        // Random colours at every fourth pixel, from a fixed seed, stop PNG from shrinking the
        // 2400x3600 image much while keeping the file the same on every run.
        Bitmap bitmap = Bitmap.createBitmap(2400, 3600, Bitmap.Config.ARGB_8888);
        java.util.Random random = new java.util.Random(1);
        for (int y = 0; y < 3600; y += 4) {
            for (int x = 0; x < 2400; x += 4) {
                bitmap.setPixel(x, y, random.nextInt());
            }
        }
        try (FileOutputStream out = new FileOutputStream(large)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (FileOutputStream out = new FileOutputStream(small)) {
            Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // File.equals compares paths, so the small file is expected back as the very path given,
        // not as a new output.
        assertEquals(small, compress(small));
        File out = compress(large);
        assertTrue(out.getName().endsWith(".jpg") && out.length() < large.length());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(out.getPath(), options);
        // 3600 px shrink to 900, a quarter of the original height.
        assertEquals(900, options.outHeight);
        File[] result = new File[1];
        // Loading a missing file is expected to end in onError. dir only marks that onError ran,
        // so the wait can end.
        Luban.with(RuntimeEnvironment.getApplication()).load(new File(dir, "none.jpg"))
                .setCompressListener(new DefaultCompressListener() {
                    @Override
                    public void onError(Throwable e) {
                        result[0] = dir;
                    }
                }).launch();
        waitFor(() -> result[0] != null);
    }

    private static File compress(File file) {
        File[] result = new File[1];
        // ignoreBy(100) is the threshold that leaves small files alone; output goes to the
        // source's own directory. The method blocks until onSuccess sets the result.
        Luban.with(RuntimeEnvironment.getApplication()).load(file).ignoreBy(100).setFocusAlpha(false)
                .setTargetDir(file.getParent())
                .setCompressListener(new DefaultCompressListener() {
                    @Override
                    public void onSuccess(File out) {
                        result[0] = out;
                    }
                }).launch();
        waitFor(() -> result[0] != null);
        return result[0];
    }

    /** A host of TakePhotoFragment, as another version's capture screen holds it. */
    public static class Host extends FragmentActivity implements CaptureFragmentInteraction, HasSupportFragmentInjector {
        /**
         * Counters for the fragment's close and write callbacks, checked after one tap on each.
         */
        int closes, writes;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            // The id must be set before the add, which looks up R.id.fragment_container. commitNow
            // attaches the fragment within onCreate, so its views exist once setup returns.
            container.setId(R.id.fragment_container);
            setContentView(container);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new TakePhotoFragment()).commitNow();
        }

        @Override
        public void onCloseClick() {
            closes++;
        }

        @Override
        public void onWriteClick() {
            writes++;
        }

        @Override
        public AndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
            // An injector that does nothing, so the fragment's injection finds a host without a
            // Dagger graph.
            return fragment -> { };
        }
    }

    @Test
    public void takePhotoFragmentPreviewsFlipsCameraAndRemembersTips() {
        // A CameraInfo's facing defaults to back, so camera 0 is the back camera and camera 1 the
        // front.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamera.addCameraInfo(1, front);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // The preview opens the back camera, id 0, first, and shows the tip on a first run.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertEquals(View.VISIBLE, host.findViewById(R.id.tv_hint).getVisibility());
        click(host.findViewById(R.id.iv_flip));
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        click(host.findViewById(R.id.iv_flash));
        click(host.findViewById(R.id.civ_shot));
        click(host.findViewById(R.id.iv_close));
        // The view id is spelled iv_wirte in the layout; a tap calls onWriteClick.
        click(host.findViewById(R.id.iv_wirte));
        assertEquals(1, host.closes);
        assertEquals(1, host.writes);
        Host again = Robolectric.buildActivity(Host.class).setup().get();
        // A second Host hides the tip, so the first run's state carries over between instances.
        assertEquals(View.GONE, again.findViewById(R.id.tv_hint).getVisibility());
    }

    @Test
    public void flipWithoutAFrontCameraKeepsTheBackOne() {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        click(host.findViewById(R.id.iv_flip));
        // With only camera 0 registered, flip leaves the last opened camera at 0.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }
}

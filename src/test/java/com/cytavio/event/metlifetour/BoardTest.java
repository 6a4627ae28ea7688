/*
 * Exercises the event board in ActivitySubMenu against the posts the server is seeded with. Each
 * test opens the board with openBoard, then builds every following screen by hand from the intent
 * the previous screen started, and hands results back with receiveResult, because the tests create
 * each screen themselves. The tests cover uploading, liking, commenting and deleting as a user,
 * the checks and photo path of the upload screen, the subject filter and a guest's like, and a
 * reused list row. The private helpers find a row, a dialog's text, a popup item or the first view
 * of a type on screen.
 */
package com.cytavio.event.metlifetour;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Activity.ActivityBoardSubjectFilter;
import com.cytavio.event.metlifetour.Main.Activity.ActivityBoardUpload;
import com.cytavio.event.metlifetour.Main.Activity.ActivityImageCrop;
import com.cytavio.event.metlifetour.Main.Activity.ActivityLikeUserList;
import com.cytavio.event.metlifetour.Main.Activity.ActivitySubMenu;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityBoardItemDetail;
import com.cytavio.event.metlifetour.Util.PermissionUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BoardTest extends AppTestSupport {

    @Test
    public void listUploadOpenLikeCommentDelete() throws Exception {
        // A user session is needed: the upload, like, comment and delete below all act for the
        // account "acc-1".
        enterEvent(true);
        final ActivitySubMenu menu = openBoard("Bring a rain coat");
        assertTrue(screenText(menu).contains("Where is the main stage?"));

        menu.findViewById(R.id.boardUploadBtn).performClick();
        // The started intent is kept because receiveResult later matches the result to this same
        // start.
        Intent uploadIntent = shadowOf(menu).getNextStartedActivity();
        ActivityBoardUpload upload = Robolectric.buildActivity(ActivityBoardUpload.class, uploadIntent).setup().get();
        ((EditText) upload.findViewById(R.id.uploadTitleEditTxtView)).setText("Hi");
        ((EditText) upload.findViewById(R.id.uploadMsgEditTxtView)).setText("Hello");
        ((Spinner) upload.findViewById(R.id.boardSubjectSpinner)).setSelection(1);
        // The spinner reports its new subject through the looper, so the looper is idled before
        // the upload reads it.
        shadowOf(upload.getMainLooper()).idle();
        upload.findViewById(R.id.doUploadBtnTxtView).performClick();
        waitForDialog(upload.getString(R.string.upload_timeline_success));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmDialogBtn).performClick();
        assertTrue(upload.isFinishing());
        // The stored subject of the new post is the one at spinner position 1.
        assertEquals("Tips", server.find("bulletins", "title", "Hi").get("subject").getAsString());
        // Handing RESULT_OK back to the menu makes it load the list again, so the new post shows
        // up.
        shadowOf(menu).receiveResult(uploadIntent, Activity.RESULT_OK, null);
        waitText(menu, "Hi");

        row(menu, "Hi").performClick();
        Intent detailIntent = shadowOf(menu).getNextStartedActivity();
        final ActivityBoardItemDetail detail = Robolectric.buildActivity(ActivityBoardItemDetail.class, detailIntent).setup().get();
        waitText(detail, "Hello");
        ((CheckBox) detail.findViewById(R.id.heartCheckBox)).setChecked(true);
        waitText(detail, "Like 1");
        ((EditText) detail.findViewById(R.id.inputCommentEditText)).setText("nice");
        detail.findViewById(R.id.commentSendTxtView).performClick();
        waitText(detail, "Comment 1");
        assertTrue(screenText(detail).contains("nice"));
        // A sent comment appears in the list and the input box is emptied.
        assertEquals("", ((EditText) detail.findViewById(R.id.inputCommentEditText)).getText().toString());

        // While the post reloads (as after a comment's block), the more button waits for it and
        // the like count still opens the likes.
        detail.reload();
        detail.findViewById(R.id.boardItemMoreRelative).performClick();
        // The like count stays tappable during the reload and starts the likes screen marked as
        // coming from the board.
        detail.findViewById(R.id.likeCountTxtView).performClick();
        Intent likesIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals("board", likesIntent.getStringExtra("from"));
        waitText(Robolectric.buildActivity(ActivityLikeUserList.class, likesIntent).setup().get(), "Alice");

        // The popup menu opens in a window of its own, so the number of root views is counted
        // first and a larger count shows it has opened.
        final int windows = WindowManagerGlobal.getInstance().getViewRootNames().length;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The tap is repeated on each poll because taps made while the post is still
                // reloading open nothing.
                detail.findViewById(R.id.boardItemMoreRelative).performClick(); // opens once the post is back
                return WindowManagerGlobal.getInstance().getViewRootNames().length > windows;
            }
        });
        clickPopupItem(RuntimeEnvironment.getApplication().getString(R.string.delete));
        // The delete asks for confirmation in a two-button dialog; confirming deletes the post and
        // finishes the detail.
        ShadowDialog.getLatestDialog().findViewById(R.id.twoBtnDialogConfirmBtn).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.isFinishing();
            }
        });
        // The detail reports RESULT_OK, which the menu then receives to load its list again.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        shadowOf(menu).receiveResult(detailIntent, Activity.RESULT_OK, null);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The text is bounded by line breaks so that only a line reading exactly Hi
                // counts, not a longer line containing it.
                return !screenText(menu).contains("\nHi\n");
            }
        });
        // The other seeded posts stay in the list after the delete.
        assertTrue(screenText(menu).contains("Bring a rain coat"));
    }

    @Test
    public void uploadRefusesEmptyFieldsThenSendsAPhoto() throws Exception {
        enterEvent(true);
        ActivitySubMenu menu = openBoard("Bring a rain coat");
        menu.findViewById(R.id.boardUploadBtn).performClick();
        ActivityBoardUpload upload = Robolectric.buildActivity(ActivityBoardUpload.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        View button = upload.findViewById(R.id.doUploadBtnTxtView);
        // Without a user token (a guest) the tap asks for a login and the button stays usable.
        SharedPreferenceUtil prefs = new SharedPreferenceUtil(upload);
        // The user token is saved and emptied so the tap acts as a guest, then restored for the
        // later checks.
        String token = prefs.getUserEventToken();
        prefs.setUserEventToken("");
        button.performClick();
        // A guest tap only shows the login toast and sends nothing.
        assertEquals(upload.getString(R.string.required_login), ShadowToast.getTextOfLatestToast());
        prefs.setUserEventToken(token);
        button.performClick();
        assertEquals(upload.getString(R.string.no_title), ShadowToast.getTextOfLatestToast());
        // After a refused tap the button must still take taps, or the corrected form could not be
        // sent.
        assertTrue(button.isClickable());
        ((EditText) upload.findViewById(R.id.uploadTitleEditTxtView)).setText("Stage photo");
        button.performClick();
        assertEquals(upload.getString(R.string.no_contents), ShadowToast.getTextOfLatestToast());
        ((EditText) upload.findViewById(R.id.uploadMsgEditTxtView)).setText("From the front row");

        // The gallery asks for the read permission, then the picked photo goes through the crop.
        upload.findViewById(R.id.boardPhotoUploadBtn).performClick();
        // The gallery choice first asks for READ_EXTERNAL_STORAGE instead of opening the picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.photoTypeGalleryTxtView).performClick();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(upload).getLastRequestedPermission().requestedPermissions[0]);
        // The permission is granted in the application and the result callback is called by hand,
        // as no permission dialog answers here; only then is the pick intent started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        upload.onRequestPermissionsResult(PermissionUtil.FILE_RW_PERMISSION_REQUEST, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(upload).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(photo);
        // A 40 by 20 PNG in the cache folder serves as the picked photo, returned to the upload
        // screen as a file URI.
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent cropIntent = shadowOf(upload).getNextStartedActivity();
        // The crop screen is told it comes from "userParticipation".
        assertEquals("userParticipation", cropIntent.getStringExtra("from"));
        final ActivityImageCrop crop = Robolectric.buildActivity(ActivityImageCrop.class, cropIntent).setup().get();
        // The crop screen loads the photo after setup, so the test waits until the image view has
        // a drawable.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((android.widget.ImageView) crop.findViewById(R.id.cropImageView)).getDrawable() != null;
            }
        });
        crop.findViewById(R.id.imageCropRotateTxtView).performClick();
        // A save that fails (a file stands where its folder goes) keeps the crop screen open.
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/Spring Music Festival");
        // Both steps must succeed: the DCIM parent is made, then a plain file takes the save
        // folder's path so the folder cannot be made; a leftover file would fail this.
        assertTrue(folder.getParentFile().mkdirs() && folder.createNewFile());
        crop.findViewById(R.id.imageCropConfirmTxtView).performClick();
        assertFalse(crop.isFinishing());
        assertEquals(crop.getString(R.string.timeline_detail_more_save_fail), ShadowToast.getTextOfLatestToast());
        // With the blocking file gone, the same confirm saves and finishes the crop screen.
        assertTrue(folder.delete());
        crop.findViewById(R.id.imageCropConfirmTxtView).performClick();
        assertTrue(crop.isFinishing());
        shadowOf(upload).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        // The crop's result intent carries the saved file, and the upload screen shows its size
        // ending in "kb".
        assertTrue(((TextView) upload.findViewById(R.id.fileInfoTxtView)).getText().toString().endsWith("kb"));

        button.performClick();
        waitForDialog(upload.getString(R.string.upload_timeline_success));
        JsonObject posted = server.find("bulletins", "title", "Stage photo");
        // The posted record carries the uploaded image's size and address.
        assertTrue(posted.get("imageSize").getAsInt() > 0);
        assertFalse(posted.get("imageUrl").getAsString().isEmpty());
    }

    @Test
    public void filterBySubjectAndGuestLikeAsksToLogIn() throws Exception {
        // A guest session is used so the like below must be refused.
        enterEvent(false);
        final ActivitySubMenu menu = openBoard("Bring a rain coat");
        menu.findViewById(R.id.boardFilterBtn).performClick();
        Intent filterIntent = shadowOf(menu).getNextStartedActivity();
        ActivityBoardSubjectFilter filter = Robolectric.buildActivity(ActivityBoardSubjectFilter.class, filterIntent).setup().get();
        // row searches the filter screen's first list for a row reading "QnA".
        row(filter, "QnA").performClick();
        filter.findViewById(R.id.filterApplyBtn).performClick();
        // The filter's result intent carries the chosen subject back to the menu, which reloads
        // with it; the wait ends once the post of another subject is gone.
        shadowOf(menu).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !screenText(menu).contains("Bring a rain coat");
            }
        });
        assertTrue(screenText(menu).contains("Where is the main stage?"));

        row(menu, "Where is the main stage?").performClick();
        ActivityBoardItemDetail detail = Robolectric.buildActivity(ActivityBoardItemDetail.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        waitText(detail, "Is it near gate A?");
        CheckBox heart = (CheckBox) detail.findViewById(R.id.heartCheckBox);
        heart.setChecked(true);
        // A guest's check is undone at once and a dialog asks for a login instead.
        assertFalse(heart.isChecked());
        assertTrue(viewText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(detail.getString(R.string.required_login)));
        // The server still holds the single like the seeded post "bul-1" had, so no like was sent.
        assertEquals(1, server.find("bulletins", "_id", "bul-1").getAsJsonArray("likes").size());
    }

    @Test
    public void aRowReusedAfterOneWithoutUploaderNameShowsItsUploader() throws Exception {
        addNamelessAccount();
        // deepCopy keeps the seeded "bul-2" untouched while the copy gets a new id, the nameless
        // account and its own title.
        JsonObject bulletin = server.find("bulletins", "_id", "bul-2").deepCopy();
        bulletin.addProperty("_id", "bul-nameless");
        bulletin.addProperty("accountId", "acc-nameless");
        bulletin.addProperty("title", "Lost umbrella");
        server.table("bulletins").add(bulletin);
        enterEvent(false);
        ActivitySubMenu menu = openBoard("Lost umbrella");
        RecyclerView list = (RecyclerView) find(menu.getWindow().getDecorView(), RecyclerView.class);
        // The nameless post's row holder is bound again to the position of "Bring a rain coat", as
        // the list does when it reuses a row, so anything left from the nameless binding would
        // show here.
        View row = rebind(list, list.getChildViewHolder(row(menu, "Lost umbrella")), list.getChildAdapterPosition(row(menu, "Bring a rain coat")));
        TextView uploader = (TextView) row.findViewById(R.id.boardUploaderNick);
        // The uploader view must be shown again and hold that post's uploader name.
        assertEquals(View.VISIBLE, uploader.getVisibility());
        assertEquals("Bob", uploader.getText().toString());
    }

    private ActivitySubMenu openBoard(String shown) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySubMenu.class)
                .putExtra("type", "board").putExtra("title", "Board").putExtra("sessionId", "board-1").putExtra("statusColor", "");
        ActivitySubMenu menu = Robolectric.buildActivity(ActivitySubMenu.class, intent).setup().get();
        waitText(menu, shown);
        return menu;
    }

    private static void waitForDialog(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A dialog counts only while it is showing and its text contains the wanted text;
                // a dismissed older dialog is passed over.
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && viewText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text);
            }
        });
    }

    /** The row of the first list on screen that shows the text. */
    private static View row(Activity activity, String text) {
        // Only rows the list has laid out are children, so a post further down is not found; no
        // match fails the test with an AssertionError.
        RecyclerView list = (RecyclerView) find(activity.getWindow().getDecorView(), RecyclerView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (viewText(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Picks the item of the open popup menu (a list in its own window) that has the title. */
    private static void clickPopupItem(String title) {
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        // The last root view name is taken as the newest window, which holds the popup's list.
        ListView list = (ListView) find(WindowManagerGlobal.getInstance().getRootView(names[names.length - 1]), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // performItemClick with no view and id 0 runs the list's item listener as a tap on
                // that position would.
                list.performItemClick(null, i, 0);
                return;
            }
        }
        throw new AssertionError("no item " + title);
    }

    private static View find(View view, Class<?> type) {
        // Depth-first, the view itself before its children, so the first match in layout order
        // wins; null means no view of that type.
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

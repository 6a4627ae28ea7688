/*
 * Robolectric tests open the content menus of ActivitySubMenu and the detail activities reached
 * from them, against the fake server held in `server`. Each test first calls enterEvent to choose
 * a logged-in user (true) or a guest (false); the guest cases end in a login prompt. It then waits
 * for seeded text to appear and follows taps from list to detail. Each step takes the intent the
 * activity shadow recorded and opens the next screen with it. Some tests add or copy rows in
 * server tables before a screen loads so it shows the changed data. Others count table rows
 * afterwards to confirm what a tap wrote. dialogText reads whichever message dialog was shown
 * last.
 */
package com.cytavio.event.metlifetour;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.cytavio.event.metlifetour.Main.Activity.ActivityFileOpen;
import com.cytavio.event.metlifetour.Main.Activity.ActivityLikeUserList;
import com.cytavio.event.metlifetour.Main.Activity.ActivitySubMenu;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityAttachmentFileDetail;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityGalleryDetail;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityInfolistDetail;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityNoticeDetail;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityScheduleDetail;
import com.cytavio.event.metlifetour.Main.Activity.Login.ActivityLogin;
import com.cytavio.event.metlifetour.RestAPI.Model.ImageUrlModel;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;
import com.github.chrisbanes.photoview.PhotoView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityVODDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The content menus, opened from ActivitySubMenu as the side menu opens them. */
@RunWith(RobolectricTestRunner.class)
public class ContentMenusTest extends AppTestSupport {

    /**
     * Builds the intent ActivitySubMenu reads. "type" picks the content screen, and the title
     * becomes "Menu " plus the type, which tests later find on screen, e.g. "Menu infoList".
     * Exactly one further extra is added under the caller's key. setup() drives the activity
     * through resume, so the screen starts loading before this returns.
     */
    static Activity openMenu(String type, String sessionId, String extra, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySubMenu.class)
                .putExtra("type", type).putExtra("title", "Menu " + type).putExtra("sessionId", sessionId)
                .putExtra("statusColor", "#FFFFFF").putExtra(extra, value);
        return Robolectric.buildActivity(ActivitySubMenu.class, intent).setup().get();
    }

    /** Taps the nearest clickable view holding the text. */
    static void tap(Activity activity, String text) {
        // Searching from the decor view covers the whole window, toolbar included, so a title or a
        // row anywhere on the screen can be found.
        tapText(activity.getWindow().getDecorView(), text);
    }

    /**
     * Joins the message texts of the two dialog layouts used by the app, read from the latest
     * dialog. Only one of the two ids exists in a given dialog, so the result is that dialog's
     * message alone. getLatestDialog gives null when no dialog has been shown, so callers must
     * have opened one first.
     */
    static String dialogText() {
        StringBuilder text = new StringBuilder();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String id : new String[]{"confirmDialogText", "twoBtnDialogText"}) {
            // The ids are looked up by name at run time. An unknown name gives 0, findViewById(0)
            // gives null, and a null fails the instanceof test, so the missing layout adds "".
            View view = root.findViewById(root.getResources().getIdentifier(id, "id", "com.cytavio.event.metlifetour"));
            text.append(view instanceof TextView ? ((TextView) view).getText() : "");
        }
        return text.toString();
    }

    @Test
    public void attachmentFilesListDetailAndOpen() throws Exception {
        // Logged in. "Timetable" is waited for first so the file list has finished loading before
        // "Festival guide" is tapped.
        enterEvent(true);
        Activity menu = openMenu("attachmentFile", "ses-files", "text", null);
        waitText(menu, "Timetable");
        tap(menu, "Festival guide");
        // The list starts its detail for a result, so the intent is taken from the for-result
        // queue; the result code is checked when the detail closes.
        Intent detailIntent = shadowOf(menu).getNextStartedActivityForResult().intent;
        ActivityAttachmentFileDetail detail = open(ActivityAttachmentFileDetail.class, detailIntent);
        waitText(detail, "guide.pdf");
        assertTrue(screenText(detail).contains("Maps and rules"));
        tap(detail, "guide.pdf");
        Intent fileIntent = shadowOf(detail).getNextStartedActivity();
        ActivityFileOpen fileOpen = open(ActivityFileOpen.class, fileIntent);
        // ActivityFileOpen does not show the file itself: it starts an ACTION_VIEW intent whose
        // data is the file's URL on the fake server.
        Intent view = shadowOf(fileOpen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:18089/files/guide.pdf", view.getDataString());
        // Back from the detail finishes it with RESULT_OK, which is the code a list screen
        // receives from its detail.
        detail.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void videosListAndPlay() throws Exception {
        // As a guest. Each video row shows its date in yyyy.MM.dd form and a duration in h:mm:ss
        // form, both taken from the seeded data.
        enterEvent(false);
        Activity menu = openMenu("video", "ses-video", "text", null);
        waitText(menu, "Festival teaser");
        assertTrue(screenText(menu).contains("2026.04.01"));
        assertTrue(screenText(menu).contains("1:02:05"));
        tap(menu, "Festival teaser");
        ActivityVODDetail player = open(ActivityVODDetail.class, shadowOf(menu).getNextStartedActivity());
        VideoView video = (VideoView) player.findViewById(R.id.vodVideoView);
        // The player hands the video URL straight to its VideoView; the shadow records the URI as
        // a string.
        assertEquals("http://127.0.0.1:18089/video/teaser.mp4", shadowOf(video).getVideoURIString());
    }

    @Test
    public void infoListDetailAndLinkedSchedule() throws Exception {
        enterEvent(false);
        Activity menu = openMenu("infoList", "ses-info", "text", null);
        waitText(menu, "DJ\u00A0Mira");
        tap(menu, "The\u00A0Lanterns");
        ActivityInfolistDetail detail = open(ActivityInfolistDetail.class, shadowOf(menu).getNextStartedActivityForResult().intent);
        waitText(detail, "Indie band from Busan");
        // Each label is asserted with itself as the message, so a failure names the missing text.
        // Together they cover the menu title, a label/value pair, the description, the linked
        // schedule, the linked file and another linked artist.
        for (String shown : new String[]{"Menu infoList", "Stage", "Main", "Playing the main stage", "Opening concert", "Festival guide", "DJ Mira"}) {
            assertTrue(shown, screenText(detail).contains(shown));
        }
        tap(detail, "Opening concert");
        // Linked schedules are opened with a plain start rather than for a result, so the intent
        // comes from getNextStartedActivity.
        ActivityScheduleDetail schedule = open(ActivityScheduleDetail.class, shadowOf(detail).getNextStartedActivity());
        waitText(schedule, "Main stage");
        // The schedule shows its start and end as "yyyy.MM.dd HH:mm ~ yyyy.MM.dd HH:mm".
        assertTrue(screenText(schedule).contains("2026.04.10 19:00 ~ 2026.04.10 20:30"));
        assertTrue(screenText(schedule).contains("The festival opens"));
        // Its participant row shows the artist and opens the artist's detail.
        tap(schedule, "The Lanterns");
        waitText(open(ActivityInfolistDetail.class, shadowOf(schedule).getNextStartedActivity()), "Indie band from Busan");

        // A guest's star asks for a login.
        detail.findViewById(R.id.infoItemStarIcon).performClick();
        // The guest here is still the one chosen by enterEvent(false) at the start of the test, so
        // the tap on the detail's star only raises the login message.
        assertEquals(detail.getString(R.string.required_login), dialogText());
    }

    @Test
    public void infoRatingAndBookmarks() throws Exception {
        // Logged in, and the detail is opened directly by its "infoItemId" extra rather than from
        // a list.
        enterEvent(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityInfolistDetail.class).putExtra("infoItemId", "info-1");
        final ActivityInfolistDetail detail = open(ActivityInfolistDetail.class, intent);
        waitText(detail, "Indie band from Busan");
        detail.findViewById(R.id.btnRate).performClick();
        // The rate button shows a dialog holding a rating bar. Setting 4 and confirming sends the
        // rating, and the detail's own bar is then polled until the answer sets it to 4.
        Dialog rate = ShadowDialog.getLatestDialog();
        ((SimpleRatingBar) rate.findViewById(R.id.rateDialogRatingBar)).setRating(4);
        rate.findViewById(R.id.rateDialogConfirmBtn).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((SimpleRatingBar) detail.findViewById(R.id.infoItemRatingBar)).getRating() == 4;
            }
        });
        assertEquals("4", ((TextView) detail.findViewById(R.id.ratingInfoNumTxtView)).getText().toString());

        detail.findViewById(R.id.infoItemStarIcon).performClick();
        // The bookmark dialog appears only after the server replies, so the wait needs both a
        // showing dialog and a non-empty message.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog().isShowing() && dialogText().length() > 0;
            }
        });
        assertEquals(detail.getString(R.string.speaker_favorite_desc), dialogText());
        // One tap wrote exactly one row into the "bookmarks" table.
        assertEquals(1, server.table("bookmarks").size());

        ActivityScheduleDetail schedule = open(ActivityScheduleDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityScheduleDetail.class).putExtra("scheduleId", "sch-1"));
        waitText(schedule, "Main stage");
        schedule.findViewById(R.id.scheduleStarIcon).performClick();
        // The schedule's star writes a second row rather than replacing the first, so the table
        // reaches 2.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.table("bookmarks").size() == 2;
            }
        });
    }

    @Test
    public void infoDetailWithNoBackgroundColourAndOneClosedBeforeItsAnswer() throws Exception {
        enterEvent(false);
        // An empty background colour is stored before the screens are built, so the detail must
        // cope with having no colour to apply.
        new SharedPreferenceUtil(RuntimeEnvironment.getApplication()).setBgColor("");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityInfolistDetail.class).putExtra("infoItemId", "info-1");
        // The first instance is created and destroyed at once, so its load request is answered
        // after the activity is gone. A second instance built from the same intent must still load
        // and show the description.
        Robolectric.buildActivity(ActivityInfolistDetail.class, intent).create().destroy();
        waitText(open(ActivityInfolistDetail.class, intent), "Indie band from Busan");
    }

    @Test
    public void noticeWithNoBackgroundColourRepeatedTextAndAnImageWithAttributes() throws Exception {
        enterEvent(false);
        new SharedPreferenceUtil(RuntimeEnvironment.getApplication()).setBgColor("");
        // A real 40 by 20 PNG is written to the cache directory, with parentheses in its name, so
        // the notice's img tag points at a loadable local file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "map(1).png");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // deepCopy keeps the seeded not-2 row unchanged. The copy gets its own id, another session
        // and an HTML description: text, an img with an alt attribute, the same text again, then
        // "End".
        JsonObject notice = server.find("notices", "_id", "not-2").deepCopy();
        notice.addProperty("_id", "not-photo");
        notice.addProperty("sessionId", "ses-other");
        notice.addProperty("description", "<p>Photo</p><img src=\"file://" + photo.getPath() + "\" alt=\"Map\"><p>Photo</p><p>End</p>");
        server.table("notices").add(notice);
        ActivityNoticeDetail detail = open(ActivityNoticeDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityNoticeDetail.class).putExtra("noticeId", "not-photo"));
        waitText(detail, "End");
        final LinearLayout parts = (LinearLayout) detail.findViewById(R.id.dynamicHtmlLinear);
        // The HTML is cut at the image into three views: the text before it, the image, and
        // everything after it joined in one TextView. The repeated "Photo" text therefore lands on
        // both sides of the image.
        assertEquals(3, parts.getChildCount());
        assertEquals("Photo", ((TextView) parts.getChildAt(0)).getText().toString().trim());
        assertEquals("Photo\n\nEnd", ((TextView) parts.getChildAt(2)).getText().toString().trim());
        // The image is decoded and set after the text is shown, so its drawable is polled rather
        // than asserted at once.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) parts.getChildAt(1)).getDrawable() != null;
            }
        });
    }

    @Test
    public void linkedRowsReusedForItemsWithoutIdOrThumbnailOpenNothingAndShowNoThumbnail() throws Exception {
        enterEvent(false);
        String photo = PointShopTest.photo();
        // Four linked features are appended to info-2: for each list, one with an id and a
        // thumbnail, and one without. The files use an empty id and the info items a null id, so
        // both forms are covered.
        JsonArray features = server.find("infoLists", "_id", "info-2").getAsJsonArray("connectFeature");
        features.add(feature("file-2", "attachmentFile", "Timetable", photo));
        features.add(feature("", "attachmentFile", "Stage map", null));
        features.add(feature("info-1", "infoList", "The Lanterns", photo));
        features.add(feature(null, "infoList", "Guest DJ", null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityInfolistDetail.class).putExtra("infoItemId", "info-2");
        ActivityInfolistDetail detail = open(ActivityInfolistDetail.class, intent);
        waitText(detail, "Stage map");
        // Each row holds three ids: the recycler, the thumbnail view inside a row, and the
        // clickable part of that row.
        int[][] lists = {{R.id.connectFeatureAttachmentRecycler, R.id.attachmentFileImg, R.id.itemFileRelative},
                {R.id.connectFeatureInfoRecycler, R.id.connectFeatureInfoImg, R.id.connectFeatureInfoRelative}};
        for (int[] ids : lists) {
            RecyclerView list = (RecyclerView) detail.findViewById(ids[0]);
            final ImageView image = (ImageView) PointShopTest.row(list, 0).findViewById(ids[1]);
            // The first row's thumbnail must load before the rebinding. The null check afterwards
            // then shows that binding an item without a thumbnail clears the old picture, rather
            // than a picture never having been set.
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return image.getDrawable() != null;
                }
            });
            // rebind, given the holder of adapter position 0 and the number 1, yields the row
            // again. The image captured from row 0 is then checked for null, so the row being
            // tested is the reused one. Clicking it must start nothing, because that item has no
            // id.
            rebind(list, list.findViewHolderForAdapterPosition(0), 1).findViewById(ids[2]).performClick();
            assertNull(image.getDrawable());
            assertNull(shadowOf(detail).getNextStartedActivity());
        }
    }

    /**
     * Builds one entry of an info item's "connectFeature" array. The type string is used for both
     * the type and its display name. Gson's addProperty stores a null argument as JSON null, which
     * the screens see differently from "".
     */
    private static JsonObject feature(String id, String type, String title, String thumbnailUrl) {
        JsonObject feature = new JsonObject();
        feature.addProperty("featureId", id);
        feature.addProperty("featureType", type);
        feature.addProperty("featureTypeName", type);
        feature.addProperty("featureTitle", title);
        feature.addProperty("featureThumbnailUrl", thumbnailUrl);
        return feature;
    }

    @Test
    public void noticesListAndDetailWithInlineImage() throws Exception {
        enterEvent(false);
        // As a guest, the notice list for ses-notice.
        Activity menu = openMenu("notice", "ses-notice", "text", null);
        waitText(menu, "Gates open at 10");
        // The seeded time, 2026-04-09T09:00:00Z, as the device's zone shows it.
        String shown = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(Date.from(Instant.parse("2026-04-09T09:00:00Z")));
        assertTrue(screenText(menu).contains(shown));
        tap(menu, "Stage map");
        // Notices are opened with a plain start, not for a result.
        ActivityNoticeDetail detail = open(ActivityNoticeDetail.class, shadowOf(menu).getNextStartedActivity());
        waitText(detail, "After the map");
        // An image URL with "?" is taken out of the text: text, image, text.
        LinearLayout parts = (LinearLayout) detail.findViewById(R.id.dynamicHtmlLinear);
        assertEquals(3, parts.getChildCount());
        assertEquals("Before the map", ((TextView) parts.getChildAt(0)).getText().toString().trim());
        // The image between the two texts is a PhotoView, a zoomable image view.
        assertTrue(parts.getChildAt(1) instanceof PhotoView);
        assertEquals("After the map", ((TextView) parts.getChildAt(2)).getText().toString().trim());
    }

    @Test
    public void textAndImageContent() throws Exception {
        enterEvent(false);
        // No session is passed, and the "text" extra carries the HTML itself. The bold tag is
        // shown as plain text, and the img, whose URL has a query, splits the text into two views,
        // so the screen reads title, "Hello all", then "Bye".
        Activity text = openMenu("textContent", null, "text", "Hello <b>all</b><img src=\"http://127.0.0.1:18089/img/a.png?x=1\">Bye");
        assertTrue(screenText(text).contains("Menu textContent\nHello all\nBye"));
        // a tag with another attribute after the source, and one closed by a slash
        Activity tags = openMenu("textContent", null, "text", "Stage<img src=\"http://127.0.0.1:18089/img/b.png\" alt=\"b\">Map<img src=\"http://127.0.0.1:18089/img/a.png\" />End");
        // Two img tags, one with an attribute after src and one closed by "/>", split the text
        // into text, image, text, image, text: five children.
        assertEquals(5, ((LinearLayout) tags.findViewById(R.id.textImageContentLinear)).getChildCount());
        assertTrue(screenText(tags).contains("Stage\nMap\nEnd"));

        // Gson parses leniently here, so the unquoted keys and single quotes in this literal still
        // give two ImageUrlModel objects. The list is passed as a parcelable array extra, which is
        // how the imageContent screen receives it.
        ImageUrlModel[] urls = new Gson().fromJson("[{url:'http://127.0.0.1:18089/img/a.png'},{url:'http://127.0.0.1:18089/img/b.png'}]", ImageUrlModel[].class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySubMenu.class).putExtra("type", "imageContent")
                .putParcelableArrayListExtra("imageUrlList", new ArrayList<>(Arrays.asList(urls)));
        // No title or session is passed, and the imageContent screen lays out one child per URL,
        // so two children are expected.
        Activity images = Robolectric.buildActivity(ActivitySubMenu.class, intent).setup().get();
        LinearLayout list = (LinearLayout) images.findViewById(R.id.imageContentMainLinear);
        assertEquals(2, list.getChildCount());
        // A long press on an image asks, in a two-button dialog, whether to save it. Confirming
        // leads to a request for the storage write permission, which the shadow records.
        list.getChildAt(1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.twoBtnDialogConfirmBtn).performClick();
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", shadowOf(images).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void galleryGridDetailAndReload() throws Exception {
        enterEvent(false);
        Activity menu = openMenu("gallery", "ses-gallery", "text", null);
        // The grid's children are counted rather than its text, since gallery cells carry images;
        // the seeded session has two posts.
        final RecyclerView grid = (RecyclerView) menu.findViewById(R.id.contentRecycler);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getChildCount() == 2;
            }
        });
        grid.getChildAt(0).performClick();
        // Opened for a result, so the menu can be told later that its detail has closed.
        Intent detailIntent = shadowOf(menu).getNextStartedActivityForResult().intent;
        ActivityGalleryDetail detail = open(ActivityGalleryDetail.class, detailIntent);
        waitText(detail, "Main stage at night");
        // The detail shows, in order, the menu title, the post title, the like and comment counts,
        // and then the first comment's author.
        assertTrue(screenText(detail).contains("Menu gallery\nMain stage at night\nLike 0\nComment 1\nBob\n"));
        assertTrue(screenText(detail).contains("Great show"));

        // Back from the detail (1500) reloads the grid from the server.
        JsonObject added = server.find("galleries", "_id", "gal-2").deepCopy();
        added.addProperty("_id", "gal-3");
        // The new row copies gal-2 under another id and is added while the detail is still open,
        // so only a reload after returning can show it.
        server.table("galleries").add(added);
        detail.onBackPressed();
        // A result is not passed from one separately built activity to another on its own, so the
        // test delivers the detail's RESULT_OK to the menu itself. That result makes the grid
        // fetch again and show three cells.
        shadowOf(menu).receiveResult(detailIntent, Activity.RESULT_OK, null);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getChildCount() == 3;
            }
        });
    }

    @Test
    public void galleryLikeAndComment() throws Exception {
        // Logged in. Each action below is confirmed through the text the server's answer puts on
        // screen.
        enterEvent(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityGalleryDetail.class).putExtra("postId", "gal-2");
        ActivityGalleryDetail detail = open(ActivityGalleryDetail.class, intent);
        waitText(detail, "The crowd");
        detail.findViewById(R.id.heartCheckBox).performClick();
        waitText(detail, "Like 1");
        ((EditText) detail.findViewById(R.id.inputCommentEditText)).setText("Lovely crowd");
        detail.findViewById(R.id.commentSendTxtView).performClick();
        // After sending, the comment count and the newest comment's author appear together.
        waitText(detail, "Comment 1\nAlice");
        assertTrue(screenText(detail).contains("Lovely crowd"));
        detail.findViewById(R.id.likeCountTxtView).performClick();
        // Tapping the like count opens the list of users who liked the post, which now holds the
        // current user.
        waitText(open(ActivityLikeUserList.class, shadowOf(detail).getNextStartedActivity()), "Alice");

        // A guest's heart and comment ask for a login, with no colours stored as well.
        enterEvent(false);
        new SharedPreferenceUtil(RuntimeEnvironment.getApplication()).setBgColor("");
        new SharedPreferenceUtil(RuntimeEnvironment.getApplication()).setBgTextColor("");
        ActivityGalleryDetail guest = open(ActivityGalleryDetail.class, intent);
        waitText(guest, "The crowd");
        guest.findViewById(R.id.heartCheckBox).performClick();
        assertEquals(guest.getString(R.string.required_login), dialogText());
        // Dismissing the first prompt lets the next wait find a newly shown dialog instead of this
        // one.
        ShadowDialog.getLatestDialog().dismiss();
        guest.findViewById(R.id.commentSendTxtView).performClick();
        assertEquals(guest.getString(R.string.required_login), dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.twoBtnDialogConfirmBtn).performClick();
        assertEquals(ActivityLogin.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        // The guest's heart tap added no like, so the table still holds only the one like made
        // while logged in.
        assertEquals(1, server.table("galleryLikes").size());
    }
}

/*
 * Robolectric tests of the point shop, voucher, coupon box and ranking screens. Each runs against
 * the shared server after the inherited enterEvent, whose flag chooses between a logged-in user
 * and a guest. openMenu builds ActivitySubMenu for a list type. row waits for a RecyclerView row
 * to be bound, and dialogShows builds a wait condition on the confirm dialog's message. The photo
 * test puts a generated PNG data URL on one record in each list and checks that a row view rebound
 * to an item with no image stops showing the old photo.
 */
package com.cytavio.event.metlifetour;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Activity.ActivitySubMenu;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityPointShopDetail;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;
import com.google.gson.JsonObject;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PointShopTest extends AppTestSupport {

    static ActivitySubMenu openMenu(String type) {
        // The type extra chooses the list: these tests use pointShop, couponBox and rank. The
        // title repeats it, sessionId is empty and the status colour is fixed white.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySubMenu.class)
                .putExtra("type", type).putExtra("title", type).putExtra("sessionId", "").putExtra("statusColor", "#FFFFFF");
        return Robolectric.buildActivity(ActivitySubMenu.class, intent).setup().get();
    }

    /** Waits until the list shows its row at position, then returns the row. */
    static View row(final RecyclerView list, final int position) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewHolderForAdapterPosition(position) != null;
            }
        });
        // The holder is looked up again after the wait, because the callable only reports true or
        // false.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns a condition to wait on: it is true only when the latest dialog exists, is showing
     * and its confirmDialogText equals string textId. A waiting dialog with a different message
     * therefore does not end the wait.
     */
    static Callable<Boolean> dialogShows(final int textId) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Null checks come first because no dialog may have been shown yet, or the latest
                // dialog may have no confirmDialogText view.
                View text = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.confirmDialogText);
                return text != null && ShadowDialog.getLatestDialog().isShowing()
                        && ((TextView) text).getText().toString().equals(RuntimeEnvironment.getApplication().getString(textId));
            }
        };
    }

    @Test
    public void buyingTakesPointsAndGivesAVoucherThatCanBeUsed() throws Exception {
        enterEvent(true);
        ActivitySubMenu shop = openMenu("pointShop");
        waitText(shop, "My points: 500 P");
        RecyclerView items = (RecyclerView) shop.findViewById(R.id.pointShopRecycler);

        // Row 1 costs more than the 500 points held, so trying to buy it shows
        // shop_not_enough_point.
        row(items, 1).findViewById(R.id.buyTxtView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.shopItemDialogBuyBtn).performClick();
        waitFor(dialogShows(R.string.shop_not_enough_point));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmDialogBtn).performClick();

        // Buying row 0 costs 300: 500 − 300 leaves "My points: 200 P", and the item's stock falls
        // to "4 left".
        row(items, 0).findViewById(R.id.buyTxtView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.shopItemDialogBuyBtn).performClick();
        waitText(shop, "My points: 200 P");
        waitText(shop, "4 left");

        shop.findViewById(R.id.myVoucherTxtView).performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(ActivityPointShopDetail.class.getName(), next.getComponent().getClassName());
        ActivityPointShopDetail detail = Robolectric.buildActivity(ActivityPointShopDetail.class, next).setup().get();
        waitText(detail, "Festival T-shirt");
        // In the voucher list the row's buyTxtView is the use button. Using a voucher also needs
        // the voucher dialog's use button and then the two-button confirmation.
        row((RecyclerView) detail.findViewById(R.id.voucherRecycler), 0).findViewById(R.id.buyTxtView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.voucherDialogUseBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.twoBtnDialogConfirmBtn).performClick();
        waitFor(dialogShows(R.string.coupon_used_success));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmDialogBtn).performClick();
        // The used tab then lists the voucher as "Unavailable", and the server's first voucher has
        // isUsed set to true.
        detail.findViewById(R.id.usedCouponLinear).performClick();
        waitText(detail, "Unavailable");
        assertTrue(server.table("vouchers").get(0).getAsJsonObject().get("isUsed").getAsBoolean());
    }

    @Test
    public void vouchersWithNoKeyOrBackgroundColour() throws Exception {
        enterEvent(true);
        SharedPreferenceUtil prefs = new SharedPreferenceUtil(RuntimeEnvironment.getApplication());
        // Both colours are cleared, so the voucher screen runs with empty colour strings.
        prefs.setKeyColor("");
        prefs.setBgColor("");
        JsonObject voucher = new JsonObject();
        voucher.addProperty("_id", "vou-cap");
        voucher.addProperty("eventId", "ev-spring");
        voucher.addProperty("accountId", "acc-1");
        voucher.addProperty("name", "Festival cap");
        voucher.addProperty("point", 100);
        voucher.addProperty("isUsed", true);
        // A voucher that is already used is added, so the used tab has an entry to show.
        server.table("vouchers").add(voucher);
        final ActivityPointShopDetail detail = Robolectric.buildActivity(ActivityPointShopDetail.class).setup().get();
        // The list's answer sets the tab bar.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.findViewById(R.id.usedTabView).getVisibility() == View.INVISIBLE;
            }
        });
        detail.findViewById(R.id.usedCouponLinear).performClick();
        waitText(detail, "Festival cap");
        detail.findViewById(R.id.availableCouponLinear).performClick();

        // The redeem answers: done, already used, no connection.
        voucher.addProperty("isUsed", false);
        // The first use succeeds. The second, on a voucher that is now used, shows forgot_pw_fail.
        detail.doUseVoucher("vou-cap");
        waitFor(dialogShows(R.string.coupon_used_success));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmDialogBtn).performClick();
        detail.doUseVoucher("vou-cap");
        waitFor(dialogShows(R.string.forgot_pw_fail));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmDialogBtn).performClick();
        // With the server stopped, the same forgot_pw_fail message must appear. The finally block
        // starts a new server from settings.xml and puts it back in the shared field for later
        // tests.
        server.stop();
        try {
            detail.doUseVoucher("vou-cap");
            waitFor(dialogShows(R.string.forgot_pw_fail));
        } finally {
            server = ApiServer.startFromSettings("src/main/res/values/settings.xml");
        }
    }

    @Test
    public void aGuestIsAskedToLogInToBuy() throws Exception {
        enterEvent(false);
        ActivitySubMenu shop = openMenu("pointShop");
        waitText(shop, "Festival T-shirt");
        row((RecyclerView) shop.findViewById(R.id.pointShopRecycler), 0).findViewById(R.id.buyTxtView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.shopItemDialogBuyBtn).performClick();
        // The guest gets the required_login toast, and the item dialog stays open.
        assertEquals(shop.getString(R.string.required_login), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void usingACouponMarksItUsed() throws Exception {
        enterEvent(true);
        ActivitySubMenu box = openMenu("couponBox");
        waitText(box, "10% off merch");
        // Not every coupon is listed: "Backstage tour" must not appear.
        assertFalse(screenText(box).contains("Backstage tour"));
        row((RecyclerView) box.findViewById(R.id.couponRecycler), 0).performClick();
        TextView endDate = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.couponDialogEndDtTxt);
        // This coupon's end-date field shows coupon_indefinite_txt.
        assertEquals(box.getString(R.string.coupon_indefinite_txt), endDate.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.couponDialogUseBtn).performClick();
        waitText(box, "Used");
        // Using the coupon marks its row "Used" and closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rankingShowsUsersByPoints() throws Exception {
        enterEvent(false);
        ActivitySubMenu rank = openMenu("rank");
        waitText(rank, "Alice");
        String text = screenText(rank);
        // Bob is listed above Alice, and a total of 800 is shown.
        assertTrue(text.indexOf("Bob") < text.indexOf("Alice"));
        assertTrue(text.contains("800"));
    }

    /** A photo as the image URL the API stand-in gives (a data URL). */
    static String photo() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 130 by 130 bitmap is compressed to PNG at quality 100. ApiServer.dataUrl then
        // wraps its bytes.
        Bitmap.createBitmap(130, 130, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return ApiServer.dataUrl(png.toByteArray());
    }

    @Test
    public void aReusedRowShowsNoPhotoOfTheItemBefore() throws Exception {
        enterEvent(true);
        String photo = photo();

        // Bob ranks first with a photo, Alice second without one.
        server.find("accounts", "_id", "acc-2").addProperty("profileImg", photo);
        ActivitySubMenu rank = openMenu("rank");
        waitText(rank, "Alice");
        assertReusedRowDropsPhoto((RecyclerView) rank.findViewById(R.id.rankRecycler), R.id.userPhotoImg);

        // Only item-tee gets the photo. The helper needs row 0 to have a photo and row 1 to have
        // none.
        server.find("shopItems", "_id", "item-tee").addProperty("imageUrl", photo);
        ActivitySubMenu shop = openMenu("pointShop");
        waitText(shop, "Tour Jacket");
        assertReusedRowDropsPhoto((RecyclerView) shop.findViewById(R.id.pointShopRecycler), R.id.shopItemImg);

        // One voucher is added with the photo and one with an empty imageUrl. Both are removed
        // from the table at the end of the test.
        JsonObject withPhoto = voucher("Photo voucher", photo);
        JsonObject without = voucher("Plain voucher", "");
        ActivityPointShopDetail detail = Robolectric.buildActivity(ActivityPointShopDetail.class).setup().get();
        waitText(detail, "Plain voucher");
        assertReusedRowDropsPhoto((RecyclerView) detail.findViewById(R.id.voucherRecycler), R.id.shopItemImg);
        server.table("vouchers").remove(withPhoto);
        server.table("vouchers").remove(without);
    }

    /**
     * Builds an unused voucher worth 100 points for acc-1 in ev-spring, with a fresh id. It adds
     * the voucher to the server's vouchers table and returns the same object so the caller can
     * remove it later.
     */
    private static JsonObject voucher(String name, String imageUrl) {
        JsonObject voucher = new JsonObject();
        voucher.addProperty("_id", ApiServer.newId());
        voucher.addProperty("eventId", "ev-spring");
        voucher.addProperty("accountId", "acc-1");
        voucher.addProperty("name", name);
        voucher.addProperty("point", 100);
        voucher.addProperty("imageUrl", imageUrl);
        voucher.addProperty("isUsed", false);
        server.table("vouchers").add(voucher);
        return voucher;
    }

    /** Row 0 shows the photo of its item; bound to the item of row 1, which has none, it shows it no more. */
    private static void assertReusedRowDropsPhoto(RecyclerView list, int imageId) throws Exception {
        // The image view is taken once and kept, so the view checked after the rebind is the same
        // one that showed the photo.
        final ImageView image = (ImageView) row(list, 0).findViewById(imageId);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return showsPhoto(image);
            }
        });
        // The holder at position 0 is passed to rebind, so that view is reused for the item at
        // position 1.
        rebind(list, list.findViewHolderForAdapterPosition(0), 1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !showsPhoto(image);
            }
        });
    }

    /** A loaded photo is drawn to the size of its view; the app's own 48 px icons are not. */
    private static boolean showsPhoto(ImageView image) {
        // Any drawable that is not a BitmapDrawable counts as showing no photo.
        if (!(image.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        return shown.getWidth() == image.getWidth();
    }
}

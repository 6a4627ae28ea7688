/*
 * Fills a dialog with no title bar from one point-shop model: its name, its price marked with P,
 * and its image loaded through Glide. setShopItemModel can be called again to show another item in
 * the same dialog.
 */
package com.cytavio.event.metlifetour.Main.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.PointShopResultModel;

/**
 * A point-shop product with a buy button. The button only reports to the listener; the caller
 * decides whether the dialog closes.
 */
public class ShopItemDialog extends Dialog {
    private ImageView itemImage;
    private TextView nameText;
    private TextView pointText;
    private ShopItemBuyConfirmListener buyConfirmListener;

    public interface ShopItemBuyConfirmListener {
        void buyConfirm();
    }

    public ShopItemDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_shop_item);
        itemImage = (ImageView) findViewById(R.id.shopItemDialogImg);
        nameText = (TextView) findViewById(R.id.shopItemDialogNameTxt);
        pointText = (TextView) findViewById(R.id.shopItemDialogPointTxt);
        ((Button) findViewById(R.id.shopItemDialogBuyBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every press calls the listener, so repeated presses reach it repeatedly unless
                // it closes the dialog or ignores them.
                buyConfirmListener.buyConfirm();
            }
        });
    }

    public void setShopItemModel(PointShopResultModel model) {
        nameText.setText(model.getName());
        // The price is joined to "P" by string concatenation, so a price of 1500 shows as 1500P.
        pointText.setText(model.getPrice() + "P");
        // An empty URL skips the load and keeps the image already shown.
        if (!"".equals(model.getImageUrl())) {
            Glide.with(getContext()).load(model.getImageUrl()).into(itemImage);
        }
    }

    public void setBuyConfirmListener(ShopItemBuyConfirmListener listener) {
        this.buyConfirmListener = listener;
    }
}

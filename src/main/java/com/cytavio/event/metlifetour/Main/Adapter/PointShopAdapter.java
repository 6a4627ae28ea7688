/*
 * Binds a list of point-shop items into rows that show a cropped image, the name, the price, the
 * stock and a buy button. Each bind reads the key color from SharedPreferenceUtil and uses it for
 * the stock text and the buy button tint. A stocked item's button opens a ShopItemDialog. The
 * dialog's confirm callback passes the item's _id to BuyItemListener once a user event token is
 * stored. An out-of-stock row gets a no-stock button with no click handler and an overlay image
 * sized to the product layout. Only the last row's image load reports back, through
 * ImageLoadCompleteListener.
 */
package com.cytavio.event.metlifetour.Main.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.cytavio.event.metlifetour.Main.Dialog.ShopItemDialog;
import com.cytavio.event.metlifetour.Main.Listener.BuyItemListener;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.PointShopResultModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PointShopAdapter extends RecyclerView.Adapter<PointShopAdapter.PointShopHolder> {
    Context context;
    ArrayList<PointShopResultModel> items;
    /**
     * Receives "Success" or "Fail" when the last row's image finishes loading.
     */
    ImageLoadCompleteListener imageLoadCompleteListener;
    /**
     * Assigned on every bind, not in the constructor; the buy-confirm callback reads it at the
     * moment the user confirms.
     */
    SharedPreferenceUtil sharedPreferenceUtil;
    /**
     * Called with the item id after the user confirms a purchase while a user event token is
     * stored.
     */
    BuyItemListener buyItemListener;

    public PointShopAdapter(Context context, ArrayList<PointShopResultModel> items, ImageLoadCompleteListener imageLoadCompleteListener, BuyItemListener buyItemListener) {
        this.context = context;
        this.items = items;
        this.imageLoadCompleteListener = imageLoadCompleteListener;
        this.buyItemListener = buyItemListener;
    }

    @NonNull
    @Override
    public PointShopHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pointshop, parent, false);

        return new PointShopHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull PointShopHolder holder, int position) {
        //item레이아웃




        PointShopResultModel model = items.get(position);


        sharedPreferenceUtil = new SharedPreferenceUtil(context);

        // Both sides come from the same 130 dp value, so override asks Glide for a square image,
        // which CenterCrop fills before the top corners are rounded.
        int width = (int) EtcUtil.convertDpToPixel(130, context);
        int height = (int) EtcUtil.convertDpToPixel(130, context);

        // An empty URL loads nothing; the image of the item the row showed before is cleared.
        if (!"".equals(model.getImageUrl())) {
            // Only the last position attaches the listener, so loadComplete fires when that row's
            // image loads or fails, and again each time the last row is rebound. A last item with
            // an empty URL never fires it. Returning false from both callbacks lets Glide still
            // put the result into the view as usual.
            if (position == items.size() - 1) {
                RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).load(model.getImageUrl()).
                        listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                //실패시 리스너 콜백
                                imageLoadCompleteListener.loadComplete("Fail");
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                //로드 완료후 리스너 콜백
                                imageLoadCompleteListener.loadComplete("Success");
                                return false;
                            }
                        });

                // The logo placeholder stays in the image view until the request delivers a
                // result.
                RequestOptions requestOptions = RequestOptions.placeholderOf(R.drawable.cytavio_logo_in_version_page);
                requestOptions = requestOptions.override(width, height).transform(new CenterCrop(), new RoundedCornersTransformation(14, 0, RoundedCornersTransformation.CornerType.TOP));


                // RoundedCornersTransformation above takes radius, margin and corner type, so this
                // is a 14 px radius with no margin on the top corners only, after the centre crop.
                drawableRequestBuilder.apply(requestOptions).into(holder.itemImage);

            } else {
                // Every row except the last uses the same options without a listener.
                RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).load(model.getImageUrl());

                RequestOptions requestOptions = RequestOptions.placeholderOf(R.drawable.cytavio_logo_in_version_page);
                requestOptions = requestOptions.override(width, height).transform(new CenterCrop(), new RoundedCornersTransformation(14, 0, RoundedCornersTransformation.CornerType.TOP));


                drawableRequestBuilder.apply(requestOptions).into(holder.itemImage);
            }
        } else {
            Glide.with(context).clear(holder.itemImage);
        }

        // Concatenation turns the name into a String, so a null name shows as the text null.
        holder.nameText.setText("" + model.getName());
        // The price gets a P suffix; for example, 500 becomes 500P.
        holder.pointText.setText(model.getPrice() + "P");
        // The stock count is formatted into the stock string resource.
        holder.stockText.setText(context.getString(R.string.stock, model.getStock()));

        // A stock of zero or below hides the count; the buy button shows the no-stock text
        // instead.
        if (model.getStock() > 0) {
            holder.stockText.setVisibility(View.VISIBLE);
        }else {
            //if stock is 0
            holder.stockText.setVisibility(View.GONE);
        }

        // Color.parseColor throws IllegalArgumentException if the stored key color is not a
        // parseable color string such as #RRGGBB.
        holder.stockText.setTextColor(Color.parseColor(sharedPreferenceUtil.getKeyColor()));

        if (model.getStock() > 0) {
            holder.buyText.getBackground().setColorFilter(Color.parseColor(sharedPreferenceUtil.getKeyColor()), PorterDuff.Mode.SRC_IN);


            holder.buyText.setText(context.getString(R.string.shop_buy_txt));
            // The listener captures this row's model, so the dialog and the purchase use the item
            // bound at that moment; the next bind replaces the listener.
            holder.buyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopItemDialog dialog = new ShopItemDialog(context);
                    dialog.setShopItemModel(model);
                    dialog.setBuyConfirmListener(new ShopItemDialog.ShopItemBuyConfirmListener() {
                        @Override
                        public void buyConfirm() {
                            // Only a non-empty user event token leads to the purchase; otherwise a
                            // toast asks for login and the dialog stays open.
                            if (!"".equals(sharedPreferenceUtil.getUserEventToken())) {
                                // The dialog is dismissed before the purchase callback runs.
                                dialog.dismiss();
                                buyItemListener.buyItem(model.get_id());
                            } else {
                                Toast.makeText(context, R.string.required_login, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    dialog.show();
                }
            });
            holder.buyText.getBackground().setColorFilter(Color.parseColor(sharedPreferenceUtil.getKeyColor()), PorterDuff.Mode.SRC_IN);
            // Hides an overlay that a recycled out-of-stock row may have left visible.
            holder.blurImage.setVisibility(View.GONE);
        } else {
            //stock=0
            holder.buyText.setOnClickListener(null);
            holder.buyText.setText(context.getString(R.string.shop_no_stock_txt));
            // Replaces the tinted background with the no-stock drawable.
            holder.buyText.setBackground(context.getResources().getDrawable(R.drawable.shop_item_buy_button_nostock));


            // Measuring with UNSPECIFIED in both directions gives the content's natural height
            // before the row is laid out.
            holder.productLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);


            // The overlay takes FrameLayout params, so its parent is a FrameLayout. It matches the
            // parent's width, is centered horizontally and has 8 px side margins, since layout
            // param margins are raw pixels.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.height = holder.productLayout.getMeasuredHeight() - 10;
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.leftMargin = 8;
            params.rightMargin = 8;
            // The height that takes effect is the measured product height plus 2 px; for example,
            // a 300 px layout gives a 302 px overlay over it.
            params.height = holder.productLayout.getMeasuredHeight() + 2;

            holder.blurImage.setLayoutParams(params);


            holder.blurImage.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed to the constructor, which is held by reference.
        return items.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so each bind only sets values.
     */
    class PointShopHolder extends RecyclerView.ViewHolder {
        ImageView itemImage;
        ImageView blurImage;
        TextView nameText;
        TextView pointText;
        TextView stockText;
        TextView buyText;

        LinearLayout productLayout;

        public PointShopHolder(View view) {
            super(view);

            productLayout = view.findViewById(R.id.productLinearLayout);
            itemImage = view.findViewById(R.id.shopItemImg);

            nameText = view.findViewById(R.id.shopItemNameTxtView);
            pointText = view.findViewById(R.id.shopItemPointTxtView);
            stockText = view.findViewById(R.id.shopItemStockTxtView);
            buyText = view.findViewById(R.id.buyTxtView);

            blurImage = view.findViewById(R.id.productBlurImgView);
        }
    }

    /**
     * Implemented by the caller to learn when the last row's image has finished, with the result
     * "Success" or "Fail".
     */
    public interface ImageLoadCompleteListener {
        public void loadComplete(String result);
    }


}

/*
 * Shows one row per profile key, with a title, an input hint and the current value taken from the
 * profileValues map, plus a red marker on required keys. Binding picks the labels by key through a
 * switch. goDetail then attaches a click handler that opens an edit screen chosen by the key,
 * ignoring case. Every edit screen receives the key, the whole value map and the old value when
 * one exists, and is started for a result with request code 300. The context must be an Activity
 * because the click handler casts it to start the screen.
 */
package com.cytavio.event.metlifetour.Main.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityBirthdayEditDetail;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityGenderEditDetail;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityNationalityEditDetail;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityPhoneEditDetail;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityProfileEditDetail;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.ProfileKeysModel;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfileRecyclerAdapter extends RecyclerView.Adapter<ProfileRecyclerAdapter.ProfileRecyclerHolder> {
    Context context;
    ArrayList<ProfileKeysModel> keys;
    /**
     * Maps each profile key to its stored value; a lookup decides whether a row shows the value or
     * only its hint, and the map itself is sent to the edit screens.
     */
    HashMap<String, String> profileValues;

    public ProfileRecyclerAdapter(Context context, ArrayList<ProfileKeysModel> keys, HashMap<String, String> profileValues) {
        this.context = context;
        this.keys = keys;
        this.profileValues = profileValues;
    }

    @NonNull
    @Override
    public ProfileRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile, parent, false);

        return new ProfileRecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProfileRecyclerHolder holder, int position) {
        //item레이아웃
        ProfileKeysModel model = keys.get(position);

        boolean isRequired = model.isRequired();

        // Required keys show the circle; other keys set it INVISIBLE, which keeps its space so the
        // row's layout does not shift.
        if (isRequired) {
            // SRC_ATOP paints the red only over the drawable's drawn pixels, keeping its shape.
            holder.circleImage.getDrawable().setColorFilter(context.getResources().getColor(R.color.inactive_red), PorterDuff.Mode.SRC_ATOP);
            holder.circleImage.setVisibility(View.VISIBLE);
        } else {
            holder.circleImage.setVisibility(View.INVISIBLE);
        }

        // The switch on a String is case-sensitive and throws NullPointerException for a null key.
        // Known keys get resource titles; any other key is shown as its own title.
        switch (model.getKey()) {
            case "address":
                holder.titleText.setText(R.string.address);

                holder.contentText.setHint(context.getString(R.string.profile_input_hint, context.getString(R.string.address)));

                // An empty or missing value sets null text so the hint shows; a present value is
                // shown in cytavioBlack. The cases below follow the same rule.
                if ("".equals(profileValues.get("address")) || profileValues.get("address") == null) {
                    holder.contentText.setText(null);
                } else {
                    holder.contentText.setText(profileValues.get("address"));
                    holder.contentText.setTextColor(context.getResources().getColor(R.color.cytavioBlack));
                }


                break;
            case "age":
                holder.titleText.setText(R.string.age);

                holder.contentText.setHint(context.getString(R.string.profile_input_hint, context.getString(R.string.age)));

                if ("".equals(profileValues.get("age")) || profileValues.get("age") == null) {
                    holder.contentText.setText(null);
                } else {
                    holder.contentText.setText(profileValues.get("age"));
                    holder.contentText.setTextColor(context.getResources().getColor(R.color.cytavioBlack));
                }


                break;
            case "birthday":
                holder.titleText.setText(R.string.birth_date);

                holder.contentText.setHint(context.getString(R.string.profile_input_hint, context.getString(R.string.birth_date)));
                if ("".equals(profileValues.get("birthday")) || profileValues.get("birthday") == null) {
                    holder.contentText.setText(null);
                } else {
                    holder.contentText.setText(profileValues.get("birthday"));
                    holder.contentText.setTextColor(context.getResources().getColor(R.color.cytavioBlack));
                }

                break;
            case "gender":
                holder.titleText.setText(R.string.gender);

                holder.contentText.setHint(context.getString(R.string.profile_input_hint, context.getString(R.string.gender)));
                // Gender is stored as a code; lowercasing it lets M and m both map to the male
                // label.
                if (!(profileValues.get("gender") == null) && !"".equals(profileValues.get("gender"))) {


                    // Only m, f and x are mapped; any other code sets no text in this bind.
                    switch (profileValues.get("gender").toLowerCase()){
                        case "m":
                            holder.contentText.setText(context.getString(R.string.male_gender));
                            holder.contentText.setTextColor(context.getResources().getColor(R.color.cytavioBlack));
                            break;

                        case "f":
                            holder.contentText.setText(context.getString(R.string.female_gender));
                            holder.contentText.setTextColor(context.getResources().getColor(R.color.cytavioBlack));
                            break;

                        case "x":
                            holder.contentText.setText(context.getString(R.string.etc_gender));
                            holder.contentText.setTextColor(context.getResources().getColor(R.color.cytavioBlack));
                            break;


                    }
                } else {
                    holder.contentText.setText(null);


                }
                break;
            case "nationality":
                holder.titleText.setText(R.string.nationality);
                holder.contentText.setHint(context.getString(R.string.profile_input_hint, context.getString(R.string.nationality)));
                if ("".equals(profileValues.get("nationality")) || profileValues.get("nationality") == null) {
                    holder.contentText.setText(null);
                } else {
                    holder.contentText.setText(profileValues.get("nationality"));
                    holder.contentText.setTextColor(context.getResources().getColor(R.color.cytavioBlack));
                }
                break;
            case "phone":
                holder.titleText.setText(R.string.phone);
                holder.contentText.setHint(context.getString(R.string.profile_input_hint, context.getString(R.string.phone)));
                if ("".equals(profileValues.get("phone")) || profileValues.get("phone") == null) {
                    holder.contentText.setText(null);
                } else {
                    holder.contentText.setText(profileValues.get("phone"));
                    holder.contentText.setTextColor(context.getResources().getColor(R.color.cytavioBlack));
                }
                break;
            default:
                // Unknown keys are logged under the tag keyyyy and use the raw key as the title
                // and as the hint argument; for example, the key hobby gives the title hobby.
                Log.e("keyyyy", "" + model.getKey());
                holder.titleText.setText(model.getKey());
                holder.contentText.setHint(context.getString(R.string.profile_input_hint, model.getKey()));
                // The value is looked up with the key exactly as given.
                if ("".equals(profileValues.get(model.getKey())) || profileValues.get(model.getKey()) == null) {
                    holder.contentText.setText(null);
                } else {
                    holder.contentText.setText(profileValues.get(model.getKey()));
                    holder.contentText.setTextColor(context.getResources().getColor(R.color.cytavioBlack));
                }
                break;



        }

        // Concatenation hands goDetail a String. The click listener is set on every bind,
        // replacing the one left from the row's previous key.
        goDetail(holder, "" + model.getKey());
    }

    /**
     * Chooses the edit screen by the lowercased key, while the bind switch is case-sensitive: a
     * key Phone shows a default row titled Phone but opens ActivityPhoneEditDetail. The intent
     * still carries the key as given.
     */
    private void goDetail(ProfileRecyclerHolder holder, String key) {

        if ("gender".equals(key.toLowerCase())) {
            // Every edit screen is started with request code 300, so the hosting Activity's
            // onActivityResult receives all of them under one code. The cast to Activity throws
            // ClassCastException for any other Context.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ActivityGenderEditDetail.class);
                    intent.putExtra("key", key);
                    // The HashMap goes in as a Serializable extra, so the edit screen gets a
                    // serialized copy, and its changes do not reach this adapter's map.
                    intent.putExtra("profileKeyMap", profileValues);


                    // oldValue is left out when the map has no value, so the edit screen sees no
                    // extra rather than null; an empty string is still sent.
                    if (profileValues.get(key) != null) {
                        intent.putExtra("oldValue", profileValues.get(key));
                    }

                    ((Activity) context).startActivityForResult(intent, 300);
                }
            });
        } else if ("birthday".equals(key.toLowerCase())) {
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ActivityBirthdayEditDetail.class);
                    intent.putExtra("key", key);
                    intent.putExtra("profileKeyMap", profileValues);


                    if (profileValues.get(key) != null) {
                        intent.putExtra("oldValue", profileValues.get(key));
                    }
                    ((Activity) context).startActivityForResult(intent, 300);
                }
            });
        } else if ("phone".equals(key.toLowerCase())) {
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ActivityPhoneEditDetail.class);
                    intent.putExtra("key", key);
                    intent.putExtra("profileKeyMap", profileValues);


                    if (profileValues.get(key) != null) {
                        intent.putExtra("oldValue", profileValues.get(key));
                    }
                    ((Activity) context).startActivityForResult(intent, 300);
                }
            });
        } else if ("nationality".equals(key.toLowerCase())) {
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ActivityNationalityEditDetail.class);
                    intent.putExtra("key", key);
                    intent.putExtra("profileKeyMap", profileValues);


                    if (profileValues.get(key) != null) {
                        intent.putExtra("oldValue", profileValues.get(key));
                    }
                    ((Activity) context).startActivityForResult(intent, 300);
                }
            });
        } else {
            // Every other key, including address and age, opens ActivityProfileEditDetail.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ActivityProfileEditDetail.class);
                    intent.putExtra("key", key);
                    intent.putExtra("profileKeyMap", profileValues);


                    if (profileValues.get(key) != null) {
                        intent.putExtra("oldValue", profileValues.get(key));
                    }
                    ((Activity) context).startActivityForResult(intent, 300);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row per entry in keys; a value in profileValues whose key is not in keys is never
        // shown.
        return keys.size();
    }

    /**
     * Finds the row's views once per inflated layout; itemLayout is the click target set in
     * goDetail.
     */
    class ProfileRecyclerHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView contentText;

        ImageView circleImage;

        View borderView;

        LinearLayout itemLayout;

        public ProfileRecyclerHolder(View view) {
            super(view);

            itemLayout = view.findViewById(R.id.profileItemLinear);

            titleText = view.findViewById(R.id.profileItemTitle);
            contentText = view.findViewById(R.id.profileItemContent);

            circleImage = view.findViewById(R.id.profileItemCircle);

            borderView = view.findViewById(R.id.borderView);
        }
    }
}

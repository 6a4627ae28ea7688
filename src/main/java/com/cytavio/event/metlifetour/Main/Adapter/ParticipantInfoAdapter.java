/*
 * Shows participant details as key/value rows, where keys and values are parallel lists matched by
 * index. Each value has its URLs turned into hyperlinks and its line feeds turned into HTML. The
 * result is parsed into a Spanned and set on a TextView whose links respond to taps.
 */
package com.cytavio.event.metlifetour.Main.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.Util.StringUtil;

import java.util.ArrayList;

public class ParticipantInfoAdapter extends RecyclerView.Adapter<ParticipantInfoAdapter.ParticipantHolder> {

    Context context;
    ArrayList<String> keys;
    ArrayList<String> values;

    public ParticipantInfoAdapter(Context context, ArrayList<String> keys, ArrayList<String> values) {
        this.context = context;
        this.keys = keys;
        this.values = values;
    }

    @Override
    public ParticipantHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_participant_info, viewGroup, false);
        return new ParticipantInfoAdapter.ParticipantHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ParticipantHolder holder, int position) {

        holder.keyText.setText(keys.get(position));

        // Order matters: links are built from the raw text first, then line feeds become HTML,
        // then the whole string is parsed as HTML.
        String value = StringUtil.replaceLineFeedWithHtml(StringUtil.changeUrlTextToHyperlink(context, values.get(position)));

        Spanned result;
        // On API 24 and up, FROM_HTML_MODE_LEGACY gives the same parsing as the single-argument
        // fromHtml used on older releases, which is deprecated from N onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(value);
        }

        holder.valueText.setText(result);
        holder.valueText.setClickable(true);
        // LinkMovementMethod makes taps on the parsed link spans open them; setText alone only
        // draws the links.
        holder.valueText.setMovementMethod(LinkMovementMethod.getInstance());
        holder.valueText.setLinkTextColor(Color.BLUE);

    }

    @Override
    public int getItemCount() {
        // The count comes from keys only, so values must hold at least as many entries, or
        // get(position) throws IndexOutOfBoundsException.
        return keys.size();
    }

    class ParticipantHolder extends RecyclerView.ViewHolder {

        TextView keyText;
        TextView valueText;
        public ParticipantHolder(View itemView) {
            super(itemView);

            keyText = itemView.findViewById(R.id.participantKey);
            valueText = itemView.findViewById(R.id.participantValue);
        }
    }
}

/*
 * Holder for one trending section. The constructor fixes a list of color resource ids and a click
 * listener. bind stores the section as the row tag and shows its getDn text. It then colors the
 * card by the row's adapter position, so neighbouring rows get different backgrounds.
 */
package com.valrevio.news.view.trendinglist;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.androidlive.news.br.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.valrevio.news.ViewIds;
import com.valrevio.news.model2.Section;
import com.valrevio.news.ui.listener.ItemClickListener;

import app.base.adapter.ItemViewHolder;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class TrendingViewHolder extends ItemViewHolder<Section, ItemClickListener> {
    /**
     * Thirteen color resource ids, in the order the positions walk through them.
     */
    private final ArrayList<Integer> colorList;

    public TrendingViewHolder(View itemView, ItemClickListener listener) {
        super(itemView, listener);
        this.colorList = CollectionsKt.arrayListOf(R.color.color1, R.color.color2, R.color.color8, R.color.color5, R.color.color9, R.color.color10, R.color.color6, R.color.color3, R.color.color7, R.color.color11, R.color.color4, R.color.color13, R.color.color12);
        itemView.setOnClickListener(new TrendingClickListener(listener));
    }

    @Override
    public void bind(Section trending) {
        View view = this.itemView;
        view.setTag(trending);
        View view2 = this.itemView;
        TextView textView = (MaterialTextView) view2.findViewById(ViewIds.name);
        textView.setText(trending.getDn());
        View view3 = this.itemView;
        MaterialCardView materialCardView = (MaterialCardView) view3.findViewById(ViewIds.container);
        View view4 = this.itemView;
        Context context = view4.getContext();
        ArrayList<Integer> arrayList = this.colorList;
        // The position is read at bind time, so the color follows where the row sits, not which
        // section it shows.
        int position = getAdapterPosition();
        ArrayList<Integer> arrayList2 = this.colorList;
        // Cycles through the color list by adapter position
        Object obj = arrayList.get(position % arrayList2.size());
        // The list holds resource ids, so ContextCompat.getColor resolves the chosen id to the
        // actual color value before it is applied.
        materialCardView.setCardBackgroundColor(ContextCompat.getColor(context, ((Number) obj).intValue()));
    }
}

/*
 * Opens the link of a clicked Article in the held activity by handing it to Navigator.openLink.
 */
package com.valrevio.news.util;

import androidx.appcompat.app.AppCompatActivity;

import com.valrevio.news.model.Article;
import com.valrevio.news.ui.listener.ItemClickListener;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleOpener implements ItemClickListener {
    @NotNull
    final AppCompatActivity activity;

    ArticleOpener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NotNull Object data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The click data must be an Article; any other type throws ClassCastException, and null is
        // rejected just above.
        Article article = (Article) data;
        Navigator.INSTANCE.openLink(this.activity, article.getLink());
    }
}

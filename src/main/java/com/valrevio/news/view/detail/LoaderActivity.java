/*
 * Shows a small panel of actions for one news link, which it takes from an intent extra or else
 * from the intent's data. On creation it builds a long Firebase Dynamic Links URL for that link
 * and asks Firebase to shorten it in the background. When shortening succeeds, the short link
 * replaces the long one in shareLink. The two share listeners read shareLink when clicked, not
 * when created, so they send whichever link is current at that moment.
 */
package com.valrevio.news.view.detail;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;

import com.androidlive.news.br.R;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.valrevio.datasync.DataSync;
import com.valrevio.news.ViewIds;
import com.valrevio.news.common.util.ViewUtils;
import com.valrevio.news.util.AppConstants;
import com.valrevio.news.view.BaseActivity;

import java.util.HashMap;

public final class LoaderActivity extends BaseActivity {

    /**
     * Maps a view id, boxed to Integer, to its view. The map is created on the first lookup.
     */
    private HashMap viewCache;

    /**
     * Starts as the long dynamic link and may later be replaced by the shortened one. A share
     * click before shortening finishes sends the long link.
     */
    private String shareLink;
    private String bookmarkLink;

    /**
     * Finds each id once and keeps the result. A null from findViewById is stored too, but get
     * returns null for it, so a missing id is searched again on every call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loader);

        MaterialTextView shareView = (MaterialTextView) findCachedView(ViewIds.share);
        shareView.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(this, R.drawable.ic_share), null, null, null);

        MaterialTextView bookmarkView = (MaterialTextView) findCachedView(ViewIds.bookmark);
        bookmarkView.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(this, R.drawable.ic_surface_favorite), null, null, null);

        MaterialTextView sendNotificationView = (MaterialTextView) findCachedView(ViewIds.sendNotification);
        sendNotificationView.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(this, R.drawable.ic_surface_send), null, null, null);
        // Touches outside the window do not finish the activity, so only the buttons end it.
        setFinishOnTouchOutside(false);

        String urlKey = AppConstants.Companion.getUrlKey();
        // Prefers the extra under urlKey and falls back to the intent's data string. The result
        // can be null when neither is present.
        String link = getIntent().hasExtra(urlKey) ? getIntent().getStringExtra(urlKey) : getIntent().getDataString();

        MaterialButton close = (MaterialButton) findCachedView(ViewIds.close);
        MaterialTextView whatsApp = (MaterialTextView) findCachedView(ViewIds.whatsapp);
        // Returns the same view as bookmarkView, because the cache holds the earlier lookup.
        MaterialTextView bookmark = (MaterialTextView) findCachedView(ViewIds.bookmark);
        MaterialTextView sendNotification = (MaterialTextView) findCachedView(ViewIds.sendNotification);

        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                    String message = getString(R.string.news_share_message);

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    // The message comes first, then a newline, then the share link as it stands at
                    // click time.
                    String string = message + '\n' + LoaderActivity.getShareLink(LoaderActivity.this);
                    share.putExtra(Intent.EXTRA_TEXT, string);

                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // Checking for a handler first avoids starting an intent nothing can receive.
                    // The activity finishes whether or not a handler was found.
                    if (share.resolveActivity(getPackageManager()) != null) {
                        startActivity(share);
                    }

                finish();
            }
        });

        whatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

                    String message = getShareLink(LoaderActivity.this);

                    Intent sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.setPackage("com.whatsapp");
                    sendIntent.setType("text/plain");
                    // The order is the reverse of the other share button: link first, then
                    // message.
                    String string = message + '\n' + getString(R.string.news_share_message);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, string);

                    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The activity finishes only when a handler exists, so otherwise the panel
                    // stays open.
                    if (sendIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(sendIntent);
                        finish();
                    }

            }
        });

        bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                //save as bookmark
                DataSync.INSTANCE.saveBookmark(LoaderActivity.this, null, link, null, getBookmarkLink(LoaderActivity.this), null, false);
                // The toast appears as soon as saveBookmark returns, whatever the outcome of the
                // save.
                Toast.makeText(LoaderActivity.this, "Saved to Bookmark", Toast.LENGTH_LONG)
                        .show();
                finish();
            }
        });

        boolean string = "P".equalsIgnoreCase("P");
        if (string) {
            ViewUtils.hideView(sendNotification);
        } else {
            sendNotification.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    //send notification
                    DataSync.INSTANCE.sendNotification(LoaderActivity.this, null, link, null, getBookmarkLink(LoaderActivity.this), null, true);
                    finish();
                }
            });
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });

        try {
            Drawable drawable = getPackageManager().getApplicationIcon("com.whatsapp");
            // Index 0 is the left drawable, which was set on the bookmark view with its intrinsic
            // bounds. The app icon therefore takes the same width and height as that icon.
            Rect r = bookmark.getCompoundDrawables()[0].getBounds();
            drawable.setBounds(0, 0, r.right, r.bottom);
            whatsApp.setCompoundDrawables(drawable, null, null, null);
            ViewUtils.showView(whatsApp);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // For example, the host becomes comandroidlivenewsbr.page.link. The link is encoded, so
        // its own query and fragment stay in it, and a null link becomes the text "null".
        shareLink = "https://" + "com.androidlive.news.br".replace(".", "") + ".page.link?apn=" + "com.androidlive.news.br" + "&link=" + Uri.encode(link) + "&utm_medium=" + "NEWS&utm_source=android";

        // Only success is handled. On failure shareLink keeps the long link.
        FirebaseDynamicLinks dynamicLinks = FirebaseDynamicLinks.getInstance();

        // Shorten the long share link through Firebase Dynamic Links
        dynamicLinks.createDynamicLink()
                .setLongLink(Uri.parse(getShareLink(LoaderActivity.this)))
                .buildShortDynamicLink()
                .addOnSuccessListener(new OnSuccessListener<ShortDynamicLink>() {
                    // The ternary yields a Uri or null, and String.valueOf turns null into the
                    // text "null", which then becomes the share link.
                    @Override
                    public void onSuccess(ShortDynamicLink shortDynamicLink) {
                        //get the shortened link from Firebase
                        setShareLink(LoaderActivity.this, String.valueOf(shortDynamicLink != null ? shortDynamicLink.getShortLink() : null));
                    }
                });
    }

    /**
     * These static accessors take the activity explicitly, which lets the anonymous listeners and
     * the callback read and write its fields.
     */
    public static final String getShareLink(LoaderActivity activity) {
        return activity.shareLink;
    }

    public static final String getBookmarkLink(LoaderActivity activity) {
        return activity.bookmarkLink;
    }

    public static final void setShareLink(LoaderActivity activity, String shareLink) {
        activity.shareLink = shareLink;
    }
}

/*
 * Stand-in for Twitter Kit's tweet composer (com.twitter.sdk.android.tweetcomposer.TweetComposer),
 * which no package registry serves. Only the members the app calls. Builder.show() opens the web
 * intent for a tweet (twitter.com/intent/tweet) with the text and link; an image can only be
 * attached by the Twitter app, so the web intent leaves it out.
 */
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URL;

public class TweetComposer {

    public static class Builder {
        private final Context context;
        private String text = "";
        private URL url;

        public Builder(Context context) {
            if (context == null) throw new IllegalArgumentException("Context must not be null.");
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder image(Uri image) {
            return this;
        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

        /**
         * Always opens the web intent, even when the Twitter app is installed, unlike Twitter Kit,
         * which tries the app first and falls back to the web.
         */
        public void show() {
            Uri tweet = Uri.parse("https://twitter.com/intent/tweet").buildUpon()
                    .appendQueryParameter("text", text == null ? "" : text)
                    .appendQueryParameter("url", url == null ? "" : url.toString()).build();
            context.startActivity(new Intent(Intent.ACTION_VIEW, tweet));
        }
    }
}

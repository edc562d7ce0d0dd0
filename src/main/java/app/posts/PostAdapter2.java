/*
 * Binds a JSON array of posts to RecyclerView rows, with one row for each array entry. On each
 * bind, adFrequency and the shared app state decide whether that row also requests a Facebook or
 * Google native ad into one of its two ad containers. The bind then sets the like icon from the
 * shared liked-post list and shows either the post's text or a width-scaled image. It also
 * attaches fresh click listeners that receive this adapter and the position. Ads never add rows;
 * they share a post's row.
 */
package app.posts;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.brivarel.daily.affirmations.MyConstants;
import com.brivarel.daily.affirmations.R;

import java.util.List;
import java.util.Objects;

import model.AppState;

import org.json.JSONArray;

public final class PostAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final JSONArray postList;
    public final String categoryName;
    /**
     * Replaced on every Facebook ad bind, so it refers only to the most recently requested ad.
     */
    public NativeAd nativeAd;
    /**
     * Used as a modulus in onBindViewHolder; zero, as before any settings reply is stored, shows
     * no ad rows.
     */
    public final int adFrequency;
    /**
     * Width in pixels that each image's height is scaled against in onBindViewHolder.
     */
    public final int containerWidth;
    public long lastTapTime;

    /**
     * Holds one row's views, looked up once per inflated layout so that rebinding skips
     * findViewById; every row carries both ad containers.
     */
    public static final class PostViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final LottieAnimationView animationView;
        public final TextView name;
        public final ImageView likeButton;
        public final TextView likeCount;
        public final ImageView morePost;
        public final ImageView shareButton;
        public final ImageView whatsappButton;
        public final NativeAdLayout templateLayout;
        public final TextView textContent;
        public final TemplateView googleTemplate;

        public PostViewHolder(@NonNull View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.selectedImage);
            this.name = itemView.findViewById(R.id.ctname);
            this.likeButton = itemView.findViewById(R.id.likebutton);
            this.animationView = itemView.findViewById(R.id.animationView);
            this.likeCount = itemView.findViewById(R.id.likecount);
            this.morePost = itemView.findViewById(R.id.morePost);
            this.templateLayout = itemView.findViewById(R.id.my_template);
            this.shareButton = itemView.findViewById(R.id.shareall);
            this.whatsappButton = itemView.findViewById(R.id.whatsapp);
            this.googleTemplate = itemView.findViewById(R.id.my_template_google);
            this.textContent = itemView.findViewById(R.id.textcontent);
        }
    }

    public PostAdapter2(
        Context context,
        JSONArray postList,
        String categoryName,
        int adFrequency,
        int containerWidth
    ) {
        this.context = context;
        this.postList = postList;
        this.categoryName = categoryName;
        this.adFrequency = adFrequency;
        this.containerWidth = containerWidth;
    }

    @Override
    public final int getItemCount() {
        // Ads sit inside post rows rather than adding rows, so the count equals the array length.
        return postList.length();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is only one view type, so every row inflates postimage; attachToRoot is false
        // because RecyclerView adds the view itself.
        View inflate = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.postimage, parent, false);
        return new PostViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(
        @NonNull RecyclerView.ViewHolder holder,
        int position
    ) {
        try {
            PostViewHolder postViewHolder = (PostViewHolder) holder;
            Context context = this.context;
            // every adFrequency-th item after the first hosts a native ad
            if (adFrequency != 0 && (position + 1) % adFrequency == 0 && position != 0) {
                // With adFrequency 5, positions 4, 9 and 14 qualify because position + 1 is a
                // multiple of 5. The position != 0 test matters only when adFrequency is 1, where
                // it keeps the first row free of ads. Ads are then requested only while the shared
                // state's adStatus equals 1.
                if (AffirmationsApp.stateHolder.state.adStatus == 1) {
                    Log.e("adlosdding", String.valueOf(adFrequency));
                    Log.e("(position+1)", String.valueOf(position + 1));
                    Log.e("(position+1)", String.valueOf((position + 1) % adFrequency));

                    AppState appState = AffirmationsApp.stateHolder.state;
                    // The ad_type setting chooses the network, and the native setting supplies the
                    // id for either one; each branch hides the other network's container.
                    if (Objects.equals(appState.adSettings.getString("ad_type"), "facebook_ads")) {
                        postViewHolder.googleTemplate.setVisibility(View.GONE);
                        nativeAd = new NativeAd(context, appState.adSettings.getString("native"));
                        // A new ad request is sent on every bind of a qualifying row, including
                        // each rebind after scrolling.
                        NativeAdListener nativeAdListener = new NativeAdLoadListener(this, postViewHolder);
                        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
                    } else {
                        postViewHolder.templateLayout.setVisibility(View.GONE);
                        AdLoader.Builder builder = new AdLoader.Builder(context, appState.adSettings.getString("native"));
                        // The loaded-ad callback receives the position and holder captured at bind
                        // time, while failures go to AdFailedLogger, which only logs them.
                        AdLoadedListener adLoadedListener = new AdLoadedListener(
                            position,
                            postViewHolder,
                            this
                        );
                        builder.forNativeAd(adLoadedListener);

                        AdFailedLogger adFailedLogger = new AdFailedLogger();
                        builder.withAdListener(adFailedLogger);

                        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().build();
                        builder.withNativeAdOptions(nativeAdOptions);
                        AdLoader adLoader = builder.build();
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adLoader.loadAd(adRequest);
                    }

                } else {
                    // Qualifying rows also hide both containers while adStatus is not 1.
                    postViewHolder.templateLayout.setVisibility(View.GONE);
                    postViewHolder.googleTemplate.setVisibility(View.GONE);
                }
            } else {
                // Both containers are hidden here because a recycled holder may still show an ad
                // from its earlier position.
                postViewHolder.templateLayout.setVisibility(View.GONE);
                postViewHolder.googleTemplate.setVisibility(View.GONE);
            }
            // The heart is filled when the post's id is found in the shared liked list, and
            // outlined otherwise; both branches set it because holders are reused.
            List<String> likedPosts = AffirmationsApp.stateHolder.state.likedPostIds.getValue();
            if (likedPosts.indexOf(postList.getJSONObject(position)
                .get("id")) != -1) {
                postViewHolder.likeButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_favorite_24));
            } else {
                postViewHolder.likeButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_favorite_border_24));

            }
            // Only a content_type equal to text shows the description instead of the image; a
            // missing key makes get throw JSONException, which the catch rethrows.
            if (postList.getJSONObject(position)
                .get("content_type")
                .equals("text")) {
                postViewHolder.textContent.setVisibility(View.VISIBLE);
                TextView textContent = postViewHolder.textContent;
                textContent.setText(postList.getJSONObject(position)
                    .get("description")
                    .toString());
                postViewHolder.image.setVisibility(View.GONE);
            } else {
                postViewHolder.textContent.setVisibility(View.GONE);
                postViewHolder.image.setVisibility(View.VISIBLE);
                ImageView postImage = postViewHolder.image;
                // The URL is the base URL, then upload/, then the image field, so an image value
                // of a.jpg gives the base URL followed by upload/a.jpg.
                String string =
                    MyConstants.INSTANCE.getBaseUrl() +
                    "upload/" +
                    postList.getJSONObject(position)
                        .get("image");
                // Glide loads the image asynchronously, while the height below is set at once as
                // image_height times containerWidth divided by image_width. Multiplying first
                // keeps integer precision, so 600 × 1080 / 400 gives 1620 pixels. An image_width
                // of 0 throws ArithmeticException.
                Glide.with(context).load(string).into(postImage);
                // scale the stored pixel height to the available width
                postViewHolder.image.getLayoutParams().height = Integer.parseInt(postList.getJSONObject(position)
                    .get("image_height").toString())
                    * containerWidth
                    / Integer.parseInt(postList.getJSONObject(position)
                        .get("image_width").toString());
            }


            // Every row shows the adapter's single category name, and the like count is shown as
            // the raw JSON value's string form.
            postViewHolder.name.setText(categoryName);
            String likeCount = postList.getJSONObject(position)
                .get("like")
                .toString();
            postViewHolder.likeCount.setText(likeCount);
            // New listeners are created on each bind, so a recycled holder's handlers carry the
            // current position; the text and the image each get their own tap handler.
            postViewHolder.likeButton.setOnClickListener(new LikeClickListener(position,
                postViewHolder,
                this));
            postViewHolder.textContent.setOnClickListener(new DoubleTapLikeListener(position,
                postViewHolder,
                this));
            postViewHolder.image.setOnClickListener(new DoubleTapLikeBackupListener(position,
                postViewHolder,
                this));

            postViewHolder.morePost.setOnClickListener(new ReportButtonListener(this, position));
            postViewHolder.shareButton.setOnClickListener(new ShareClickListener(this, position));
            postViewHolder.whatsappButton.setOnClickListener(new WhatsAppShareClickListener(this,
                position));
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword lets the catch block end the method,
            // and the caught object escapes unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked exceptions such as JSONException without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs and a checked
        // exception escapes without a throws clause.
        throw (T) thrown;
    }
}

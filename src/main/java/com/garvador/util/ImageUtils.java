/*
 * Static helpers around Glide that load images into ImageViews from a URL or a local file, with
 * bg_default_img shown for an empty source. Other helpers pause, resume and clear Glide's requests
 * and memory cache. Each loader calls checkActivityNull first and skips the request when the
 * context is an Activity that is finishing or destroyed.
 */
package com.garvador.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garvador.R;

import java.io.File;

/**
 * Description 图片加载管理工具类
 **/

public class ImageUtils {
    public static void onPause(Activity activity) {
        // Pauses this activity's requests and those of its child request managers; onResume undoes
        // it.
        Glide.with(activity).pauseRequestsRecursive();
    }

    public static void onResume(Activity activity) {
        Glide.with(activity).resumeRequestsRecursive();
    }

    public static void clearMemoryCache(Context context) {
        Glide.get(context).clearMemory();
    }

    /**
     * load img from url
     *
     * @param mImageView
     * @param url        img url
     */
    public static void getImage(Context context, ImageView mImageView, String url) {
        // The scale type is set on the view itself, so both the default drawable and the loaded
        // image are center-cropped.
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (TextUtils.isEmpty(url)) {
            mImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_default_img));
        } else if (!checkActivityNull(context)) {
            // The RESULT strategy caches only the final transformed image on disk, not the source
            // data.
            Glide.with(context)
                    .load(url)
                    .placeholder(R.drawable.bg_default_img)
                    .error(R.drawable.bg_default_img)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(mImageView);
        }
    }

    /**
     * load img from local file
     *
     * @param mImageView
     * @param path       img local path
     */
    public static void getImageFile(Context context, ImageView mImageView, String path, int errId, int placeHolder) {

        // An empty path shows bg_default_img, not the errId or placeHolder passed in.
        if (TextUtils.isEmpty(path)) {
            mImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_default_img));
        } else if (!checkActivityNull(context)) {
            Glide.with(context)
                    .load(new File(path))
                    .placeholder(placeHolder)
                    .error(errId)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .centerCrop()
                    .into(mImageView);
        }
    }

    public static void getImageUrl(Context context, ImageView imageView, String url, int errId, int placeHolder) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_default_img));
        } else if (!checkActivityNull(context)) {
            Glide.with(context)
                    .load(url)
                    .placeholder(placeHolder)
                    .error(errId)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(imageView);
        }
    }

    /**
     * Returns true only for an Activity that is finishing or, on API 17 and later where
     * isDestroyed exists, destroyed. Any non-Activity context, null included since it fails
     * instanceof, returns false, so loading goes on.
     */
    private static boolean checkActivityNull(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        } else {
            if (context == null || ((Activity) context).isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed()) {
                return true;
            } else {
                return false;
            }
        }
    }
}

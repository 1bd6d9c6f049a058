/*
 * Thin wrappers over Glide that load an image from a URL or a local path into an ImageView. The
 * first two tie each request to the view's own context. The third uses the caller's context and
 * adds placeholder, fallback and error images.
 */
package com.example.zto.zto56pdaunity.tool;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.zto.zto56pdaunity.R;

/**
 * 图片加载库封装
 */
public class ImageLoadUtils {

    /**
     * 从网络资源加载
     */
    public static void loadImgFromUrl(ImageView imageView, String url){
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * 从本地路径加载图片
     */
    public static void loadImgFromPath(ImageView imageView, String path){
        Glide.with(imageView.getContext()).load(path).into(imageView);
    }


    /**
     * 从网络加载图片,携带选项
     */
    public static void loadImgFromUrlWithOpt(Context context, ImageView imageView, String url){
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.dispatch_img_def)//图片加载出来前，显示的图片
                .fallback(R.mipmap.dispatch_img_error)//url为空的时候,显示的图片
                .error(R.mipmap.dispatch_img_error);//图片加载失败后，显示的图片
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }




}

package com.eldarel.wallet.utils.glideModule;

import module.BaseGlideModule;

import svg.SvgResource;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.io.InputStream;

import picture.PictureDecoder;
import picture.PictureTranscoder;

public class SvgModule extends BaseGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        // Glide does not scan the manifest for modules, so registrations come from annotated
        // modules like this one.
        return false;
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // The decoder reads an SvgResource from any InputStream and the transcoder turns it into a
        // BitmapDrawable.
        registry.register(SvgResource.class, BitmapDrawable.class, new PictureTranscoder(context))
                .append(InputStream.class, SvgResource.class, new PictureDecoder());
    }
}

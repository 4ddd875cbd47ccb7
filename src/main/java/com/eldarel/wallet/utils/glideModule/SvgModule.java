/*
 * Configures Glide for the whole app. Image data read from an InputStream can be decoded as an SVG
 * and delivered as a BitmapDrawable. Glide's scanning of the manifest for modules is also turned
 * off.
 */
package com.eldarel.wallet.utils.glideModule;

import com.bumptech.glide.module.AppGlideModule;

import com.caverock.androidsvg.SVG;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;

import java.io.InputStream;

import picture.PictureDecoder;
import picture.PictureTranscoder;

@GlideModule
public class SvgModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false tells Glide not to look for modules declared in the manifest, so
        // configuration comes from annotated modules like this one.
        return false;
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // The decoder reads an SVG from any InputStream and the transcoder turns it into a
        // BitmapDrawable.
        registry.register(SVG.class, BitmapDrawable.class, new PictureTranscoder(context))
                .append(InputStream.class, SVG.class, new PictureDecoder());
    }
}

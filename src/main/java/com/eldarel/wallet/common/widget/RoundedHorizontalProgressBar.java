/*
 * A horizontal ProgressBar whose progress drawable is one of two layered resources, chosen by an
 * XML flag, and recoloured in place. Construction reads the colours and the flag, installs the
 * drawable, then colours its background and progress layers. Later calls recolour the same layers
 * or animate between two progress values. The colouring methods expect a GradientDrawable
 * background layer. The progress layer must be a ScaleDrawable around a GradientDrawable when the
 * flag is set, or a ClipDrawable otherwise; any other shape fails the casts with
 * ClassCastException.
 */
package com.eldarel.wallet.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import androidx.core.content.res.ResourcesCompat;

import app.base.StyleableIds;

import animation.ProgressAnimation;

public class RoundedHorizontalProgressBar extends ProgressBar {

    private int backgroundColor = Color.GRAY;
    private int progressColor = Color.BLUE;
    /**
     * Decides both which drawable resource init loads and how the progress layer is coloured, so
     * the two must stay in step.
     */
    private boolean useScaleDrawable = true;

    public RoundedHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            readAttributes(context, attrs);
        }

        // The flag picks between two LayerDrawable resources; the cast fails if the chosen
        // resource is not a layer list.
        LayerDrawable layerDrawable = useScaleDrawable
                ? (LayerDrawable) ResourcesCompat.getDrawable(getResources(), 2131231833, null)
                : (LayerDrawable) ResourcesCompat.getDrawable(getResources(), 2131231815, null);

        setProgressDrawable(layerDrawable);
        // This must come after setProgressDrawable, because applyColors reads the layers back
        // through getProgressDrawable.
        applyColors(backgroundColor, progressColor);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Index 0 is the background colour, 2 the progress colour and 1 the drawable flag; absent
        // attributes keep gray, blue and true.
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableIds.roundedProgressBarAttrs);

        backgroundColor = attributes.getColor(0, Color.GRAY);
        progressColor = attributes.getColor(2, Color.BLUE);
        useScaleDrawable = attributes.getBoolean(1, true);

        attributes.recycle();
    }

    /**
     * The duration is in milliseconds; how progress moves from source to destination is up to
     * ProgressAnimation.
     */
    public void animateProgress(int duration, int source, int destination) {
        Animation animation = new ProgressAnimation(this,source, destination);
        animation.setDuration(duration);
        this.startAnimation(animation);
    }

    /**
     * Paints the background layer with the backgroundColor field, which holds the XML value, and
     * the progress layer with the argument. The progressColor field is not updated.
     */
    public void setProgressColors(int color) {
        LayerDrawable layerDrawable = (LayerDrawable) getProgressDrawable();

        ((GradientDrawable) layerDrawable.findDrawableByLayerId(android.R.id.background))
                .setColor(backgroundColor);

        if (useScaleDrawable) {
            ((GradientDrawable) ((ScaleDrawable) layerDrawable.findDrawableByLayerId(android.R.id.progress))
                    .getDrawable())
                    .setColor(color);
            setProgressDrawable(layerDrawable);
        } else {
            ((ClipDrawable) layerDrawable.findDrawableByLayerId(android.R.id.progress))
                    .setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            setProgressDrawable(layerDrawable);
        }
    }

    /**
     * The parameters shadow the fields of the same name and are not stored, so a later
     * setProgressColors repaints the background with the XML colour again.
     */
    public void applyColors(int backgroundColor, int progressColor) {
        LayerDrawable layerDrawable = (LayerDrawable) getProgressDrawable();

        ((GradientDrawable) layerDrawable.findDrawableByLayerId(android.R.id.background)).setColor(backgroundColor);
        if (useScaleDrawable) {
            ((GradientDrawable) ((ScaleDrawable) layerDrawable.findDrawableByLayerId(android.R.id.progress)).getDrawable()).setColor(progressColor);
            setProgressDrawable(layerDrawable);
        } else {
            ((ClipDrawable) layerDrawable.findDrawableByLayerId(android.R.id.progress)).setColorFilter(progressColor, PorterDuff.Mode.MULTIPLY);
            setProgressDrawable(layerDrawable);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}

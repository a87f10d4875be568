/*
 * Draws one pie slice per option in two alternating colours, each labelled with its title near the
 * rim. Slice i is centred i*sweep degrees clockwise from the top. setImages swaps in the option
 * list and redraws, and getCount gives LuckPanLayout the slice count for its stop angle.
 */
package com.ixterex.gyong.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixterex.gyong.networds.responses.TurntableResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The turntable's wheel: one segment per prize option, in getOptions() order clockwise, segment 0
 * centred at the top (under the pointer) while the wheel is unrotated.
 */
public class RotatePan extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<TurntableResponse.OptionsDTO> options = new ArrayList<>();

    public RotatePan(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setImages(TurntableResponse response) {
        // getCount and onDraw both read this list.
        options = response.getOptions();
        invalidate();
    }

    public int getCount() {
        return options.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 6 options give a 60 degree sweep; Math.max keeps the value finite when there are none.
        float sweep = 360f / Math.max(1, options.size()), cx = getWidth() / 2f, cy = getHeight() / 2f;
        for (int i = 0; i < options.size(); i++) {
            paint.setColor(i % 2 == 0 ? 0xFFFFD800 : 0xFFFF6A46);
            // drawArc measures from 3 o'clock, so -90 moves to 12 o'clock and -sweep/2 centres the
            // slice. With 6 options, slice 0 spans -120 to -60, 30 degrees either side of the top.
            canvas.drawArc(0, 0, getWidth(), getHeight(), i * sweep - 90 - sweep / 2, sweep, true, paint);
            paint.setColor(Color.BLACK);
            canvas.save();
            // Rotating around the centre turns the top text position into slice i's; restore
            // undoes it before the next slice. The baseline at cy*0.4 sits 20% of the height down.
            canvas.rotate(i * sweep, cx, cy);
            canvas.drawText(options.get(i).getTitle(), cx, cy * 0.4f, paint);
            canvas.restore();
        }
    }
}

// Stand-in for the colour picker library, which no registry here serves: a round colour wheel,
// density steps of hue around it and of saturation out from its centre. A touch picks the colour
// drawn under it; a hex colour typed into the colour edit field picks that colour.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class ColorPickerView extends View {

    /**
     * Only CIRCLE exists in this stub, while the library also offers a FLOWER wheel.
     */
    public enum WHEEL_TYPE {
        CIRCLE
    }

    private final int density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedColor = Color.WHITE;
    private EditText colorEdit;

    public ColorPickerView(Context context, int density) {
        super(context);
        this.density = density;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setColorEdit(EditText colorEdit) {
        this.colorEdit = colorEdit;
        colorEdit.setText(String.format("#%08X", selectedColor));
        colorEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String hex = s.toString().replace("#", "");
                if (hex.matches("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}")) {
                    selectedColor = Color.parseColor("#" + hex);
                }
            }
        });
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    private int colorAt(int hueStep, int ring) {
        return Color.HSVToColor(new float[]{hueStep * 360f / density, (ring + 1f) / density, 1f});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, sweep = 360f / density;
        // Outer rings first: each inner ring is drawn over the middle of the one before it.
        for (int ring = density - 1; ring >= 0; ring--) {
            float r = radius() * (ring + 1) / density;
            RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
            for (int hueStep = 0; hueStep < density; hueStep++) {
                paint.setColor(colorAt(hueStep, ring));
                canvas.drawArc(oval, hueStep * sweep - sweep / 2, sweep, true, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        float distance = (float) Math.hypot(dx, dy);
        if (distance <= radius()) {
            double degrees = (Math.toDegrees(Math.atan2(dy, dx)) + 360 + 180.0 / density) % 360;
            selectedColor = colorAt((int) (degrees * density / 360) % density, Math.min(density - 1, (int) (distance * density / radius())));
            if (colorEdit != null) {
                colorEdit.setText(String.format("#%08X", selectedColor));
            }
        }
        return true;
    }
}

// Stand-in for petrov.kristiyan's ColorPicker (not served by the registry): a dialog with a grid of colour
// swatches; a tap marks one, OK hands the marked colour and its position to the listener, Cancel says so.
package petrov.kristiyan.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ColorPicker {

    public interface OnChooseColorListener {
        void onChooseColor(int position, int color);

        void onCancel();
    }

    /**
     * The grid always has five columns here, whereas the library lets a caller choose the count
     * with setColumns.
     */
    private static final int COLUMNS = 5;

    private final Activity activity;
    private String title;
    private int[] colors = new int[0];
    private boolean roundColorButton;
    private int defaultColor;
    private boolean hasDefaultColor;
    private OnChooseColorListener listener;
    private int selected = -1;

    public ColorPicker(Activity activity) {
        this.activity = activity;
    }

    public ColorPicker setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPicker setColors(int... colors) {
        this.colors = colors.clone();
        return this;
    }

    /** Round swatches instead of square ones. */
    public ColorPicker setRoundColorButton(boolean round) {
        this.roundColorButton = round;
        return this;
    }

    /** The swatch of this colour starts marked. */
    public ColorPicker setDefaultColorButton(int color) {
        this.defaultColor = color;
        this.hasDefaultColor = true;
        return this;
    }

    public ColorPicker setOnChooseColorListener(OnChooseColorListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        selected = -1;
        if (hasDefaultColor) {
            for (int i = 0; i < colors.length; i++) {
                if (colors[i] == defaultColor) {
                    selected = i;
                    break;
                }
            }
        }

        float density = activity.getResources().getDisplayMetrics().density;
        int size = (int) (48 * density), margin = (int) (6 * density);
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(COLUMNS);
        grid.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);
        List<TextView> swatches = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            TextView swatch = new TextView(activity);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(roundColorButton ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            shape.setColor(colors[i]);
            swatch.setBackground(shape);
            swatch.setGravity(Gravity.CENTER);
            swatch.setTextSize(20);
            // the check mark is white on dark swatches and black on light ones
            swatch.setTextColor(isDark(colors[i]) ? Color.WHITE : Color.BLACK);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            swatch.setLayoutParams(params);
            final int position = i;
            swatch.setOnClickListener(v -> {
                selected = position;
                markSelected(swatches);
            });
            swatches.add(swatch);
            grid.addView(swatch);
        }
        markSelected(swatches);

        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(grid)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener == null) return;
                    if (selected >= 0) listener.onChooseColor(selected, colors[selected]);
                    else listener.onCancel();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (listener != null) listener.onCancel();
                })
                .setOnCancelListener(dialog -> {
                    if (listener != null) listener.onCancel();
                })
                .show();
    }

    private void markSelected(List<TextView> swatches) {
        for (int i = 0; i < swatches.size(); i++) swatches.get(i).setText(i == selected ? "\u2713" : "");
    }

    private static boolean isDark(int color) {
        return Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114 < 150;
    }
}

// Stand-in for Google Maps' GoogleMap (the served one needs Google Play services): keeps the
// camera, map type and markers set on it and shows them on a plain map area (a flat projection:
// 256dp span the world's 360 degrees of longitude at zoom 0, doubling at each zoom level).
// A tap delivers the LatLng under it, a drag moves the camera when gestures are on, and the zoom
// and my-location buttons show as UiSettings ask.
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private static final float MIN_ZOOM = 1;
    private static final float MAX_ZOOM = 21;
    /** Background of each map type, by its number. */
    private static final int[] MAP_COLORS =
            {0xFFF5F5F5, 0xFFE8E4D8, 0xFF3E5B3A, 0xFFD4E2C0, 0xFF4F6246};

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings(this);
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private OnMapClickListener onMapClickListener;
    private OnMyLocationButtonClickListener onMyLocationButtonClickListener;
    private MapArea area;

    GoogleMap() {
    }

    View createView(Context context) {
        area = new MapArea(context);
        showControls();
        return area;
    }

    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target,
                Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom)), camera.tilt, camera.bearing);
        redraw();
    }

    /** The stand-in moves at once, then reports the move finished. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        // durationMs is ignored and onFinish runs before this method returns; Google Maps animates
        // over the duration and calls onFinish only once the animation ends.
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker[] marker = new Marker[1];
        marker[0] = new Marker(options.getPosition(), options.getTitle(), () -> {
            markers.remove(marker[0]);
            redraw();
        });
        markers.add(marker[0]);
        redraw();
        return marker[0];
    }

    public void clear() {
        markers.clear();
        redraw();
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
        redraw();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Here this only switches the my-location button on or off. No location dot is drawn and
        // no location permission is checked, whereas Google Maps throws SecurityException when
        // that permission is missing.
        myLocationEnabled = enabled;
        showControls();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        onMyLocationButtonClickListener = listener;
    }

    /** Hands on a picture of the map area (without its buttons), or null while it has no size. */
    public void snapshot(SnapshotReadyCallback callback) {
        Bitmap bitmap = null;
        if (area != null && area.getWidth() > 0 && area.getHeight() > 0) {
            bitmap = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
            area.drawMap(new Canvas(bitmap));
        }
        // The callback runs before snapshot returns. Google Maps delivers the bitmap later, once
        // the frame is ready.
        callback.onSnapshotReady(bitmap);
    }

    void showControls() {
        if (area != null) {
            area.zoomButtons.setVisibility(uiSettings.zoomControlsEnabled ? View.VISIBLE : View.GONE);
            area.myLocationButton.setVisibility(myLocationEnabled && uiSettings.myLocationButtonEnabled
                    ? View.VISIBLE : View.GONE);
        }
    }

    private void redraw() {
        if (area != null) {
            area.invalidate();
        }
    }

    private void zoomBy(float levels) {
        moveCamera(CameraUpdateFactory.newLatLngZoom(camera.target, camera.zoom + levels));
    }

    /** Unless the app's listener handles it, the camera goes to the device's last known place. */
    @SuppressLint("MissingPermission")
    private void myLocationClicked() {
        if (onMyLocationButtonClickListener != null
                && onMyLocationButtonClickListener.onMyLocationButtonClick()) {
            return;
        }
        LocationManager manager =
                (LocationManager) area.getContext().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(last.getLatitude(), last.getLongitude()), Math.max(camera.zoom, 15)));
                return;
            }
        }
    }

    /** The plain map area: background, equator and prime meridian, markers, and the buttons. */
    private final class MapArea extends FrameLayout {

        final LinearLayout zoomButtons;
        final Button myLocationButton;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;
        private final int touchSlop;
        private float downX, downY, lastX, lastY;
        private boolean dragging;

        MapArea(Context context) {
            super(context);
            setWillNotDraw(false);
            density = context.getResources().getDisplayMetrics().density;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            zoomButtons = new LinearLayout(context);
            zoomButtons.setOrientation(LinearLayout.VERTICAL);
            zoomButtons.addView(button(context, "+", v -> zoomBy(1)));
            zoomButtons.addView(button(context, "\u2212", v -> zoomBy(-1)));
            addView(zoomButtons, new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
            myLocationButton = button(context, "My location", v -> myLocationClicked());
            addView(myLocationButton, new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }

        private Button button(Context context, String text, OnClickListener listener) {
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(listener);
            return button;
        }

        /** Screen pixels per degree at the camera's zoom. */
        private float scale() {
            return (float) (256 * density * Math.pow(2, camera.zoom) / 360);
        }

        private LatLng toLatLng(float x, float y) {
            return new LatLng(camera.target.latitude - (y - getHeight() / 2f) / scale(),
                    camera.target.longitude + (x - getWidth() / 2f) / scale());
        }

        private float toX(LatLng point) {
            double degrees = point.longitude - camera.target.longitude;
            degrees -= 360 * Math.floor((degrees + 180) / 360);
            return (float) (getWidth() / 2f + degrees * scale());
        }

        private float toY(LatLng point) {
            return (float) (getHeight() / 2f - (point.latitude - camera.target.latitude) * scale());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            drawMap(canvas);
        }

        void drawMap(Canvas canvas) {
            canvas.drawColor(MAP_COLORS[mapType >= 0 && mapType < MAP_COLORS.length ? mapType : 0]);
            boolean dark = mapType == MAP_TYPE_SATELLITE || mapType == MAP_TYPE_HYBRID;
            paint.setColor(dark ? 0x80FFFFFF : 0x80000000);
            paint.setStrokeWidth(density);
            float equator = toY(new LatLng(0, 0));
            float meridian = toX(new LatLng(0, 0));
            canvas.drawLine(0, equator, getWidth(), equator, paint);
            canvas.drawLine(meridian, 0, meridian, getHeight(), paint);
            paint.setTextSize(12 * density);
            for (Marker marker : markers) {
                float x = toX(marker.position);
                float y = toY(marker.position);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, 9 * density, paint);
                paint.setColor(Color.RED);
                canvas.drawCircle(x, y, 7 * density, paint);
                if (marker.title != null) {
                    paint.setColor(dark ? Color.WHITE : Color.BLACK);
                    canvas.drawText(marker.title, x + 11 * density, y + 4 * density, paint);
                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only single-finger drags and taps are handled. Pinch, double-tap, rotate and tilt
            // gestures do nothing in this stub, unlike Google Maps.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = event.getX();
                    downY = lastY = event.getY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    dragging |= Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop;
                    if (dragging && uiSettings.gesturesEnabled) {
                        LatLng target = new LatLng(
                                camera.target.latitude + (event.getY() - lastY) / scale(),
                                camera.target.longitude - (event.getX() - lastX) / scale());
                        moveCamera(CameraUpdateFactory.newLatLngZoom(target, camera.zoom));
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                    // A tap on a marker also counts as a map click, because this stub has no
                    // marker clicks or info windows.
                    if (!dragging && onMapClickListener != null) {
                        onMapClickListener.onMapClick(toLatLng(event.getX(), event.getY()));
                    }
                    return true;
                default:
                    return true;
            }
        }
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}

/*
 * Shows a map for one event session. It colours the header from stored preferences, forwards the
 * fragment's lifecycle calls to a hosted MapView and asks for the map asynchronously. Once the map
 * is ready, it fetches the session's map settings over Retrofit, moves the camera, adds one marker
 * per pin point tagged with its list index, and may start a background load of a ground overlay
 * image. The menu button stays unclickable until that request ends; it then opens a pin list whose
 * chosen index recentres the camera. Tapping a marker's info window opens a detail screen picked
 * by the pin's linked feature.
 */
package com.cytavio.event.metlifetour.Main.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityAttachmentFileDetail;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityGmapDetail;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityGmapItemDetail;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityInfolistDetail;
import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityScheduleDetail;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.MapPinPointModel;
import com.cytavio.event.metlifetour.RestAPI.Model.MapResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.MapResultModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.PermissionUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentGmap extends Fragment implements View.OnClickListener, GoogleMap.OnInfoWindowClickListener, OnMapReadyCallback {
    /**
     * Set in onAttach and refilled in onResume if null; used for permission checks, the locale,
     * Glide and starting activities.
     */
    Context context;

    GoogleMap googleMap;
    MapView mapView;

    SharedPreferenceUtil sharedPreferenceUtil;

    RelativeLayout headerLayout;
    ImageView menuButton;
    TextView titleView;

    String title = "";

    /**
     * The latest map response, plus the start position parsed from its initPoint.
     */
    MapResultModel mapResult;
    double latitude;
    double longitude;

    /**
     * Ground overlay corners, written on the main thread before the overlay task starts and read
     * by that task in the background.
     */
    double startLat;
    double startLng;
    double endLat;
    double endLng;
    String imageUrl;

    /**
     * Replaced by the server's list; its indexes must match the marker tags and the position
     * returned by the pin list screen.
     */
    ArrayList<MapPinPointModel> pinPoints = new ArrayList<>();
    /**
     * Request code that onActivityResult checks to recognise the pin list's result.
     */
    public final static int CHANGE_MAP_POINT = 0x0190;
    /**
     * Parsed from the response and reused when recentring on a chosen pin, so the view keeps the
     * same zoom and rotation.
     */
    float zoom;
    float bearing;
    String sessionId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gmap, container, false);

        // The fragment must be created with an arguments bundle; without one, getArguments returns
        // null and this line throws.
        title = getArguments().getString("title");
        sessionId = getArguments().getString("sessionId");
        sharedPreferenceUtil = new SharedPreferenceUtil(getActivity());

        headerLayout = (RelativeLayout)rootView.findViewById(R.id.gmapHeaderRelative);
        // The stored colour must be a string Color.parseColor accepts, such as "#RRGGBB"; anything
        // else throws IllegalArgumentException.
        headerLayout.setBackgroundColor(Color.parseColor(sharedPreferenceUtil.getBgColor()));
        titleView = (TextView)rootView.findViewById(R.id.gmapTitleTxtView);
        titleView.setText(title);

        menuButton = (ImageView)rootView.findViewById(R.id.btnMenuImgView);
        menuButton.setOnClickListener(this);
        // Disabled so the pin list cannot open before pinPoints holds the server's list; every
        // path in the request callback re-enables it.
        menuButton.setClickable(false);
        // An empty stored text colour keeps the layout's default icon and title colours.
        if(!"".equals(sharedPreferenceUtil.getBgTextColor())){
            menuButton.setColorFilter(Color.parseColor(sharedPreferenceUtil.getBgTextColor()));
            titleView.setTextColor(Color.parseColor(sharedPreferenceUtil.getBgTextColor()));
        }

        mapView = (MapView) rootView.findViewById(R.id.mapView);
        // MapView needs its own onCreate with the saved state before use; the other lifecycle
        // methods below forward to it the same way.
        mapView.onCreate(savedInstanceState);
        // Gets to GoogleMap from the MapView and does initialization stuff
        mapView.onResume();
        // The map arrives later through onMapReady on the main thread.
        mapView.getMapAsync(this);
        MapsInitializer.initialize(context);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnMenuImgView:
                Intent gmapDetail = new Intent(getActivity(), ActivityGmapDetail.class);
                gmapDetail.putExtra("pinPointList", pinPoints);
                startActivityForResult(gmapDetail, CHANGE_MAP_POINT);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onResume() {
        if(context==null){
            context = getContext();
        }
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onMapReady(GoogleMap gMap) {
        googleMap = gMap;

        // If permission is missing it is requested; a grant calls getMapAsync again, so this whole
        // method runs again, including the fetch and marker setup.
        if (ContextCompat.checkSelfPermission( context, android.Manifest.permission.ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }
        else {
            requestPermissions( new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, PermissionUtil.LOCATION_PERMISSION_REQUEST );
        }

        // A non-empty user event token takes precedence; otherwise the general event token is
        // sent.
        String token = "";
        if("".equals(sharedPreferenceUtil.getUserEventToken())){
            token = sharedPreferenceUtil.getEventToken();
        }else{
            token = sharedPreferenceUtil.getUserEventToken();
        }
        Call<MapResponseModel> call = RetrofitUtil.restAPIService.getGmapInfo(token, EtcUtil.getLocale(context), sessionId);
        call.enqueue(new Callback<MapResponseModel>() {
            @Override
            public void onResponse(Call<MapResponseModel> call, Response<MapResponseModel> response) {
                // Only HTTP 200 is processed; any other code, like onFailure, just re-enables the
                // menu button.
                if (response.code() == 200){

                    mapResult = response.body().getResult();
                    // Zoom and bearing come as strings; a non-numeric value throws
                    // NumberFormatException inside this callback.
                    zoom = Float.parseFloat(mapResult.getZoomLevel());
                    bearing = Float.parseFloat(mapResult.getBearingLevel());

                    // initPoint is "lat,lng"; for example "37.5, 127.0" splits into 37.5 and
                    // 127.0.
                    latitude = Double.parseDouble(mapResult.getInitPoint().split(",")[0]);
                    longitude = Double.parseDouble(mapResult.getInitPoint().split(",")[1].trim());

                    CameraPosition cameraPosition = CameraPosition.builder().target(new LatLng(latitude, longitude)).tilt(0).bearing(bearing).zoom(zoom).build();
                    Log.e("lat", latitude+"");
                    Log.e("lng", longitude+"");
                    googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                    // Markers are added in list order so that each marker's tag equals its index
                    // in pinPoints.
                    pinPoints = mapResult.getPinPoint();
                    for (int i = 0; i < pinPoints.size(); i++) {

                        double pinLat = Double.parseDouble(pinPoints.get(i).getPoint().split(",")[0]);
                        double pinLng = Double.parseDouble(pinPoints.get(i).getPoint().split(",")[1].trim());

                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(new LatLng(pinLat, pinLng));
                        markerOptions.title(pinPoints.get(i).getTitle());
                        Marker marker = googleMap.addMarker(markerOptions);
                        // The tag is the index as a string, so the third pin gets "2";
                        // onInfoWindowClick compares against this to find the pin.
                        marker.setTag(""+i);
                    }

                    // An overlay is built only when groundImg is present and has a non-empty URL;
                    // its start and end points use the same "lat,lng" format.
                    if(mapResult.getGroundImg() != null && !"".equals(mapResult.getGroundImg().getImageUrl())){
                        startLat = Double.parseDouble(mapResult.getGroundImg().getStartPoint().split(",")[0]);
                        startLng = Double.parseDouble(mapResult.getGroundImg().getStartPoint().split(",")[1]);
                        endLat = Double.parseDouble(mapResult.getGroundImg().getEndPoint().split(",")[0]);
                        endLng = Double.parseDouble(mapResult.getGroundImg().getEndPoint().split(",")[1]);
                        imageUrl = mapResult.getGroundImg().getImageUrl();

                        // AsyncTask for GroundOverlay
                        GMapGroundOverlayAsyncTask gMapGroundOverlayAsyncTask = new GMapGroundOverlayAsyncTask();
                        // The empty Void array matters only for the cast in doInBackground; the
                        // overlay data itself is read from the fields set above.
                        gMapGroundOverlayAsyncTask.execute(new Void[0]);
                    }

                    // The info window listener is registered only when at least one pin exists.
                    if(pinPoints.size() > 0) {
                        googleMap.setOnInfoWindowClickListener(FragmentGmap.this);
                    }
                    menuButton.setClickable(true);

                }else{
                    menuButton.setClickable(true);
                }
            }

            @Override
            public void onFailure(Call<MapResponseModel> call, Throwable t) {
                // Appending "" turns a null message into the text "null".
                Log.e("ER", t.getMessage() + "");
                menuButton.setClickable(true);
            }
        });
    }

    /**
     * Loads the overlay bitmap off the main thread, since the Glide future's get() blocks, then
     * adds the overlay on the main thread. A failed download adds no overlay.
     */
    private class GMapGroundOverlayAsyncTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast holds because execute was given a Void[]; an array of another type would
            // throw ClassCastException.
            return createGroundOverlayOptions((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the main thread, which the map requires; the result is null when the
            // download failed.
            addGroundOverlay((GroundOverlayOptions) result);
        }

        protected GroundOverlayOptions createGroundOverlayOptions(Void... params) {
            Bitmap bitmap = null;

            try {
                // submit() without a size asks for the image at its original dimensions.
                FutureTarget<Bitmap> bitmapFutureTarget = Glide.with(context)
                        .asBitmap()
                        .load(imageUrl)
                        .submit();
                bitmap = bitmapFutureTarget.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            } catch (ExecutionException e) {
                e.printStackTrace();
                return null;
            }

            // The start point is passed as the southwest corner and the end point as the
            // northeast; LatLngBounds throws IllegalArgumentException if the start latitude is
            // greater than the end latitude.
            LatLngBounds imageBounds = new LatLngBounds(new LatLng(startLat, startLng), new LatLng(endLat, endLng));

            return new GroundOverlayOptions()
                    .image(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .positionFromBounds(imageBounds);
        }

        protected void addGroundOverlay(GroundOverlayOptions groundOverlayOptions) {
            super.onPostExecute(groundOverlayOptions);

            if (groundOverlayOptions != null) {
                googleMap.addGroundOverlay(groundOverlayOptions);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == Activity.RESULT_OK){
            if(requestCode == CHANGE_MAP_POINT){
                // position is an index into pinPoints from the pin list screen; for example, 2
                // recentres on the third marker. It defaults to -1 when the extra is absent.
                int position = data.getIntExtra("position", -1);
                MapPinPointModel pinPointModel = null;
                if(position > -1){
                    pinPointModel = pinPoints.get(position);
                }

                double pinLat = Double.parseDouble(pinPointModel.getPoint().split(",")[0]);
                double pinLng = Double.parseDouble(pinPointModel.getPoint().split(",")[1].trim());

                // The chosen pin becomes the camera target, keeping the zoom and bearing from the
                // response.
                CameraPosition cameraPosition = CameraPosition.builder().target(new LatLng(pinLat, pinLng)).tilt(0).bearing(bearing).zoom(zoom).build();
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

        // The linear scan finds the pin whose index string equals the marker's tag.
        for (int i = 0; i < pinPoints.size(); i++) {

            if((""+i).equals(marker.getTag())){
                // Pins without a connected feature do nothing when their info window is tapped.
                if(pinPoints.get(i).getConnectFeature() != null){
                    // The feature type is matched without regard to case; any other type opens
                    // the pin's own detail.
                    switch (pinPoints.get(i).getConnectFeature().getFeatureType().toLowerCase()){
                        case "infolist" :
                            Intent intent = new Intent(context, ActivityInfolistDetail.class);
                            intent.putExtra("infoItemId", pinPoints.get(i).getConnectFeature().getFeatureId());
                            context.startActivity(intent);
                            break;
                        case "schedule" :
                            Intent scheduleDetail = new Intent(context, ActivityScheduleDetail.class);
                            scheduleDetail.putExtra("scheduleId", pinPoints.get(i).getConnectFeature().getFeatureId());
                            context.startActivity(scheduleDetail);
                            break;
                        case "attachmentfile" :
                            Intent attachmentDetail = new Intent(context, ActivityAttachmentFileDetail.class);
                            attachmentDetail.putExtra("attachmentFileId", pinPoints.get(i).getConnectFeature().getFeatureId());
                            context.startActivity(attachmentDetail);
                            break;
                        default :
                            Intent itemDetail = new Intent(context, ActivityGmapItemDetail.class);
                            // The detail screen receives the whole pin model rather than an id.
                            itemDetail.putExtra("mapItem", pinPoints.get(i));
                            context.startActivity(itemDetail);
                            break;
                    }
                }
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(requestCode == PermissionUtil.LOCATION_PERMISSION_REQUEST){
            // Any result other than DENIED counts as a grant. getMapAsync then reruns onMapReady,
            // which now enables the location layer.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_DENIED) {
                mapView.getMapAsync(this);
            }
            else {
                // A denial leaves the map usable, just without the my-location layer.
                Toast.makeText( context, getString(R.string.permission_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }
}

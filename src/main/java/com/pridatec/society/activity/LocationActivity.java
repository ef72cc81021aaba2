/*
 * Lets the user choose a place on a map and return it as an Address. A GoogleApiClient with the
 * Places and location APIs drives setup: once it connects, debounced autocomplete search is hooked
 * to the edit text and fused location updates start. Map taps, the my-location button, location
 * updates, a preset coordinate from the intent and picked suggestions all set clickedLocation and
 * start GetAddressAsyn. That task polls a bound GeoCoderService until an address lands in add,
 * then shows it in the search field and moves the marker. A non-null dialog marks a lookup in
 * progress, so at most one runs at a time, and onPickAddress returns add under "pAddress_key".
 */
package com.pridatec.society.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pridatec.society.BaseActivity;
import com.pridatec.society.R;
import com.pridatec.society.adapter.AdapterLocationPridiction;
import com.pridatec.society.model.Address;
import com.pridatec.society.model.service.GeoCoderService;
import com.pridatec.society.utils.APPUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBufferResponse;
import com.google.android.gms.location.places.GeoDataClient;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * The activity itself serves as the map-ready callback, view click listener, suggestion click
 * listener, API client callbacks and fused location listener.
 */
public class LocationActivity extends BaseActivity implements OnMapReadyCallback, View.OnClickListener, AdapterLocationPridiction.OnClickGetLocationListners, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private MarkerOptions markerOptions;
    private GoogleApiClient client;
    private LocationRequest locationrequest;
    private LatLng currentLocation;
    private Marker marker;
    private GoogleMap map;
    private CardView cv_searchButton, cv_cancelButton;
    private EditText ed_searchText;
    private RecyclerView rcv_locationSearch;
    /**
     * Holds the debounced search runnable that is still pending. Each keystroke removes it from
     * the handler and replaces it.
     */
    private Runnable prevThread;
    private GeoDataClient geoDataClient;
    private LatLngBounds latLngBounds;
    private Task<AutocompletePredictionBufferResponse> responseTask;
    private AdapterLocationPridiction pridictions;
    /**
     * Counts autocomplete requests in flight. Results are shown only when it falls to zero or
     * below. If two queries overlap, the first to finish sees 1 and is dropped, and the last one
     * fills the list.
     */
    static int pendingSearches = 0;
    /**
     * Time of the latest text change in milliseconds, which the delayed runnable compares against.
     */
    long lastEdit = 0;
    /**
     * The coordinate the next address lookup resolves by, and where the marker goes once an
     * address arrives.
     */
    private LatLng clickedLocation;
    /**
     * Non-null while a lookup runs, which blocks new ones. Its showing state is also the stop
     * signal for the polling loop.
     */
    private ProgressDialog dialog;
    /**
     * Written by service callbacks started from the background loop. It is read by the loop
     * condition, onPostExecute and onPickAddress.
     */
    private Address add;
    private GeoCoderService geoCoderService;
    /**
     * Preset position from the intent. When it is set, location updates no longer move the camera
     * or start lookups.
     */
    LatLng latLngDef;

    /**
     * Fills geoCoderService once the bind completes; until then the lookup loop only waits.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            geoCoderService = ((GeoCoderService.ServiceBinder) service).getServiceObj();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Callback the geocoder service uses to hand back a resolved address.
     */
    public interface AddressGetListener {
        void onAddressGet(Address add);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        backPress(new OnBackClick() {
            public void onBackClick() {
                onBackPressed();
            }
        });
        setToolbarTitle("Location");
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        // Connecting is asynchronous. The rest of the setup, including search and location
        // updates, continues in onConnected.
        client = new GoogleApiClient.Builder(this).addApi(Places.GEO_DATA_API).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        client.connect();
        initComponents();
        if (getIntent() != null) {
            double lattitude = getIntent().getDoubleExtra("LattitudeKeyConstant", 0.0);
            double longitude = getIntent().getDoubleExtra("LongitudeKeyConstant", 0.0);
            // Only an exact 0.0, 0.0 counts as absent. For example, latitude 0.0 with longitude
            // 10.5 still creates latLngDef.
            if (lattitude != 0.0 || longitude != 0.0) {
                latLngDef = new LatLng(lattitude, longitude);
            }
        }
        backPress(new OnBackClick() {
            public void onBackClick() {
                onBackPressed();
            }
        });
        // Checks the GPS provider at start so the user can be sent to settings before location
        // updates are expected.
        statusCheck();
    }

    /**
     * Updates arrive at most every 5 minutes (300000 ms), never faster than every 2 minutes
     * (120000 ms), and only after a move of 200 m. Nothing is requested unless fine or coarse
     * location permission is granted.
     */
    public void initLocationRequest() {
        locationrequest = new LocationRequest();
        locationrequest.setInterval(300000);
        locationrequest.setFastestInterval(120000);
        locationrequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationrequest.setSmallestDisplacement(200.0f);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Log.e("Calling Location Update", "Location Update Scenerio Called");
        // Updates are delivered to onLocationChanged on this activity.
        LocationServices.FusedLocationApi.requestLocationUpdates(client, locationrequest, this);
        Log.e("Called On Connected", "Connection Established");
        Log.e("Connected", "Connected To API Client");
    }

    /**
     * Wires the search views and the suggestion list. The bounds span the whole globe, so
     * predictions are not biased to a region.
     */
    public void initComponents() {
        cv_searchButton = findViewById(R.id.search_button);
        cv_searchButton.setOnClickListener(this);
        cv_cancelButton = findViewById(R.id.search_cancel_button);
        cv_cancelButton.setOnClickListener(this);
        ed_searchText = findViewById(R.id.edit_search);
        ed_searchText.setOnClickListener(this);
        rcv_locationSearch = findViewById(R.id.rcv_location_search);
        geoDataClient = Places.getGeoDataClient(this, null);
        latLngBounds = new LatLngBounds(new LatLng(-90.0d, -180.0d), new LatLng(90.0d, 180.0d));
        rcv_locationSearch = findViewById(R.id.rcv_location_search);
        pridictions = new AdapterLocationPridiction(this);
        rcv_locationSearch.setLayoutManager(new LinearLayoutManager(this));
        rcv_locationSearch.setAdapter(pridictions);
        // Bound through the application context, so onDestroy unbinds through the same context.
        getApplicationContext().bindService(new Intent(getBaseContext(), GeoCoderService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Debounces typing. Each change records its time, cancels the pending runnable and posts a new
     * one 500 ms later. For example, changes at t=0 and t=300 ms leave only the runnable posted at
     * 300, which runs around t=800 and queries the text seen then.
     */
    public void subsribeRxObserverOnEditText(EditText editText) {
        final Handler handler = new Handler();
        RxTextView.textChanges(editText).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<CharSequence>() {
            public void onNext(@NonNull final CharSequence charSequence) {
                lastEdit = System.currentTimeMillis();
                if (prevThread != null)
                    handler.removeCallbacks(prevThread);
                prevThread = new Runnable() {
                    public void run() {
                        // Skips the query if a newer change arrived after this runnable was
                        // posted.
                        if (System.currentTimeMillis() - lastEdit > 500) {
                            // Sends the typed text with world bounds and no filter. The count is
                            // raised right after, so the completion listener can tell whether
                            // newer requests are still pending.
                            responseTask = geoDataClient.getAutocompletePredictions("" + charSequence, latLngBounds, null);
                            pendingSearches++;
                            responseTask.addOnCompleteListener(new OnCompleteListener<AutocompletePredictionBufferResponse>() {
                                public void onComplete(@NonNull Task<AutocompletePredictionBufferResponse> task) {
                                    // A failed request is counted off by the failure listener.
                                    if (task.isSuccessful()) pendingSearches--;
                                    try {
                                        // With several requests outstanding, only a completion
                                        // that leaves the count at zero or below replaces the
                                        // adapter's predictions.
                                        if (pendingSearches <= 0) {
                                            pridictions.setAutocompletePredictions(task.getResult());
                                            pridictions.notifyDataSetChanged();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            responseTask.addOnFailureListener(new OnFailureListener() {
                                public void onFailure(@NonNull Exception e) {
                                    pendingSearches--;
                                }
                            });
                        }
                    }
                };
                handler.postDelayed(prevThread, 500);
            }

            public void onError(@NonNull Throwable e) {
            }

            public void onComplete() {
            }
        });
    }

    /**
     * If neither location permission is granted, it returns before installing any listener, so map
     * taps and the my-location button start no lookup.
     */
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        map.setMyLocationEnabled(true);
        map.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            public boolean onMyLocationButtonClick() {
                if (currentLocation != null) {
                    clickedLocation = currentLocation;
                    // When a lookup is already running, only clickedLocation changes. A
                    // coordinate-based loop reads that field on each pass, so it resolves the new
                    // point.
                    if (dialog == null) {
                        new GetAddressAsyn().execute();
                    }
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 16.0f));
                }
                // Returning true consumes the click and skips the default camera move; the camera
                // is animated here instead.
                return true;
            }
        });
        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            public void onMapClick(LatLng latLng) {
                clickedLocation = latLng;
                if (dialog == null) {
                    new GetAddressAsyn().execute();
                }
            }
        });
    }

    /**
     * The search UI opens only with a network connection. The editor listener is installed again
     * on each such click.
     */
    public void onClick(View view) {
        if (view == cv_searchButton || view == ed_searchText) {
            if (APPUtils.isNetworkAvailable()) {
                cv_cancelButton.setVisibility(View.VISIBLE);
                rcv_locationSearch.setVisibility(View.VISIBLE);
                ed_searchText.setGravity(Gravity.LEFT);
                ed_searchText.setEnabled(true);
                ed_searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                        // Returning false leaves the editor's default handling in place.
                        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                            Log.i("Right Clicked", "Enter pressed");
                            doneSelection();
                        }
                        return false;
                    }
                });
            }
        } else if (view == cv_cancelButton) {
            // Clears the text but leaves the suggestion list and cancel button visible.
            ed_searchText.setText("");
        }

    }

    /**
     * Checks only that the search field has text. The result carries whatever add holds at that
     * moment.
     */
    public void onPickAddress(View view) {
        if (!TextUtils.isEmpty(ed_searchText.getText().toString().trim())) {
            Intent intent = new Intent();
            intent.putExtra("pAddress_key", add);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(this, "Please add address", Toast.LENGTH_LONG).show();
        }
    }

    public void onBackPressed() {
        // While suggestions are showing, back closes them instead of leaving the activity.
        if (rcv_locationSearch.getVisibility() == View.VISIBLE) {
            doneSelection();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Does nothing until the map is ready, because the result moves the camera and marker on it.
     */
    public void onClickGetAddress(final AutocompletePrediction autocompletePrediction) {
        if (map != null) {
            Places.GeoDataApi.getPlaceById(client, autocompletePrediction.getPlaceId()).setResultCallback(new ResultCallback<PlaceBuffer>() {
                public void onResult(@NonNull PlaceBuffer placeBuffer) {
                    // A failed or empty lookup leaves the suggestions open to pick again.
                    if (placeBuffer.getCount() == 0) {
                        placeBuffer.release();
                        return;
                    }
                    Log.e("Got latlng Successfully", "Got Latlng");
                    doneSelection();
                    // Putting the full suggestion text in the field also emits a text change, so a
                    // debounced query for that text follows while the list is hidden.
                    ed_searchText.setText(autocompletePrediction.getFullText(new CharacterStyle() {
                        public void updateDrawState(TextPaint textPaint) {
                        }
                    }));
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(placeBuffer.get(0).getLatLng(), 16.0f));
                    setMarker(placeBuffer.get(0).getLatLng());
                    clickedLocation = placeBuffer.get(0).getLatLng();
                    placeBuffer.release();
                    // Passing the place id makes the background lookup resolve by id rather than
                    // by coordinates. A lookup already running takes up clickedLocation instead.
                    if (dialog == null) {
                        new GetAddressAsyn(autocompletePrediction.getPlaceId(), clickedLocation).execute();
                    }
                }
            });
        }
    }

    /**
     * Closes the search UI and hides the keyboard. Clearing the text emits a change, so the
     * debounced search also runs once for the empty string.
     */
    public void doneSelection() {
        ed_searchText.setText("");
        cv_cancelButton.setVisibility(View.GONE);
        rcv_locationSearch.setVisibility(View.GONE);
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(ed_searchText.getWindowToken(), 0);
    }

    /**
     * Search is hooked to the edit text only here, so typing before the client connects sends no
     * queries.
     */
    public void onConnected(@Nullable Bundle bundle) {
        subsribeRxObserverOnEditText(ed_searchText);
        initLocationRequest();
        if (latLngDef != null) {
            // The client may connect before the map is ready; the camera moves once it is.
            ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
                public void onMapReady(GoogleMap googleMap) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLngDef, 16.0f));
                }
            });
            // The preset point is resolved into an address as soon as the client connects, without
            // waiting for a tap.
            clickedLocation = latLngDef;
            if (dialog == null) {
                new GetAddressAsyn().execute();
            }
        }
    }

    /**
     * Suspension is only logged; no state is reset.
     */
    public void onConnectionSuspended(int cause) {
        Log.e("Error Occured", "Some Error Occured");
    }

    public void onConnectionFailed(@NonNull ConnectionResult result) {
        Log.e("Connection Failed", "" + result.getErrorMessage());
    }

    /**
     * Updates that arrive before the map is ready are dropped entirely. Once it is ready,
     * currentLocation is always refreshed for the my-location button, but with a preset latLngDef
     * the camera and lookup stay on the preset.
     */
    public void onLocationChanged(Location location) {
        if (map != null) {
            currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
            if (latLngDef == null) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 16.0f));
                clickedLocation = new LatLng(location.getLatitude(), location.getLongitude());
                if (dialog == null) {
                    new GetAddressAsyn().execute();
                }
            }
        }
    }

    /**
     * The first call creates the marker with the system my-location icon, and later calls only
     * move it. The map must already be ready.
     */
    private void setMarker(LatLng latLng) {
        if (marker == null) {
            markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), android.R.drawable.ic_menu_mylocation))).position(latLng);
            marker = map.addMarker(markerOptions);
            return;
        }
        marker.setPosition(latLng);
    }

    /**
     * Only the GPS provider is checked, so a device with just network location enabled still gets
     * the prompt.
     */
    public void statusCheck() {
        if (!((LocationManager) getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();
        }
    }

    private void buildAlertMessageNoGps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // "Yes" opens location settings with request code 100. On return, onActivityResult runs
        // the check again, so the prompt reappears until GPS is on or the user picks "No".
        builder.setMessage(getString(R.string.gps_not_avl)).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 100);
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.cancel();
            }
        });
        builder.create().show();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            statusCheck();
        }
    }

    /**
     * The no-argument form resolves by coordinates, reading clickedLocation on each pass. The
     * place-id form resolves by id.
     */
    private class GetAddressAsyn extends AsyncTask<Void, Void, Void> {
        String placeId;
        LatLng location;

        GetAddressAsyn(String placeId, LatLng location) {
            this.placeId = placeId;
            this.location = location;
        }

        GetAddressAsyn() {
        }

        /**
         * Runs on the UI thread before the background work. Assigning dialog blocks new lookups,
         * and clearing add lets the loop start.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                dialog = new ProgressDialog(LocationActivity.this);
                dialog.setMessage(getString(R.string.fetching_data));
                dialog.show();
                add = null;
            } catch (Exception e) {
            }
            add = null;
        }

        protected Void doInBackground(Void... params) {
            // Keep requesting the address until it arrives or the progress dialog is dismissed
            while (add == null) {
                // If the dialog has been dismissed, the loop ends with add still null, and
                // onPostExecute leaves the field and marker as they were.
                if (!dialog.isShowing()) {
                    return null;
                }
                if (geoCoderService == null) {
                    // Until the service is bound, a pass only waits.
                } else if (!TextUtils.isEmpty(placeId)) {
                    // A new request goes out on every pass while add is null, so a reply slower
                    // than the 500 ms sleep leads to repeated requests.
                    geoCoderService.getLocationAddressMapAPIFromPlaceId(placeId, new AddressGetListener() {
                        public void onAddressGet(Address add) {
                            LocationActivity.this.add = add;
                        }
                    });
                } else {
                    geoCoderService.getLocationAddressMapAPI(clickedLocation, new AddressGetListener() {
                        public void onAddressGet(Address add) {
                            LocationActivity.this.add = add;
                        }
                    });
                }
                Log.e("Fetching Place Name", "Place " + add);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {

                }
            }
            return null;
        }

        /**
         * Runs on the UI thread. It shows the address, which also triggers a debounced search,
         * places the marker at clickedLocation, and clears dialog so the next lookup may start.
         */
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (add != null) {
                ed_searchText.setText(add.getFormatedAddress());
                setMarker(clickedLocation);
            }
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Exception e) {
                dialog = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Location updates can be removed only on a connected client. Unbinding goes through the
        // application context, matching the bind.
        getApplicationContext().unbindService(serviceConnection);
        if (client.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(client, this);
        }
        client.disconnect();
        super.onDestroy();
    }
}

package ads;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.lib.common.base.BaseApplication;

import java.util.List;
import java.util.Locale;

/**
 * The device's last known location, read when asked, and the region the system geocoder names for
 * it. Without the location permission, or with no fix, every value is null.
 */
public class LocationInfo {

    private static final LocationInfo INSTANCE = new LocationInfo();

    private Location location;
    private Address address;

    public static LocationInfo getInstance() {
        return INSTANCE;
    }

    public Double getLatitude() {
        Location l = getLocation();
        return l == null ? null : l.getLatitude();
    }

    public Double getLongitude() {
        Location l = getLocation();
        return l == null ? null : l.getLongitude();
    }

    public String getProvince() {
        Address a = getAddress();
        return a == null ? null : a.getAdminArea();
    }

    public String getCity() {
        Address a = getAddress();
        return a == null ? null : a.getLocality();
    }

    /**
     * The district of the city.
     */
    public String getPosition() {
        Address a = getAddress();
        return a == null ? null : a.getSubLocality();
    }

    private synchronized Location getLocation() {
        Context context = BaseApplication.getInstance();
        if (context == null
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return location;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return location;
        }
        try {
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
            if (best != null && best != location) {
                location = best;
                address = null;
            }
        } catch (SecurityException e) {
        }
        return location;
    }

    private synchronized Address getAddress() {
        Location l = getLocation();
        if (l == null) {
            return null;
        }
        if (address == null && Geocoder.isPresent()) {
            try {
                List<Address> list = new Geocoder(BaseApplication.getInstance(), Locale.CHINA)
                        .getFromLocation(l.getLatitude(), l.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    address = list.get(0);
                }
            } catch (Exception e) {
            }
        }
        return address;
    }
}

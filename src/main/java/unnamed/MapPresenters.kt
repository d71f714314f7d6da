package unnamed

/**
 * The map-navigation part of the station screens' presenters: ActionClickListener kinds 24, 25 and
 * 27 let the user pick a map app (0 Baidu, else Amap) and navigate to a station given in BD-09.
 */
abstract class MapNavigationPresenter(@JvmField val activity: HostActivity) {
    fun openMapApp(activity: HostActivity, index: Int, latitude: Double, longitude: Double, name: String) {
        MapNavigationAction(latitude, longitude, CoordType.BD09, activity, name).invoke(index)
    }
}

/** The discount-fuel (cspt) station map's presenter. */
class CsptMapPresenter(activity: HostActivity) : MapNavigationPresenter(activity)

/** The saved-station menu's presenter. */
class StationMenuPresenter(activity: HostActivity) : MapNavigationPresenter(activity)

/** The nearby-places list's presenter. */
class NearGeoPresenter(activity: HostActivity) : MapNavigationPresenter(activity)

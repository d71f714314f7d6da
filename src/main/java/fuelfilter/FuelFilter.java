package fuelfilter;

import com.calvomex.lorlalia.model.BRFuelPrice;

/**
 * The filter state of the fuel-price screen (FuelPriceActivity), shared by its head, filter and
 * station adapters: the city's prices, the fuel grade, the search radius in km, the "save money"
 * choice (null = any) and the distance order (near first unless "long distance" is chosen).
 */
public class FuelFilter {
    private BRFuelPrice fuelPrice;
    private int fuelType;
    private int distance;
    private Boolean savePrice;
    private boolean sortByDistance;

    public FuelFilter(BRFuelPrice fuelPrice, int fuelType, int distance, Boolean savePrice, boolean sortByDistance) {
        this.fuelPrice = fuelPrice;
        this.fuelType = fuelType;
        this.distance = distance;
        this.savePrice = savePrice;
        this.sortByDistance = sortByDistance;
    }

    public BRFuelPrice getFuelPrice() { return fuelPrice; }
    public void setFuelPrice(BRFuelPrice fuelPrice) { this.fuelPrice = fuelPrice; }
    public int getFuelType() { return fuelType; }
    public void setFuelType(int fuelType) { this.fuelType = fuelType; }
    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }
    public Boolean getSavePrice() { return savePrice; }
    public void setSavePrice(Boolean savePrice) { this.savePrice = savePrice; }
    public boolean getSortByDistance() { return sortByDistance; }
    /** "Long distance" lists the farthest stations first. */
    public boolean isLongDistance() { return !sortByDistance; }
    public void setLongDistance(boolean longDistance) { this.sortByDistance = !longDistance; }
}

/*
 * Holds a city's name as Gson reads it.
 */
package thwy.cust.android.bean.Select;

/**
 * A city the service runs in.
 */
public class CityBean {
    private String City;

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        this.City = city;
    }
}

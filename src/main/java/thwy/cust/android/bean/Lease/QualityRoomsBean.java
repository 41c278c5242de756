/*
 * Holds a short listing as Gson reads it, enough to draw a list row. Field names are the JSON
 * keys; numbers read 0 and text reads null when the answer lacks them.
 */
package thwy.cust.android.bean.Lease;

/**
 * One listing in a list of rooms to rent or buy.
 */
public class QualityRoomsBean {
    private String Id;
    private String Img;
    private String Title;
    private String BussType;
    private String HouseType;
    private double Amount;
    private double BuildingArea;
    private String CommName;
    private String PubDate;
    /**
     * False when missing from the answer.
     */
    private boolean IsAudit;

    public String getId() {
        return Id;
    }

    public String getImg() {
        return Img;
    }

    public String getTitle() {
        return Title;
    }

    public String getBussType() {
        return BussType;
    }

    public String getHouseType() {
        return HouseType;
    }

    public double getAmount() {
        return Amount;
    }

    public double getBuildingArea() {
        return BuildingArea;
    }

    public String getCommName() {
        return CommName;
    }

    public String getPubDate() {
        return PubDate;
    }

    /**
     * Named getIsAudit rather than isIsAudit, so callers use this form.
     */
    public boolean getIsAudit() {
        return IsAudit;
    }
}

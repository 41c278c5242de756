/*
 * Holds one listing as Gson reads it from the server. Field names are the JSON keys, so renaming a
 * field leaves it unfilled. Getters only, no setters, so the object is read after parsing and
 * never built by hand. Serializable, so it can be put in a Bundle or Intent.
 */
package thwy.cust.android.bean.Lease;

import java.io.Serializable;

/**
 * A lease or sale listing in full.
 */
public class LeaseHouseDetailBean implements Serializable {
    private String Img;
    private String BussType;
    private String Title;
    /**
     * Amount and BuildingArea are numbers, so they read 0 when the answer lacks them; the text
     * fields read null instead.
     */
    private double Amount;
    private double BuildingArea;
    private String LinkmanTel;
    /**
     * The publish date stays text as sent; nothing here parses it.
     */
    private String PubDate;
    private String CommName;
    private String HouseType;
    private String Orientation;
    /**
     * Floor and FloorCount are kept as text, so comparing them needs parsing first.
     */
    private String Floor;
    private String FloorCount;
    private String Renovation;
    /**
     * False whenever the key is missing, the same as an answer of no elevator.
     */
    private boolean HasElevator;
    private String BuildingType;
    private String TranRoomTime;
    private String BuildingAge;
    private String Tags;
    private String Description;
    private String Id;
    private String CommunityId;
    private String LinkMan;
    /**
     * An int that reads 0 when absent; its meaning is whatever the server sends.
     */
    private int Sex;

    public String getImg() {
        return Img;
    }

    public String getBussType() {
        return BussType;
    }

    public String getTitle() {
        return Title;
    }

    public double getAmount() {
        return Amount;
    }

    public double getBuildingArea() {
        return BuildingArea;
    }

    public String getLinkmanTel() {
        return LinkmanTel;
    }

    public String getPubDate() {
        return PubDate;
    }

    public String getCommName() {
        return CommName;
    }

    public String getHouseType() {
        return HouseType;
    }

    public String getOrientation() {
        return Orientation;
    }

    public String getFloor() {
        return Floor;
    }

    public String getFloorCount() {
        return FloorCount;
    }

    public String getRenovation() {
        return Renovation;
    }

    public boolean isHasElevator() {
        return HasElevator;
    }

    public String getBuildingType() {
        return BuildingType;
    }

    public String getTranRoomTime() {
        return TranRoomTime;
    }

    public String getBuildingAge() {
        return BuildingAge;
    }

    public String getTags() {
        return Tags;
    }

    public String getDescription() {
        return Description;
    }

    public String getId() {
        return Id;
    }

    public String getCommunityId() {
        return CommunityId;
    }

    public String getLinkMan() {
        return LinkMan;
    }

    public int getSex() {
        return Sex;
    }
}

/*
 * Holds one bound house as Gson reads it, with the room and its community.
 */
package thwy.cust.android.bean.House;

/**
 * A house bound to the user's account.
 */
public class HousesBean {
    /**
     * Field names are the JSON keys; a renamed field would stay null.
     */
    private String RoomID;
    private String CommunityID;
    private String CommName;
    private String RoomSign;

    public String getRoomID() {
        return RoomID;
    }

    public String getCommunityID() {
        return CommunityID;
    }

    public String getCommName() {
        return CommName;
    }

    public String getRoomSign() {
        return RoomSign;
    }
}

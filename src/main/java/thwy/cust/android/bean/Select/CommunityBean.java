/*
 * Holds a community as Gson reads it. Serializable, so it can travel as an intent extra.
 */
package thwy.cust.android.bean.Select;

import java.io.Serializable;

/**
 * A community (project) of a city; returned to callers as an intent extra.
 */
public class CommunityBean implements Serializable {
    private String Id;
    private String CommName;
    private String Tel;
    private String CorpID;

    public String getId() {
        return Id;
    }

    public String getCommName() {
        return CommName;
    }

    /**
     * The only setter, so the name is the one field callers can change after parsing.
     */
    public void setCommName(String commName) {
        this.CommName = commName;
    }

    public String getTel() {
        return Tel;
    }

    public String getCorpID() {
        return CorpID;
    }
}

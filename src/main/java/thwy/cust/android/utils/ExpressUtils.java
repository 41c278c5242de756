/*
 * Maps a courier name to its lookup code by searching a fixed table of name fragments.
 */
package thwy.cust.android.utils;

/**
 * Courier company names as the orders carry them, turned into the company codes used to look up
 * a shipment.
 */
public class ExpressUtils {
    /**
     * Checked top to bottom and the first hit wins, so a name holding two fragments takes the
     * earlier one; two different fragments may share a code.
     */
    private static final String[][] CODES = {
            {"顺丰", "shunfeng"}, {"圆通", "yuantong"}, {"中通", "zhongtong"}, {"申通", "shentong"},
            {"韵达", "yunda"}, {"百世", "huitongkuaidi"}, {"汇通", "huitongkuaidi"}, {"天天", "tiantian"},
            {"EMS", "ems"}, {"邮政", "youzhengguonei"}, {"京东", "jd"}, {"德邦", "debangwuliu"},
            {"宅急送", "zhaijisong"}, {"优速", "youshuwuliu"}, {"国通", "guotongkuaidi"}
    };

    /** The code of the first company whose name the text contains, e.g. "顺丰速运" gives "shunfeng"; other texts come back as they are. */
    public static String convert(String name) {
        if (EmptyUtils.isEmpty(name)) return name;
        for (String[] code : CODES) {
            // Upper-casing only matters for the Latin fragment: a lower-case "ems" still matches
            // "EMS".
            if (name.toUpperCase().contains(code[0])) return code[1];
        }
        return name;
    }
}

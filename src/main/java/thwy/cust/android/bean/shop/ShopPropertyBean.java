/*
 * A read-only property group parsed from JSON. It holds its specs as nested SpecsListBean entries,
 * each with its own price.
 */
package thwy.cust.android.bean.shop;

import java.util.List;

/**
 * A property group of a goods item and its specs.
 */
public class ShopPropertyBean {
    private String PropertyId;
    private String PropertyName;
    /**
     * Null when the JSON has no SpecsList key.
     */
    private List<SpecsListBean> SpecsList;

    public String getPropertyId() {
        return PropertyId;
    }

    public String getPropertyName() {
        return PropertyName;
    }

    public List<SpecsListBean> getSpecsList() {
        return SpecsList;
    }

    /**
     * One spec of the group and its price.
     */
    public static class SpecsListBean {
        /**
         * Because the nested class is static, a JSON parser can create each spec without an outer
         * ShopPropertyBean instance.
         */
        private String SpecId;
        private String SpecName;
        /**
         * One price per spec; this class does not add it to any goods price.
         */
        private double SpecPrice;

        public String getSpecId() {
            return SpecId;
        }

        public String getSpecName() {
            return SpecName;
        }

        public double getSpecPrice() {
            return SpecPrice;
        }
    }
}

/*
 * Holds a goods category as Gson reads it; field names are the JSON keys.
 */
package thwy.cust.android.bean.shop;

/**
 * A goods category; ParentID names the first-level category of a second-level one.
 */
public class ClassifyBean {
    private String ResourcesTypeID;
    private String ResourcesTypeName;
    private String ResourcesTypeImgUrl;
    /**
     * Null for a category that has no parent.
     */
    private String ParentID;

    public String getResourcesTypeID() {
        return ResourcesTypeID;
    }

    public String getResourcesTypeName() {
        return ResourcesTypeName;
    }

    /**
     * Lets a caller relabel a category after parsing; no other field has a setter.
     */
    public void setResourcesTypeName(String resourcesTypeName) {
        this.ResourcesTypeName = resourcesTypeName;
    }

    public String getResourcesTypeImgUrl() {
        return ResourcesTypeImgUrl;
    }

    public String getParentID() {
        return ParentID;
    }
}

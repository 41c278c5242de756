/*
 * A read-only evaluation record, set from JSON keys of the same names, that pairs the reviewer's
 * picture and text with the property and spec chosen.
 */
package thwy.cust.android.bean.shop;

/**
 * One evaluation of a goods item, with its uploaded images comma-separated.
 */
public class ShopEvaluationBean {
    private String PropertyName;
    private String UserPic;
    private String EvaluateContent;
    private String SpecName;
    /**
     * Callers split this on commas to get each image; it is null when the key is absent, so check
     * before splitting.
     */
    private String UploadImg;

    public String getPropertyName() {
        return PropertyName;
    }

    public String getUserPic() {
        return UserPic;
    }

    public String getEvaluateContent() {
        return EvaluateContent;
    }

    public String getSpecName() {
        return SpecName;
    }

    public String getUploadImg() {
        return UploadImg;
    }
}

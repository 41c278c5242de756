/*
 * Holds one search text as Gson reads or writes it.
 */
package thwy.cust.android.bean.shop;

/**
 * One saved goods search.
 */
public class SearchHistoryBean {
    private String Content;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }
}

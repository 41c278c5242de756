/*
 * Pairs a section title with the items listed under it.
 */
package thwy.cust.android.bean.Base;

import java.util.List;

/**
 * One titled section of a list, e.g. the located city or the hand-picked cities.
 */
public class SectionBean<T> {
    private String section;
    /**
     * Null until setList is called.
     */
    private List<T> list;

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}

/*
 * Plain holder of a name and its sort letter, read by PinyinComparator when ordering cities.
 */
package thwy.cust.android.view;

/**
 * A city name with the letter it is sorted and grouped under.
 */
public class CitySortModel {
    private String name;
    /**
     * A null value is treated as "#" by PinyinComparator and so sorts last.
     */
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}

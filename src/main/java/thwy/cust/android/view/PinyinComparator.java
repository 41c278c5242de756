/*
 * Compares only the sort letters, mapping null to "#".
 */
package thwy.cust.android.view;

import java.util.Comparator;

/**
 * Orders cities by sort letter A to Z; "#" and cities without a letter come last.
 */
public class PinyinComparator implements Comparator<CitySortModel> {

    @Override
    public int compare(CitySortModel o1, CitySortModel o2) {
        String a = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
        String b = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
        // Equal letters, two "#" included, tie, which keeps "#" consistently after every other
        // letter.
        if (a.equals(b)) return 0;
        if (a.equals("#")) return 1;
        if (b.equals("#")) return -1;
        // Otherwise plain String order: "A" comes before "B", and any lowercase letter comes after
        // all capitals.
        return a.compareTo(b);
    }
}

/*
 * A factory called for each page, so no two pages share a Holder.
 */
package thwy.cust.android.view.customBanner;

/**
 * Makes a new Holder for each banner page.
 */
public interface CBViewHolderCreator<H> {
    H createHolder();
}

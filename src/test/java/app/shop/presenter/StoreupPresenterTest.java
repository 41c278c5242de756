/*
 * Checks StoreupPresenter's paging by 5 and its tap handling through ViewRecorder. initgetStoreup
 * takes the user id and the page number.
 */
package app.shop.presenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.shop.contract.StoreupViewApi;
import thwy.cust.android.bean.shop.MyStoreupBean;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class StoreupPresenterTest {
    private final ViewRecorder view = new ViewRecorder();
    private final StoreupPresenter presenter = new StoreupPresenter(view.as(StoreupViewApi.class));

    @Test
    public void pagesOfFiveAppendUntilAShortPageAndTapsNeedValues() {
        ViewRecorder.login();
        presenter.init();
        assertEquals("initgetStoreup[1001, 1]", view.last());
        assertFalse(presenter.hasMore());
        // Before any load hasMore is false, and asking it also shows the no-more message.
        assertEquals("showMsg[沒有更多內容了]", view.last());
        presenter.onStoreupLoaded(Collections.nCopies(5, new MyStoreupBean()));
        // A full page of 5 replaces the list and allows more; the later page of 2 appends and ends
        // paging.
        assertTrue(view.last().startsWith("setList") && presenter.hasMore());
        presenter.loadMore();
        assertEquals("initgetStoreup[1001, 2]", view.last());
        presenter.onStoreupLoaded(Collections.nCopies(2, new MyStoreupBean()));
        assertTrue(view.last().startsWith("addlist"));
        assertFalse(presenter.hasMore());
        presenter.refresh();
        assertEquals("initgetStoreup[1001, 1]", view.last());
        presenter.onStoreupLoaded(null);
        // A null result on refresh is shown as an empty list.
        assertEquals("setList[[]]", view.last());
        presenter.onStoreupClick("");
        presenter.onDeleteClick("");
        // Empty url or id values are ignored: no call follows the previous setList.
        assertEquals("setList[[]]", view.last());
        presenter.onStoreupClick("u");
        assertEquals("getMyWebView[u]", view.last());
        presenter.onDeleteClick("114");
        // A non-empty id asks for confirmation before deleting.
        assertEquals("getDeletAsk[114]", view.last());
    }
}
